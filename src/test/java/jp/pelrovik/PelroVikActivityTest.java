/*
 * Robolectric tests of the main screen: each test drives the real activity through clicks, menu
 * actions and simulated battery broadcasts, then checks the status text, saved default
 * preferences, started or stopped services and button backgrounds. The static helpers battery,
 * send and prefs are shared with the service and receiver tests. JUnit makes a fresh instance per
 * test, so the activity field gives each test its own newly set-up screen.
 */
package jp.pelrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PelroVikActivityTest {
    /**
     * The index of each name matches the int the screen stores for that colour, as the tests check
     * with Red at 2 and Aqua at 5.
     */
    static final String[] COLORS = {"White", "Yellow", "Red", "Pink", "Lime", "Aqua"};

    /** The intent that Android sends on each battery change. */
    static Intent battery(int status, int plugged, int level, int scale, int voltage, int temperature, int health) {
        // Uses the plain key strings, which equal the BatteryManager EXTRA_ constants, and a fixed
        // technology of Li-ion.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("level", level).putExtra("scale", scale)
                .putExtra("voltage", voltage).putExtra("temperature", temperature)
                .putExtra("health", health).putExtra("technology", "Li-ion");
    }

    static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to receivers on the main thread before the
        // caller asserts; without it the text would still show the previous state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private final PelroVikActivity activity = Robolectric.buildActivity(PelroVikActivity.class).setup().get();

    private String text() {
        return ((TextView) activity.findViewById(R.id.textView01)).getText().toString();
    }

    private ImageButton button(String kind, String color) {
        // Looks the view up by resource name, for example imageButtonNormalRed for kind Normal and
        // colour Red.
        return (ImageButton) activity.findViewById(activity.getResources().getIdentifier("imageButton" + kind + color, "id", "jp.pelrovik"));
    }

    private static int background(ImageButton button) {
        // Returns the drawable resource id the background was loaded from, which tells which
        // picture a button shows.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsItsViews() {
        assertEquals("Pictogram OFF", ((ToggleButton) activity.findViewById(R.id.toggleButton01)).getText().toString());
        assertEquals("Fahrenheit", ((CheckBox) activity.findViewById(R.id.checkBox01)).getText().toString());
        for (String color : COLORS) {
            assertTrue(button("Normal", color).isShown());
            assertTrue(button("Charge", color).isShown());
        }
        assertTrue(activity.findViewById(R.id.textView01).isShown());
    }

    @Test
    public void batteryChangeShowsTheStatusText() {
        send(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 45, 50, 4123, 305, BatteryManager.BATTERY_HEALTH_GOOD));
        // Level is level over scale as a percentage, 45 of 50 giving 90%; temperature 305 tenths
        // is shown as whole degrees, 30°C.
        assertEquals("Status : Charging (USB)\n\nLevel : 90%\n\nVoltage : 4123mV\n\nTemperature : 30\u00B0C\n\n"
                + "Health : Good\n\nTechnology : Li-ion", text());
    }

    @Test
    public void statusAndHealthBranches() {
        send(battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC, 100, 100, 4200, 250, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        assertTrue(text(), text().startsWith("Status : Full (AC)\n\nLevel : 100%\n\n"));
        assertTrue(text(), text().contains("Health : Overheat\n\n"));
        send(battery(BatteryManager.BATTERY_STATUS_NOT_CHARGING, 0, 5, 100, 3500, 250, BatteryManager.BATTERY_HEALTH_DEAD));
        assertTrue(text(), text().startsWith("Status : Not charging\n\nLevel : 5%\n\n"));
        assertTrue(text(), text().contains("Health : Dead\n\n"));
        // 99 matches no health constant and must fall back to Unknown.
        int[] health = {BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, 99};
        String[] shown = {"Over voltage", "Something wrong", "Unknown"};
        for (int i = 0; i < health.length; i++) {
            send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 50, 100, 3800, 250, health[i]));
            assertTrue(text(), text().contains("Health : " + shown[i] + "\n\n"));
        }
    }

    @Test
    public void fahrenheitCheckboxSavesAndShowsFahrenheit() {
        activity.findViewById(R.id.checkBox01).performClick();
        // The default false means the assertion passes only if the click wrote true.
        assertTrue(prefs().getBoolean("useFahrenheit", false));
        // 305 tenths of a degree Celsius must appear as 86°F.
        send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 50, 100, 3800, 305, BatteryManager.BATTERY_HEALTH_GOOD));
        assertTrue(text(), text().contains("Temperature : 86\u00B0F\n\n"));
    }

    @Test
    public void pictToggleStartsAndStopsTheServiceAndComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        activity.findViewById(R.id.toggleButton01).performClick();
        assertTrue(prefs().getBoolean("usePict", false));
        assertEquals(PictService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.toggleButton01).performClick();
        // The default is true here, so only a stored false lets the check pass.
        assertFalse(prefs().getBoolean("usePict", true));
        assertEquals(PictService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Stored values alone, with no clicks, must be enough for a newly built screen to restore
        // both checked states.
        prefs().edit().putBoolean("usePict", true).putBoolean("useFahrenheit", true).commit();
        PelroVikActivity again = Robolectric.buildActivity(PelroVikActivity.class).setup().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleButton01)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox01)).isChecked());
    }

    @Test
    public void colourButtonsSaveAndShowTheChoice() {
        button("Normal", "Red").performClick();
        button("Charge", "Aqua").performClick();
        // The defaults 0 and 1 differ from the expected 2 and 5, so the checks prove the clicks
        // stored Red and Aqua.
        assertEquals(2, prefs().getInt("normalColor", 0));
        assertEquals(5, prefs().getInt("chargeColor", 1));
        for (String kind : new String[] {"Normal", "Charge"}) {
            String chosen = kind.equals("Normal") ? "Red" : "Aqua";
            for (String color : COLORS) {
                // The chosen colour shows its _100 picture and every other colour its _0 picture,
                // for example battery_red_100 beside battery_white_0.
                String name = "battery_" + color.toLowerCase() + (color.equals(chosen) ? "_100" : "_0");
                assertEquals(name, activity.getResources().getResourceEntryName(background(button(kind, color))));
            }
        }
        // A second screen built over the same preferences must show the saved choices at start.
        PelroVikActivity again = Robolectric.buildActivity(PelroVikActivity.class).setup().get();
        assertEquals(R.drawable.battery_red_100, background((ImageButton) again.findViewById(R.id.imageButtonNormalRed)));
        assertEquals(R.drawable.battery_aqua_100, background((ImageButton) again.findViewById(R.id.imageButtonChargeAqua)));
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        assertEquals("More Apps", shadowOf(activity).getOptionsMenu().findItem(1).getTitle().toString());
        // Item id 1 is the More Apps entry; clicking it must start a view intent for the
        // developer's store page.
        shadowOf(activity).clickMenuItem(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDev"), started.getData());
    }

    @Test
    public void openingTheScreenDeletesLeftoverFiles() throws Exception {
        File dir = new File(activity.getApplicationInfo().dataDir);
        String[] names = {"data.txt", "data2.txt", "fahrenheit.txt"};
        for (String name : names) {
            assertTrue(new File(dir, name).createNewFile());
        }
        // The field's activity was set up before these files existed, so only this second setup
        // can be what removes them.
        Robolectric.buildActivity(PelroVikActivity.class).setup();
        for (String name : names) {
            assertFalse(name, new File(dir, name).exists());
        }
    }
}

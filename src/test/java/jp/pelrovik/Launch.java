/*
 * Runs the app once on a simulated device and prints the main screen's status text to standard
 * output, so the screen can be viewed for chosen battery values without a phone. Each value can be
 * set by passing -Dbattery.<name>=value to the test JVM; Integer.getInteger falls back to the
 * given default when the property is absent or not a number.
 */
package jp.pelrovik;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the phone: sends the sticky battery change (extras from the
 * system properties battery.*), launches the main screen and prints its text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("battery.status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("battery.plugged", 0));
        battery.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("battery.level", 80));
        battery.putExtra(BatteryManager.EXTRA_SCALE, Integer.getInteger("battery.scale", 100));
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("battery.voltage", 4000));
        // Temperature is in tenths of a degree Celsius, so 250 means 25.0°C.
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("battery.temperature", 250));
        battery.putExtra(BatteryManager.EXTRA_HEALTH, Integer.getInteger("battery.health", BatteryManager.BATTERY_HEALTH_GOOD));
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, System.getProperty("battery.technology", "Li-ion"));
        // Sent before the activity is built, so the sticky intent is already held when the screen
        // starts and reads the battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        PelroVikActivity activity = Robolectric.buildActivity(PelroVikActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.textView01)).getText());
    }
}

/*
 * Checks the background service that mirrors battery broadcasts as an ongoing notification: the
 * icon colour comes from the saved colour preferences, the texts follow the same formatting as the
 * main screen, and destroying the service removes the notification. Creating the service without
 * starting it is enough for it to react to broadcasts in this test.
 */
package jp.pelrovik;

import static jp.pelrovik.PelroVikActivityTest.battery;
import static jp.pelrovik.PelroVikActivityTest.prefs;
import static jp.pelrovik.PelroVikActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PictServiceTest {
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification only() {
        // Exactly one notification, posted under the id R.string.app_name, so a later update must
        // replace it rather than add another.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(R.string.app_name);
    }

    @Test
    public void batteryChangePostsThePictogramUntilStopped() {
        // Red (2) for normal use and Lime (4) for charging, so the two states show different
        // icons.
        prefs().edit().putInt("normalColor", 2).putInt("chargeColor", 4).commit();
        ServiceController<PictService> service = Robolectric.buildService(PictService.class).create();
        send(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 37, 100, 4100, 305, BatteryManager.BATTERY_HEALTH_GOOD));
        Notification n = only();
        assertEquals("Charging (AC) 37%", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("PelroVik : 4100mV 30\u00B0C Good", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.pict_lime, n.icon);
        // The icon level equals the percentage, 37.
        assertEquals(37, n.iconLevel);
        assertTrue((n.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(PelroVikActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Changed between broadcasts; the next update must pick up Fahrenheit without restarting
        // the service.
        prefs().edit().putBoolean("useFahrenheit", true).commit();
        // 8 of 10 gives 80%, and 250 tenths, 25°C, gives 77°F.
        send(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 8, 10, 3700, 250, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE));
        n = only();
        assertEquals("Not charging 80%", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("PelroVik : 3700mV 77\u00B0F Something wrong", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.pict_red, n.icon);

        service.destroy();
        assertEquals(0, shadowOf(manager).size());
    }
}

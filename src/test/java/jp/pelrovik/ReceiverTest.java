/*
 * Checks the boot receiver: after ACTION_BOOT_COMPLETED it starts the pictogram service only when
 * usePict is saved as true.
 */
package jp.pelrovik;

import static jp.pelrovik.PelroVikActivityTest.prefs;
import static jp.pelrovik.PelroVikActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    @Test
    public void bootStartsThePictServiceOnlyWhenUsePictIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Nothing is stored yet, so the first boot broadcast must start no service.
        assertNull(shadowOf(app).getNextStartedService());
        // Commit writes at once, so the second broadcast sees the new value.
        prefs().edit().putBoolean("usePict", true).commit();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(PictService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

/*
 * Drives MainActivity under Robolectric and checks the device report text, the Play update lines
 * and the About dialog's timed closing. Each test launches a fresh activity through its full
 * setup, reads the report from the single text view, and relies on packages being registered with
 * the shadow package manager before launch, because the report is built during setup.
 */
package org.telbenor.buildchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the report and options menu
     * already exist when it is returned.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String report(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /**
     * The fake package only shows up in the report if this runs before launch(), since the
     * activity reads package data while it is being set up.
     */
    private static void install(String packageName, long lastUpdateTime, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.lastUpdateTime = lastUpdateTime;
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void reportListsDeviceAndBuildWithUnknownForWhatIsMissing() {
        MainActivity activity = launch();
        String report = report(activity);

        assertEquals("Build Checker", activity.getSupportActionBar().getTitle());
        assertTrue(report.contains("Device / Hardware"));
        assertTrue(report.contains("Software / builds"));
        assertTrue(report.contains("Model name: " + Build.MODEL + "\n"));
        assertTrue(report.contains("Fingerprint: " + Build.FINGERPRINT + "\n"));
        assertTrue(report.contains("SOC model: " + Build.SOC_MODEL + "\n"));
        assertTrue(report.contains("Android release version: " + Build.VERSION.RELEASE + "\n"));
        // Nothing is installed in this test, so both Play lines fall back to "unknown".
        assertTrue(report.contains("Play System update: unknown\n"));
        assertTrue(report.contains("Play Services update: unknown\n"));
        // A property that does not exist yields the same "unknown" text rather than an empty
        // string.
        assertEquals("unknown", MainActivity.getSystemProperty("no.such.property"));
    }

    @Test
    public void reportShowsPlayUpdatesOfInstalledPackages() {
        // The old default zone is kept so the finally block can put it back and later tests are
        // not affected.
        TimeZone zone = TimeZone.getDefault();
        // The expected time is the UTC clock time of the stamp, so a zone away from UTC shows the
        // activity formats it without the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 2024-03-05 07:08:09 UTC
            install("com.google.android.gms", 1709622489000L, "24.09.13");
            // The update time is zero, so the expected line can only come from the date part of
            // the version name.
            install("com.google.android.modulemetadata", 0, "2024-03-01-1");
            String report = report(launch());

            assertTrue(report.contains("Play Services update: 2024-03-05 07:08:09\n"));
            assertTrue(report.contains("Play System update: 2024-03-01\n"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aboutShowsVersionAndClosesItselfAfterTwoSeconds() throws InterruptedException {
        MainActivity activity = launch();
        assertEquals("About", shadowOf(activity).getOptionsMenu().findItem(R.id.about).getTitle());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Build Checker version 1.00"));

        // Checking at 1.5 seconds and then at 2.5 seconds brackets the two-second close from both
        // sides.
        Thread.sleep(1500);
        // idle() runs the main-thread tasks that are due, so a pending close gets its chance to
        // fire before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutClosesWhenTheActivityIsDestroyedBeforeTwoSeconds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.about));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Tearing the activity down well before two seconds must still dismiss the dialog, without
        // waiting for the timer.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}

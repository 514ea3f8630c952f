/*
 * Collects device and build details when the activity is created and writes them into one TextView
 * as labelled lines under two bold headings. The values come from android.os.Build constants, from
 * system properties read by reflection, and from the package manager for two installed packages.
 * An options menu opens an About dialog that a timer closes. The dialog and timer are kept in
 * fields so onDestroy can release them.
 */
package org.telbenor.buildchecker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Version text shown in the About dialog message.
     */
    String version = "1.00";

    /**
     * The About dialog and the timer that closes it, released in onDestroy.
     */
    private AlertDialog aboutDialog;
    private Timer aboutTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Every line below is appended in order after whatever text the layout already gives this
        // view, each entry followed by a blank line.
        TextView text = findViewById(R.id.textView);
        text.append("\n");
        text.append(HtmlCompat.fromHtml("<b>Device / Hardware</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        text.append("\n\n");

        text.append("Product manufacturer: " + Build.MANUFACTURER + "\n\n");
        text.append("Model brand: " + Build.BRAND + "\n\n");
        text.append("Model name: " + Build.MODEL + "\n\n");
        text.append("Model code: " + Build.BOARD + "\n\n");
        text.append("Product name: " + Build.PRODUCT + "\n\n");
        text.append("Internal product code: " + getSystemProperty("ro.build.product") + "\n\n");
        text.append("Industrial design: " + Build.DEVICE + "\n\n");
        // The SOC fields exist only from API 31 (S), so older devices skip these two lines instead
        // of failing at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            text.append("SOC manufacturer: " + Build.SOC_MANUFACTURER + "\n\n");
            text.append("SOC model: " + Build.SOC_MODEL + "\n\n");
        }
        text.append("Fingerprint: " + Build.FINGERPRINT + "\n\n");

        text.append("\n");
        text.append(HtmlCompat.fromHtml("<b>Software / builds</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        text.append("\n\n");

        text.append("Android release version: " + getSystemProperty("ro.build.version.release") + "\n\n");
        text.append("Build id: " + getSystemProperty("ro.build.id") + "\n\n");
        text.append("Incremental build number: " + getSystemProperty("ro.build.version.incremental") + "\n\n");
        text.append("System build date: " + getSystemProperty("ro.build.date") + "\n\n");
        text.append("Security patch level: " + getSystemProperty("ro.build.version.security_patch") + "\n\n");

        // The Play System line shows a trimmed version name, while the Play Services line shows a
        // UTC install or update timestamp.
        text.append("Play System update: " + getLastUpdateTimeForPlaySystem(this) + "\n\n");
        text.append("Play Services update: " + getLastUpdateTimeForPackage(this, "com.google.android.gms") + "\n\n");

    }

    // System properties are not public API, so they are read through reflection
    // on android.os.SystemProperties; "unknown" is returned when that fails

    public static String getSystemProperty(String property) {
        // The default also serves as the fallback passed to get, so an unset property yields
        // "unknown" just as a failed lookup does.
        String value = "unknown";
        String classname = "android.os.SystemProperties";
        String method_name = "get";
        try {
            @SuppressLint("PrivateApi")
            Class<?> sys_prop_class = Class.forName(classname);
            Method get_method = sys_prop_class.getMethod(method_name, String.class, String.class);
            // The receiver is null because SystemProperties.get is static; the arguments are the
            // key and the default.
            value = (String) get_method.invoke(null, property, value);
        } catch (Exception e) {
            // Any reflection failure leaves value at "unknown", so callers always get a non-null
            // string.
            e.printStackTrace();
        }
        return value;
    }

    public static String getLastUpdateTimeForPlaySystem(Context context) {
        String value;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.modulemetadata", 0);
            // Keeps all but the final two characters of the version name, so a version name of
            // length 10 yields its first 8 characters.
            value = packageInfo.versionName.substring(0, packageInfo.versionName.length()-2); // drop the last two characters
        } catch (PackageManager.NameNotFoundException e) {
            value="unknown";
        }
        return value;
    }

    public static String getLastUpdateTimeForPackage(Context context, String packageName) {
        String value;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Locale.US fixes the digits and UTC fixes the zone, so the output does not depend on
            // device settings; lastUpdateTime is in epoch milliseconds, so 0 formats as 1970-01-01
            // 00:00:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = sdf.format(new Date(packageInfo.lastUpdateTime));
        } catch (PackageManager.NameNotFoundException e) {
            value="unknown";
        }
        return value;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu is inflated before calling super, and super's result decides whether the menu
        // is shown.
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.about) {
            final String message = "Build Checker version " + version + "\n(c) Alex Sample & Sample Apps 2025" + "\nalex@sampleapps.example";
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(message);
            alert.setCancelable(true);
            final AlertDialog dialog = alert.create();
            // The fields hold only the most recent dialog and timer, and each new selection
            // overwrites them.
            aboutDialog = dialog;
            dialog.show();
            final Timer t = new Timer();
            aboutTimer = t;
            // The About dialog closes itself after 2000 ms, or earlier if the user cancels it or
            // the activity is destroyed.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    // Only one task is scheduled, so cancelling after the dismiss ends this
                    // timer's thread.
                    t.cancel();
                }
            }, 2000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The dialog's window goes with the activity, so the timer must not dismiss it later.
        if (aboutTimer != null) {
            // The timer is cancelled before the dismiss so no pending task runs against a
            // destroyed activity.
            aboutTimer.cancel();
        }
        if (aboutDialog != null) {
            aboutDialog.dismiss();
        }
        super.onDestroy();
    }


}

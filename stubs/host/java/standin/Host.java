/*
 * The host's part of running the app under Robolectric, for the start program and the tests: the
 * backend stand-in, a device id, the permissions granted, and the launcher followed into
 * MainActivity. MainModule's server URLs come from the s388app.server setting (see pom.xml).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.controller.s388app.Activity.activity_flash;
import com.controller.s388app.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

public class Host {
    public static final int PORT = Integer.parseInt(System.getProperty("standin.port", "18388"));

    public static BackendStandIn startServer() throws Exception {
        return new BackendStandIn(BackendStandIn.SEED).start(PORT);
    }

    public static void device(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds or the time is up; true if it holds. */
    public static boolean waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 10000);
    }

    /** Lets posted and delayed main-thread work run for the given time. */
    public static void run(long millis) {
        waitFor(() -> false, millis);
    }

    public static activity_flash launch() {
        return Robolectric.buildActivity(activity_flash.class).setup().get();
    }

    /** The activity the given one started, created and resumed as the system would. */
    public static MainActivity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            return null;
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}

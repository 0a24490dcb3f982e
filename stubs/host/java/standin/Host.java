/*
 * The host's part of running the app under Robolectric, for the start program and the tests: the
 * backend stand-in, a device id, the permissions granted, and the launcher followed into
 * MainActivity. MainModule's server URLs come from the s388app.server setting (see pom.xml).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Service;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.controller.s388app.Activity.activity_flash;
import com.controller.s388app.MainActivity;
import com.controller.s388app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Host {
    /** The launcher and the MainActivity that follow() created, to drive their lifecycle. */
    public static ActivityController<activity_flash> flash;
    public static ActivityController<MainActivity> main;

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

    /**
     * Runs the main looper, moving its clock on with real time, until the condition holds or the
     * time is up; true if it holds.
     */
    public static boolean waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            destroyStoppedServices();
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

    /**
     * Android starts the manifest's content providers with the process; Robolectric only on first
     * use. androidx.startup's provider starts ProcessLifecycleOwner, which the app observes, and
     * Picasso's gives Picasso its context. A tablet's external storage is mounted.
     */
    public static activity_flash launch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        flash = Robolectric.buildActivity(activity_flash.class).setup();
        return flash.get();
    }

    /**
     * Launches the launcher as the given device and waits until it signs in, shows its message or
     * shows a dialog.
     */
    public static activity_flash signIn(String deviceId) {
        device(deviceId);
        activity_flash launcher = launch();
        View panel = launcher.findViewById(R.id.layout_dashboard);
        waitFor(() -> launcher.isFinishing() || panel.getVisibility() == View.VISIBLE || alert() != null);
        return launcher;
    }

    /** The dialog showing now, other than a progress dialog; null when there is none. */
    public static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing()
                && ((SweetAlertDialog) dialog).getAlertType() != SweetAlertDialog.PROGRESS_TYPE ? (SweetAlertDialog) dialog : null;
    }

    /**
     * Fires the next alarm the app scheduled for the given service, as the system would: the
     * alarm is consumed and the service created and started with its intent. Null when none is
     * scheduled.
     */
    public static <T extends Service> T runScheduled(Class<T> service) {
        ShadowAlarmManager.ScheduledAlarm next = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmsFor(service)) {
            if (next == null || alarm.getTriggerAtMs() < next.getTriggerAtMs()) {
                next = alarm;
            }
        }
        if (next == null) {
            return null;
        }
        RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class).cancel(next.operation);
        ServiceController<T> controller = Robolectric.buildService(service, shadowOf(next.operation).getSavedIntent());
        services.add(controller);
        return controller.create().startCommand(0, 1).get();
    }

    /** Services run by runScheduled; the system destroys one once it has stopped itself. */
    private static final List<ServiceController<?>> services = new ArrayList<>();

    private static void destroyStoppedServices() {
        for (Iterator<ServiceController<?>> it = services.iterator(); it.hasNext(); ) {
            ServiceController<?> controller = it.next();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                it.remove();
            }
        }
    }

    /** The alarms the app has scheduled for the given service. */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<? extends Service> service) {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** How many alarms the app has scheduled for the given service. */
    public static int scheduled(Class<? extends Service> service) {
        return alarmsFor(service).size();
    }

    /**
     * The activity the given one started, created and resumed as the system would, with the
     * finished launcher taken down.
     */
    public static MainActivity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            return null;
        }
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        if (from == flash.get() && from.isFinishing()) {
            flash.pause().stop().destroy();
        }
        return main.get();
    }
}

/*
 * Robolectric tests of the start screen for a device the backend doesn't know. One test runs
 * without permissions and one runs with them when no server can be reached. Each test builds
 * activity_flash through create, start and resume. It then reads the dashboard panel, its message
 * and its single button, whose label tells which branch was taken.
 */
package com.controller.s388app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.controller.s388app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ActivityFlashTest {

    /**
     * Runs before every test, so both tests start from the same device value, set before the
     * activity is built.
     */
    @Before
    public void device() {
        Host.device("test-device-unknown");
    }

    @Test
    public void withoutStoragePermissionAsksForIt() {
        // No permissions are granted here. The test reads the panel right after setup, so the
        // request for permissions is expected without any network wait.
        activity_flash activity = Robolectric.buildActivity(activity_flash.class).setup().get();

        View panel = activity.findViewById(R.id.layout_dashboard);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("You need to allow all required access permissions in order to use this app",
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("REQUEST PERMISSION", ((Button) activity.findViewById(R.id.btn_reload)).getText().toString());
    }

    @Test
    public void withPermissionAndNoServerOffersReload() throws Exception {
        Host.grantPermissions();
        ActivityController<activity_flash> controller = Robolectric.buildActivity(activity_flash.class).setup();
        activity_flash activity = controller.get();
        Button button = activity.findViewById(R.id.btn_reload);

        // With permissions granted, the panel is expected only after the connection attempt fails.
        // Waiting on its visibility keeps the assertions from running before that.
        Host.waitFor(() -> activity.findViewById(R.id.layout_dashboard).getVisibility() == View.VISIBLE);

        assertEquals("RELOAD CONTROLLER", button.getText().toString());
        // The message is expected to name the error, NoConnectionError, rather than show fixed
        // text.
        assertTrue(((TextView) activity.findViewById(R.id.tv_message)).getText().toString().contains("NoConnectionError"));
    }
}

/*
 * Sign-in tests on the start screen against a local server that each test starts and stops, with
 * permissions granted. Each test signs in under a device id and checks the resulting branch:
 * approved, blocked, outdated app, unknown device or server error. The server's state is live
 * JSON, so a test can change it before signing in, as the update test does with the lowest
 * accepted version.
 */
package com.controller.s388app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.controller.s388app.MainActivity;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendStandIn;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        Host.grantPermissions();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The two helpers read the panel's message and its one button. The button's label and action
     * change with the branch taken.
     */
    private static String message(activity_flash flash) {
        return ((TextView) flash.findViewById(R.id.tv_message)).getText().toString();
    }

    private static Button button(activity_flash flash) {
        return flash.findViewById(R.id.btn_reload);
    }

    @Test
    public void approvedDeviceStoresTablesAndOpensArenaList() {
        // An approved device finishes the start screen and leaves the server's settings in static
        // fields, here mode local and default operator OP1, plus a session id.
        activity_flash flash = Host.signIn("controller-tab-01");

        assertTrue(flash.isFinishing());
        assertEquals("local", Information.globalFirebaseMode);
        assertEquals("OP1", Information.globalDefaultOperator);
        assertNotNull(MainModule.globalSessionID);
        MainActivity main = Host.follow(flash);
        ListView list = main.findViewById(R.id.lv_result);
        // The arena list is filled asynchronously, so the test waits for three rows. The
        // empty-list placeholder must then be gone.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals(View.GONE, main.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void blockedDeviceGetsTheBlockedDialog() {
        activity_flash flash = Host.signIn("CONTROLLER-TAB-09");

        // A blocked device gets an error alert rather than the panel. Confirming the alert must
        // close the start screen.
        SweetAlertDialog dialog = Host.alert();
        assertEquals("Whoops!", dialog.getTitleText());
        assertTrue(dialog.getContentText().contains("blocked"));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(flash.isFinishing());
    }

    @Test
    public void outdatedControllerOffersTheUpdate() throws Exception {
        // Raising the lowest version the server accepts to 2.0 is expected to put the installed
        // app below it, which leads to the update branch instead of sign-in.
        server.state().getJSONObject("controller_update").put("lowest_version", 2.0);
        activity_flash flash = Host.signIn("CONTROLLER-TAB-01");

        assertTrue(message(flash).contains("new version"));
        assertEquals("Update Controller", button(flash).getText().toString());

        button(flash).performClick();
        // The download runs in the background. The test waits until the app starts an intent whose
        // type is an Android package, that is, the installer.
        assertTrue(Host.waitFor(() -> {
            android.content.Intent open = org.robolectric.Shadows.shadowOf(flash).peekNextStartedActivity();
            return open != null && "application/vnd.android.package-archive".equals(open.getType());
        }));
        // The file is expected in Download under the app's external files directory, named from
        // the version the server offers, and it must not be empty.
        java.io.File apk = new java.io.File(flash.getExternalFilesDir(null), "Download/s388app-1.20230501.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void unknownDeviceAsksForAuthorizationAfterConfirmation() {
        // An id that is not on the server's list gets the authorization offer. Sending the request
        // needs a confirmation dialog first.
        activity_flash flash = Host.signIn("NEW-TABLET");
        assertTrue(message(flash).contains("not authorized"));
        assertEquals("REQUEST AUTHORIZATION", button(flash).getText().toString());

        button(flash).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirmation", confirm.getTitleText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // After the request the button turns into a reload. Reloading before approval is expected
        // to report that the request is still pending.
        assertTrue(Host.waitFor(() -> message(flash).contains("Authorization requested")));
        assertEquals("RELOAD CONTROLLER", button(flash).getText().toString());
        button(flash).performClick();
        assertTrue(Host.waitFor(() -> message(flash).contains("still waiting")));
    }

    @Test
    public void serverErrorOffersToCloseTheApp() {
        // An empty device id makes the server answer with an error. Closing the app is the only
        // way on, and pressing the button must finish the activity.
        activity_flash flash = Host.signIn("");

        assertTrue(message(flash).contains("device id is missing"));
        assertEquals("CLOSE APP", button(flash).getText().toString());
        button(flash).performClick();
        assertTrue(flash.isFinishing());
    }
}

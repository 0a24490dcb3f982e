/*
 * Base of the dashboard tests. Before each test it starts a local server, grants permissions,
 * fixes the device id and resets the static state and database that survive between tests in one
 * JVM. After each test it destroys the main activity and stops the server. Subclasses sign in,
 * enter an arena and drive the dashboard through its views, reading the database with a blocking
 * helper. Helpers that tap or write call Host.run afterwards, so the app has reacted before the
 * next assertion.
 */
package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.controller.s388app.MainActivity;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendStandIn;
import standin.Host;

/** Signs in against the backend stand-in and enters an arena's dashboard, as the operator does. */
@RunWith(RobolectricTestRunner.class)
public abstract class DashboardSupport {
    BackendStandIn server;
    MainActivity main;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        Host.grantPermissions();
        Host.device("CONTROLLER-TAB-01");
        // as in a new process: the tests share the app's static state and the database stand-in
        Information.globalActiveEvent = false;
        // Clears the whole database named in the server's first settings entry, so no node written
        // by an earlier test is seen.
        FirebaseDatabase.getInstance(server.state().getJSONArray("settings").getJSONObject(0).getString("firebasedb")).getReference().removeValue();
    }

    @After
    public void stop() throws Exception {
        // the activity goes, as with the app's process, and takes its database listeners along
        if (Host.main != null) {
            Host.main.pause().stop().destroy();
            // Nulled so that the next test's stop doesn't tear down this destroyed activity again.
            Host.main = null;
        }
        server.stop();
        // Only after silenceEventRequests: closes its socket and puts back the static address and
        // timeout it replaced, which would otherwise carry over into later tests.
        if (silent != null) {
            silent.close();
            MainModule.globalJspEvent = jspEvent;
            MainModule.globalRequestTimeout = requestTimeout;
        }
    }

    /**
     * Set together by silenceEventRequests: the socket, plus the two static values that stop
     * restores.
     */
    ServerSocket silent;
    String jspEvent;
    int requestTimeout;

    /** Sends the event requests to a socket that takes them and never answers, waiting 1 s. */
    void silenceEventRequests() throws Exception {
        // Port 0 lets the system pick any free port, which getLocalPort then reads back for the
        // URL.
        silent = new ServerSocket(0);
        // Saved before they are overwritten, so stop can restore them.
        jspEvent = MainModule.globalJspEvent;
        requestTimeout = MainModule.globalRequestTimeout;
        MainModule.globalJspEvent = "http://127.0.0.1:" + silent.getLocalPort() + "/controller/xEvent.jsp";
        MainModule.globalRequestTimeout = 1000;
    }

    /** How many receivers of the given broadcast the app has registered. */
    static int receivers(String action) {
        // Counts registrations rather than distinct receivers: a receiver registered twice for the
        // action counts twice, which is how leftover registrations show up.
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += wrapper.getIntentFilter().hasAction(action) ? 1 : 0;
        }
        return count;
    }

    JSONObject event(String id) throws Exception {
        // Returns the server's live event JSON, so a put by a test changes what the server answers
        // next.
        return server.state().getJSONObject("events").getJSONObject(id);
    }

    /** Signs in and waits for the arena list. */
    protected void signIn() {
        com.controller.s388app.Activity.activity_flash flash = Host.launch();
        // Sign-in ends with the start screen finishing. Host.follow then takes the main activity
        // that it launched.
        Host.waitFor(flash::isFinishing);
        main = Host.follow(flash);
        ListView list = main.findViewById(R.id.lv_result);
        // Either the list gets an adapter or the no-data placeholder appears. The result isn't
        // asserted, so a test can go on even when there are no arenas.
        Host.waitFor(() -> list.getAdapter() != null || main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    /** Puts an operator's player online in the database, as the players' app does. */
    static void online(String operator, String accountid, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("accountid", accountid);
        user.put("accountname", name);
        user.put("status", "online");
        user.put("timelogin", "10:00");
        user.put("creditbal", "1500");
        // Written under users, then the operator, then the account id, inside the current mode's
        // root, so it works only after signIn.
        root().child("users").child(operator).child(accountid).setValue(user);
    }

    /** Signs in and taps the banner of the arena at the given row of the list. */
    void enter(int row) {
        signIn();
        open(row);
    }

    /** Taps the banner of the arena at the given row of the list. */
    void open(int row) {
        ListView list = main.findViewById(R.id.lv_result);
        // Robolectric lays out nothing by itself, so the list is measured and laid out at 1280 by
        // 4000 pixels to create its row views. getChildAt only reaches rows that were laid out,
        // which at this height is expected to include every arena.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 4000);
        list.getChildAt(row).findViewById(R.id.iv_banner).performClick();
        // Entering ends on either the controller or the no-event page. The extra run afterwards
        // lets the rest of the page settle.
        Host.waitFor(() -> visible(R.id.layout_controller) || visible(R.id.layout_no_event));
        Host.run(300);
    }

    boolean visible(int id) {
        View view = main.findViewById(id);
        // isShown also requires every parent to be visible, so a view inside a hidden layout
        // counts as hidden.
        return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    boolean shows(int id, String text) {
        // Polls for the exact text, also while the view doesn't exist yet. Returns whether that
        // text appeared.
        return Host.waitFor(() -> main.findViewById(id) != null && text(id).equals(text));
    }

    void tap(int id) {
        main.findViewById(id).performClick();
        Host.run(100);
    }

    static void confirm() {
        // Presses confirm on the newest dialog, which must be a SweetAlertDialog or the cast
        // fails.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    static Object read(DatabaseReference reference) {
        // Single-element arrays let the anonymous listener hand its result back. A cancelled read
        // never sets done, so the value then stays null.
        Object[] value = {null};
        boolean[] done = {false};
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Host.waitFor(() -> done[0]);
        return value[0];
    }

    static DatabaseReference root() {
        // All app data sits under a root named by the mode, such as local. Both values are set
        // during sign-in.
        return FirebaseDatabase.getInstance(Information.globalFirebaseDB).getReference().child(Information.globalFirebaseMode);
    }

    static DatabaseReference dashboard() {
        // The event key is set only once an arena has been entered, so this is meaningful only on
        // a dashboard.
        return root().child("dashboard").child(Information.globalEventKey);
    }

    void moveTo(String... statuses) {
        for (String status : statuses) {
            // Any status other than OPEN BET or LAST CALL maps to the closed button. For example,
            // moveTo("OPEN BET", "LAST CALL") taps open, then last call, each time waiting for the
            // button to be enabled and then for the status text.
            int button = status.equals("OPEN BET") ? R.id.btn_open : status.equals("LAST CALL") ? R.id.btn_last_call : R.id.btn_closed;
            assertTrue(Host.waitFor(() -> main.findViewById(button).isEnabled()));
            tap(button);
            assertTrue(shows(R.id.tv_bet_status, status));
        }
    }

    /** Switches the event's live video mode in the database, as the video settings do. */
    void switchVideo(String mode) {
        // Writes go straight to the database under the event's video settings rather than through
        // the app's views. Host.run then lets the player react.
        DatabaseReference video = dashboard().child("settings/video");
        video.child("video_mode").setValue(mode);
        video.child("change_mode").setValue("video");
        Host.run(300);
    }
}

/*
 * End-to-end tests of the arena dashboard. Each test signs in, enters an arena by its list row and
 * checks views, static fields, the server's event JSON and the database. Row 0 has an open event
 * at fight 12, row 1 a closed event and row 2 no event. A fight runs STAND BY, OPEN BET, LAST
 * CALL, CLOSED, a declared result, then the next fight. The tests also cover timers, live figures,
 * reports, video modes, navigation, leftover listeners and server errors.
 */
package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebResourceRequest;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendStandIn;
import standin.Host;

public class DashboardTest extends DashboardSupport {

    @Test
    public void enteringAnArenaWritesItsEventAndShowsTheController() {
        // Row 0's event is expected in the database under event/1 with its key and an open flag,
        // and its fight number is copied into the dashboard settings.
        enter(0);

        assertTrue(visible(R.id.layout_controller));
        assertEquals("12", text(R.id.tv_fight_number));
        assertEquals("STAND BY", text(R.id.tv_bet_status));
        Map<?, ?> node = (Map<?, ?>) read(root().child("event").child("1"));
        assertEquals("EVK-101", node.get("event_key"));
        assertEquals(Boolean.FALSE, node.get("event_closed"));
        assertEquals("12", read(dashboard().child("settings/fight/fightnumber")));
    }

    @Test
    public void closedEventShowsTheNoEventPage() {
        // Row 1's event exists but is closed, so the controller must not show.
        enter(1);

        assertTrue(visible(R.id.layout_no_event));
        assertTrue(text(R.id.tv_no_event).startsWith("No available fight event"));
    }

    @Test
    public void arenaWithoutEventShowsTheNoEventPage() {
        // setup already set the active-event flag to false, so this checks that entering an arena
        // without an event never turns it on.
        enter(2);

        assertTrue(visible(R.id.layout_no_event));
        assertEquals(false, Information.globalActiveEvent);
    }

    @Test
    public void refreshReloadsTheEventFromTheServer() throws Exception {
        enter(0);
        // Changing the server's copy after entering shows that refresh asks the server again and
        // doesn't reuse what was loaded before.
        event("101").put("fightnumber", "20").put("fightkey", "FK-101-20");

        tap(R.id.btn_refresh);

        assertTrue(shows(R.id.tv_fight_number, "20"));
        assertEquals("FK-101-20", Information.globalFightKey);
    }

    @Test
    public void statusGoesOpenLastCallClosedAndClosingWritesBetStatistics() throws Exception {
        enter(0);

        // After opening, the database status must be open and the open button disabled.
        moveTo("OPEN BET");
        assertEquals("open", read(dashboard().child("settings/status/status")));
        assertEquals(false, main.findViewById(R.id.btn_open).isEnabled());
        moveTo("LAST CALL", "CLOSED");

        // Closing must reach the server and write each operator's bet figures under fight, fight
        // key, operator. In fight FK-101-12, OP2 has one MERON bet of 200.00.
        assertEquals("closed", event("101").getString("current_status"));
        Map<?, ?> op2 = (Map<?, ?>) read(dashboard().child("fight/FK-101-12/OP2"));
        assertEquals("1", op2.get("countbetsmeron"));
        assertEquals("200.00", op2.get("totalbetsmeron"));
        // The result buttons are expected to become enabled only once the fight is closed.
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.btn_meron) != null && main.findViewById(R.id.btn_meron).isEnabled()));
    }

    @Test
    public void cancellingAfterConfirmationMovesToTheNextFight() throws Exception {
        enter(0);
        tap(R.id.btn_cancelled);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the cancel button is the one that goes ahead. The fight moves from 12 to
        // 13, and the cancelled count goes from the seeded 1 to 2.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

        assertTrue(shows(R.id.tv_fight_number, "13"));
        assertEquals("STAND BY", text(R.id.tv_bet_status));
        assertTrue(shows(R.id.tv_trend_cancelled, "2"));
    }

    @Test
    public void timersCallLastCallAndCloseByThemselvesWhenAutomatic() throws Exception {
        // Timers of 1 with both automatic flags on let the app move from OPEN BET to LAST CALL and
        // then to CLOSED without any further taps.
        server.state().getJSONArray("arena").getJSONObject(0).put("timer_lastcall", "1").put("timer_closed", "1")
                .put("auto_lastcall", "true").put("auto_closed", "true");
        enter(0);

        moveTo("OPEN BET");

        assertTrue(shows(R.id.tv_bet_status, "LAST CALL"));
        assertTrue(shows(R.id.tv_bet_status, "CLOSED"));
        assertEquals("closed", event("101").getString("current_status"));
    }

    /** Enters the first arena, closes its fight and declares MERON, which waits for confirmation. */
    private void declareMeron() throws Exception {
        enter(0);
        moveTo("OPEN BET", "LAST CALL", "CLOSED");
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.btn_meron).isEnabled()));

        tap(R.id.btn_meron);
        // Until confirmed, the server still reports closed, so the tap alone doesn't post the
        // result.
        assertEquals("closed", event("101").getString("current_status"));
        confirm();
    }

    @Test
    public void resultIsPostedAfterConfirmationThenNextStartsTheNextFight() throws Exception {
        declareMeron();

        // MERON adds to the two seeded wins, taking the trend from 2 to 3, and the database result
        // becomes M.
        assertTrue(shows(R.id.tv_bet_status, "RESULT"));
        assertTrue(visible(R.id.layout_result));
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.iv_result)).getDrawable());
        assertTrue(shows(R.id.tv_trend_meron, "3"));
        assertEquals("M", read(dashboard().child("settings/result/result")));
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.btn_next).isEnabled()));

        // Next also needs a confirmation, after which fight 12 becomes 13 and the status returns
        // to STAND BY.
        tap(R.id.btn_next);
        confirm();
        assertTrue(shows(R.id.tv_bet_status, "STAND BY"));
        assertEquals("13", text(R.id.tv_fight_number));
    }

    @Test
    public void cancellingAResultClearsTheWinnersImageAndCountsItCancelled() throws Exception {
        declareMeron();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.btn_cancel).isEnabled()));

        // Cancelling a posted result makes the server store C and takes the cancelled count from 1
        // to 2. The winner's image is cleared while the status stays RESULT.
        tap(R.id.btn_cancel);
        confirm();

        assertTrue(shows(R.id.tv_trend_cancelled, "2"));
        assertEquals("C", event("101").getString("fight_result"));
        assertTrue(Host.waitFor(() -> ((android.widget.ImageView) main.findViewById(R.id.iv_result)).getDrawable() == null));
        assertEquals("RESULT", text(R.id.tv_bet_status));
    }

    @Test
    public void liveFiguresFollowTheFightStatisticsAndOnlineUsers() throws Exception {
        enter(0);

        // The seeded bets are MERON 500.00 from one bettor and WALA 300.00, which make the 800.00
        // total.
        assertTrue(shows(R.id.tv_total_meron, "500.00"));
        assertEquals("300.00", text(R.id.tv_total_wala));
        assertEquals("1 Bettors", text(R.id.tv_bettors_meron));
        assertEquals("800.00 Total Bets", text(R.id.tv_total_bets));
        // pool 800: meron 800/500 = 1.6, less 5% = 1.52
        assertEquals("1.520%", text(R.id.tv_odd_meron));

        // Marking a player online in the database is enough to raise the online count, with no
        // server request.
        online("OP1", "1001", "Juan");

        assertTrue(shows(R.id.tv_online_users, "1 Online Player"));
    }

    @Test
    public void anEventWithoutItsOwnRateUsesTheSettingsRate() throws Exception {
        // With a null event rate the app must use the rate from the settings. The odds still come
        // out at 1.520%, so both rates give the same 5% deduction.
        event("101").put("plasada", JSONObject.NULL);
        enter(0);

        assertTrue(visible(R.id.layout_controller));
        assertTrue(shows(R.id.tv_odd_meron, "1.520%"));
    }

    @Test
    public void aDeviceWithCommaDecimalsShowsTheFiguresAndRunsTheTimers() throws Exception {
        server.state().getJSONArray("arena").getJSONObject(0).put("timer_lastcall", "1").put("timer_closed", "1")
                .put("auto_lastcall", "true").put("auto_closed", "true");
        Locale locale = Locale.getDefault();
        // Under a German default locale the amounts keep their dot, the odds use a comma, and the
        // timers still run. The old locale is restored in finally, so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            enter(0);
            assertTrue(shows(R.id.tv_total_meron, "500.00"));
            assertEquals("1,520%", text(R.id.tv_odd_meron));

            moveTo("OPEN BET");
            assertTrue(shows(R.id.tv_bet_status, "LAST CALL"));
            assertTrue(shows(R.id.tv_bet_status, "CLOSED"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyFightNumberIsRefusedAndANewOneIsApplied() throws Exception {
        enter(0);
        tap(R.id.tv_fight_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.tv_current_fight_number);

        // An empty number sets an error on the field and leaves the server at 12. A valid number
        // still needs the confirmation before it is applied.
        number.setText("");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(number.getError());
        assertEquals("12", event("101").getString("fightnumber"));

        number.setText("15");
        dialog.findViewById(R.id.btn_confirm).performClick();
        confirm();
        assertTrue(shows(R.id.tv_fight_number, "15"));
        assertEquals("15", event("101").getString("fightnumber"));
    }

    @Test
    public void onlinePlayersAndPlayerBetsReportsOpenAsPages() throws Exception {
        enter(0);
        online("OP1", "1002", "Maria");
        assertTrue(shows(R.id.tv_online_users, "1 Online Player"));

        tap(R.id.tv_online_users);
        Host.run(300);
        assertTrue(page().contains("Maria"));

        tap(R.id.tv_total_bets);
        // The bets report is expected to list the seeded bettor with side MERON and the 800.00
        // total, so the test waits until the page contains them.
        assertTrue(Host.waitFor(() -> page().contains("Juan")));
        assertTrue(page().contains("MERON") && page().contains("800.00"));
    }

    /**
     * Returns the HTML last loaded into the newest dialog's help WebView. Returns an empty string
     * when there is no dialog, view or page, so callers can poll with contains.
     */
    private static String page() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = dialog == null ? null : dialog.findViewById(R.id.help_webview);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void eachVideoModeShowsItsPlayer() {
        enter(0);
        // stream_player: the stand-in has no stream, so the player, given the event's URL, ends on its error
        assertTrue(Host.waitFor(() -> text(R.id.tv_video_error_message).contains("Video source not available")));
        // The exo view must be bound to the shared static player, and that player must have the
        // event's stream URL loaded.
        assertEquals(MainModule.exoPlayer, ((StyledPlayerView) main.findViewById(R.id.video_exo_player)).getPlayer());
        assertEquals(Information.globalEventLiveStreamUrl, MainModule.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());

        // Each mode written to the database must show its own layout.
        switchVideo("YOUTUBE");
        assertTrue(visible(R.id.video_youtube_layout));
        switchVideo("video_player");
        assertTrue(visible(R.id.video_jc_layout));
        switchVideo("webview_player");
        assertTrue(visible(R.id.video_web_layout));
        // an icon or script of the page that fails to load leaves the stream on
        WebView web = main.findViewById(R.id.video_web_stream);
        // The proxy builds a WebResourceRequest that answers false to every call, so
        // isForMainFrame is false and the error counts as one for a part of the page. The error
        // argument is null.
        shadowOf(web).getWebViewClient().onReceivedError(web, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (request, method, args) -> false), null);
        assertTrue(visible(R.id.video_web_layout));
        assertEquals(View.GONE, main.findViewById(R.id.video_exo_layout).getVisibility());

        switchVideo("stream_player");
        // Back on stream_player, the player again ends on its error message, and the web layout is
        // hidden.
        assertTrue(Host.waitFor(() -> visible(R.id.video_message_layout)));
        assertEquals(View.GONE, main.findViewById(R.id.video_web_layout).getVisibility());

        // Reload shows the exo layout again and restarts playback, which stays buffering because
        // there is no stream.
        main.findViewById(R.id.btn_reload_video).performClick();
        assertTrue(visible(R.id.video_exo_layout));
        assertEquals(Player.STATE_BUFFERING, MainModule.exoPlayer.getPlaybackState());
    }

    @Test
    public void backStaysOnTheArenaListAndLeavesFromTheDashboard() {
        signIn();
        // On the arena list, back is ignored. From a dashboard it finishes the activity.
        main.onBackPressed();
        assertEquals(false, main.isFinishing());

        open(0);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedActivityComesBackOnTheArenaList() {
        enter(0);

        // Recreating returns to the arena list, and no ONLINE_USERS receiver from the old
        // dashboard may remain registered.
        Host.main.recreate();
        main = Host.main.get();

        assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_result) != null && visible(R.id.lv_result)));
        assertEquals(0, receivers("ONLINE_USERS"));
    }

    /** Close event, then keep the event open at the confirmation: back on the arena list. */
    private void leaveKeepingTheEventOpen() {
        tap(R.id.btn_event);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_event).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_result) != null));
    }

    @Test
    public void refreshingOrLeavingTheDashboardLeavesNoListenersBehind() {
        enter(0);
        tap(R.id.btn_refresh);
        Host.run(1000);
        // Refreshing rebuilds the dashboard, and exactly one ONLINE_USERS receiver must remain, so
        // a refresh must not add a second one.
        assertEquals(1, receivers("ONLINE_USERS"));

        leaveKeepingTheEventOpen();
        assertEquals(0, receivers("ONLINE_USERS"));
        // globalEventClassSession must stay unchanged after another write to the event node. This
        // shows that the dashboard's database listeners went away when it was left.
        String session = MainModule.globalEventClassSession;

        root().child("event/1/event_date").setValue("2026-12-16"); // another controller's write
        Host.run(500);
        assertEquals(session, MainModule.globalEventClassSession);
    }

    @Test
    public void reenteringAnArenaDrawsItsTrendGridAgain() {
        enter(0);
        leaveKeepingTheEventOpen();

        open(0);

        android.view.ViewGroup grid = main.findViewById(R.id.layout_trends_main);
        // Re-entering after leaving must draw at least three trend columns again.
        assertTrue(Host.waitFor(() -> grid.getChildCount() >= 3));
    }

    /**
     * Returns the number of the cell at the given row of a column, or blank when that number is
     * hidden.
     */
    private static String number(android.view.ViewGroup column, int row) {
        android.view.ViewGroup cells = column.findViewById(R.id.layout_trends_col);
        TextView number = cells.getChildAt(row).findViewById(R.id.tv_number);
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "blank";
    }

    @Test
    public void trendGridStartsAColumnWhenTheResultChangesAndPadsItToFive() {
        enter(0);
        android.view.ViewGroup grid = main.findViewById(R.id.layout_trends_main);
        assertTrue(Host.waitFor(() -> grid.getChildCount() >= 3));

        // seed results: 8 M, 9 M, 10 W, 11 cancelled
        android.view.ViewGroup first = (android.view.ViewGroup) grid.getChildAt(0);
        // Runs of the same result share a column. Fights 8 and 9 (M) fill the first column, padded
        // with hidden cells to five. Fight 10 (W) starts the second, and 11 (cancelled) shows an
        // empty number in the third. The last column starts blank. The trend counts are 2 MERON
        // and 1 cancelled.
        assertEquals(5, ((android.view.ViewGroup) first.findViewById(R.id.layout_trends_col)).getChildCount());
        assertEquals("8", number(first, 0));
        assertEquals("9", number(first, 1));
        assertEquals("blank", number(first, 2));
        assertEquals("10", number((android.view.ViewGroup) grid.getChildAt(1), 0));
        assertEquals("", number((android.view.ViewGroup) grid.getChildAt(2), 0));
        assertEquals("blank", number((android.view.ViewGroup) grid.getChildAt(grid.getChildCount() - 1), 0));
        assertEquals("2", text(R.id.tv_trend_meron));
        assertEquals("1", text(R.id.tv_trend_cancelled));
    }

    @Test
    public void serverErrorIsShownAndABlockedDeviceIsClosed() throws Exception {
        enter(0);
        // The server now refuses the open because its status is already open. The dashboard must
        // show the server's error in an alert and keep STAND BY.
        event("101").put("current_status", "open"); // moved on by another controller

        tap(R.id.btn_open);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.ERROR_TYPE));
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Whoops!", error.getTitleText());
        assertTrue(error.getContentText().contains("can't change from open to open"));
        assertEquals("STAND BY", text(R.id.tv_bet_status));
        error.dismiss();

        // Once the device is blocked on the server, the next action is expected to get a blocked
        // error, and confirming that error closes the app.
        server.state().getJSONArray("devices").getJSONObject(0).put("status", "blocked");
        Host.run(1100);
        tap(R.id.btn_open);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.ERROR_TYPE));
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().contains("blocked"));
        confirm();
        assertTrue(main.isFinishing());
    }
}

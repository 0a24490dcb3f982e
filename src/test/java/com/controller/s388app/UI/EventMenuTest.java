package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Dialog.dialog_event_menu;
import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.Host;

public class EventMenuTest extends DashboardSupport {

    /** Opens the event menu and taps one of its items; returns the dialog that item opened. */
    private Dialog menu(int item) {
        // The menu is captured before the item is tapped, so the wait can end once a newer dialog
        // that is not a SweetAlertDialog shows. If none appears within the default 10 s, whatever
        // dialog is latest is returned.
        tap(R.id.btn_event);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(item).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != menu && !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, int spinner, String item) {
        Spinner spin = dialog.findViewById(spinner);
        // Selects every position whose item equals the text, so with duplicates the last one wins,
        // and no match leaves the selection as it was.
        for (int i = 0; i < spin.getCount(); i++) {
            if (spin.getItemAtPosition(i).equals(item)) {
                spin.setSelection(i);
            }
        }
        // Gives the main looper 100 ms so the dialog's reaction to the new selection runs before
        // the caller reads its fields.
        Host.run(100);
    }

    private static String field(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    private static void setField(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** An empty field is refused on the spot with its error, before anything is posted. */
    private static void refusesEmpty(Dialog dialog, int id) {
        setField(dialog, id, "");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Only the field's error is checked; the dialog stays open, and callers go on filling in
        // and sending the same dialog afterwards.
        assertNotNull(((EditText) dialog.findViewById(id)).getError());
    }

    /** Taps the dialog's confirm button and accepts the confirmation; waits for the answer. */
    private static void send(Dialog dialog) {
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The confirmation is answered first; the wait then passes over warning and progress
        // alerts until the result alert, success or error, is the latest.
        confirm();
        Host.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof SweetAlertDialog && ((SweetAlertDialog) latest).getAlertType() != SweetAlertDialog.WARNING_TYPE
                    && ((SweetAlertDialog) latest).getAlertType() != SweetAlertDialog.PROGRESS_TYPE;
        });
    }

    private static String alert() {
        // Valid only when the latest dialog is a SweetAlertDialog, as after send; otherwise the
        // cast throws.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    private Object video(String field) {
        // Reads one field of the dashboard's settings/video node, where the video dialogs'
        // settings end up.
        return read(dashboard().child("settings/video").child(field));
    }

    @Test
    public void announcementIsPickedAndSentAndNoneIsRefused() throws Exception {
        enter(0);
        Dialog push = menu(R.id.btn_push_notification);

        // Confirming with nothing picked puts the refusal on the message field, not on the
        // spinner.
        push.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please select announcement!", ((EditText) push.findViewById(R.id.tv_message)).getError().toString());

        pick(push, R.id.spin_announcement, "Maintenance");
        // Picking an announcement fills the message field with that announcement's text.
        assertEquals("Betting will pause for maintenance at midnight.", field(push, R.id.tv_message));
        send(push);
        // The sent record keeps the id of the picked announcement, 2 for Maintenance in the seed.
        assertEquals("2", server.state().getJSONArray("sent_announcements").getJSONObject(0).getString("id"));
        assertTrue(alert().contains("Maintenance"));
    }

    @Test
    public void requestsThatFailTakeTheProgressSpinnerDown() {
        enter(0);
        // With the server down, each item's loading request fails; the check is only that the
        // latest dialog, the progress spinner, is no longer showing.
        server.stop();

        for (int item : new int[]{R.id.btn_push_notification, R.id.btn_activate_stream, R.id.btn_reminders}) {
            tap(R.id.btn_event);
            ShadowDialog.getLatestDialog().findViewById(item).performClick();
            assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        }
    }

    @Test
    public void timerSettingsThatGetNoAnswerEndOnAnError() throws Exception {
        enter(0);
        Dialog timer = menu(R.id.btn_timer);
        // Silenced after the dialog has loaded, so only the confirm request goes unanswered.
        silenceEventRequests();

        send(timer);

        // The unanswered request ends on an ERROR_TYPE alert whose text names TimeoutError.
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType());
        assertTrue(alert().contains("TimeoutError"));
    }

    @Test
    public void timerSettingsArePostedAndReloadedAndAnEmptyCountdownIsRefused() throws Exception {
        enter(0);
        Dialog timer = menu(R.id.btn_timer);
        // The dialog loads with the arena's stored last-call time, 60 in the seed.
        assertEquals("60", field(timer, R.id.tv_last_call));

        refusesEmpty(timer, R.id.tv_closed);

        setField(timer, R.id.tv_last_call, "90");
        setField(timer, R.id.tv_closed, "15");
        // A click toggles the checkbox, so this expects it to start unchecked, because the saved
        // flag must come out true.
        timer.findViewById(R.id.cb_auto_closed).performClick();
        send(timer);

        // The server keeps the typed value as a string, while the app's globals are reloaded as a
        // number and a flag.
        assertEquals("90", server.state().getJSONArray("arena").getJSONObject(0).getString("timer_lastcall"));
        assertEquals(15, Information.globalTimerClosed);
        assertEquals(true, Information.globalAutoClosed);
    }

    @Test
    public void liveStreamSourceFillsTheUrlAndActivatesAndAnEmptyUrlIsRefused() throws Exception {
        enter(0);
        Dialog stream = menu(R.id.btn_activate_stream);
        // The first source's URL is filled in when the dialog loads.
        assertEquals("http://127.0.0.1:18388/live/main.m3u8", field(stream, R.id.tv_live_stream));

        refusesEmpty(stream, R.id.tv_live_stream);

        // Switching the source replaces the URL with that source's URL, and its mode is what gets
        // saved as video_mode.
        pick(stream, R.id.spin_stream_source, "Web Player");
        assertEquals("http://127.0.0.1:18388/live/player.html", field(stream, R.id.tv_live_stream));
        send(stream);

        assertEquals("webview_player", video("video_mode"));
        assertEquals("http://127.0.0.1:18388/live/player.html", video("video_stream_url"));
        // The dashboard then switches to its web video layout, matching the webview_player mode.
        assertTrue(Host.waitFor(() -> visible(R.id.video_web_layout)));
    }

    @Test
    public void youtubeSourceActivatesTheVideoId() throws Exception {
        enter(0);
        // Loads the video source directly; the test then waits for a dialog that has a YouTube id
        // field instead of opening one through the menu.
        new SQLRecords(main).LoadVideoSource(dashboard(), true);
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_youtube_id) != null);
        Dialog youtube = ShadowDialog.getLatestDialog();

        refusesEmpty(youtube, R.id.tv_youtube_id);

        pick(youtube, R.id.spin_stream_source, "YouTube Live");
        // Picking YouTube Live fills in the stored id; the test overwrites it, so the saved value
        // shows that the typed id is what gets sent.
        assertEquals("dQw4w9WgXcQ", field(youtube, R.id.tv_youtube_id));
        setField(youtube, R.id.tv_youtube_id, "abcDEF12345");
        send(youtube);

        assertEquals("YOUTUBE", video("video_mode"));
        assertEquals("abcDEF12345", video("video_youtube_id"));
        // The id must reach both the video node and the server's event 101.
        assertEquals("abcDEF12345", server.state().getJSONObject("events").getJSONObject("101").getString("live_youtube_id"));
    }

    @Test
    public void videoTitleIsPostedAndShown() throws Exception {
        enter(0);
        Dialog title = menu(R.id.btn_video_title);
        // Prefilled with the event's current title.
        assertEquals("North Arena Derby", field(title, R.id.tv_video_title));
        setField(title, R.id.tv_video_title, "Championship night");
        send(title);

        assertEquals("Championship night", video("video_title"));
        // The new title must reach both the video node and the dashboard's own title view.
        assertTrue(shows(R.id.tv_video_title, "Championship night"));
    }

    @Test
    public void remindersArePickedAndPostedAndShown() throws Exception {
        enter(0);
        Dialog reminders = menu(R.id.btn_reminders);
        pick(reminders, R.id.spin_message_warning, "Minimum bet");
        // The warning spinner fills the warning field; the free message is typed by hand.
        assertEquals("The minimum bet is 20.", field(reminders, R.id.tv_warning_reminder));
        setField(reminders, R.id.tv_message_reminder, "Welcome to the derby");
        send(reminders);

        assertEquals("The minimum bet is 20.", video("video_reminders_warning"));
        assertTrue(shows(R.id.tv_reminders_message, "Welcome to the derby"));
        // The warning view turns visible once a warning is set.
        assertTrue(visible(R.id.tv_reminders_warning));
    }

    @Test
    public void pauseShowsTheStandbyMessageAndResumeTurnsItOff() throws Exception {
        enter(0);
        Dialog standby = menu(R.id.btn_standby_video);
        // A template supplies the standby message, so nothing is typed.
        pick(standby, R.id.spin_message_template, "Technical problem");
        send(standby);

        assertEquals(true, video("video_standby"));
        assertEquals("We are fixing a technical problem. Please stand by.", video("video_standby_message"));
        assertTrue(shows(R.id.tv_video_pause_message, "We are fixing a technical problem. Please stand by."));

        // Tapping the same item again while on standby only asks for a confirmation, which then
        // turns standby off in the video node and on the server.
        tap(R.id.btn_event);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_standby_video).performClick();
        confirm();
        assertTrue(Host.waitFor(() -> Boolean.FALSE.equals(video("video_standby"))));
        assertEquals(false, server.state().getJSONObject("events").getJSONObject("101").getBoolean("event_standby"));
    }

    @Test
    public void standbyEndedElsewhereTakesThePauseMessageAway() {
        enter(0);
        // Starts from the state where no video source plays, before the standby fields are changed
        // from outside.
        assertTrue(Host.waitFor(() -> text(R.id.tv_video_error_message).contains("Video source not available")));
        DatabaseReference video = dashboard().child("settings/video");
        // The message is written first and the flag second; the flag turning true is what should
        // show the message.
        video.child("video_standby_message").setValue("Back soon");
        video.child("video_standby").setValue(true);
        assertTrue(shows(R.id.tv_video_pause_message, "Back soon"));
        assertTrue(visible(R.id.tv_video_pause_message));

        video.child("video_standby").setValue(false);
        // 300 ms for the false value to reach the dashboard and hide the pause message.
        Host.run(300);

        assertEquals(View.GONE, main.findViewById(R.id.tv_video_pause_message).getVisibility());
    }

    @Test
    public void newEventOnlyOnStandbyRefusesAnEmptyNumberAndReloadsTheDashboard() throws Exception {
        enter(0);
        // While a fight is open, New Event is refused with a toast, and the test dismisses the
        // latest dialog itself.
        moveTo("OPEN BET");
        tap(R.id.btn_event);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new_event).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Current fight is open!"));
        ShadowDialog.getLatestDialog().dismiss();

        // The cancelled-fight alert is answered through its cancel_button, after which the status
        // must read STAND BY before New Event opens its dialog.
        tap(R.id.btn_cancelled);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(shows(R.id.tv_bet_status, "STAND BY"));
        Dialog event = menu(R.id.btn_new_event);
        refusesEmpty(event, R.id.tv_current_fight_number);

        setField(event, R.id.tv_current_fight_number, "1");
        send(event);

        // The new event's id comes from the server, 103 in the seed, and the old event 101 ends up
        // closed.
        assertEquals("103", Information.globalEventID);
        assertTrue(shows(R.id.tv_fight_number, "1"));
        // The event node is keyed by the typed fight number, 1, and must carry the key the app now
        // holds.
        Map<?, ?> node = (Map<?, ?>) read(root().child("event").child("1"));
        assertEquals(Information.globalEventKey, node.get("event_key"));
        assertTrue(server.state().getJSONObject("events").getJSONObject("101").getBoolean("event_closed"));
    }

    @Test
    public void closeEventGoesBackToTheArenaListAndUpdateEventStateClosesIt() throws Exception {
        enter(0);
        // Built directly so the test can call UpdateEventState and later reach the same dialog
        // through its dialog field.
        dialog_event_menu menu = new dialog_event_menu(main);
        menu.ShowEventMenu();

        // Once the confirmation is accepted, the database node, the server's event and the
        // no-event panel must all show the event as closed.
        menu.UpdateEventState(true);
        confirm();
        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(read(root().child("event/1/event_closed")))));
        assertTrue(server.state().getJSONObject("events").getJSONObject("101").getBoolean("event_closed"));
        assertTrue(Host.waitFor(() -> visible(R.id.layout_no_event)));

        // Close Event on the dialog still held leaves the dashboard: the arena list appears and
        // the controller layout is gone from the activity.
        menu.dialog.findViewById(R.id.btn_close_event).performClick();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_result) != null));
        assertNull(main.findViewById(R.id.layout_controller));
        assertEquals(View.VISIBLE, main.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void closeEventClosesTheOpenEventAndGoesBackToTheArenaList() throws Exception {
        enter(0);
        tap(R.id.btn_event);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_event).performClick();
        confirm();

        assertTrue(Host.waitFor(() -> Boolean.TRUE.equals(read(root().child("event/1/event_closed")))));
        assertTrue(server.state().getJSONObject("events").getJSONObject("101").getBoolean("event_closed"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void anEmptyStandbyMessageGetsTheServersErrorAndABlockedDeviceIsClosed() throws Exception {
        enter(0);
        // The standby dialog is sent untouched, with an empty message; the server answers with its
        // own error and video_standby stays false.
        send(menu(R.id.btn_standby_video));

        assertEquals("Whoops!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertEquals("Please enter the standby message.", alert());
        assertEquals(false, video("video_standby"));

        // With the device blocked on the server, the next request answers with a blocked message,
        // and accepting that alert finishes the activity.
        server.state().getJSONArray("devices").getJSONObject(0).put("status", "blocked");
        ShadowDialog.getLatestDialog().dismiss();
        send(menu(R.id.btn_video_title));
        assertTrue(alert().contains("blocked"));
        confirm();
        assertTrue(main.isFinishing());
    }
}

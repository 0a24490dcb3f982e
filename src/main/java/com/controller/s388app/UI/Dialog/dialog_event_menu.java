/*
 * Builds the event menu popup, whose buttons open other dialogs or run server actions for the
 * current event. Firebase references to the arena's event node and to the event's dashboard node
 * are created only when Information.globalEventKey is non-empty, and the same test enables the
 * stream, video title, reminder and close-event buttons. Most handlers also check
 * globalActiveEvent and globalEventClosed at click time. ResumeVideoState and UpdateEventState
 * share one pattern: build a POST request, ask for confirmation, queue it on confirm, and on an OK
 * reply update Information and push the new state through firebase_process. Both rely on the
 * dialog, pd, mod and fb_process fields set in ShowEventMenu, so that method must run first.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;
import com.controller.s388app.UI.home;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_event_menu {
    RelativeLayout popup;
    ImageView iv_logo, iv_standby_video;
    TextView tv_standby_video;
    Button btn_close_window;
    /**
     * These LinearLayouts serve as the menu's clickable buttons.
     */
    LinearLayout btn_standby_video, btn_timer, btn_activate_stream, btn_video_title, btn_reminders, btn_push_notification, btn_new_event, btn_close_event;
    SweetAlertDialog pd;
    MainModule mod;
    FirebaseDatabase firebaseDatabase;
    /**
     * Both stay null unless globalEventKey was non-empty when ShowEventMenu ran.
     */
    DatabaseReference eventRef, dashboardRef;
    SQLRecords sql;
    firebase_process fb_process;
    StringRequest postRequest;
    public Dialog dialog;
    Context context;

    public dialog_event_menu(Context context) {
        this.context = context;
    }

    public void ShowEventMenu() {
        MainModule.SoundFX(context, "btn_click");
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_event_menu);
        popup = dialog.findViewById(R.id.popupform);
        popup.setBackground(null);
        sql = new SQLRecords(context);
        mod = new MainModule(context);
        fb_process = new firebase_process(context);
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        iv_logo = dialog.findViewById(R.id.iv_logo);
        iv_standby_video = dialog.findViewById(R.id.iv_standby_video);
        tv_standby_video = dialog.findViewById(R.id.tv_standby_video);
        btn_timer = dialog.findViewById(R.id.btn_timer);
        btn_activate_stream = dialog.findViewById(R.id.btn_activate_stream);
        btn_video_title = dialog.findViewById(R.id.btn_video_title);
        btn_reminders = dialog.findViewById(R.id.btn_reminders);
        btn_push_notification = dialog.findViewById(R.id.btn_push_notification);
        btn_new_event = dialog.findViewById(R.id.btn_new_event);
        btn_close_event = dialog.findViewById(R.id.btn_close_event);
        // URLs of five characters or fewer, including an empty string, are skipped, leaving the
        // layout's own image in the logo view.
        if (Information.globalArenaMainBannerUrl.length() > 5) {
            Picasso.get().load(Information.globalArenaMainBannerUrl).into(iv_logo);
        }
        // The references resolve to <globalFirebaseMode>/event/<globalArenaID> and
        // <globalFirebaseMode>/dashboard/<globalEventKey>. For example, with an empty event key
        // the four buttons below are disabled and both references stay null.
        if (Information.globalEventKey.length() > 0) {
            btn_activate_stream.setEnabled(true);
            btn_video_title.setEnabled(true);
            btn_reminders.setEnabled(true);
            btn_close_event.setEnabled(true);
            firebaseDatabase = FirebaseDatabase.getInstance(Information.globalFirebaseDB);
            DatabaseReference databaseReference = firebaseDatabase.getReference();
            eventRef = databaseReference.child(Information.globalFirebaseMode).child("event").child(Information.globalArenaID);
            dashboardRef = databaseReference.child(Information.globalFirebaseMode).child("dashboard").child(Information.globalEventKey);
        } else {
            btn_activate_stream.setEnabled(false);
            btn_video_title.setEnabled(false);
            btn_reminders.setEnabled(false);
            btn_close_event.setEnabled(false);
        }
        // Unlike the other buttons, this one plays no click sound and has no event check; it
        // always opens the timer settings.
        btn_timer.setOnClickListener(view -> {
            dialog_timer_settings timer_settings = new dialog_timer_settings(context);
            timer_settings.ShowDialog();
        });
        btn_activate_stream.setOnClickListener(v -> {
            MainModule.SoundFX(context, "btn_click");
            // The same guard appears in the stream, title, reminder and standby handlers: the
            // action needs an active event that is not closed; otherwise a toast asks for a new
            // event.
            if (!Information.globalActiveEvent || Information.globalEventClosed) {
                MainModule.SoundFX(context, "error_confirm");
                Toast.makeText(context, "Please create new event", Toast.LENGTH_SHORT).show();
            } else {
                sql.LoadVideoSource(dashboardRef, false);
            }
        });
        btn_video_title.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            if (!Information.globalActiveEvent || Information.globalEventClosed) {
                MainModule.SoundFX(context, "error_confirm");
                Toast.makeText(context, "Please create new event", Toast.LENGTH_SHORT).show();
            } else {
                dialog_video_title video_title = new dialog_video_title(context, dashboardRef);
                video_title.ShowDialog();
            }
        });
        btn_reminders.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            if (!Information.globalActiveEvent || Information.globalEventClosed) {
                MainModule.SoundFX(context, "error_confirm");
                Toast.makeText(context, "Please create new event", Toast.LENGTH_SHORT).show();
            } else {
                sql.LoadMessageTemplate(dashboardRef, "reminder", dialog);
            }
        });
        // Announcements do not depend on the event state or the Firebase references, so this
        // button is never gated.
        btn_push_notification.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            sql.LoadAnnouncement();
        });
        // The icon and label reflect globalEventStandby at the moment the menu opens; after a
        // state change the menu is dismissed rather than refreshed.
        iv_standby_video.setImageResource(Information.globalEventStandby ? R.drawable.icon_resume : R.drawable.icon_pause);
        tv_standby_video.setText(Information.globalEventStandby ? "Resume Video" : "Pause Video");
        btn_standby_video = dialog.findViewById(R.id.btn_standby_video);
        btn_standby_video.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            if (!Information.globalActiveEvent || Information.globalEventClosed) {
                MainModule.SoundFX(context, "error_confirm");
                Toast.makeText(context, "Please create new event", Toast.LENGTH_SHORT).show();
            } else {
                // When video is not on standby, the user picks a standby message template, with
                // the menu dialog passed along; when it is on standby, the resume request is
                // started directly.
                if (!Information.globalEventStandby) {
                    sql.LoadMessageTemplate(dashboardRef, "standby_video", dialog);
                } else {
                    ResumeVideoState();
                }
            }
        });
        btn_new_event.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            // A new event is allowed only when the status is "standby" or empty; any other status
            // means a fight is open, and the request is refused with a toast.
            if (Information.globalEventStatus.equals("standby") || Information.globalEventStatus.equals("")) {
                dialog_new_event new_event = new dialog_new_event(context);
                new_event.ShowDialog();
            } else {
                MainModule.SoundFX(context, "error_confirm");
                Toast.makeText(context, "Current fight is open! please close or cancel current fight before creating new event", Toast.LENGTH_SHORT).show();
            }
        });
        // An open event is closed on the server and in Firebase once the user confirms; the
        // handler then navigates to home and closes the menu.
        btn_close_event.setOnClickListener(view -> {
            // UpdateEventState only shows its confirmation and returns, so the navigation and
            // dismiss below run at once, without waiting for the user's answer or the server
            // reply.
            if (Information.globalActiveEvent && !Information.globalEventClosed) {
                UpdateEventState(true);
            }
            home home = new home(context);
            MainModule.BackwardFragment(context, home);
            dialog.dismiss();
        });
        btn_close_window = dialog.findViewById(R.id.btn_close_window);
        btn_close_window.setOnClickListener(v -> {
            dialog.dismiss();
            MainModule.SoundFX(context, "btn_click");
        });
        //Width & Height
        ViewGroup.LayoutParams params = popup.getLayoutParams();
        // The popup takes 95% of the screen width, the 5% being truncated to an int; for example,
        // 1080 px gives 1080 - 54 = 1026 px.
        params.width = MainModule.globalScreenWidth - (int) (MainModule.globalScreenWidth * 0.05);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popup.setLayoutParams(params);
        // Uses the platform's input-method animation for the window's enter and exit.
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_InputMethod;
        dialog.show();
    }

    /**
     * Posts the "resume_video" action for the current event. On OK it closes the menu, stores the
     * reply's video_state in globalEventStandby and passes it, with an empty third argument, to
     * UpdateVideoState for the dashboard "settings" node. Boolean.parseBoolean gives true only for
     * "true" in any case, so any other value clears the standby flag.
     */
    public void ResumeVideoState() {
        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
            try {
                pd.dismiss();
                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    // this.dialog is the menu popup field, not the confirmation dialog held in the
                    // same-named local variable declared further down.
                    this.dialog.dismiss();
                    Information.globalEventStandby = Boolean.parseBoolean(result.getString("video_state"));
                    DatabaseReference fb_setting = dashboardRef.child("settings");
                    fb_process.UpdateVideoState(fb_setting, Information.globalEventStandby, "");
                    MainModule.ShowSuccessDialog(context, result.getString("message"), "Okay");
                } else if (result.getString("status").equals("ERROR")) {
                    MainModule.ShowErrorDialog(context, "Whoops!", result.getString("message"), "Try Again");
                } else if (result.getString("status").equals("BLOCKED")) {
                    MainModule.DeviceBlockedDialog(context, result.getString("message"));
                } else {
                    MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : result.getString("message"), "Try Again");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(), "Try Again");
            }
        }, volleyError -> {
            pd.dismiss();
            MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : volleyError.toString().trim(), "Try Again");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("resume_video"));
                params.put("eventid", Information.globalEventID);
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("sessionid", MainModule.globalSessionID);
                return params;
            }
        };
        // This local shadows the dialog field for the rest of the method; the callbacks above
        // reach the menu through this.dialog.
        SweetAlertDialog dialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?", "Confirm");
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sweetAlertDialog.dismissWithAnimation();
            try {
                MainModule.ProcessDialog(pd, "Please wait while processing your request");
                // With zero retries, a timeout produces a single error dialog instead of a resend
                // of the resume request.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(postRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.setCancelButton("Cancel", sweetAlertDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sweetAlertDialog.dismissWithAnimation();
        });
        dialog.show();
    }

    /**
     * Sends event_state as the text "true" or "false". On an OK reply, globalEventClosed is set
     * from the reply's event_state, not from the argument, and is then pushed to eventRef. The
     * menu's close button is the only caller shown, and it passes true.
     */
    public void UpdateEventState(boolean event_state) {
        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
            try {
                pd.dismiss();
                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    this.dialog.dismiss();
                    // The success dialog is shown before the Firebase update is called, so it
                    // appears even if the Firebase update does not go through.
                    Information.globalEventClosed = Boolean.parseBoolean(result.getString("event_state"));
                    MainModule.ShowSuccessDialog(context, result.getString("message"), "Okay");
                    fb_process.UpdateEventState(eventRef, Information.globalEventClosed);
                } else if (result.getString("status").equals("ERROR")) {
                    MainModule.ShowErrorDialog(context, "Whoops!", result.getString("message"), "Try Again");
                } else if (result.getString("status").equals("BLOCKED")) {
                    MainModule.DeviceBlockedDialog(context, result.getString("message"));
                } else {
                    MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : result.getString("message"), "Try Again");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(), "Try Again");
            }
        }, volleyError -> {
            pd.dismiss();
            MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : volleyError.toString().trim(), "Try Again");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("change_event_state"));
                params.put("eventid", Information.globalEventID);
                // String.valueOf on the boolean yields exactly "true" or "false".
                params.put("event_state", String.valueOf(event_state));
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("sessionid", MainModule.globalSessionID);
                return params;
            }
        };
        SweetAlertDialog dialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?", "Confirm");
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sweetAlertDialog.dismissWithAnimation();
            try {
                MainModule.ProcessDialog(pd, "Please wait while processing your request");
                // As in ResumeVideoState, a retry count of 0 means a timed-out close request is
                // reported once and never resent by Volley.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(postRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.setCancelButton("Cancel", sweetAlertDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sweetAlertDialog.dismissWithAnimation();
        });
        dialog.show();
    }

}

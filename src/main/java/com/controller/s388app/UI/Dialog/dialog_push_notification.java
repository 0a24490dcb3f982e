/*
 * Lets the operator pick a stored announcement by title from the local announcement table and send
 * it as a push notification through the event endpoint. ShowDialog fills the spinner, and each
 * selection other than "Please select" looks the announcement up with SQLClass.LoadAnnouncement,
 * storing its id in aid and showing its push message in a field the keyboard cannot edit.
 * PushNotification refuses to continue while that field is empty, then asks for confirmation and
 * posts a push_notification request carrying aid with the device and session identifiers. On OK
 * the popup closes; other statuses show an error or the blocked-device dialog.
 */
package com.controller.s388app.UI.Dialog;

import static com.controller.s388app.Module.MainModule.globalAndroidId;
import static com.controller.s388app.Module.MainModule.globalTableAnnouncement;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLClass;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_push_notification {

    Context context;

    StringRequest postRequest;
    MainModule mod;
    SQLClass sqlClass;
    SQLiteDatabase db;
    SQLRecords sql;
    SweetAlertDialog pd;

    public Dialog myDialog;
    Spinner spin_announcement;
    EditText tv_message;
    LinearLayout popup;
    Button btn_confirm;

    firebase_process fb_process;
    /**
     * aid is the id of the last announcement chosen and stays empty until one is picked; it is the
     * only announcement data sent to the server.
     */
    String aid = "", title = "";


    //constructor
    public dialog_push_notification(Context context) {
        this.context = context;
    }

    public void ShowDialog() {
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_push_notification);
        myDialog.setCanceledOnTouchOutside(false);

        spin_announcement = myDialog.findViewById(R.id.spin_announcement);
        tv_message = myDialog.findViewById(R.id.tv_message);
        // With no key listener the keyboard cannot edit the field, so its text comes only from a
        // chosen announcement, and the emptiness check in PushNotification in effect checks that
        // one was chosen.
        tv_message.setKeyListener(null);

        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        fb_process = new firebase_process(context);
        sqlClass = new SQLClass(context);
        sql = new SQLRecords(context);

        db = mDbHelper.getReadableDatabase();
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        //load announcements
        sql.LoadDropdownSpinner(spin_announcement, globalTableAnnouncement, "", "title", "");
        // Selecting "Please select" changes nothing: aid, the message and the spinner background
        // keep their earlier values, so returning to the placeholder after a real choice still
        // sends that earlier announcement.
        spin_announcement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                title = spin_announcement.getSelectedItem().toString();
                if (!title.equals("Please select")) {
                    // Switches the spinner to the txt_input_popup background once a real title is
                    // chosen.
                    spin_announcement.setBackgroundResource(R.drawable.txt_input_popup);

                    // Looks the announcement up by its displayed title; both the id and the push
                    // message come from this single lookup, which keeps aid matching the message
                    // on screen.
                    SQLClass.LoadAnnouncement loadAnnouncement = new SQLClass.LoadAnnouncement(title);
                    aid = loadAnnouncement.id;
                    tv_message.setText(loadAnnouncement.push_message);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btn_confirm = myDialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            PushNotification();
        });


        mod.PopupSizeConfig(myDialog, popup);
        mod.layout_dialog_control(myDialog, popup, "Push Notification", 0, false);
        myDialog.show();
    }

    /**
     * Must be called after ShowDialog, which creates tv_message, pd and myDialog used here.
     */
    public void PushNotification() {
        // An empty message means no announcement has been chosen yet, so the method stops with an
        // inline error and no request is built.
        if (text_formatting.isStringEmpty(tv_message.getText())) {
            tv_message.setError("Please select announcement!");
            MainModule.SoundFX(context, "error_confirm");
        } else {
            // The reply is parsed as JSON and its status chooses the outcome; only OK closes the
            // popup, while ERROR, BLOCKED and any other status leave it open so the user can try
            // again.
            postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
                try {
                    pd.dismiss();
                    JSONObject response2 = new JSONObject(response.trim());
                    if (response2.getString("status").equals("OK")) {
                        myDialog.dismiss();
                        MainModule.ShowSuccessDialog(context, response2.getString("message"), "Okay");
                    } else if (response2.getString("status").equals("ERROR")) {
                        MainModule.ShowErrorDialog(context, "Whoops!", response2.getString("message"), "Try Again");
                    } else if (response2.getString("status").equals("BLOCKED")) {
                        MainModule.DeviceBlockedDialog(context, response2.getString("message"));
                    } else {
                        MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : response2.getString("message"), "Try Again");
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON or lacks a status or message key,
                    // since getString throws for a missing key; the popup stays open.
                    e.printStackTrace();
                    MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(), "Try Again");
                }
            }, error -> {
                pd.dismiss();
                MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim(), "Try Again");
            }) {

                /*
                Pass in parameters to server
                 */
                @Override
                protected Map<String, String> getParams() {
                    // Only the announcement id is sent; the message text shown in the popup is not
                    // part of the request, and aid is read when Volley sends it, after Confirm.
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("x", MainModule.Encrypt("push_notification"));
                    param.put("aid", aid);
                    param.put("deviceid", globalAndroidId);
                    param.put("sessionid", MainModule.globalSessionID);
                    return param;
                }

            };

            SweetAlertDialog dialog;
            // The request is queued only from this prompt's Confirm handler; Cancel closes the
            // prompt and nothing is sent.
            dialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?", "Confirm");
            dialog.setConfirmClickListener(sDialog -> {
                MainModule.SoundFX(context, "popup_push");
                sDialog.dismissWithAnimation();
                try {
                    // The progress dialog is shown first, and both response callbacks dismiss it
                    // before showing any result.
                    MainModule.ProcessDialog(pd, "Please wait while processing your request");
                    // No retries, so one Confirm produces at most one push request.
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MainModule.PostQueue.add(postRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.setCancelButton("Cancel", sDialog -> {
                MainModule.SoundFX(context, "popup_push");
                sDialog.dismissWithAnimation();
            });
            dialog.show();
        }
    }

}

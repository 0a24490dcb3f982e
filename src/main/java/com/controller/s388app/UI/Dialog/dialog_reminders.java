/*
 * Edits the event's warning and reminder texts, typed directly or filled from message templates
 * whose mode is 'reminder', and saves them with an update_reminders request. ShowDialog prefills
 * both fields from the current Information globals, loads the same template list into two
 * spinners, and wires Clear and Confirm. SetValue posts the field texts after confirmation; on OK
 * the values returned by the server replace the two globals and are written to the settings child
 * of the dashboard reference through firebase_process.UpdateReminders. After that this popup and
 * the optional parent dialog close. dashboardRef must be non-null, because SetValue dereferences
 * it straight away.
 */
package com.controller.s388app.UI.Dialog;

import static com.controller.s388app.Module.Information.globalEventID;
import static com.controller.s388app.Module.Information.globalEventRemindersMessage;
import static com.controller.s388app.Module.Information.globalEventRemindersWarning;
import static com.controller.s388app.Module.MainModule.globalAndroidId;
import static com.controller.s388app.Module.MainModule.globalTableMessageTemplate;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_reminders {
    Context context;

    StringRequest postRequest;
    MainModule mod;
    SQLiteDatabase db;
    SQLRecords sql;
    SweetAlertDialog pd;

    public Dialog myDialog;
    Spinner spin_message_warning, spin_message_reminder;
    EditText tv_warning_reminder, tv_message_reminder;
    LinearLayout popup;
    Button btn_confirm, btn_clear;

    /**
     * Root Firebase reference passed in by the caller; SetValue writes the saved texts under its
     * settings child.
     */
    DatabaseReference dashboardRef;
    firebase_process fb_process;
    String warning = "", reminder = "";
    /**
     * Optional owner dialog; when present it is dismissed together with this popup after a
     * successful save.
     */
    Dialog parentDialog;

    public dialog_reminders(Context context, DatabaseReference dashboardRef, Dialog parentDialog) {
        this.context = context;
        this.dashboardRef = dashboardRef;
        this.parentDialog = parentDialog;
    }

    public void ShowDialog() {
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_reminders);
        myDialog.setCanceledOnTouchOutside(false);

        spin_message_warning = myDialog.findViewById(R.id.spin_message_warning);
        spin_message_reminder = myDialog.findViewById(R.id.spin_message_reminder);
        tv_warning_reminder = myDialog.findViewById(R.id.tv_warning_reminder);
        tv_message_reminder = myDialog.findViewById(R.id.tv_message_reminder);
        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        sql = new SQLRecords(context);
        fb_process = new firebase_process(context);

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        db = mDbHelper.getReadableDatabase();
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        //load warning message
        sql.LoadDropdownSpinner(spin_message_warning, globalTableMessageTemplate, "where mode='reminder'", "code", "");
        // Picking a template overwrites whatever is typed in the warning field; "Please select"
        // leaves the field as it is.
        spin_message_warning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                warning = spin_message_warning.getSelectedItem().toString();

                if (!warning.equals("Please select")) {
                    spin_message_warning.setBackgroundResource(R.drawable.txt_input_popup);

                    // Reads the template text of the row whose code matches the chosen entry, with
                    // single quotes doubled so a code such as O'Neil becomes 'O''Neil' and stays
                    // inside one SQL string literal.
                    tv_warning_reminder.setText(mod.QuerySingleData("template", "template", globalTableMessageTemplate, "code='" + warning.replace("'", "''") + "'"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //load reminder message
        sql.LoadDropdownSpinner(spin_message_reminder, globalTableMessageTemplate, "where mode='reminder'", "code", "");
        // Mirrors the warning spinner for the reminder field, using the same mode='reminder'
        // template list.
        spin_message_reminder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reminder = spin_message_reminder.getSelectedItem().toString();

                if (!reminder.equals("Please select")) {
                    spin_message_reminder.setBackgroundResource(R.drawable.txt_input_popup);

                    // Same quote doubling as the warning lookup; a chosen template overwrites any
                    // typed reminder text.
                    tv_message_reminder.setText(mod.QuerySingleData("template", "template", globalTableMessageTemplate, "code='" + reminder.replace("'", "''") + "'"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Prefilled with the values currently stored in Information, so confirming without changes
        // sends the current texts back.
        tv_warning_reminder.setText(globalEventRemindersWarning);
        tv_message_reminder.setText(globalEventRemindersMessage);

        btn_clear = myDialog.findViewById(R.id.btn_clear);
        // Clear empties only the two fields; the spinners and the stored globals stay as they are
        // until a save succeeds, and confirming after Clear sends two empty strings.
        btn_clear.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            tv_warning_reminder.setText("");
            tv_message_reminder.setText("");
        });

        btn_confirm = myDialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            SetValue(tv_warning_reminder, tv_message_reminder);
        });

        mod.PopupSizeConfig(myDialog, popup);
        mod.layout_dialog_control(myDialog, popup, "Reminders", 0, false);
        myDialog.show();
    }

    /**
     * Takes the EditTexts rather than their text, because getParams reads them only when Volley
     * sends the request after Confirm.
     */
    public void SetValue(EditText warning_reminder, EditText message_reminder) {
        DatabaseReference dashboardSettings;
        // Resolved before the request is built so the success callback can capture it for the
        // Firebase update.
        dashboardSettings = dashboardRef.child("settings");

        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
            try {
                pd.dismiss();
                JSONObject response2 = new JSONObject(response.trim());
                if (response2.getString("status").equals("OK")) {
                    // The globals take the values from the server's reply rather than from the
                    // fields, so the app and Firebase hold what the server saved; Firebase is
                    // updated before any dialog closes.
                    Information.globalEventRemindersWarning = response2.getString("warning_reminder");
                    Information.globalEventRemindersMessage = response2.getString("message_reminder");

                    //update to firebase
                    fb_process.UpdateReminders(dashboardSettings, globalEventRemindersWarning, globalEventRemindersMessage);

                    myDialog.dismiss();

                    // parentDialog is optional; when it is null only this popup closes.
                    if (null != parentDialog) {
                        parentDialog.dismiss();
                    }

                    MainModule.ShowSuccessDialog(context, response2.getString("message"), "Okay");
                } else if (response2.getString("status").equals("ERROR")) {
                    MainModule.ShowErrorDialog(context, "Whoops!", response2.getString("message"), "Try Again");
                } else if (response2.getString("status").equals("BLOCKED")) {
                    MainModule.DeviceBlockedDialog(context, response2.getString("message"));
                } else {
                    // When globalEnableErrorMessage is true the fixed globalErrorPopupMessage
                    // replaces the server's message; the same switch applies to exceptions and
                    // network errors below.
                    MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : response2.getString("message"), "Try Again");
                }
            } catch (Exception e) {
                // An OK reply without warning_reminder or message_reminder lands here, and in that
                // case neither Firebase nor either dialog is touched.
                e.printStackTrace();
                MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(), "Try Again");
            }
        }, error -> {
            // Network failures and timeouts end up here; with zero retries the update is reported
            // as failed after one attempt.
            pd.dismiss();
            MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim(), "Try Again");
        }) {

            /*
            Pass in parameters to server
             */
            @Override
            protected Map<String, String> getParams() {
                // Sends the event id with both texts as they stand at send time, plus the device
                // and session identifiers.
                Map<String, String> param = new HashMap<String, String>();
                param.put("x", MainModule.Encrypt("update_reminders"));
                param.put("eventid", globalEventID);
                param.put("warning_reminder", text_formatting.ConvertTexttoString(warning_reminder.getText()));
                param.put("message_reminder", text_formatting.ConvertTexttoString(message_reminder.getText()));
                param.put("deviceid", globalAndroidId);
                param.put("sessionid", MainModule.globalSessionID);
                return param;
            }

        };

        SweetAlertDialog dialog;
        // The request is queued only from this prompt's Confirm handler; Cancel leaves both fields
        // and the globals untouched.
        dialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?", "Confirm");
        dialog.setConfirmClickListener(sDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sDialog.dismissWithAnimation();
            try {
                // The progress dialog is shown before queuing, and each response path dismisses it
                // first.
                MainModule.ProcessDialog(pd, "Please wait while processing your request");
                // Zero retries, so the update is never resubmitted automatically.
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

/*
 * Shows a popup for entering the current fight number and, after a confirmation prompt, posts it
 * to the event endpoint. On an OK reply it stores the returned fight number and fight key in
 * Information's static fields and passes them, with the "settings" child of the dashboard
 * reference given to the constructor, to firebase_process.UpdateFightNumber. ShowDialog has to run
 * before ChangeFight, because it creates the dialog, progress dialog and helper objects that
 * ChangeFight's callbacks use. A new request object is built on each confirm attempt but is only
 * queued once the user confirms.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_change_fight {
    MainModule mod;
    SweetAlertDialog pd;
    LinearLayout popup;
    SQLiteDatabase db;
    Button btn_confirm;
    EditText tv_current_fight_number;
    StringRequest postRequest;
    firebase_process fb_process;
    DatabaseReference dashboardRef;
    Information info;
    public Dialog myDialog;
    Context context;

    /**
     * The reference is kept as given; ChangeFight takes its "settings" child each time it runs.
     */
    public dialog_change_fight(Context context, DatabaseReference reference) {
        this.context = context;
        this.dashboardRef = reference;
    }

    public void ShowDialog() {

        // The helper is closed by the dismiss listener below, so the readable database opened from
        // it lasts only as long as the popup.
        SQLDatabase.FeedReaderDbHelper data_helper = new SQLDatabase.FeedReaderDbHelper(context);
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_change_fight);
        myDialog.setCanceledOnTouchOutside(false);
        tv_current_fight_number = myDialog.findViewById(R.id.tv_current_fight_number);
        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        info = new Information(context);
        fb_process = new firebase_process(context);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        db = data_helper.getReadableDatabase();
        myDialog.setOnDismissListener(dismissed -> data_helper.close());
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // Prefilled with the stored fight number and fully selected, so typing replaces the old
        // value instead of appending to it.
        tv_current_fight_number.setText(Information.globalFightNumber);
        tv_current_fight_number.requestFocus();
        tv_current_fight_number.selectAll();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The 250 ms delay gives the just-shown dialog time to take focus before the soft keyboard
        // is requested for the field.
        new Handler().postDelayed(() -> imm.showSoftInput(tv_current_fight_number, 0), 250);
        btn_confirm = myDialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(v -> {
            MainModule.SoundFX(context, "btn_click");
            ChangeFight(tv_current_fight_number);
        });
        mod.PopupSizeConfig(myDialog, popup);
        mod.layout_dialog_control(myDialog, popup, "Change Fight Number", 0, false);
        myDialog.show();
    }

    /**
     * Empty input only sets an inline error and plays the error sound, with no network call.
     * Otherwise it builds a POST whose response handler branches on the reply's "status" (OK,
     * ERROR, BLOCKED, anything else), then shows a confirmation; the request is queued only from
     * that confirmation's confirm button.
     */
    public void ChangeFight(final EditText current_fight) {
        DatabaseReference fb_setting = dashboardRef.child("settings");
        if (text_formatting.isStringEmpty(current_fight.getText())) {
            current_fight.setError("Please enter current fight number!");
            MainModule.SoundFX(context, "error_confirm");
        } else {
            postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
                try {
                    // The progress dialog is dismissed first in both the response and error
                    // callbacks, so the spinner closes whatever the outcome.
                    pd.dismiss();
                    JSONObject result = new JSONObject(response.trim());
                    // A body that is not JSON, or a missing "status", "fightnumber" or "fightkey"
                    // key, throws and is handled by the catch below as an error dialog.
                    if (result.getString("status").equals("OK")) {
                        myDialog.dismiss();
                        Information.globalFightNumber = result.getString("fightnumber");
                        Information.globalFightKey = result.getString("fightkey");
                        fb_process.UpdateFightNumber(fb_setting, Information.globalFightNumber, Information.globalFightKey);
                        MainModule.ShowSuccessDialog(context, result.getString("message"), "Okay");
                    } else if (result.getString("status").equals("ERROR")) {
                        MainModule.ShowErrorDialog(context, "Whoops!", result.getString("message"), "Try Again");
                    } else if (result.getString("status").equals("BLOCKED")) {
                        MainModule.DeviceBlockedDialog(context, result.getString("message"));
                    } else {
                        // When globalEnableErrorMessage is true, the generic popup message
                        // replaces the server's text; the catch block and the Volley error
                        // listener follow the same rule.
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
                    params.put("x", MainModule.Encrypt("change_fight"));
                    params.put("eventid", Information.globalEventID);
                    params.put("current_fight", text_formatting.ConvertTexttoString(current_fight.getText()));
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
                    // A retry count of 0 makes Volley give up after the first timeout of
                    // globalRequestTimeout ms instead of sending the fight change again.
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
}

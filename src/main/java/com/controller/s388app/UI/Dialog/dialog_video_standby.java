/*
 * Puts the event video into standby with a message. The form is prefilled with the current standby
 * message, and a spinner of technical message templates can replace that text. Confirm posts the
 * message to the event endpoint after a confirmation prompt. On an OK response, the returned
 * video_state and the sent message are stored in Information globals and mirrored to the dashboard
 * node's settings child through firebase_process. This form then closes, along with the optional
 * parent dialog. ShowDialog must run first, because PauseVideoState uses myDialog, pd, mod and
 * fb_process, which are all set there.
 */
package com.controller.s388app.UI.Dialog;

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

public class dialog_video_standby {
    MainModule mod;
    SQLiteDatabase db;
    SQLRecords sql;
    firebase_process fb_process;
    public Dialog myDialog;
    SweetAlertDialog pd;

    EditText tv_standby_message;
    Spinner spin_message_template;
    LinearLayout popup;
    Button btn_confirm,btn_clear;
    Context context;
    StringRequest postRequest;
    /**
     * Holds the text of the most recently selected spinner entry. It starts empty before any
     * selection.
     */
    String template = "";
    DatabaseReference dashboardRef;
    Dialog parentDialog;

    /**
     * dashboardRef is the dashboard node whose settings child receives the video state. parentDialog
     * is an optional caller dialog that is closed on success and may be null.
     */
    public dialog_video_standby(Context cont,DatabaseReference dashboardRef,Dialog parentDialog){
        context = cont;
        this.dashboardRef = dashboardRef;
        this.parentDialog = parentDialog;
    }

    public void ShowDialog(){
        //Initialize Components
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        // A new Dialog is built on every call and replaces myDialog, so the response handler acts
        // on the latest one.
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_video_standby);
        myDialog.setCanceledOnTouchOutside(false);

        spin_message_template = myDialog.findViewById(R.id.spin_message_template);
        tv_standby_message = myDialog.findViewById(R.id.tv_standby_message);
        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        sql = new SQLRecords(context);
        fb_process = new firebase_process(context);

        // A transparent window background leaves only the popup layout's own drawing visible.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        //Initialize db
        db = mDbHelper.getReadableDatabase();
        // The database helper is closed only when this form is dismissed.
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        // The progress dialog is shown by ProcessDialog at send time and dismissed in both the
        // response and error handlers.
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        //Spinners
        sql.LoadDropdownSpinner(spin_message_template, MainModule.globalTableMessageTemplate, "where mode='technical'", "code", "");
        // Selecting a template looks up its template column by code and overwrites whatever the
        // operator has typed.
        spin_message_template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                template = spin_message_template.getSelectedItem().toString();

                // The "Please select" entry is skipped, so choosing it leaves the message text and
                // the spinner background unchanged.
                if(!template.equals("Please select")){
                    spin_message_template.setBackgroundResource(R.drawable.txt_input_popup);
                    // Quotes are doubled so the code is safe inside the SQL literal
                    tv_standby_message.setText(mod.QuerySingleData("template","template",MainModule.globalTableMessageTemplate,"code='"+template.replace("'", "''")+"'"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The field starts with the last standby message stored after a successful call.
        tv_standby_message.setText(Information.globalEventStandbyMessage);

        //Buttons
        btn_clear = myDialog.findViewById(R.id.btn_clear);

        btn_clear.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            // Clear empties only the text field. The spinner keeps its selection.
            tv_standby_message.setText("");
        });

        btn_confirm = myDialog.findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            // The message is read once, at click time, and passed by value. The request therefore
            // sends this captured string even if the field is edited afterwards.
            PauseVideoState(text_formatting.ConvertTexttoString(tv_standby_message.getText()));
        });

        mod.PopupSizeConfig(myDialog,popup);
        mod.layout_dialog_control(myDialog, popup,"Standby Video",0,false);
        myDialog.show();
    }

    /**
     * The client sends only the message. The resulting standby flag is whatever the server returns
     * in video_state. An empty message, for example after Clear, is sent as is.
     */
    public void PauseVideoState(String msg) {
        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent,
                response1 -> {
                    // response
                    try {
                        // pd is dismissed first so the progress dialog closes even if parsing
                        // below throws.
                        pd.dismiss();
                        JSONObject jsonObject = new JSONObject(response1.trim());
                        if(jsonObject.getString("status").equals("OK")){
                            // parseBoolean gives true only for "true" in any letter case. Any
                            // other value, such as "1", gives false.
                            Information.globalEventStandby = Boolean.parseBoolean(jsonObject.getString("video_state"));
                            Information.globalEventStandbyMessage = msg;
                            // Firebase is updated after the globals, so the settings node gets the
                            // same flag and message that were just stored.
                            DatabaseReference tRef = dashboardRef.child("settings");
                            fb_process.UpdateVideoState(tRef, Information.globalEventStandby, msg);
                            // The parent dialog is optional and closes before this form. When it
                            // is null, only this form closes.
                            if(parentDialog != null){parentDialog.dismiss();}
                            myDialog.dismiss();
                            MainModule.ShowSuccessDialog(context, jsonObject.getString("message"),"Okay");
                        }else if(jsonObject.getString("status").equals("ERROR")){
                            MainModule.ShowErrorDialog(context, "Whoops!",jsonObject.getString("message"),"Try Again");
                        }else if(jsonObject.getString("status").equals("BLOCKED")){
                            MainModule.DeviceBlockedDialog(context,jsonObject.getString("message"));
                        }else {
                            // When globalEnableErrorMessage is true, an unknown status shows the
                            // generic popup text instead of the server's message.
                            MainModule.ShowErrorDialog(context, "Error!",(MainModule.globalEnableErrorMessage?MainModule.globalErrorPopupMessage:jsonObject.getString("message")),"Try Again");
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                        String exstring;
                        exstring = ex.getMessage();
                        // Also reached when the body is not JSON or lacks a key read with
                        // getString.
                        MainModule.ShowErrorDialog(context, "Error!",(MainModule.globalEnableErrorMessage?MainModule.globalErrorPopupMessage:exstring),"Try Again");
                    }
                },
                error -> {
                    // error
                    pd.dismiss();
                    MainModule.ShowErrorDialog(context, "Error!",(MainModule.globalEnableErrorMessage?MainModule.globalErrorPopupMessage:error.toString().trim()),"Try Again");
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // The message key carries the captured msg, not the current field text.
                Map<String, String> key = new HashMap<>();
                key.put("x",MainModule.Encrypt("pause_video"));
                key.put("eventid",Information.globalEventID);
                key.put("message", msg);
                key.put("deviceid",MainModule.globalAndroidId);
                key.put("sessionid",MainModule.globalSessionID);
                return key;
            }
        };

        SweetAlertDialog sd = mod.ShowConfirmationDialog("Confirmation","Are you sure you want to Continue?","Confirm");
        sd.setConfirmClickListener(sweetAlertDialog1 -> {
            MainModule.SoundFX(context,"popup_push");
            sweetAlertDialog1.dismissWithAnimation();
            try{
                MainModule.ProcessDialog(pd,"Please wait while processing your request");
                // With zero retries the request is sent once, and a timeout after
                // globalRequestTimeout milliseconds goes to the error handler.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(postRequest);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        // Cancel only closes the prompt and leaves the unsent request to be replaced on the next
        // confirm.
        sd.setCancelButton("Cancel", sweetAlertDialog112 -> {
            MainModule.SoundFX(context,"popup_push");
            sweetAlertDialog112.dismissWithAnimation();
        });
        sd.show();
    }
}

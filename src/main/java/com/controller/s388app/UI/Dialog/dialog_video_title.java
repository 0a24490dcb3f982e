/*
 * Edits the event video title. The form is prefilled with the current global title, and a spinner
 * of technical message templates can replace the text. Confirm posts the title to the event
 * endpoint after a confirmation prompt. On an OK response, the form closes, and the title returned
 * as video_title is stored in Information.globalEventTitle. That title is then written to the
 * settings child of the dashboard Firebase node through firebase_process. ShowDialog must run
 * before SetValue, since SetValue relies on myDialog, pd, mod and fb_process from it.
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

public class dialog_video_title {
    MainModule mod;
    SQLiteDatabase db;
    firebase_process fb_process;
    public Dialog myDialog;
    SweetAlertDialog pd;
    SQLRecords sql;

    EditText tv_video_title;
    Spinner spin_message_template;
    LinearLayout popup;
    Button btn_confirm,btn_clear;
    Context context;
    StringRequest postRequest;
    String template = "";
    DatabaseReference dashboardRef;

    /**
     * The dashboard reference must be non-null, because SetValue calls child on it straight away.
     */
    public dialog_video_title(Context cont, DatabaseReference dashboard){
        context = cont;
        dashboardRef = dashboard;
    }

    public void ShowDialog(){
        //Initialize Components
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        // Each call replaces myDialog, so later responses close the newest form.
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_video_title);
        myDialog.setCanceledOnTouchOutside(false);

        spin_message_template = myDialog.findViewById(R.id.spin_message_template);
        tv_video_title = myDialog.findViewById(R.id.tv_video_title);
        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        sql = new SQLRecords(context);
        fb_process = new firebase_process(context);

        // A transparent window background lets the popup layout draw its own shape.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        //Initialize db
        db = mDbHelper.getReadableDatabase();
        // The database helper is closed when the form is dismissed.
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        //Spinners
        sql.LoadDropdownSpinner(spin_message_template, MainModule.globalTableMessageTemplate, "where mode='technical'", "code", "");
        // Picking a template overwrites the typed title with that template's text, looked up by
        // its code.
        spin_message_template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                template = spin_message_template.getSelectedItem().toString();

                // The "Please select" entry is ignored, so selecting it keeps the current title.
                if(!template.equals("Please select")){
                    spin_message_template.setBackgroundResource(R.drawable.txt_input_popup);
                    // Quotes are doubled so the code is safe inside the SQL literal
                    tv_video_title.setText(mod.QuerySingleData("template","template",MainModule.globalTableMessageTemplate,"code='"+template.replace("'", "''")+"'"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The field starts with the title stored after the last successful update.
        tv_video_title.setText(Information.globalEventTitle);

        //Buttons
        btn_clear = myDialog.findViewById(R.id.btn_clear);

        btn_clear.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            // Clear empties the field only. Confirming then sends an empty title, with no check on
            // the client.
            tv_video_title.setText("");
        });

        btn_confirm = myDialog.findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            // The EditText itself is passed, not its text, so the title is read when the request
            // is sent.
            SetValue(tv_video_title);
        });

        mod.PopupSizeConfig(myDialog,popup);
        mod.layout_dialog_control(myDialog, popup,"Video Title",0,false);
        myDialog.show();
    }

    public void SetValue(EditText tv) {
        // The settings reference is resolved before the prompt and captured by the response
        // handler.
        DatabaseReference tRef = dashboardRef.child("settings");

        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent,
                response1 -> {
                    // response
                    try {
                        // Dismissing pd first closes the progress dialog even if parsing fails.
                        pd.dismiss();
                        JSONObject jsonObject = new JSONObject(response1.trim());
                        if(jsonObject.getString("status").equals("OK")){
                            // The form closes before video_title is read. If that key is missing,
                            // getString throws after the form is gone, and the catch block shows
                            // an error instead of the success dialog.
                            myDialog.dismiss();
                            // The stored and mirrored title is the server's returned value, not
                            // the typed text.
                            Information.globalEventTitle = jsonObject.getString("video_title");
                            fb_process.UpdateVideoTitle(tRef,Information.globalEventTitle);
                            MainModule.ShowSuccessDialog(context, jsonObject.getString("message"),"Okay");
                        }else if(jsonObject.getString("status").equals("ERROR")){
                            MainModule.ShowErrorDialog(context, "Whoops!",jsonObject.getString("message"),"Try Again");
                        }else if(jsonObject.getString("status").equals("BLOCKED")){
                            MainModule.DeviceBlockedDialog(context,jsonObject.getString("message"));
                        }else {
                            // When globalEnableErrorMessage is true, an unknown status shows the
                            // generic popup text.
                            MainModule.ShowErrorDialog(context, "Error!",(MainModule.globalEnableErrorMessage?MainModule.globalErrorPopupMessage:jsonObject.getString("message")),"Try Again");
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                        String exstring;
                        exstring = ex.getMessage();
                        // Also covers a body that is not JSON or lacks an expected key.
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
                Map<String, String> key = new HashMap<>();
                key.put("x",MainModule.Encrypt("update_video_title"));
                key.put("eventid",Information.globalEventID);
                // Volley calls getParams when building the body, so this reads the field at send
                // time.
                key.put("title", text_formatting.ConvertTexttoString(tv.getText()));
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
                // Zero retries: the request is sent once, and after globalRequestTimeout
                // milliseconds without a reply the error handler runs.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(postRequest);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        // Cancel closes only the prompt. The built request is never queued.
        sd.setCancelButton("Cancel", sweetAlertDialog112 -> {
            MainModule.SoundFX(context,"popup_push");
            sweetAlertDialog112.dismissWithAnimation();
        });
        sd.show();
    }
}

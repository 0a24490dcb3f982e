/*
 * Shows a modal form prefilled from the global timer values in Information: the last-call and
 * closed countdowns and their two auto flags. After the user confirms, it posts the edited values
 * to the event endpoint. ShowDialog must run before ChangeTimerSettings, because
 * ChangeTimerSettings reads the text fields, checkboxes, mod, info and the progress dialog pd that
 * ShowDialog assigns. The POST request is built first but only queued when Confirm is pressed. On
 * status OK the response is written into the arena table and arena settings are reloaded before
 * the form closes.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_timer_settings {
    MainModule mod;
    SQLiteDatabase db;
    firebase_process fb_process;
    public Dialog myDialog;
    SweetAlertDialog pd;
    Information info;

    EditText tv_closed,tv_last_call;
    CheckBox cb_auto_closed,cb_auto_lastcall;
    LinearLayout popup;
    Button btn_confirm;
    Context context;
    StringRequest postRequest;

    /**
     * Only stores the context. No views, helpers or dialogs exist until ShowDialog runs.
     */
    public dialog_timer_settings(Context cont){
        context = cont;
    }

    public void ShowDialog(){
        //Initialize Components
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        // Each call builds a new Dialog and replaces myDialog, so the response handler closes
        // whichever form was opened most recently.
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_timer_settings);
        myDialog.setCanceledOnTouchOutside(false);

        tv_last_call = myDialog.findViewById(R.id.tv_last_call);
        tv_closed = myDialog.findViewById(R.id.tv_closed);
        cb_auto_lastcall = myDialog.findViewById(R.id.cb_auto_lastcall);
        cb_auto_closed = myDialog.findViewById(R.id.cb_auto_closed);

        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        info = new Information(context);
        fb_process = new firebase_process(context);
        // The helper is opened here and closed only by the dismiss listener below, so it stays
        // open for as long as the form is on screen.
        db = mDbHelper.getReadableDatabase();
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        // Created but not shown here. ProcessDialog shows it when the request is queued, and both
        // the response and error handlers dismiss it.
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        // The countdowns are integers or similar values turned into text with String.valueOf, so
        // each field starts with the current global value.
        tv_last_call.setText(String.valueOf(Information.globalTimerLastCall));
        tv_closed.setText(String.valueOf(Information.globalTimerClosed));
        cb_auto_lastcall.setChecked(Information.globalAutoLastcall);
        cb_auto_closed.setChecked(Information.globalAutoClosed);

        //Buttons
        btn_confirm =  myDialog.findViewById(R.id.btn_confirm);

        btn_confirm.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            ChangeTimerSettings();
        });

        mod.PopupSizeConfig(myDialog,popup);
        mod.layout_dialog_control(myDialog, popup,"Timer Settings",0,false);
        myDialog.show();
    }

    public void ChangeTimerSettings() {
        // Last call is checked before closed, so only the first empty field gets the error mark
        // and sound. In that case the method returns before any request is built.
        if(text_formatting.isStringEmpty(tv_last_call.getText())){
            tv_last_call.setError("Please enter last call countdown!");
            MainModule.SoundFX(context,"error_confirm");
            return;
        }

        if(text_formatting.isStringEmpty(tv_closed.getText())){
            tv_closed.setError("Please enter closed countdown!");
            MainModule.SoundFX(context,"error_confirm");
            return;
        }

        // The request is only constructed here. Sending happens later, in the confirmation
        // listener, and only if the user presses Confirm.
        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent,
                response1 -> {
                    // response
                    try {
                        // pd is dismissed before parsing so the progress dialog closes even when
                        // the JSON parse throws.
                        pd.dismiss();
                        JSONObject jsonObject = new JSONObject(response1.trim());
                        if(jsonObject.getString("status").equals("OK")){
                            // LoadArenaSettings runs only when UpdateAppEngineTable returns true.
                            // Either way the form closes and the success dialog shows.
                            if(info.UpdateAppEngineTable(jsonObject,MainModule.globalTableArena)){
                                info.LoadArenaSettings();
                            }

                            myDialog.dismiss();
                            MainModule.ShowSuccessDialog(context, jsonObject.getString("message"),"Okay");
                        }else if(jsonObject.getString("status").equals("ERROR")){
                            MainModule.ShowErrorDialog(context, "Whoops!",jsonObject.getString("message"),"Try Again");
                        }else if(jsonObject.getString("status").equals("BLOCKED")){
                            MainModule.DeviceBlockedDialog(context,jsonObject.getString("message"));
                        }else {
                            // For an unknown status, the generic popup text replaces the server
                            // message when globalEnableErrorMessage is true. The ERROR branch
                            // above always shows the server message.
                            MainModule.ShowErrorDialog(context, "Error!",(MainModule.globalEnableErrorMessage?MainModule.globalErrorPopupMessage:jsonObject.getString("message")),"Try Again");
                        }
                    } catch (Exception ex){
                        ex.printStackTrace();
                        String exstring;
                        exstring = ex.getMessage();
                        // This is also reached when the body is not JSON or lacks the status or
                        // message key, since getString throws JSONException for a missing key.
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
                // Volley calls getParams when it builds the request body, so the field and
                // checkbox values are the ones present at send time.
                Map<String, String> key = new HashMap<>();
                key.put("x",MainModule.Encrypt("timer_settings"));
                key.put("arenaid",Information.globalArenaID);
                // The countdowns go out as raw text. Apart from the emptiness checks above, no
                // numeric check is made on the client.
                key.put("lastcall",text_formatting.ConvertTexttoString(tv_last_call.getText()));
                key.put("closed",text_formatting.ConvertTexttoString(tv_closed.getText()));
                // The checkbox states are sent as the strings "true" or "false".
                key.put("auto_lastcall",String.valueOf(cb_auto_lastcall.isChecked()));
                key.put("auto_closed",String.valueOf(cb_auto_closed.isChecked()));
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
                // A retry count of 0 means the request is sent once. If it gets no reply within
                // globalRequestTimeout milliseconds, the error handler runs.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(postRequest);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        // Cancel only closes the prompt. The unsent request is replaced the next time
        // ChangeTimerSettings runs.
        sd.setCancelButton("Cancel", sweetAlertDialog112 -> {
            MainModule.SoundFX(context,"popup_push");
            sweetAlertDialog112.dismissWithAnimation();
        });
        sd.show();
    }
}

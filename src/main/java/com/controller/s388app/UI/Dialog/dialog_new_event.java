/*
 * Shows a popup where the operator enters the current fight number and, after a second
 * confirmation prompt, posts a new_event request to the event endpoint. ShowDialog builds the
 * popup, opens a readable database helper that is closed when the popup is dismissed, and wires
 * Confirm to CreateNewEvent. CreateNewEvent checks the field, builds the Volley request, and
 * queues it only when the user confirms. On an OK reply the bet summary table is cleared, the
 * returned settings are applied through Information, and the listener given to setEventListener is
 * asked to refresh, so that listener must be set before a successful reply arrives.
 */
package com.controller.s388app.UI.Dialog;

import static com.controller.s388app.Module.Information.globalArenaID;
import static com.controller.s388app.Module.Information.globalEventID;
import static com.controller.s388app.Module.MainModule.PostQueue;
import static com.controller.s388app.Module.MainModule.ProcessDialog;
import static com.controller.s388app.Module.MainModule.globalAndroidId;
import static com.controller.s388app.Module.MainModule.globalSessionID;
import static com.controller.s388app.Module.MainModule.globalTableBetSummary;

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
import com.controller.s388app.Interface.interface_refresh;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_new_event {
    Context context;

    StringRequest postRequest;
    MainModule mod;
    SQLiteDatabase db;
    SweetAlertDialog pd;
    Information info;

    public Dialog myDialog;
    EditText tv_current_fight_number;
    LinearLayout popup;
    Button btn_confirm;
    /**
     * Static, so one listener is shared by every instance, and whichever was set last receives
     * ExecuteRefresh after a successful new event.
     */
    static interface_refresh refresh;
    firebase_process fb_process;

    //constructor
    public dialog_new_event(Context context) {
        this.context = context;
    }

    /**
     * Must run before CreateNewEvent, because it creates pd and myDialog, which the request
     * callbacks dismiss.
     */
    public void ShowDialog() {
        SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_new_event);
        myDialog.setCanceledOnTouchOutside(false);

        tv_current_fight_number = myDialog.findViewById(R.id.tv_current_fight_number);
        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        info = new Information(context);
        fb_process = new firebase_process(context);

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        db = mDbHelper.getReadableDatabase();
        // Ties the database helper's lifetime to the popup: the helper opened above is closed
        // whenever the popup goes away, by confirm or otherwise.
        myDialog.setOnDismissListener(dismissed -> mDbHelper.close());
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        // Prefills "1" and selects it, so the first digit typed replaces the default instead of
        // being appended to it.
        tv_current_fight_number.setText("1");
        tv_current_fight_number.requestFocus();
        tv_current_fight_number.selectAll();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested 250 ms after the popup is shown, once the field has been
        // focused, rather than in the same pass that builds the window.
        new Handler().postDelayed(() -> imm.showSoftInput(tv_current_fight_number, 0), 250);

        btn_confirm = myDialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(view -> {
            MainModule.SoundFX(context, "btn_click");
            CreateNewEvent(tv_current_fight_number);
        });

        mod.PopupSizeConfig(myDialog, popup);
        mod.layout_dialog_control(myDialog, popup, "New Event", 0, false);
        myDialog.show();
    }


    /**
     * Takes the EditText itself rather than its text, because the value is read only when Volley
     * builds the parameters after the user confirms.
     */
    public void CreateNewEvent(EditText current_fight) {
        // An empty field stops here with an inline error and sound, and no request or prompt is
        // created.
        if (text_formatting.isStringEmpty(current_fight.getText())) {
            current_fight.setError("Please enter current fight number!");
            MainModule.SoundFX(context, "error_confirm");
        } else {
            // The server reply is parsed as JSON, and its status picks the outcome: OK, ERROR,
            // BLOCKED, or any other value, which gets the generic error popup.
            postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent, response -> {
                try {
                    pd.dismiss();
                    JSONObject response2 = new JSONObject(response.trim());
                    // On OK the steps run in order: close the popup, report success, clear the bet
                    // summary, store the new settings, load dummy settings, then refresh the
                    // listener with that fresh state.
                    if (response2.getString("status").equals("OK")) {
                        myDialog.dismiss();
                        MainModule.ShowSuccessDialog(context, response2.getString("message"), "Okay");
                        mod.ClearRecord(globalTableBetSummary);
                        info.UpdateAppEngineDB(response2);
                        info.LoadDummySettings();
                        refresh.ExecuteRefresh();
                    } else if (response2.getString("status").equals("ERROR")) {
                        MainModule.ShowErrorDialog(context, "Whoops!", response2.getString("message"), "Try Again");
                    } else if (response2.getString("status").equals("BLOCKED")) {
                        MainModule.DeviceBlockedDialog(context, response2.getString("message"));
                    } else {
                        // When globalEnableErrorMessage is true, the fixed globalErrorPopupMessage
                        // is shown in place of the server's own message; the same switch applies
                        // to exceptions and network errors below.
                        MainModule.ShowErrorDialog(context, "Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : response2.getString("message"), "Try Again");
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON or lacks a status or message key,
                    // since getString throws in that case; pd was already dismissed on the first
                    // line.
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
                    // Volley calls this when it sends the request, so the arena, event, device and
                    // session globals and the fight number are read at that moment, not when the
                    // request object was built.
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("x", MainModule.Encrypt("new_event"));
                    param.put("arenaid", globalArenaID);
                    param.put("eventid", globalEventID);
                    param.put("current_fight", text_formatting.ConvertTexttoString(current_fight.getText()));
                    param.put("deviceid", globalAndroidId);
                    param.put("sessionid", globalSessionID);
                    return param;
                }

            };

            SweetAlertDialog dialog;
            // The request is built before this prompt but is queued only on Confirm; Cancel just
            // closes the prompt and the unsent request is replaced on the next attempt.
            dialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?", "Confirm");
            dialog.setConfirmClickListener(sDialog -> {
                MainModule.SoundFX(context, "popup_push");
                sDialog.dismissWithAnimation();
                try {
                    // The progress dialog is shown before queuing, and both response callbacks
                    // dismiss it as their first step.
                    ProcessDialog(pd, "Please wait while processing your request");
                    // Zero retries means a slow reply never causes the server to receive this
                    // action twice.
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    PostQueue.add(postRequest);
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

    /**
     * Must be called before a new event succeeds, since the OK branch calls ExecuteRefresh on this
     * listener.
     */
    public static void setEventListener(interface_refresh eventListener) {
        dialog_new_event.refresh = eventListener;
    }
}

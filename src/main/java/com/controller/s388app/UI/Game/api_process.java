/*
 * Sends fight-control commands for the current arena, event and fight to the game server. When the
 * server answers OK, it mirrors the new state into the local tables and the Firebase tree. Both
 * methods build a Volley POST to MainModule.globalJspGame with parameters taken from static fields
 * of Information and MainModule, show the shared progress dialog and queue the request on
 * MainModule.PostQueue. FightStatus sends at once, while FightResult first waits for the user to
 * confirm. On an OK reply each refreshes the event and result tables, reloads the event and pushes
 * the settings node through firebase_process; any other reply or a failure ends in an error
 * dialog.
 */
package com.controller.s388app.UI.Game;

import android.content.Context;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Module.ClassDummy;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class api_process {
    Context context;
    /**
     * One progress dialog is shared by both methods: it is shown before a request is queued and
     * dismissed first in both the response and the error handler.
     */
    SweetAlertDialog pd;
    Information info;
    MainModule mod;
    firebase_process process;

    public api_process(Context context) {
        this.context = context;
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        info = new Information(context);
        mod = new MainModule(context);
        process = new firebase_process(context);
    }


    /**
     * Sends status as given for the current fight; the OK branch reacts to "open", "last_call" and
     * "closed". The settings node and fight/<fightKey> are written under databaseReference.
     */
    public void FightStatus(final DatabaseReference databaseReference, final String status) {

        DatabaseReference drSettings = databaseReference.child("settings");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MainModule.globalJspGame,
                response -> {
                    try {
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // JSON and the catch below reports it.
                        pd.dismiss();
                        JSONObject obj = new JSONObject(response.trim());

                        if (obj.getString("status").equals("OK")) {
                            ClassDummy.globalStartDummyFightKey = Information.globalFightKey;
                            // True for "open" and "last_call", false for "closed" or any other
                            // status.
                            ClassDummy.globalStartDummyPost = status.equals("open") || status.equals("last_call");
                            // Only "open" makes a new reference; "last_call" and "closed" keep the
                            // current one, so a fight that is opened, called and closed uses a
                            // single reference throughout.
                            ClassDummy.globalStartDummyUIDRef = status.equals("open") ? UUID.randomUUID().toString() : ClassDummy.globalStartDummyUIDRef;
                            info.UpdateAppEngineTable(obj, MainModule.globalTableEvent);
                            info.UpdateAppEngineTable(obj, MainModule.globalTableResult);

                            info.LoadEvent();

                            // firebase_process reads Information only when each of its reads
                            // completes, so settings receives whatever those fields hold by then.
                            process.UpdateFightDetails(drSettings);

                            // Uses the fight key as it stands after LoadEvent. The timer and, on
                            // close, the per-operator statistics go under fight/<fightKey>, apart
                            // from settings.
                            DatabaseReference drFight = databaseReference.child("fight").child(Information.globalFightKey);

                            // Start Timer
                            info.StartTimerStatus(drFight, ClassDummy.globalStartDummyUIDRef, status);

                            // Only a close reads current_bets. A missing or malformed array just
                            // ends the loop in the inner catch: the updates above stay done and no
                            // dialog appears.
                            if (status.equals("closed")) {
                                try {
                                    JSONArray currentBets = obj.getJSONArray("current_bets");
                                    for (int x = 0; x < currentBets.length(); x++) {
                                        JSONObject bet = currentBets.getJSONObject(x);
                                        // Writes one node per entry, keyed by operatorid, with all
                                        // six figures passed as strings.
                                        process.UpdateFightStatistic(drFight,bet.getString("operatorid"),bet.getString("countMeron"),bet.getString("countDraw"),bet.getString("countWala"),
                                                bet.getString("totalMeron"),bet.getString("totalDraw"),bet.getString("totalWala"));

                                        Log.e("parse_json_bets","operator: "+ bet.getString("operatorid") +
                                                 " Total Meron: "+bet.getString("totalMeron")+ " Total Wala: "+bet.getString("totalWala"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        } else {
                            // ERROR always shows the server message, BLOCKED opens the
                            // device-blocked dialog, and any other status shows
                            // globalErrorPopupMessage when globalEnableErrorMessage is set,
                            // otherwise the server message.
                            if (obj.getString("status").equals("ERROR")) {
                                MainModule.ShowErrorDialog(context, "Whoops!", obj.getString("message"),
                                        "Try Again");
                            } else {
                                if (obj.getString("status").equals("BLOCKED")) {
                                    MainModule.DeviceBlockedDialog(context, obj.getString("message"));
                                } else {
                                    MainModule.ShowErrorDialog(context, "Error!",
                                            MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : obj.getString("message"),
                                            "Try Again");
                                }
                            }
                        }


                    } catch (Exception e) {
                        // Reached when the body cannot be parsed, when status or message is
                        // missing, or when the OK path throws outside the bet loop; the text is
                        // masked the same way.
                        e.printStackTrace();
                        MainModule.ShowErrorDialog(context, "Error!",
                                MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(),
                                "Try Again");
                    }
                },
                error -> {
                    // Runs on network failure or timeout. The progress dialog is closed before the
                    // error text, or the configured popup text, is shown.
                    pd.dismiss();
                    MainModule.ShowErrorDialog(context, "Error!",
                            MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim(),
                            "Try Again");
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the body, so the Information and MainModule
                // fields are read at send time, not when FightStatus was called. The action name
                // in x goes through MainModule.Encrypt.
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("change_fight_status"));
                params.put("arenaid", Information.globalArenaID);
                params.put("eventid", Information.globalEventID);
                params.put("fightnumber", Information.globalFightNumber);
                params.put("status", status);
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("sessionid", MainModule.globalSessionID);
                return params;
            }
        };

        try {
            MainModule.ProcessDialog(pd, "Please wait while processing your request");

            // With zero retries each request is sent once and fails after globalRequestTimeout;
            // the backoff multiplier then has no effect.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MainModule.globalRequestTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MainModule.PostQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a result for the current fight once the user confirms. The action is "post_" + task,
     * so a task of "result" sends "post_result" before encryption, and reference goes as
     * appreference. An OK reply refreshes the tables and settings but, unlike FightStatus, leaves
     * ClassDummy, the timer and the fight statistics alone.
     */
    public void FightResult(final DatabaseReference databaseReference, final String result, final String task, final String reference) {

        DatabaseReference drSettings = databaseReference.child("settings");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                MainModule.globalJspGame,
                response -> {
                    try {
                        pd.dismiss();
                        JSONObject obj = new JSONObject(response.trim());

                        if (obj.getString("status").equals("OK")) {

                            info.UpdateAppEngineTable(obj, MainModule.globalTableEvent);
                            info.UpdateAppEngineTable(obj, MainModule.globalTableResult);

                            info.LoadEvent();

                            process.UpdateFightDetails(drSettings);


                        } else {
                            if (obj.getString("status").equals("ERROR")) {
                                MainModule.ShowErrorDialog(context, "Whoops!", obj.getString("message"),
                                        "Try Again");
                            } else {
                                if (obj.getString("status").equals("BLOCKED")) {
                                    MainModule.DeviceBlockedDialog(context, obj.getString("message"));
                                } else {
                                    MainModule.ShowErrorDialog(context, "Error!",
                                            MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : obj.getString("message"),
                                            "Try Again");
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        MainModule.ShowErrorDialog(context, "Error!",
                                MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(),
                                "Try Again");
                    }
                },
                error -> {
                    pd.dismiss();
                    MainModule.ShowErrorDialog(context, "Error!",
                            MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim(),
                            "Try Again");
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("x", MainModule.Encrypt("post_" + task));
                params.put("arenaid", Information.globalArenaID);
                params.put("eventid", Information.globalEventID);
                params.put("fightkey", Information.globalFightKey);
                params.put("result", result);
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("sessionid", MainModule.globalSessionID);
                params.put("appreference", reference);
                return params;
            }
        };

        // The request is built above but queued only from the confirm listener; Cancel closes the
        // dialog and drops the request without contacting the server.
        SweetAlertDialog pDialog = mod.ShowConfirmationDialog("Confirmation", "Are you sure you want to Continue?",
                "Confirm");
        pDialog.setConfirmClickListener(sDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sDialog.dismissWithAnimation();
            try {
                MainModule.ProcessDialog(pd, "Please wait while processing your request");

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        MainModule.globalRequestTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MainModule.PostQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        pDialog.setCancelButton("Cancel", sDialog -> {
            MainModule.SoundFX(context, "popup_push");
            sDialog.dismissWithAnimation();
        });
        pDialog.show();
    }

}

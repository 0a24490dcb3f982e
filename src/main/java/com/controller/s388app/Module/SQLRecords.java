/*
 * Fetches event, announcement, video-source, message-template and player-bet data from the server
 * and turns it into local tables, dialogs, HTML reports, spinner items and a trend grid. Each
 * fetch sends a POST through the shared PostQueue. An OK reply is stored through Information, then
 * the method opens a dialog, moves to the dashboard or notifies the listener. One progress dialog
 * (pd) and one postRequest field serve every call, and the postRequest field is replaced on each
 * call. setListener must run before RefreshEvent gets an OK reply, because that reply goes through
 * the static refresh field.
 */
package com.controller.s388app.Module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Activity.activity_flash;
import com.controller.s388app.Interface.interface_refresh;
import com.controller.s388app.Library.image_from_asset_file;
import com.controller.s388app.MainActivity;
import com.controller.s388app.R;
import com.controller.s388app.UI.Dialog.dialog_activate_stream;
import com.controller.s388app.UI.Dialog.dialog_activate_youtube;
import com.controller.s388app.UI.Dialog.dialog_progress;
import com.controller.s388app.UI.Dialog.dialog_push_notification;
import com.controller.s388app.UI.Dialog.dialog_reminders;
import com.controller.s388app.UI.Dialog.dialog_video_standby;
import com.controller.s388app.UI.Dialog.dialog_web_client;
import com.controller.s388app.UI.Trends.trends_layout_blank;
import com.controller.s388app.UI.Trends.trends_layout_box;
import com.controller.s388app.UI.Trends.trends_layout_col;
import com.controller.s388app.UI.dashboard;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.controller.s388app.Library.text_formatting.FormatCurrency;
import static com.controller.s388app.Module.MainModule.*;

/**
 * Bundles server fetches with local SQLite reads and writes for one Context. The callbacks cast
 * that Context to MainActivity in some paths, so it is expected to be the main activity.
 */
public class SQLRecords {
    /**
     * Static, so one listener is shared by every SQLRecords instance, and the latest setListener
     * call replaces the earlier one.
     */
    static interface_refresh refresh;
    SQLDatabase.FeedReaderDbHelper Database;
    /**
     * Handle used both for reads, in the spinner and online-user queries, and for the CREATE,
     * DELETE and INSERT statements in GetOnlineUsers.
     */
    SQLiteDatabase db;
    MainModule mod;
    Context context;
    /**
     * Single progress dialog shown by ProcessDialog before a request is queued and dismissed by
     * that request's listeners. Requests that overlap share it, so the first reply closes it.
     */
    SweetAlertDialog pd;
    /**
     * Holds only the most recently built request, so each call overwrites the previous reference.
     */
    StringRequest postRequest;
    Information info;

    /**
     * Any exception here is only printed. The fields set after the failing step stay null, and
     * later calls that use them would then fail.
     */
    public SQLRecords(Context ctx) {
        try {
            this.context = ctx;
            Database = new SQLDatabase.FeedReaderDbHelper(this.context);
            db = Database.getReadableDatabase();
            mod = new MainModule(this.context);
            info = new Information(this.context);
            pd = new SweetAlertDialog(context,SweetAlertDialog.PROGRESS_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an event_info request for gameid. On OK it stores the game and its bet summary locally
     * and then opens the dashboard fragment, so the dashboard reads freshly written tables. When
     * showdialog is false, no progress dialog is shown or dismissed.
     */
    public void LoadGame(final String gameid, boolean showdialog) {
        postRequest = new StringRequest(Request.Method.POST, globalJspEvent, response -> {
            try {
                // The dismiss is tied to showdialog so that a silent load never touches a dialog
                // another request may be showing.
                if (showdialog) {
                    pd.dismiss();
                }

                // The body is trimmed before parsing, so whitespace around the JSON from the
                // server does not break JSONObject.
                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    // The game row is saved before the bet-summary table, and both are saved
                    // before navigation, so the dashboard sees both.
                    info.UpdateGameDB(result);
                    info.UpdateDatabaseTable(result, globalTableBetSummary);

                    MainModule.ForwardFragment(context, new dashboard(context));
                } else if (result.getString("status").equals("UNAUTHORIZED")) {
                    // A session the server rejects sends the user back to activity_flash.
                    // Finishing MainActivity removes the current screen from the back stack.
                    Intent intent = new Intent(context, activity_flash.class);
                    context.startActivity(intent);
                    ((MainActivity) context).finish();
                } else if (result.getString("status").equals("DEVICE_REQUESTED")) {
                    // A DEVICE_REQUESTED reply is handled exactly like UNAUTHORIZED.
                    Intent intent = new Intent(context, activity_flash.class);
                    context.startActivity(intent);
                    ((MainActivity) context).finish();
                } else if (result.getString("status").equals("ERROR")) {
                    // For ERROR the server's message is always shown, even when
                    // globalEnableErrorMessage would hide it for other statuses.
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    // For any status not handled above, the generic popup text is used when
                    // globalEnableErrorMessage is set; otherwise the server message is shown.
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Reached when the body is not JSON, a key is missing, or the cast to MainActivity
                // fails. The dialog is still closed so the screen is not left blocked.
                if (showdialog) {
                    pd.dismiss();
                }
                e.printStackTrace();
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (showdialog) {
                pd.dismiss();
            }
            // A network failure or timeout lands here. With error messages disabled, the raw
            // Volley error text is shown.
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            // Volley calls getParams when it builds the body, so the session and device globals
            // are read at send time rather than at construction.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("event_info"));
                params.put("eventid", gameid);
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        // The dialog is shown before the request is queued, so a fast reply cannot try to dismiss
        // it before it appears.
        try {
            if (showdialog) {
                MainModule.ProcessDialog(pd, "Please wait while processing your request");
            }

            // Zero retries means a POST is never resent automatically; a server that never answers
            // reaches the error listener after globalRequestTimeout.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends the same event_info request as LoadGame and stores the reply the same way. Instead of
     * navigating, it asks the registered listener to redraw the current screen.
     */
    public void RefreshEvent(final String gameid, boolean showdialog) {
        postRequest = new StringRequest(Request.Method.POST, globalJspEvent, response -> {
            try {
                if (showdialog) {
                    pd.dismiss();
                }

                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    info.UpdateGameDB(result);
                    info.UpdateDatabaseTable(result, globalTableBetSummary);

                    // If no listener has been set, this throws, and the catch below reports it as
                    // a toast.
                    refresh.ExecuteRefresh();
                } else if (result.getString("status").equals("UNAUTHORIZED")) {
                    Intent intent = new Intent(context, activity_flash.class);
                    context.startActivity(intent);
                    ((MainActivity) context).finish();
                } else if (result.getString("status").equals("DEVICE_REQUESTED")) {
                    Intent intent = new Intent(context, activity_flash.class);
                    context.startActivity(intent);
                    ((MainActivity) context).finish();
                } else if (result.getString("status").equals("ERROR")) {
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                if (showdialog) {
                    pd.dismiss();
                }
                e.printStackTrace();
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (showdialog) {
                pd.dismiss();
            }
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("event_info"));
                params.put("eventid", gameid);
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        try {
            if (showdialog) {
                MainModule.ProcessDialog(pd, "Please wait while processing your request");
            }

            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Posts an announcement request, always behind the progress dialog. It shows the
     * push-notification dialog only when the stored table reports a change.
     */
    public void LoadAnnouncement() {
        postRequest = new StringRequest(Request.Method.POST, globalJspEvent, response -> {
            try {
                // The dialog is dismissed before parsing, so a malformed body still clears it. The
                // catch block therefore does not dismiss it again.
                pd.dismiss();
                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    // The boolean returned by UpdateAppEngineTable decides whether the
                    // notification dialog appears. A false result stores the data silently.
                    if (info.UpdateAppEngineTable(result, globalTableAnnouncement)) {
                        dialog_push_notification dpn = new dialog_push_notification(context);
                        dpn.ShowDialog();
                    }
                } else if (result.getString("status").equals("ERROR")) {
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            pd.dismiss();
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("announcement"));
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        try {
            MainModule.ProcessDialog(pd, "Please wait while processing your request");
            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Loads the video-source table and then opens the activation dialog. youtubeflag chooses
     * between the YouTube dialog and the stream dialog, and fb is passed on to whichever one
     * opens.
     */
    public void LoadVideoSource(DatabaseReference fb, boolean youtubeflag) {
        postRequest = new StringRequest(Request.Method.POST, globalJspEvent, response -> {
            try {
                pd.dismiss();

                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    // The return value is ignored here, unlike in LoadAnnouncement, so the dialog
                    // opens after every OK reply.
                    info.UpdateAppEngineTable(result, globalTableVideoStream);

                    if (youtubeflag) {
                        dialog_activate_youtube adv = new dialog_activate_youtube(context,fb);
                        adv.ShowDialog();
                    } else {
                        dialog_activate_stream adv = new dialog_activate_stream(context,fb);
                        adv.ShowDialog();
                    }
                } else if (result.getString("status").equals("ERROR")) {
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            pd.dismiss();
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("video_source"));
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        try {
            MainModule.ProcessDialog(pd, "Please wait while processing your request");
            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Loads message templates into the local table, then opens the dialog that matches
     * template_type, passing parentDialog so the new dialog can relate to its caller.
     */
    public void LoadMessageTemplate(DatabaseReference fb, String template_type, Dialog parentDialog) {
        postRequest = new StringRequest(Request.Method.POST, globalJspEvent, response -> {
            try {
                pd.dismiss();
                JSONObject result = new JSONObject(response.trim());

                if (result.getString("status").equals("OK")) {
                    info.UpdateAppEngineTable(result, globalTableMessageTemplate);
                    // Only "standby_video" and "reminder" open a dialog. Any other template_type
                    // stores the table and shows nothing.
                    if (template_type.equals("standby_video")) {
                        dialog_video_standby vsa = new dialog_video_standby(context,fb,parentDialog);
                        vsa.ShowDialog();
                    } else if (template_type.equals("reminder")) {
                        dialog_reminders broadcast_messages =  new dialog_reminders(context,fb,parentDialog);
                        broadcast_messages.ShowDialog();
                    }
                } else if (result.getString("status").equals("ERROR")) {
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            pd.dismiss();
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("message_template"));
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        try {
            MainModule.ProcessDialog(pd, "Please wait while processing your request");
            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Asks the game endpoint for the current bets on one fight and shows them as an HTML table in
     * a web-client popup titled with fight_num. It uses the caller's dialog_progress instead of
     * pd, and every reply path dismisses that dialog.
     */
    public void GetPlayerBets(final String fight_key, final String operator_id, final String fight_num, dialog_progress progress) {
        postRequest = new StringRequest(Request.Method.POST, globalJspGame, response -> {
            try {
                JSONObject result = new JSONObject(response.trim());
                if (result.getString("status").equals("OK")) {
                    JSONArray currentBets = result.getJSONArray("current_bets");
                    // report.html is a template. Its [ledger] placeholder receives the table rows
                    // and its [font] placeholder receives the font size.
                    String html_ledger = image_from_asset_file.loadContentFromFile(context, "html/report.html");
                    double totalbetamount = 0;
                    String html_repeat = "";
                    for (int i = 0; i < currentBets.length(); i++) {
                        JSONObject ar = currentBets.getJSONObject(i);
                        String bet_choice = ar.getString("bet_choice");

                        // Each bet becomes one row of ID, name, choice and amount. M shows MERON,
                        // W shows WALA, and any other code shows DRAW. Values from the server are
                        // HTML-escaped before they are inserted.
                        html_repeat = html_repeat + "<tr>\n\t \t\t<td align=\"center\">" + htmlText(ar.getString("display_id")) + "</td>\n\t \t\t<td style=\"width: auto\">" + htmlText(ar.getString("display_name")) + "</td>\n\t \t\t<td align=\"center\" class=\"choice : " + htmlText(bet_choice.toLowerCase()) + "\"><b>" + ((bet_choice.equals("M") ? "MERON" : (bet_choice.equals("W") ? "WALA" : "DRAW"))) + "</b></td>\n\t \t\t<td style=\"width: auto\" align=\"right\">" + htmlText(FormatCurrency(ar.getString("bet_amount"))) + "</td>\n\t \t</tr>";
                        // The running total uses the raw bet_amount strings. For example, bets of
                        // "100" and "50.5" give 150.5, which FormatCurrency then formats for the
                        // total row.
                        totalbetamount = totalbetamount + Double.parseDouble(ar.getString("bet_amount"));
                    }

                    // The total row is appended after every bet row, so it is always the last line
                    // of the table.
                    html_repeat = html_repeat + "<tr>\n\t \t\t<td align=\"right\" colspan=\"3\"><b>TOTAL BET</b></td>\n\t \t\t<td style=\"width: auto\" align=\"right\"><b>" + FormatCurrency(String.valueOf(totalbetamount)) + "</b></td>\n\t \t</tr>";

                    // The header is prepended last, which places it above both the bet rows and
                    // the total row.
                    html_repeat = "<tr>\n\t\t\t<th align=\"center\" style=\"width:auto\"><b>ID</b></th>\n\t\t\t<th align=\"left\" style=\"width:auto\"><b>NAME</b></th>\n\t\t\t<th align=\"center\" style=\"width:auto\"><b>CHOICE</b></th>\n\t\t\t<th align=\"right\" style=\"width:auto\"><b>AMOUNT</b></th>\n\t\t</tr>" + html_repeat;
                    html_repeat = html_ledger.replace("[ledger]", html_repeat);

                    // Devices above API 17 get a viewport-relative font size, and older ones get a
                    // fixed 10px.
                    String fontsize = Build.VERSION.SDK_INT > 17 ? "3.5vw" : "10px";
                    html_repeat = html_repeat.replace("[font]", fontsize);

                    dialog_web_client dwc = new dialog_web_client(context);
                    dwc.PopupWebclient("Player Bets Fight #" + fight_num, html_repeat);

                } else if (result.getString("status").equals("ERROR")) {
                    Toast.makeText(context, result.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    // The error sound plays only for statuses other than OK and ERROR, and in the
                    // failure paths below.
                    SoundFX(context, "error_confirm");
                    Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : result.getString("message"), Toast.LENGTH_SHORT).show();
                }

                // Placed after the whole if-chain, so the progress dialog closes after OK, ERROR
                // and any other status alike.
                progress.DismissProgress();

            } catch (JSONException e) {
                progress.DismissProgress();
                e.printStackTrace();
                SoundFX(context, "error_confirm");
                Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            progress.DismissProgress();
            SoundFX(context, "error_confirm");
            Toast.makeText(context, globalEnableErrorMessage ? globalErrorPopupMessage : error.toString().trim(), Toast.LENGTH_SHORT).show();
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("get_player_bets"));
                params.put("fightkey", fight_key);
                params.put("operatorid", operator_id);
                params.put("deviceid", globalAndroidId);
                params.put("sessionid", globalSessionID);
                return params;
            }
        };

        try {
            postRequest.setRetryPolicy(new DefaultRetryPolicy(globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            PostQueue.add(postRequest);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills spin with the values of one column from a local table, after a fixed "Please select"
     * entry at index 0. Table, where and field are joined into the SQL as given, so where must be
     * empty or a complete clause such as "where ...". A missing table leaves only the placeholder.
     */
    public void LoadDropdownSpinner(final Spinner spin, String Table, String where, String field, String selected) {
        final ArrayList<String> Item = new ArrayList<>();
        Item.add("Please select");

        if (mod.isTableExists(Table)) {
            String query = "Select * from " + Table + " " + where;
            Cursor rs = db.rawQuery(query, null);

            if (rs.moveToFirst()) {
                do {
                    // field must name a column of Table, because the value is looked up by that
                    // name in every row.
                    String value = rs.getString(rs.getColumnIndex(field));
                    Item.add(value);
                } while (rs.moveToNext());
            }
            rs.close();
        }

        ArrayAdapter<String> data = new ArrayAdapter<>(context, R.layout.spinner_text_layout, Item);
        data.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spin.setAdapter(data);
        // selected must not be null. An empty string selects the placeholder; otherwise the
        // adapter looks up the matching item's position.
        if (!selected.equals("")) {
            spin.setSelection(data.getPosition(selected));
        } else {
            spin.setSelection(data.getPosition("Please select"));
        }
    }

    /**
     * Replaces the online-account table with the rows in ledger and reads them back in random
     * order. It builds the HTML report from those rows and closes dialogProgress. If any step
     * throws, the unfilled template is returned and the dialog stays open.
     */
    public String GetOnlineUsers(JSONArray ledger, dialog_progress dialogProgress) {
        String html_ledger = image_from_asset_file.loadContentFromFile(context, "html/report.html");
        try {
            String html_repeat = "";
            // The table is created on first use and emptied on later calls, so it only ever holds
            // the latest ledger.
            if (!mod.isTableExists(globalTableOnlineAccount)) {
                String CREATE_TABLE = "CREATE TABLE " + globalTableOnlineAccount + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, accountid TEXT, accountname TEXT, timelogin TEXT, creditbal TEXT, _default boolean default 0)";
                db.execSQL(CREATE_TABLE);
            } else {
                db.execSQL("DELETE FROM " + globalTableOnlineAccount);
            }

            for (int i = 0; i < ledger.length(); i++) {
                JSONObject ar = ledger.getJSONObject(i);

                // The four account values are passed as bound arguments. Every row stores 'true'
                // in _default.
                String INSERT_TABLE = "insert into " + globalTableOnlineAccount + " (accountid,accountname,timelogin,creditbal,_default) " +
                        "values(?,?,?,?,'true') ";
                db.execSQL(INSERT_TABLE, new Object[]{ar.getString("accountid"), ar.getString("accountname"),
                        ar.getString("timelogin"), ar.getString("creditbal")});
            }

            // ORDER BY RANDOM() shuffles the rows, so the row order changes from call to call even
            // when the ledger is the same.
            String query = "Select * from " + globalTableOnlineAccount + " order by RANDOM()";

            Cursor rs = db.rawQuery(query, null);
            if (rs.moveToFirst()) {
                do {
                    html_repeat = html_repeat + "<tr>\n\t \t\t<td align=\"center\">" + htmlText(rs.getString(rs.getColumnIndex("accountid"))) + "</td>\n\t \t\t<td style=\"width: auto\">" + htmlText(rs.getString(rs.getColumnIndex("accountname"))) + "</td>\n\t \t\t<td align=\"center\">" + htmlText(rs.getString(rs.getColumnIndex("timelogin")))
                            + "</td>\n\t \t\t<td style=\"width: auto\" align=\"right\">" + htmlText(FormatCurrency(rs.getString(rs.getColumnIndex("creditbal")))) + "</td>\n\t \t</tr>";
                } while (rs.moveToNext());
            }
            rs.close();

            // The header row, with the labels ACCOUNT #, NAME, LOG IN and SCORE, is prepended
            // after the loop so it sits above every account row.
            html_repeat = "<tr>\n\t\t\t<th align=\"center\" style=\"width:auto\"><b>ACCOUNT #</b></th>\n\t\t\t<th align=\"left\" style=\"width:auto\"><b>NAME</b></th>\n\t\t\t<th align=\"center\" style=\"width:auto\"><b>LOG IN</b></th>\n\t\t\t<th align=\"right\" style=\"width:auto\"><b>SCORE</b></th>\n\t\t</tr>" + html_repeat;
            html_repeat = html_ledger.replace("[ledger]", html_repeat);

            String fontsize = Build.VERSION.SDK_INT > 17 ? "3.5vw" : "10px";
            html_repeat = html_repeat.replace("[font]", fontsize);
            // html_ledger is overwritten only on success, so the value returned after an exception
            // is the template loaded at the start.
            html_ledger = html_repeat;

            dialogProgress.DismissProgress();

        } catch (Exception e) {
            Log.e("json_parse", e.getMessage());
        }
        return html_ledger;
    }

    /**
     * Saves the full times array as text in globalTrend, then redraws the trend grid from at most
     * the last 100 entries. Consecutive entries with the same "rt" value are stacked into columns
     * of five boxes, and short columns are padded with blanks. The grid is then filled with blank
     * columns up to the screen width, or scrolled to its right end.
     */
    public void LoadTrend(final Context context, View view, JSONArray times) {
        globalTrend = times.toString();
        HorizontalScrollView scrollableLayout = view.findViewById(R.id.trends_horizontal_scroll);
        LinearLayout layout = view.findViewById(R.id.layout_trends_main);
        // Clears the columns from the previous call so repeated calls do not stack grids.
        layout.removeAllViews();


        try {
            trends_layout_col dynamicLayout = new trends_layout_col(context);
            // render at most the last 100 records
            String current = "";
            int columncount =1;
            int loopthrough = 0;
            int start = 0;
            // For example, 130 entries give start = 30, so entries 30 to 129 are drawn.
            if (times.length() > 100) {
                start = times.length() - 100;
            }

            for (int i = start; i < times.length(); i++) {
                JSONObject jo = times.getJSONObject(i);
                String resultdate = jo.getString("rd");
                String resulttime = jo.getString("rt");

                // A column closes when rt changes or when it already holds five boxes. For
                // example, rt values A,A,B,B,B,B,B,B give columns [A,A + 3 blanks], [B×5] and [B +
                // 4 blanks].
                if ((!current.equals(resulttime) && current.length() > 0) || loopthrough >= 5) {
                    // Padding happens only when rt changed. A column closed for being full already
                    // holds five boxes.
                    if (loopthrough < 5) {
                        for (int l = loopthrough; l < 5; l++) {
                            trends_layout_blank blank = new trends_layout_blank(context);
                            dynamicLayout.AddChild(blank);
                        }
                    }

                    layout.addView(dynamicLayout);
                    dynamicLayout = new trends_layout_col(context);
                    // The tag is set before columncount is incremented, so the second column is
                    // tagged 1 and the first column has no tag.
                    dynamicLayout.setTag(columncount);
                    loopthrough = 0;
                    columncount = columncount + 1;
                }

                trends_layout_box box = new trends_layout_box(context);
                box.SetResult(resultdate,resulttime);

                dynamicLayout.AddChild(box);
                loopthrough = loopthrough + 1;
                current = resulttime;

                // The last entry never meets a following change of rt, so its column is padded and
                // added here.
                if (i == times.length() - 1) {
                    if (loopthrough < 5) {
                        for (int l = loopthrough; l < 5; l++) {
                            trends_layout_blank blank = new trends_layout_blank(context);
                            dynamicLayout.AddChild(blank);
                        }
                    }
                    layout.addView(dynamicLayout);
                }
            }

            // The last column is measured to get one column's width, which is taken as the width
            // of every column.
            dynamicLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int column_width = dynamicLayout.getMeasuredWidth();
            int screen_width = MainModule.globalScreenWidth;
            // Gives how many more whole columns fit on the screen. For example, a 1080-pixel
            // screen and 60-pixel columns fit 18, so with 3 drawn columns the multiplier is 15.
            int multiplier = (screen_width / column_width) - columncount;
            if (multiplier > 0) {
                for (int j = 0; j < multiplier; j++) {
                    // The width check stops at the edge. In the example, columncount rises from 3
                    // to 18, and the check fails at 18 × 60 = 1080.
                    if ((columncount * column_width) < screen_width) {
                        dynamicLayout = new trends_layout_col(context);
                        for (int l = 0; l < 5; l++) {
                            trends_layout_blank blank = new trends_layout_blank(context);
                            dynamicLayout.AddChild(blank);
                        }
                        layout.addView(dynamicLayout);
                        columncount = columncount + 1;
                    }
                }
            } else {
                // Runs when the grid is at least as wide as the screen. The 100 ms delay lets the
                // layout finish before it scrolls to the newest results on the right.
                scrollableLayout.postDelayed(() -> scrollableLayout.fullScroll(View.FOCUS_RIGHT), 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the object that RefreshEvent notifies after an OK reply.
     */
    public static void setListener(interface_refresh activity) {
        refresh = activity;
    }

    /**
     * String.valueOf turns a null into the text "null" before escaping. TextUtils.htmlEncode then
     * escapes the characters that would otherwise change the markup.
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}

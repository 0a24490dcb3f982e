/*
 * Mirrors JSON data from a server into local SQLite tables and loads selected rows into static
 * fields that the rest of the app reads. The update methods first prepare each named table with
 * CreateDatabaseTable, which builds a new table's schema from the first row or adds new columns to
 * an existing table and empties it. They then insert every row and call LoadAppEngineDB, which
 * refreshes the settings, arena, event and trend fields from the tables. StartTimerStatus drives
 * status countdowns: it cancels whatever this instance is running and starts the countdown for the
 * next status. That countdown's finish reports through the static listener, while a separate
 * repeating timer posts dummy bets during the open phase.
 */
package com.controller.s388app.Module;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.controller.s388app.Interface.interface_execute;
import com.controller.s388app.Library.text_formatting;
import com.google.firebase.database.DatabaseReference;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every global below is static, so a load done by any instance changes what all instances and
 * callers see; the timer and handler fields are per instance, so one instance can only cancel its
 * own timers.
 */
public class Information {

    Context context;

    /**
     * Created once in the constructor; every read and every CREATE, ALTER, DELETE and insert in
     * this class goes through the db handle taken from it.
     */
    SQLDatabase.FeedReaderDbHelper     Database;
    SQLiteDatabase                     db;

    /**
     * Shared by all instances and called only from a status countdown's onFinish, so it must be
     * set through setEventListener before an automatic last call or close can fire.
     */
    static interface_execute           execute;

    MainModule                         mod;
    ClassDummy                         dummy;


    //GLOBAL VARIABLES
    public static  String globalArenaID = "", globalArenaName, globalArenaMainBannerUrl, globalArenaVerticalBannerUrl;
    /**
     * globalEventStatus starts empty rather than null because the status countdown calls equals on
     * it before any event may have loaded.
     */
    public static String globalEventID = "", globalEventKey = "", globalEventTitle, globalFightNumber, globalEventStatus = "", globalPostingDate, globalEventLiveMode,
            globalEventLiveYoutubeID, globalEventLiveStreamTitle, globalEventLiveStreamUrl, globalEventStandbyMessage, globalEventDateClosed, globalFightKey,
            globalFightResult, globalTotalWinMeron, globalTotalWinWala, globalTotalDraw, globalTotalCancelled,
            globalEventRemindersMessage, globalEventRemindersWarning;
    /**
     * These flags are parsed with Boolean.parseBoolean from text columns, so only the text true,
     * in any case, gives true.
     */
    public static boolean globalActiveEvent = false, globalEventClosed = false, globalEventStandby = false;
    /**
     * Both timers are in seconds; StartTimerStatus multiplies them by 1000, so a value of 60 gives
     * a 60000 ms countdown.
     */
    public static int globalTimerLastCall, globalTimerClosed;
    /**
     * LoadGeneralSettings sets this first and LoadEvent may then replace it, so a non-empty event
     * rate wins over the general one.
     */
    public static double globalPlasadaRate;
    public static boolean globalAutoClosed = false, globalAutoLastcall = false;
    /**
     * Holds {"trends":[{"id","fn","rd","rt"},...]} for the current event, or an empty string when
     * there are no results or building the text fails.
     */
    public static String globalTrendLogs;
    public static String globalTrendMeron, globalTrendWala, globalTrendDraw, globalTrendCancelled;
    public static String globalEnvironment, globalFirebaseMode, globalFirebaseDB, globalDefaultOperator;
    public static String globalPusherAppKey, globalPusherAppCluster, globalPusherAppChannel;


    //Dummy Variables
    public static String globalDummyTimeAm, globalDummyTimePm, globalDummyTimeEve, globalDummyTimeMid;
    /**
     * Each pair is a from and to percentage of globalTotalDummyAccount for one time-of-day window;
     * they stay 0 until LoadDummySettings reads a row.
     */
    public static double globalDummyRangeAmFrom = 0, globalDummyRangeAmTo = 0, globalDummyRangePmFrom = 0, globalDummyRangePmTo = 0, globalDummyRangeEveFrom = 0, globalDummyRangeEveTo = 0, globalDummyRangeMidFrom = 0, globalDummyRangeMidTo = 0;
    /**
     * globalTotalDummyMaxLogin is a random count drawn by LoadDummyAccountRange from the window
     * that holds the current time.
     */
    public static int globalTotalDummyAccount = 0, globalTotalDummyMaxLogin = 0;


    /**
     * statusTimer runs the status countdown; dummyHandler delays the start of dummyTimer, which
     * repeats until cancelTimer stops it.
     */
    CountDownTimer      statusTimer = null, dummyTimer = null;
    Handler             dummyHandler = null;

    /**
     * If any step throws, the trace is printed and the remaining fields stay null, so later calls
     * on this instance fail as soon as they use them.
     */
    public Information(Context context) {
        try {
            this.context = context;

            //Database
            Database = new SQLDatabase.FeedReaderDbHelper(context);
            db = Database.getReadableDatabase();

            //Execute Modules
            mod = new MainModule(context);
            dummy = new ClassDummy(context);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The non-short-circuit &= makes every table update run even after an earlier one fails, and
     * the result is true only if all six succeed. The static fields are reloaded whatever the
     * result. A table missing from the JSON makes getJSONArray throw, which is caught and yields
     * false for that table without clearing its existing rows.
     */
    public boolean UpdateAppEngineDB(JSONObject jsonObject) {
        boolean updated = UpdateDatabaseTable(jsonObject, MainModule.globalTableSettings);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableArena);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableEvent);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableDummyAccount);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableDummySettings);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableDummyPlayer);

        //Load all Tables
        LoadAppEngineDB();

        return updated;
    }

    /**
     * Replaces only the event and result tables but still reloads settings, arena and event, so
     * the trend text is rebuilt from the new results.
     */
    public boolean UpdateGameDB(JSONObject jsonObject) {
        boolean updated = UpdateDatabaseTable(jsonObject, MainModule.globalTableEvent);
        updated &= UpdateDatabaseTable(jsonObject, MainModule.globalTableResult);

        //Load all Tables
        LoadAppEngineDB();

        return updated;
    }

    /**
     * Settings load before the event so an event's own rate can replace the general rate. A table
     * that was never created is skipped and its fields keep their old values. Dummy settings are
     * not loaded here; LoadDummySettings must be called separately.
     */
    public void LoadAppEngineDB() {
        //LOAD GENERAL SETTINGS
        if (mod.isTableExists(MainModule.globalTableSettings)) {
            LoadGeneralSettings();
        }

        //LOAD ARENA SETTINGS
        if (mod.isTableExists(MainModule.globalTableArena)) {
            LoadArenaSettings();
        }

        //LOAD EVENT SETTINGS
        if (mod.isTableExists(MainModule.globalTableEvent)) {
            LoadEvent();
        }
    }

    /**
     * Unlike the other update methods this does not reload the static fields, so the caller must
     * run LoadAppEngineDB or the matching load method afterwards.
     */
    public boolean UpdateAppEngineTable(JSONObject jsonObject, String tablename) {
        //delete & insert data in table
        return UpdateDatabaseTable(jsonObject, tablename);
    }

    /**
     * Replaces a table's rows with the JSON array stored under the table's own name. Only keys
     * that already exist as columns are inserted, so keys that no row's table schema knows are
     * dropped. Booleans are stored as the text true or false, and anything whose string form is
     * "null", JSON null included, is stored as empty. Each row also gets _default set to 'true'.
     * Rows are inserted one by one, so a failure partway leaves the earlier rows in place and
     * returns false.
     */
    public boolean UpdateDatabaseTable(JSONObject jsonObject, String tablename) {
        try {

            //insert new record
            if (CreateDatabaseTable(jsonObject, tablename))
            {
                JSONArray rows = jsonObject.getJSONArray(tablename);
                for (int i = 0; i < rows.length(); i++) {

                    JSONObject row = rows.getJSONObject(i);

                    //column & value
                    StringBuilder columns = new StringBuilder();
                    StringBuilder values = new StringBuilder();
                    List<Object> args = new ArrayList<>();

                    Iterator<String> keys = row.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = row.get(key);

                        if (mod.isColumnExist(tablename, key)) {
                            columns.append(quoteIdentifier(key)).append(",");
                            values.append("?,");
                            if (value instanceof Boolean)
                            {
                                args.add(String.valueOf(row.getBoolean(key)));
                            }
                            else
                            {
                                args.add(row.getString(key).equals("null")?"":row.getString(key));
                            }
                        }
                    }

                    // Both builders end in a comma that _default and 'true' complete. For example,
                    // a row {"eventid":"7","event_active":true} gives insert into t
                    // ("eventid","event_active",_default) values(?,?,'true') with the arguments
                    // "7" and "true". A row with no known keys still inserts just _default.
                    String query_insert = "insert into " + tablename + " ("+columns + "_default) values(" + values + "'true') ";

                    db.execSQL(query_insert, args.toArray());
                }

                // Creates the online table once as a copy of the account table's columns, then
                // deletes the copied rows so it starts empty; later account updates leave it
                // alone.
                if (tablename.equals(MainModule.globalTableDummyAccount) && !mod.isTableExists(MainModule.globalTableDummyOnline)) {
                    //create dummy online clone table
                    db.execSQL("create table " + MainModule.globalTableDummyOnline + " as select * from " + MainModule.globalTableDummyAccount);
                    db.execSQL("DELETE FROM " + MainModule.globalTableDummyOnline);
                }

                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e) {
            Log.e("json_error", e.getMessage());
            return false;
        }
    }

    /**
     * Prepares a table to receive new rows and returns true unless a statement or the JSON lookup
     * throws. A missing table gets columns from the first row's keys only, so keys that appear
     * only in later rows are not added and will be skipped on insert. An empty array creates
     * nothing yet still returns true, and the table then stays missing. An existing table gains a
     * column for every unseen key in any row and never loses columns.
     */
    public boolean CreateDatabaseTable(JSONObject jsonObject, String tablename) {
        try {
            if (!mod.isTableExists(tablename)) {
                //column & value
                StringBuilder columnTypes = new StringBuilder();
                db.execSQL("DROP TABLE IF EXISTS " + tablename);

                JSONArray rows = jsonObject.getJSONArray(tablename);
                if (rows.length() > 0) {
                    JSONObject row = rows.getJSONObject(0);
                    Iterator<String> keys = row.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = row.get(key);

                        if (value instanceof Boolean) {
                            columnTypes.append(quoteIdentifier(key)).append(" boolean").append(" default 0").append(",");
                        } else {
                            columnTypes.append(quoteIdentifier(key)).append(" TEXT").append(",");
                        }
                    }

                    // With a first row {"eventid":"7","event_active":true} this runs CREATE TABLE
                    // t (_id INTEGER PRIMARY KEY AUTOINCREMENT,"eventid" TEXT,"event_active"
                    // boolean default 0,_default boolean default 0).
                    String sqlcreate = "CREATE TABLE " + tablename + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + columnTypes + "_default boolean default 0)";

                    db.execSQL(sqlcreate);
                }
            } else {
                JSONArray rows = jsonObject.getJSONArray(tablename);
                for (int i = 0; i < rows.length(); i++) {

                    JSONObject row = rows.getJSONObject(i);

                    Iterator<String> keys = row.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = row.get(key);

                        // Rebuilt for every key so that each ALTER TABLE adds exactly one column.
                        StringBuilder columnTypes = new StringBuilder();

                        // check if column does not exist
                        if (!mod.isColumnExist(tablename, key)) {
                            if (value instanceof Boolean) {
                                columnTypes.append(quoteIdentifier(key)).append(" boolean").append(" default 0");
                            } else {
                                columnTypes.append(quoteIdentifier(key)).append(" TEXT");
                            }

                            db.execSQL("ALTER TABLE " + tablename
                                    + " ADD COLUMN " + columnTypes + " ");
                        }
                    }
                }

                // Clearing comes after the new columns are added, which makes every update a full
                // replacement. Because _id is AUTOINCREMENT, SQLite does not reuse ids, so ids
                // keep rising across replacements.
                db.execSQL("DELETE FROM " + tablename);
            }

            return true;
        } catch (Exception e) {
            Log.e("json_error", e.getMessage());
            return false;
        }
    }

    /**
     * Every row is read and the last one's values remain. There is no catch here: a missing column
     * or an unparsable rate throws out to the caller, and the cursor is then left open.
     */
    public void LoadGeneralSettings() {
        Cursor c = db.rawQuery("select * from " + MainModule.globalTableSettings, null);
        if (c.moveToFirst()) {
            do {
                globalEnvironment = c.getString(c.getColumnIndex("environment"));
                // a rate the server sends as null is stored empty and leaves the rate as it was
                if (!c.getString(c.getColumnIndex("plasada_rate")).isEmpty()) {
                    globalPlasadaRate = Double.parseDouble(c.getString(c.getColumnIndex("plasada_rate")));
                }

                globalFirebaseMode = c.getString(c.getColumnIndex("firebasemode"));
                globalFirebaseDB = c.getString(c.getColumnIndex("firebasedb"));
                globalDefaultOperator = c.getString(c.getColumnIndex("defaultoperator"));

                //Pusher Event Key
                globalPusherAppKey = c.getString(c.getColumnIndex("pusher_app_key"));
                globalPusherAppCluster = c.getString(c.getColumnIndex("pusher_app_cluster"));
                globalPusherAppChannel = c.getString(c.getColumnIndex("pusher_app_channel"));
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * An empty event table resets the app to no event, with status standby. Otherwise every row is
     * read and the last one's values remain, and the trend text is then rebuilt for that event's
     * id. Like LoadGeneralSettings, this method has no catch, so a missing column or a bad rate
     * throws to the caller.
     */
    public void LoadEvent() {
        //Load Event
        if (mod.CountRecord(MainModule.globalTableEvent) == 0) {

            globalEventID = "";
            globalEventKey = "";
            globalEventStatus = "standby";
            globalActiveEvent = false;
            globalEventClosed = false;
        }
        //End
        else {
            Cursor c = db.rawQuery("select * from " + MainModule.globalTableEvent, null);
            if (c.moveToFirst()) {
                do {
                    globalEventID = c.getString(c.getColumnIndex("eventid"));
                    globalEventKey = c.getString(c.getColumnIndex("eventkey"));
                    globalEventTitle = c.getString(c.getColumnIndex("event_title"));
                    // This text drives the bell in the status countdown, which rings only for open
                    // or last_call.
                    globalEventStatus = c.getString(c.getColumnIndex("current_status"));
                    globalPostingDate = c.getString(c.getColumnIndex("event_date"));

                    globalFightKey = c.getString(c.getColumnIndex("fightkey"));
                    globalFightNumber = c.getString(c.getColumnIndex("fightnumber"));
                    globalFightResult = c.getString(c.getColumnIndex("fight_result"));
                    globalTotalWinMeron = c.getString(c.getColumnIndex("total_win_meron"));
                    globalTotalWinWala = c.getString(c.getColumnIndex("total_win_wala"));
                    globalTotalDraw = c.getString(c.getColumnIndex("total_draw"));
                    globalTotalCancelled = c.getString(c.getColumnIndex("total_cancelled"));

                    globalEventLiveMode = c.getString(c.getColumnIndex("live_mode"));
                    globalEventLiveStreamTitle = c.getString(c.getColumnIndex("live_stream_title"));
                    globalEventLiveStreamUrl = c.getString(c.getColumnIndex("live_stream_url"));
                    globalEventLiveYoutubeID = c.getString(c.getColumnIndex("live_youtube_id"));

                    globalEventStandbyMessage = c.getString(c.getColumnIndex("event_standby_message"));
                    globalEventDateClosed = c.getString(c.getColumnIndex("event_date_closed"));

                    globalEventRemindersMessage = c.getString(c.getColumnIndex("event_reminders_message"));
                    globalEventRemindersWarning = c.getString(c.getColumnIndex("event_reminders_warning"));

                    // an event without its own rate keeps the general settings' rate
                    if (!c.getString(c.getColumnIndex("plasada")).isEmpty()) {
                        globalPlasadaRate = Double.parseDouble(c.getString(c.getColumnIndex("plasada")));
                    }

                    // These columns hold the text true or false written by UpdateDatabaseTable,
                    // which parseBoolean reads back.
                    globalActiveEvent = Boolean.parseBoolean(c.getString(c.getColumnIndex("event_active")));
                    globalEventClosed = Boolean.parseBoolean(c.getString(c.getColumnIndex("event_closed")));
                    globalEventStandby = Boolean.parseBoolean(c.getString(c.getColumnIndex("event_standby")));
                } while (c.moveToNext());
            }
            c.close();

            //Load Trend
            LoadTrendLogs();
        }
    }

    /**
     * Counts the matches for globalArenaID first, then reads them through a parameterised query;
     * try-with-resources closes the cursor. A timer that isn't a whole number, such as "10.5" or
     * an empty string, throws and is caught after the name and banners were already assigned. In
     * that case the timers and auto flags keep their previous values.
     */
    public void LoadArenaSettings() {
        try {
            if (mod.CountQry(MainModule.globalTableArena, "arenaid='"+globalArenaID+"'") > 0) {
                try (Cursor c = db.rawQuery("select * from " + MainModule.globalTableArena + " where arenaid=?", new String[]{globalArenaID})) {
                if (c.moveToFirst()) {
                    do {
                        globalArenaName = c.getString(c.getColumnIndex("arenaname"));
                        globalArenaMainBannerUrl = c.getString(c.getColumnIndex("main_banner_url"));
                        globalArenaVerticalBannerUrl = c.getString(c.getColumnIndex("vertical_banner_url"));
                        globalTimerLastCall = Integer.parseInt(c.getString(c.getColumnIndex("timer_lastcall")));
                        globalTimerClosed = Integer.parseInt(c.getString(c.getColumnIndex("timer_closed")));

                        globalAutoLastcall = Boolean.parseBoolean(c.getString(c.getColumnIndex("auto_lastcall")));
                        globalAutoClosed = Boolean.parseBoolean(c.getString(c.getColumnIndex("auto_closed")));

                    } while (c.moveToNext());
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON entry per result row of the current event, in the order SQLite returns them,
     * since the query has no ORDER BY. It depends on globalEventID, which LoadEvent sets just
     * before calling it.
     */
    public void LoadTrendLogs() {
        try {
            if (mod.CountQry(MainModule.globalTableResult, "eventid='"+globalEventID+"'") > 0) {

                JSONObject jsonObject = new JSONObject();
                JSONArray trends = new JSONArray();

                Cursor c = db.rawQuery("select * from " + MainModule.globalTableResult + " where eventid=?", new String[]{globalEventID});
                if (c.moveToFirst()) {
                    do {
                        JSONObject trend = new JSONObject();

                        trend.put("id", c.getString(c.getColumnIndex("id")));
                        trend.put("fn", c.getString(c.getColumnIndex("fightnumber")));
                        trend.put("rd", c.getString(c.getColumnIndex("resultdisplay")));
                        trend.put("rt", c.getString(c.getColumnIndex("result")));

                        trends.put(trend);
                    } while (c.moveToNext());
                }
                c.close();
                jsonObject.put("trends", trends);
                globalTrendLogs = String.valueOf(jsonObject);
            } else {
                globalTrendLogs = "";
            }
        } catch (Exception e) {
            globalTrendLogs = "";
        }
    }

    /**
     * Reads every row and keeps the last one's values. The ranges are parsed in order, so a bad
     * value keeps the ones before it, leaves the rest unchanged and skips the account count. The
     * max login is redrawn only when at least one dummy account exists.
     */
    public void LoadDummySettings() {
        try {
            if (mod.isTableExists(MainModule.globalTableDummySettings)) {
                Cursor c = db.rawQuery("select * from " + MainModule.globalTableDummySettings, null);
                if (c.moveToFirst()) {
                    do {
                        globalDummyTimeAm = c.getString(c.getColumnIndex("time_am"));
                        globalDummyTimePm = c.getString(c.getColumnIndex("time_pm"));
                        globalDummyTimeEve = c.getString(c.getColumnIndex("time_eve"));
                        globalDummyTimeMid = c.getString(c.getColumnIndex("time_mid"));

                        globalDummyRangeAmFrom = Double.parseDouble(c.getString(c.getColumnIndex("range_am_from")));
                        globalDummyRangeAmTo = Double.parseDouble(c.getString(c.getColumnIndex("range_am_to")));
                        globalDummyRangePmFrom = Double.parseDouble(c.getString(c.getColumnIndex("range_pm_from")));
                        globalDummyRangePmTo = Double.parseDouble(c.getString(c.getColumnIndex("range_pm_to")));
                        globalDummyRangeEveFrom = Double.parseDouble(c.getString(c.getColumnIndex("range_eve_from")));
                        globalDummyRangeEveTo = Double.parseDouble(c.getString(c.getColumnIndex("range_eve_to")));
                        globalDummyRangeMidFrom = Double.parseDouble(c.getString(c.getColumnIndex("range_mid_from")));
                        globalDummyRangeMidTo = Double.parseDouble(c.getString(c.getColumnIndex("range_mid_to")));
                    } while (c.moveToNext());
                }
                c.close();

                //get total dummy account
                globalTotalDummyAccount = mod.CountRecord(MainModule.globalTableDummyAccount);

                if (globalTotalDummyAccount > 0) {
                    LoadDummyAccountRange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time setting is joined to today's date and parsed as yyyy-MM-dd HH:mm:ss; a string that
     * doesn't start in that form throws ParseException. The exception is caught and the previous
     * max login is kept. Each window is strictly between its start and the next window's start. A
     * time exactly on a boundary, before the morning start or after the midnight start therefore
     * falls to the last branch. The am and pm settings act as the first window's start and end.
     */
    public void LoadDummyAccountRange() {
        try {
            Random rand = new Random();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date timeAm = formatter.parse(text_formatting.getCurrentDate() + " " + globalDummyTimeAm);
            Date timePm = formatter.parse(text_formatting.getCurrentDate() + " " + globalDummyTimePm);
            Date timeEve = formatter.parse(text_formatting.getCurrentDate() + " " + globalDummyTimeEve);
            Date timeMid = formatter.parse(text_formatting.getCurrentDate() + " " + globalDummyTimeMid);
            Date now = formatter.parse(text_formatting.getCurrentDateTime());

            if (now.getTime() > timeAm.getTime() && now.getTime() < timePm.getTime()) { //Morning
                String val1Str, val2Str;

                DecimalFormat df = new DecimalFormat("#");

                val1Str = df.format(globalTotalDummyAccount * (globalDummyRangeAmFrom / 100));
                val2Str = df.format(globalTotalDummyAccount * (globalDummyRangeAmTo / 100));

                // DecimalFormat("#") rounds half-even. With 200 accounts and a range of 10 to 25,
                // the bounds are "20" and "50", and nextInt(30) + 20 gives 20 to 49, excluding the
                // top bound. If the upper bound is not above the lower, max gives nextInt(1),
                // which is 0, so the result is the lower bound. With 25 accounts, 10% is 2.5,
                // which formats as "2".
                globalTotalDummyMaxLogin = rand.nextInt(Math.max(Integer.parseInt(val2Str) - Integer.parseInt(val1Str), 1)) + Integer.parseInt(val1Str);

                Log.e("dummy_login", " Range: Morning - " + globalTotalDummyMaxLogin);

            } else if (now.getTime() > timePm.getTime() && now.getTime() < timeEve.getTime()) { //Afternoon

                String val1Str, val2Str;

                DecimalFormat df = new DecimalFormat("#");

                val1Str = df.format(globalTotalDummyAccount * (globalDummyRangePmFrom / 100));
                val2Str = df.format(globalTotalDummyAccount * (globalDummyRangePmTo / 100));
                globalTotalDummyMaxLogin = rand.nextInt(Math.max(Integer.parseInt(val2Str) - Integer.parseInt(val1Str), 1)) + Integer.parseInt(val1Str);

                Log.e("dummy_login", " Range: Afternoon - " + globalTotalDummyMaxLogin);

            } else if (now.getTime() > timeEve.getTime() && now.getTime() < timeMid.getTime()) { //Evening

                String val1Str, val2Str;

                DecimalFormat df = new DecimalFormat("#");

                val1Str = df.format(globalTotalDummyAccount * (globalDummyRangeEveFrom / 100));
                val2Str = df.format(globalTotalDummyAccount * (globalDummyRangeEveTo / 100));
                globalTotalDummyMaxLogin = rand.nextInt(Math.max(Integer.parseInt(val2Str) - Integer.parseInt(val1Str), 1)) + Integer.parseInt(val1Str);

                Log.e("dummy_login", " Range: Evening - " + globalTotalDummyMaxLogin);

            } else { //Midnight

                String val1Str, val2Str;

                DecimalFormat df = new DecimalFormat("#");

                val1Str = df.format(globalTotalDummyAccount * (globalDummyRangeMidFrom / 100));
                val2Str = df.format(globalTotalDummyAccount * (globalDummyRangeMidTo / 100));
                globalTotalDummyMaxLogin = rand.nextInt(Math.max(Integer.parseInt(val2Str) - Integer.parseInt(val1Str), 1)) + Integer.parseInt(val1Str);

                Log.e("dummy_login", " Range: Midnight - " + globalTotalDummyMaxLogin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always cancels first, so each instance runs at most one countdown. open starts the last-call
     * countdown and last_call starts the close countdown; any other status only stops the timers.
     */
    public void StartTimerStatus(DatabaseReference drFight, String eventkey, String status) {
        if (status.equals("open")) {

            cancelTimer();

            //timer lastcall
            int counter = (globalTimerLastCall * 1000);
            startTimer(drFight, "lastcall", eventkey, counter, false);

        } else if (status.equals("last_call")) {

            cancelTimer();

            //timer closed
            int counter = (globalTimerClosed * 1000);
            startTimer(drFight, "closed", eventkey, counter, true);
        } else { //closed

            cancelTimer();
        }
    }

    /**
     * mode names what onFinish reports, uuid is passed on as the event key for dummy bets, and
     * close marks the countdown that runs from last call to closed.
     */
    private void startTimer(DatabaseReference drFight, final String mode, final String uuid, final int counter, final boolean close) {

        double decimaldelay, localTotalTimer;

        //Delay Value
        localTotalTimer = globalTimerClosed + globalTimerLastCall;
        decimaldelay = (localTotalTimer / 154);
        // Locale.US keeps a dot as the decimal separator so parseDouble can read the rounded text.
        // For example, 60 + 30 = 90, 90 / 154 is about 0.584, which rounds to 0.58, and 750 × 0.58
        // gives a dummy delay of "435" ms.
        decimaldelay = Double.parseDouble(String.format(Locale.US, "%.2f", decimaldelay));

        DecimalFormat df = new DecimalFormat("#");

        //Find Final Delay
        String dummyDelay = df.format((750.00) * decimaldelay);

        try {
            // Ticks every second. The bell uses the loaded event status rather than this timer's
            // mode, so it stays silent once the status has moved on. During the close countdown a
            // dummy bet is posted on each tick, with the whole seconds left; for example, 9500 ms
            // left passes 9.
            statusTimer = new CountDownTimer(counter, 1000) {
                @Override
                public void onTick(long leftTimeInMilliseconds) {
                    //ring the bell during the last 10 seconds
                    if (leftTimeInMilliseconds < 10000 && (globalEventStatus.equals("open")
                            || globalEventStatus.equals("last_call"))) {
                        MainModule.SoundBell();
                    }

                    //dummy post
                    if (ClassDummy.globalStartDummyPost) {
                        if (!globalEventStandby) {
                            if (close) {
                                //Auto Post Betting
                                dummy.ExecuteDummyBet(drFight, uuid, (int) (leftTimeInMilliseconds / 1000));

                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Without the matching auto flag the countdown just ends and reports nothing,
                    // leaving the status change to some other source.
                    if (mode.equals("lastcall")) {
                        if (globalAutoLastcall) {
                            execute.ExecuteStatus("lastcall");
                        }
                    }

                    if (mode.equals("closed")) {
                        if (globalAutoClosed) {
                            execute.ExecuteStatus("closed");
                        }
                    }

                    statusTimer.cancel();
                }
            };
            statusTimer.start();

            //Start Dummy Post
            if (ClassDummy.globalStartDummyPost) {
                if (!close) { //Open
                    //Random initial delay (0 to 4 seconds) before the dummy posts start
                    Random random = new Random();
                    int timeout = random.nextInt(5);

                    dummyHandler = new Handler();
                    // dummyTimer is assigned only when the delayed lambda runs; until then it
                    // still holds the previous timer or null.
                    dummyHandler.postDelayed(() -> dummyTimer = new CountDownTimer(Integer.parseInt(dummyDelay), Integer.parseInt(dummyDelay)) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {

                            if (!globalEventStandby) {
                                //Auto Post Betting
                                dummy.ExecuteDummyBet(drFight, uuid, globalTimerClosed);
                            }

                            // Restarting itself makes the timer repeat until cancelTimer calls
                            // cancel on it.
                            this.start();
                        }
                    }.start(), timeout * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check is needed because none of these exist before the first countdown starts.
     */
    private void cancelTimer() {
        if (statusTimer != null)
            statusTimer.cancel();
        // the dummy timer restarts itself, and may still be waiting to start
        if (dummyHandler != null)
            dummyHandler.removeCallbacksAndMessages(null);
        if (dummyTimer != null)
            dummyTimer.cancel();
    }

    /**
     * Wraps a JSON key in double quotes and doubles any quote inside it, so keys with spaces or
     * SQL keywords still work as column names; for example, my"col becomes "my""col". Table names
     * are not passed through this and are concatenated as given.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Replaces any earlier listener for all instances at once, since the field is static.
     */
    public static void setEventListener(interface_execute listener) {
        execute = listener;
    }
}

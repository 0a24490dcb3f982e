/*
 * Holds the timing constants, intent extra keys and schedule action names that the dummy login and
 * logout services share, plus three helpers. Two helpers scan a JSON array of objects for a
 * matching "accountid", and getRandomScore builds a random numeric string that the login service
 * passes to SetLogin as the credit value.
 */
package com.controller.s388app.Services;

import com.controller.s388app.Library.text_formatting;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class service_dummy_config{

    /**
     * Both are milliseconds, used as the first delay and the period of Timer.scheduleAtFixedRate,
     * so each run acts once per second after a one-second wait.
     */
    public static final long DELAY_INTERVAL = 1000;
    public static final long UPDATE_INTERVAL = 1000;

    public static final int COUNT_NORMAL_LOGOUT = 3;

    public static final int RAND_SCHEDULE_LOGIN = 150;
    public static final int RAND_SCHEDULE_LOGOUT = 75;
    public static final int RAND_SCHEDULE_REQUEST = 100000;

    public static final String JSON_DUMMY_ACCOUNT = "json_dummy_account";
    public static final String JSON_DUMMY_ONLINE = "json_dummy_online";
    public static final String JSON_DUMMY_LIMIT = "dummy_limit";
    public static final String JSON_DUMMY_CURRENT = "json_dummy_current";

    public static final String ACTION_DUMMY_INSERT = "ACTION_DUMMY_INSERT";
    public static final String ACTION_DUMMY_LOGIN = "ACTION_DUMMY_LOGIN";
    public static final String ACTION_DUMMY_LOGOUT = "ACTION_DUMMY_LOGOUT";

    public service_dummy_config() {}

    //true when no entry in the list has the given accountid
    public Boolean isNotLogAccount(JSONArray json, String accountid){
        // Scans every entry without stopping early; an exception, such as an entry without
        // "accountid", ends the scan and returns the result so far, so an error before any match
        // gives true.
        Boolean isNotLog = true;
        try { for (int x=0; x < json.length(); x++){ JSONObject jsonObject = json.getJSONObject(x);
            if (jsonObject.getString("accountid").equals(accountid)) {
                isNotLog = false;
            }
        } } catch(Exception e) { e.printStackTrace(); }
        return isNotLog;
    }

    //true when an entry in the list has the given accountid
    public Boolean isInLogAccount(JSONArray json, String accountid){
        // Returns at the first match; an error before a match gives false, so on bad input the two
        // lookups are not each other's opposite.
        try { for (int x=0; x < json.length(); x++){
            JSONObject jsonObject = json.getJSONObject(x);
            if ((jsonObject.getString("accountid").equals(accountid))){ return true; }
        } } catch(Exception e) { e.printStackTrace(); }
        return false;
    }

    public String getRandomScore(){
        Random r = new Random();
        int rand1 = r.nextInt(10);
        int rand2 = r.nextInt(10);
        String score = "";
        // Two random digits pick a branch by parity. Even/even and odd/odd give a fraction from 0
        // to about 961, e.g. 1040/10.4 is about 100. Odd/even gives a multiple of 500 up to 5000,
        // and even/odd a whole number up to 9999.
        if (rand1 % 2 == 0) {
            if (rand2 % 2 == 0) {
                score = String.valueOf(r.nextInt(10000)/10.4);
                return text_formatting.FormatNumber(score);
            } else {
                score = String.valueOf(r.nextInt(10000));
                return text_formatting.FormatNumber(score);
            }
        } else {
            if (rand2 % 2 == 0) {
                score = String.valueOf((r.nextInt(10) + 1) * 500); //avoid zero
                return text_formatting.FormatNumber(score);
            } else {
                score = String.valueOf(r.nextInt(10000)/10.4);
                return text_formatting.FormatNumber(score);
            }
        }
    }
}

package com.controller.s388app.Module;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DatabaseReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassDummy {

    Context context;
    SQLiteDatabase db;
    SQLDatabase.FeedReaderDbHelper Database;
    MainModule mod;
    String OnlineDummyAccount;
    public static int globalTotalProcessDummyBets;
    public static boolean globalStartDummyPost;
    public static String globalStartDummyUIDRef;
    public static String globalStartDummyFightKey;
    firebase_process process;
    ArrayList<String> OperatorList;

    public ClassDummy(Context _context){
        this.context = _context;
        try {

            this.Database = new SQLDatabase.FeedReaderDbHelper(this.context);
            this.db = this.Database.getReadableDatabase();

            mod = new MainModule(this.context);

            process = new firebase_process(this.context);

            OperatorList = getActiveOperator();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getActiveOperator(){
        ArrayList<String> listdata = new ArrayList<>();

        try {

            if(mod.CountRecord(MainModule.globalTableDummyPlayer) > 0){
                Cursor c = db.rawQuery("select * from " + MainModule.globalTableDummyPlayer ,null);
                if (c.moveToFirst()) {
                    do {
                        listdata.add(c.getString(c.getColumnIndex("companyid")));
                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listdata;
    }

    public String LoadOfflineAccount() {
        JSONArray jArray = new JSONArray();
        try {

            if(mod.CountRecord(MainModule.globalTableDummyAccount) > 0){
                Cursor c = db.rawQuery("select * from " + MainModule.globalTableDummyAccount + " where accountno NOT IN (SELECT accountno FROM " + MainModule.globalTableDummyOnline + ")",null);
                if (c.moveToFirst()) {
                    do {
                        JSONObject item = new JSONObject();
                        item.put("accountno", c.getString(c.getColumnIndex("accountno")));
                        item.put("dummyname", c.getString(c.getColumnIndex("dummyname")));

                        jArray.put(item);

                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jArray.toString();
    }

    public String LoadOnlineAccount() {
        JSONArray jArray = new JSONArray();
        try {

            if(mod.CountRecord(MainModule.globalTableDummyOnline) > 0){
                Cursor c = db.rawQuery("select * from " + MainModule.globalTableDummyOnline ,null);
                if (c.moveToFirst()) {
                    do {
                        JSONObject item = new JSONObject();
                        item.put("accountno", c.getString(c.getColumnIndex("accountno")));
                        item.put("dummyname", c.getString(c.getColumnIndex("dummyname")));

                        jArray.put(item);

                    } while (c.moveToNext());
                }
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jArray.toString();
    }

    public void InsertDummyOnline(String accountno, String dummyname) {
        if(mod.isTableExists(MainModule.globalTableDummyOnline)){

            if (mod.CountQry(MainModule.globalTableDummyOnline, "accountno='" + accountno + "'" ) == 0) {

                String qry = "insert into "+ MainModule.globalTableDummyOnline +" (accountno,dummyname) values(?,?) ";
                db.execSQL(qry, new Object[]{accountno, dummyname});
            }

        }
    }

    public void DeleteAllDummyOnline(){
        if(mod.isTableExists(MainModule.globalTableDummyOnline)){
            db.execSQL("DELETE FROM " + MainModule.globalTableDummyOnline);
        }
    }

    public void DeleteDummyOnline(String accountno){
        if(mod.isTableExists(MainModule.globalTableDummyOnline)){
            if(mod.CountQry(MainModule.globalTableDummyOnline, "accountno='" + accountno + "'") > 0){
                db.execSQL("DELETE FROM " + MainModule.globalTableDummyOnline + " where accountno=?", new Object[]{accountno});
            }
        }
    }

    public String getRandomBet(int range_from,int range_to){
        double amount;
        try {

            Random rand = new Random();
            int r = rand.nextInt(9) + 1;
            int m = rand.nextInt(9) + 1;
            if(r%2 == 0){
                return text_formatting.FormatNumber(String.valueOf((rand.nextInt(range_to - range_from) + range_from)));
            }else{
                if(m%2 == 0){
                    return text_formatting.FormatNumber(String.valueOf((rand.nextInt(range_from) + 1) * 10));
                }else{
                    amount = (rand.nextInt(range_to - range_from) + range_from) / 4.4;
                    return text_formatting.FormatNumber(String.valueOf(amount));
                }
            }

        } catch (Exception e) {
            // invalid range or format: fall back to zero
        }
        return "0";
    }

    public class GetOperatorPlayDummy{

        public GetOperatorPlayDummy(String _companyid) {
            try {
                if(mod.CountQry(MainModule.globalTableDummyPlayer," companyid='"+ _companyid +"'") > 0){
                    Cursor c = db.rawQuery("select * from " + MainModule.globalTableDummyPlayer + " where companyid='"+ _companyid +"'" ,null);
                    if (c.moveToFirst()) {
                        do {

                            this.companyid = c.getString(c.getColumnIndex("companyid"));
                            this.dummy_player_1 = c.getString(c.getColumnIndex("dummy_account_1"));
                            this.dummy_player_2 = c.getString(c.getColumnIndex("dummy_account_2"));


                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date am_amt_time = simpleDateFormat.parse(text_formatting.getCurrentDate() + " " + c.getString(c.getColumnIndex("dummy_am_amt_time")));
                            Date pm_amt_time = simpleDateFormat.parse(text_formatting.getCurrentDate() + " " + c.getString(c.getColumnIndex("dummy_pm_amt_time")));
                            Date eve_amt_time = simpleDateFormat.parse(text_formatting.getCurrentDate() + " " + c.getString(c.getColumnIndex("dummy_eve_amt_time")));
                            Date mid_amt_time = simpleDateFormat.parse(text_formatting.getCurrentDate() + " " + c.getString(c.getColumnIndex("dummy_mid_amt_time")));

                            Date current_time = simpleDateFormat.parse(text_formatting.getCurrentDateTime());

                            if(current_time.getTime() > am_amt_time.getTime() && current_time.getTime() < pm_amt_time.getTime() ){
                                this.range_from = Double.parseDouble(c.getString(c.getColumnIndex("dummy_am_amt_from")));
                                this.range_to = Double.parseDouble(c.getString(c.getColumnIndex("dummy_am_amt_to")));
                            }else if(current_time.getTime() > pm_amt_time.getTime() && current_time.getTime() < eve_amt_time.getTime() ){
                                this.range_from = Double.parseDouble(c.getString(c.getColumnIndex("dummy_pm_amt_from")));
                                this.range_to = Double.parseDouble(c.getString(c.getColumnIndex("dummy_pm_amt_to")));
                            }else if(current_time.getTime() > eve_amt_time.getTime() && current_time.getTime() < mid_amt_time.getTime() ){
                                this.range_from = Double.parseDouble(c.getString(c.getColumnIndex("dummy_eve_amt_from")));
                                this.range_to = Double.parseDouble(c.getString(c.getColumnIndex("dummy_eve_amt_to")));
                            }else{
                                this.range_from = Double.parseDouble(c.getString(c.getColumnIndex("dummy_mid_amt_from")));
                                this.range_to = Double.parseDouble(c.getString(c.getColumnIndex("dummy_mid_amt_to")));
                            }

                        } while (c.moveToNext());
                    }
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public double range_from;
        public double range_to;
        public String companyid;
        public String dummy_player_1;
        public String dummy_player_2;
    }

    public static class GetRandomNames{

        public GetRandomNames(JSONArray jsonArray) {
            try {
                Random rand = new Random();
                int r = rand.nextInt(jsonArray.length());
                JSONObject jsonObject = jsonArray.getJSONObject(r);
                this.accountid = jsonObject.getString("accountno");
                this.accountname = jsonObject.getString("dummyname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String accountid;
        public String accountname;
    }

    public class PostBetTask implements Runnable {

        private int max;
        private String uidReference;
        private String operatorid;
        private JSONArray account;
        private DatabaseReference drFight;

        public PostBetTask(int max, String operatorid, JSONArray account, DatabaseReference drFight,String uidReference) {
            this.max = max;
            this.operatorid = operatorid;
            this.account = account;
            this.drFight = drFight;
            this.uidReference = uidReference;
        }

        @Override
        public void run() {
            try {
                final Random rand = new Random();
                int i = rand.nextInt(max);
                Timer postDelayed = new Timer();
                postDelayed.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                if(globalStartDummyPost){
                                    GetRandomNames getRandomNames = new GetRandomNames(account);
                                    GetOperatorPlayDummy getOperatorPlayDummy = new GetOperatorPlayDummy(operatorid);
                                    int range_from = (int) getOperatorPlayDummy.range_from;
                                    int range_to = (int) getOperatorPlayDummy.range_to;
                                    int r = rand.nextInt(10);
                                    double amount = Double.parseDouble(getRandomBet(range_from, range_to));
                                    if(amount >= range_from && amount <= range_to){
                                        if(r%2 == 0){
                                            PostDummyBet(drFight,uidReference,getOperatorPlayDummy.companyid,getOperatorPlayDummy.dummy_player_1,getRandomNames.accountid,getRandomNames.accountname,"W",String.valueOf(amount));
                                        }else{
                                            PostDummyBet(drFight,uidReference,getOperatorPlayDummy.companyid,getOperatorPlayDummy.dummy_player_2,getRandomNames.accountid,getRandomNames.accountname,"M",String.valueOf(amount));
                                        }
                                    }
                                }
                                postDelayed.cancel();
                            }
                        }, i * 1000L);      // random delay in whole seconds, below max
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void ExecuteDummyBet(DatabaseReference drFight,String uidReference,int remainingTime){
        try {

            if(remainingTime > 0){
                OnlineDummyAccount = LoadOnlineAccount();
                if (OnlineDummyAccount.length() > 3) {
                    if (!OperatorList.isEmpty()) {
                        for (int i = 0; i < OperatorList.size(); i++) {
                            if(globalStartDummyPost){
                                String operatorid = OperatorList.get(i);
                                new Thread(new PostBetTask(remainingTime,operatorid,new JSONArray(OnlineDummyAccount),drFight,uidReference)).start();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PostDummyBet(DatabaseReference drFight,String uidReference,String operatorid,String accountid,String dummy_id,String accountname,String bet_choice,String bet_amount){

        double amount = Double.parseDouble(bet_amount);
        if(amount > 0){

            if (globalStartDummyPost && globalStartDummyUIDRef.equals(uidReference) && globalStartDummyFightKey.equals(Information.globalFightKey) && globalTotalProcessDummyBets < MainModule.globalOnlineUsers && (Information.globalEventStatus.equals("open") || Information.globalEventStatus.equals("last_call")) && !Information.globalEventStandby) {

                StringRequest postRequest = new StringRequest(Request.Method.POST , MainModule.globalJspDummy,
                        response -> {
                            try {
                                JSONObject obj = new JSONObject(response.trim());
                                if (obj.getString("status").equals("OK")) {
                                    Log.e("dummy_bets" ,globalTotalProcessDummyBets + "/" + MainModule.globalOnlineUsers +" "+ dummy_id + " " + accountname + " " + bet_choice + " " + bet_amount);
                                    process.UpdateFightStatistic(drFight,
                                            obj.getString("operatorid"),
                                            obj.getString("countMeron"),
                                            obj.getString("countDraw"),
                                            obj.getString("countWala"),
                                            obj.getString("totalMeron"),
                                            obj.getString("totalDraw"),
                                            obj.getString("totalWala")
                                    );
                                }else{
                                    Log.e("dummy_bets" ,obj.getString("message"));
                                }
                            } catch (Exception e) {
                                Log.e("dummy_bets" , e.getMessage());
                            }
                        }, error -> Log.e("dummy_bets" , error.toString().trim())) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("x",MainModule.Encrypt("dummy_post_bet"));
                        params.put("eventid", Information.globalEventID);
                        params.put("fightkey", Information.globalFightKey);
                        params.put("operatorid", operatorid);
                        params.put("accountid", accountid);
                        params.put("dummy_id", dummy_id);
                        params.put("dummy_name", accountname);
                        params.put("bet_choice", bet_choice);
                        params.put("bet_amount", bet_amount);
                        params.put("appreference", uidReference);
                        params.put("deviceid",MainModule.globalAndroidId);
                        params.put("sessionid",MainModule.globalSessionID);
                        return params;
                    }
                };

                try{
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MainModule.PostQueue.add(postRequest);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}

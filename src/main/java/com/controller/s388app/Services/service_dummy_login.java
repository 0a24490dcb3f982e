/*
 * Logs in a random number of dummy accounts, one per timer tick, then asks the schedule listener
 * for the next run. onStartCommand reads the online and account lists from the intent extras,
 * picks the count and starts ExecuteLoginDummyAccount. Its TimerTask hands each login to the
 * static dummy listener on a new thread. Each ending path (empty input, full capacity, finished
 * count or an exception) calls MakeSchedule with ACTION_DUMMY_LOGIN and stops the service, so both
 * static listeners must be set before the service starts.
 */
package com.controller.s388app.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.controller.s388app.Interface.interface_dummy;
import com.controller.s388app.Interface.interface_schedule;
import com.controller.s388app.Module.ClassDummy;
import com.controller.s388app.Module.Information;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class service_dummy_login extends Service {

    private static final String TAG = service_dummy_login.class.getSimpleName();
    /**
     * Static, so every instance shares it, while cnt_login belongs to the instance and is reset to
     * 1 for each run.
     */
    private static int COUNT_ACCOUNT_LOGIN = 0;
    private Timer timer;
    Random rand;
    private int cnt_login = 0;
    service_dummy_config config = new service_dummy_config();

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        try {
            timer = new Timer();
            rand = new Random();
            Log.d(TAG, "STARTING SERVICE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A cancelled Timer cannot take new tasks, so a fresh one replaces it; a repeated
            // start drops the pending ticks of the earlier run.
            timer.cancel();
            timer = new Timer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String dummy_online = intent.getStringExtra(service_dummy_config.JSON_DUMMY_ONLINE);
            String dummy_account = intent.getStringExtra(service_dummy_config.JSON_DUMMY_ACCOUNT);

            Log.e("dummy", "trigger login account..");

            // A null intent or extra throws here and lands in the catch; three characters or
            // fewer, such as "[]", count as an empty list without parsing.
            if (dummy_account.length() <= 3) {
                interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                stopSelf();
            } else {
                JSONArray arr_dummy_online = new JSONArray(dummy_online);
                JSONArray arr_dummy_account = new JSONArray(dummy_account);
                if (arr_dummy_account.length() <= 0) {
                    interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                    stopSelf();
                } else {
                    if (arr_dummy_online.length() < Information.globalTotalDummyMaxLogin) {
                        //pick a random login count below 20% of the accounts, at least 1
                        double fifthOfAccounts = arr_dummy_account.length()*0.2;
                        DecimalFormat df = new DecimalFormat("#");
                        // The "#" pattern rounds half-even with no grouping. Example: 12 accounts
                        // give 2.4, then "2", then nextInt(2) of 0 or 1, so the count is 1; 50
                        // accounts give 10 and a count of 1 to 9. One or two accounts round to
                        // "0", nextInt(0) throws IllegalArgumentException, and the catch
                        // reschedules and stops.
                        String fifthText = df.format(fifthOfAccounts);

                        int numLogin = rand.nextInt(Integer.parseInt(fifthText));
                        COUNT_ACCOUNT_LOGIN = (numLogin == 0) ? 1 : numLogin;

                        cnt_login = 1;
                        ExecuteLoginDummyAccount(arr_dummy_online, arr_dummy_account);
                    } else {
                        interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                        stopSelf();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(interfaceSchedule!=null) {
                interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
            }
            stopSelf();
        }
        super.onStartCommand(intent, flags, startId);
        // START_STICKY_COMPATIBILITY is returned on every path, including those that have already
        // called stopSelf.
        return Service.START_STICKY_COMPATIBILITY;
    }

    public void ExecuteLoginDummyAccount(final JSONArray dummy_online, final JSONArray dummy_account){
        Log.e("dummy", "Started login "+COUNT_ACCOUNT_LOGIN+" account");
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run() {
                try {

                    // cnt_login starts at 1, so with a count of 3 the ticks at 1, 2 and 3 seconds
                    // each log one account in, and the tick at 4 seconds reschedules and stops.
                    if(cnt_login > COUNT_ACCOUNT_LOGIN) {

                        Log.e("dummy", COUNT_ACCOUNT_LOGIN + " login done executed..");
                        interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                        stopSelf();

                    } else {

                        // dummy_online is the list from the intent, so the logins started in this
                        // run (cnt_login - 1) are counted with it.
                        if(dummy_online.length() + cnt_login - 1 < Information.globalTotalDummyMaxLogin){

                            ClassDummy.GetRandomNames randomName = new ClassDummy.GetRandomNames(dummy_account);
                            Log.e("dummy", cnt_login + "/" +COUNT_ACCOUNT_LOGIN+" Login Account "+ randomName.accountname);
                            cnt_login++;

                            // Each listener call runs on its own thread, so the Timer thread does
                            // not wait on it; its errors are only printed and do not end the run.
                            new Thread(new ExecuteTask(randomName.accountid, randomName.accountname, config.getRandomScore())).start();

                        } else {
                            Log.e("dummy", Information.globalTotalDummyMaxLogin+" reach maximum login count");
                            interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                            stopSelf();
                        }

                    }

                } catch (Exception e) {
                    interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGIN);
                    stopSelf();
                }
            }

        }, service_dummy_config.DELAY_INTERVAL, service_dummy_config.UPDATE_INTERVAL);
    }

    public class ExecuteTask implements Runnable {
        private String accountid;
        private String accountname;
        private String creditbal;

        public ExecuteTask(String accountid, String accountname, String creditbal) {
            this.accountid = accountid;
            this.accountname = accountname;
            this.creditbal = creditbal;
        }

        @Override
        public void run() {
            try {
                interfaceDummy.SetLogin(accountid, accountname, creditbal);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("dummy", "memory low login");
    }

    static interface_schedule interfaceSchedule;
    public static void setScheduleListener(interface_schedule ls) {
        interfaceSchedule = ls;
    }

    static interface_dummy interfaceDummy;
    public static void setStatusListener(interface_dummy ex) {
        interfaceDummy = ex;
    }
}

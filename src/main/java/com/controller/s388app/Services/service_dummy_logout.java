/*
 * Logs out a random number of dummy accounts, one per timer tick, then asks the schedule listener
 * for the next run. onStartCommand reads the account list from the intent and sizes the count by
 * how far it exceeds Information.globalTotalDummyMaxLogin. It then starts
 * ExecuteLogoutDummyAccount, whose TimerTask passes each chosen account id to the static dummy
 * listener's SetDelete on a new thread. Each ending path calls MakeSchedule with
 * ACTION_DUMMY_LOGOUT and stops the service.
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

public class service_dummy_logout extends Service {

    private static final String TAG = service_dummy_logout.class.getSimpleName();
    /**
     * Static and shared by every instance, while cnt_logout belongs to the instance and is reset
     * to 1 for each run.
     */
    private static int COUNT_ACCOUNT_LOGOUT = 0;
    private Timer timer;
    Random rand;

    private int cnt_logout = 0;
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
            // A cancelled Timer cannot schedule again, so a restart replaces it and drops the
            // pending ticks of the earlier run.
            timer.cancel();
            timer = new Timer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("dummy", "trigger logout account..");
        try {
            String dummy_account = intent.getStringExtra(service_dummy_config.JSON_DUMMY_ACCOUNT);

            // A null intent or extra throws into the catch; three characters or fewer, such as
            // "[]", count as empty without parsing.
            if (dummy_account.length() <= 3) {
                interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGOUT);
                stopSelf();
            } else {
                JSONArray arr_dummy_account = new JSONArray(dummy_account);
                if (arr_dummy_account.length() <= 0) {
                    interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGOUT);
                    stopSelf();
                } else {
                    if (arr_dummy_account.length() <= Information.globalTotalDummyMaxLogin){
                        // A result of 0 means the first tick finds cnt_logout of 1 above the
                        // count, so it reschedules without logging anyone out.
                        COUNT_ACCOUNT_LOGOUT = rand.nextInt(service_dummy_config.COUNT_NORMAL_LOGOUT); //logout 0-2
                    } else {
                        //base the count on 25% of the accounts above the login limit
                        int raw_value = (arr_dummy_account.length() - Information.globalTotalDummyMaxLogin);
                        // Example: 30 accounts over a limit of 10 give 20*0.25 = 5, so the count
                        // is 1 to 4. "#" rounds half-even. Five or fewer accounts over the limit
                        // round below 2 and log out 1.
                        double quarterOverLimit = raw_value*0.25;

                        DecimalFormat df = new DecimalFormat("#");
                        String quarterText = df.format(quarterOverLimit);

                        // The bound is at least 1, so nextInt never gets zero and the count is at
                        // least 1. Example: 40 accounts over a limit of 10 give 7.5, which rounds
                        // half-even to "8", so nextInt(7)+1 gives 1 to 7.
                        COUNT_ACCOUNT_LOGOUT = rand.nextInt(Math.max(Integer.parseInt(quarterText)-1, 1))+1; //at least 1
                    }
                    cnt_logout = 1;
                    ExecuteLogoutDummyAccount(arr_dummy_account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(interfaceSchedule!=null) {
                interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGOUT);
            }
            stopSelf();
        }
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY_COMPATIBILITY;
    }

    public void ExecuteLogoutDummyAccount(final JSONArray dummy_account){
        Log.e("dummy", "Started logout "+COUNT_ACCOUNT_LOGOUT+" account");
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run() {
                try {

                    // With a count of 2, the ticks at 1 and 2 seconds each log one account out,
                    // and the tick at 3 seconds reschedules and stops; unlike the login timer, no
                    // capacity check runs here.
                    if(cnt_logout > COUNT_ACCOUNT_LOGOUT) {

                        Log.e("dummy", COUNT_ACCOUNT_LOGOUT + " logout done executed..");
                        interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGOUT);
                        stopSelf();

                    } else {

                        ClassDummy.GetRandomNames randomName = new ClassDummy.GetRandomNames(dummy_account);
                        Log.e("dummy", cnt_logout + "/" +COUNT_ACCOUNT_LOGOUT+" Logout Account "+ randomName.accountname);
                        cnt_logout++;

                        // The listener call runs on its own thread, so the Timer thread does not
                        // wait on it; its errors are only printed.
                        new Thread(new ExecuteTask(randomName.accountid)).start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // The null check keeps a missing schedule listener from throwing inside the
                    // timer thread; stopSelf still runs.
                    if(interfaceSchedule!=null) {
                        interfaceSchedule.MakeSchedule(service_dummy_config.ACTION_DUMMY_LOGOUT);
                    }

                    stopSelf();
                }
            }

        }, service_dummy_config.DELAY_INTERVAL, service_dummy_config.UPDATE_INTERVAL);
    }

    public class ExecuteTask implements Runnable {
        private String accountid;

        public ExecuteTask(String accountid) {
            this.accountid = accountid;
        }

        @Override
        public void run() {
            try {
                interfaceDummy.SetDelete(accountid);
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
        Log.e("dummy", "memory low logout");
    }

    static interface_schedule interfaceSchedule;
    public static void setScheduleListener(interface_schedule is) {
        interfaceSchedule = is;
    }

    static interface_dummy interfaceDummy;
    public static void setStatusListener(interface_dummy id_l) {
        interfaceDummy = id_l;
    }
}

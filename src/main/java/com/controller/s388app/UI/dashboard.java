/*
 * Runs the controller screen for one arena event. The screen is a two-page pager holding the
 * fight-status and fight-result controls, plus a loading, no-event or controller panel that
 * PageVisibility chooses. onCreateView builds the helpers, registers this fragment as a callback
 * target and calls LoadFirebaseDatabase. That method waits for the database connection, writes the
 * current event record under event/<arena id> and listens to it. When the stored key matches the
 * global event key and the event is open, InitializedDashboard rebuilds the firebase_event game
 * screen on dashboard/<key>. Status and result callbacks are sent against that node, login and
 * logout callbacks change users/dummy after a random delay, and onDestroy detaches the database
 * listeners.
 */
package com.controller.s388app.UI;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.controller.s388app.Adapter.SwipeAdapter;
import com.controller.s388app.Interface.interface_dummy;
import com.controller.s388app.Interface.interface_execute;
import com.controller.s388app.Interface.interface_refresh;
import com.controller.s388app.Interface.interface_result;
import com.controller.s388app.Interface.interface_status;
import com.controller.s388app.Model.ModelEvent;
import com.controller.s388app.Module.ClassDummy;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.Services.service_dummy_login;
import com.controller.s388app.Services.service_dummy_logout;
import com.controller.s388app.UI.Control.fight_result;
import com.controller.s388app.UI.Control.fight_status;
import com.controller.s388app.UI.Dialog.dialog_event_menu;
import com.controller.s388app.UI.Dialog.dialog_new_event;
import com.controller.s388app.UI.Dialog.dialog_progress;
import com.controller.s388app.UI.Game.api_process;
import com.controller.s388app.UI.Game.firebase_event;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implements five callback interfaces so that the pager pages, SQLRecords, Information,
 * dialog_new_event and the dummy login and logout services, all registered in onCreateView, can
 * call back into this fragment.
 */
public class dashboard extends Fragment implements interface_refresh,interface_status,interface_result,interface_dummy, interface_execute {

    View rootView;
    Context context;
    api_process api;
    dialog_progress progress;
    firebase_process process;
    SQLRecords record;
    ClassDummy dummy;
    firebase_event event;
    MainModule mod;
    fight_status menuStatus;
    fight_result menuResult;
    FirebaseDatabase firebaseDatabase;
    /**
     * rootRef is the node named by Information.globalFirebaseMode. rootDash and rootUser are set
     * only by InitializedDashboard, so they stay null until the first matching open-event update.
     * rootArena is the event node the current listener sits on, kept so onDestroy can detach it.
     */
    DatabaseReference rootRef,rootDash,rootUser,rootUserDummy,rootArena;
    /**
     * listener watches event/<arena id> and connection watches .info/connected. Each is removed
     * before it is replaced, so one of each is attached at a time.
     */
    ValueEventListener listener,connection;
    ViewPager2.OnPageChangeCallback pageCallback;

    RelativeLayout layout_controller,layout_no_event,layout_loading;
    TextView tv_controller,tv_no_event;
    Button btn_refresh,btn_event;
    ViewPager2 viewPager;
    ImageView background,iv_vertical_banner;
    /**
     * Random token renewed on create and on every connected report; FetchDatabaseEvent captures it
     * and builds the dashboard only while it still equals this field.
     */
    String dashboardSession;



    /**
     * The Context is kept for the fragment's whole life.
     */
    public dashboard(Context context) {
        this.context = context;
    }

    /**
     * The framework re-creates the fragment with this constructor when the activity is re-created;
     * the context then comes from onAttach.
     */
    public dashboard() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.page_dashboard, container, false);
        setHasOptionsMenu(true);
        MainModule.isDashboardActive = true;
        dashboardSession = UUID.randomUUID().toString();

        mod = new MainModule(context);
        menuStatus = new fight_status(context);
        menuResult = new fight_result(context);
        // Uses the database at the URL held in Information.globalFirebaseDB rather than the app's
        // default instance.
        firebaseDatabase = FirebaseDatabase.getInstance(Information.globalFirebaseDB);
        api = new api_process(context);
        record = new SQLRecords(context);
        process = new firebase_process(context);
        progress = new dialog_progress(context);
        dummy = new ClassDummy(context);

        background = rootView.findViewById(R.id.background);
        iv_vertical_banner = rootView.findViewById(R.id.iv_vertical_banner);
        viewPager = rootView.findViewById(R.id.pager_menu);
        tv_controller = rootView.findViewById(R.id.tv_controller);
        // A banner URL shorter than six characters counts as absent and hides the banner instead
        // of loading it.
        if(Information.globalArenaVerticalBannerUrl.length() > 5){
            iv_vertical_banner.setVisibility(View.VISIBLE);
            Picasso.get().load(Information.globalArenaVerticalBannerUrl).into(iv_vertical_banner);
        }else {
            iv_vertical_banner.setVisibility(View.GONE);
        }

        layout_no_event = rootView.findViewById(R.id.layout_no_event);
        layout_controller = rootView.findViewById(R.id.layout_controller);
        layout_loading = rootView.findViewById(R.id.layout_loading);
        tv_no_event = rootView.findViewById(R.id.tv_no_event);
        // Both content panels start hidden, and the loading panel shows until the database
        // answers.
        layout_controller.setVisibility(View.GONE);
        layout_no_event.setVisibility(View.GONE);
        PageVisibility("loading","");

        btn_refresh = rootView.findViewById(R.id.btn_refresh);
        // The button stays disabled during the 300 ms delay, so repeated taps queue one refresh.
        // The progress dialog shown here is dismissed in FetchDatabaseEvent only when the event
        // turns out closed or missing.
        btn_refresh.setOnClickListener(view->{
            progress.ShowProgress();
            MainModule.SoundFX(context,"btn_click");
            btn_refresh.setEnabled(false);
            new Handler().postDelayed(()-> {
                record.RefreshEvent(Information.globalEventID,false);
                btn_refresh.setEnabled(true);
            },300);
        });

        btn_event = rootView.findViewById(R.id.btn_event);
        // Disabling the button for one second keeps quick repeated taps from opening a second
        // event menu.
        btn_event.setOnClickListener(view ->{

            btn_event.setEnabled(false);
            new dialog_event_menu(context).ShowEventMenu();
            new Handler().postDelayed(()-> { btn_event.setEnabled(true); },1000);

        });

        // Page 0 is fight status and page 1 is fight result; the title callback in
        // InitializedDashboard relies on this order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(menuStatus);
        fragments.add(menuResult);

        SwipeAdapter swipe = new SwipeAdapter(getActivity(), fragments);
        viewPager.setAdapter(swipe);

        // These setters are called on the classes rather than on instances, and each registers
        // this fragment as the receiver of that source's callbacks.
        fight_status.setListener(this);
        fight_result.setListener(this);
        SQLRecords.setListener(this);
        Information.setEventListener(this);
        dialog_new_event.setEventListener(this);
        service_dummy_login.setStatusListener(this);
        service_dummy_logout.setStatusListener(this);

        LoadFirebaseDatabase();
        mod.LoadRandomBackgroundImage(background);

        return rootView;
    }

    /**
     * Each call, including calls from ExecuteRefresh, replaces the connection listener, which
     * reports the connection state at once. The session token makes sure only the newest connect
     * builds the dashboard.
     */
    public void LoadFirebaseDatabase(){
        // Without an active event the no-event panel is shown and the database is never touched.
        if(Information.globalActiveEvent) {
            if (connection != null) {
                firebaseDatabase.getReference(".info/connected").removeEventListener(connection);
            }
            // Wait for the database connection state before reading the event
            connection = firebaseDatabase.getReference(".info/connected").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A null value counts as disconnected, because Boolean.TRUE.equals returns
                    // false for null.
                    boolean connected = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
                    // Disconnect reports do nothing and leave the current page as it is, and a
                    // dashboard that has gone in the meantime reads nothing.
                    new Handler().postDelayed(() -> {
                        if(connected && isAdded()){
                            dashboardSession = UUID.randomUUID().toString();
                            DatabaseReference databaseRef = firebaseDatabase.getReference();
                            // All event and dashboard data lives under the child named by
                            // Information.globalFirebaseMode.
                            rootRef = databaseRef.child(Information.globalFirebaseMode);
                            // The write in InitializedEvent lands only after its own read returns,
                            // while the listener starts at once. The first update can therefore
                            // still carry the previously stored record; it is shown as progress
                            // when the key differs, and the next update reflects the write.
                            InitializedEvent(rootRef);
                            FetchDatabaseEvent(rootRef,dashboardSession);
                        }
                    },300);
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A refused connection-state read shows the error panel with a fixed message.
                    PageVisibility("error","Unable to connect Database Server");
                }
            });
        }else{
            PageVisibility("no event","No available fight event at this time!\nPlease create new event");
        }
    }

    /**
     * Copies the global event ID, key, posting date and closed flag into a ModelEvent and
     * overwrites event/<arena id> with it. The single read only waits for one answer: its snapshot
     * is never inspected, so the write happens whether or not a record exists, and a failed read
     * shows a toast instead.
     */
    public void InitializedEvent(DatabaseReference root_reference){

        Log.e("initialized_event",Information.globalEventKey);
        ModelEvent event = new ModelEvent();
        event.SetEventID(Information.globalEventID);
        event.SetEventKey(Information.globalEventKey);
        event.SetEventDate(Information.globalPostingDate);
        event.SetEventClosed(Information.globalEventClosed);

        DatabaseReference arena = root_reference.child("event");
        arena.child(Information.globalArenaID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                arena.child(Information.globalArenaID).setValue(event);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context,"Fail to add data " + error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void FetchDatabaseEvent(DatabaseReference root_reference,String session){

        DatabaseReference arena = root_reference.child("event").child(Information.globalArenaID);
        if (listener != null) {
            arena.removeEventListener(listener);
        }
        // Kept so onDestroy can remove the listener from the same node it was added to.
        rootArena = arena;
        listener = arena.addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(@NonNull DataSnapshot snapshot) {
                // No record at all under this arena ends loading and shows the no-event panel.
                if (snapshot.getValue() != null) {

                    String session_key = snapshot.child("event_key").getValue(String.class);

                // A different event_key means the record is not this device's event yet, for
                // example before InitializedEvent's write lands, so only progress is shown and the
                // panel is left as it is.
                if(Information.globalEventKey.equals(session_key)){
                    if(snapshot.child("event_closed").getValue(Boolean.class)){

                        progress.DismissProgress();
                        // The closed state is copied into Information.globalEventClosed so that
                        // the next InitializedEvent writes it back unchanged.
                        Information.globalEventClosed = true;
                        PageVisibility("no event","No available fight event at this time!\nPlease create new event");

                    }else {

                        Information.globalEventClosed = false;
                        // If the session is stale the loading panel stays until the listener from
                        // the newest connect builds the dashboard.
                        PageVisibility("loading","");
                        // Only the latest connection session builds the dashboard
                        if(session.equals(dashboardSession)){ InitializedDashboard(root_reference,session_key);  }

                    }
                }else { progress.ShowProgress(); }

                } else {
                    progress.DismissProgress();
                    PageVisibility("no event","No available fight event at this time!\nPlease create new event");
                }
            }
            // Cancellation is ignored, so the page keeps whatever panel it last showed.
            @Override public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * This runs on every matching open-event update. Each time it builds a new firebase_event with
     * a new class session in place of the previous one, and replaces the page callback.
     */
    public void InitializedDashboard(DatabaseReference root_reference,String session_key){

        // A fresh class session is stored globally and handed to the new firebase_event built
        // below.
        MainModule.globalEventClassSession = UUID.randomUUID().toString();

        // Both references are also used by PassStatus, PassResult and the dummy timer tasks.
        rootDash = root_reference.child("dashboard").child(session_key);
        rootUser = root_reference.child("users");

        Log.e("firebase_event","event_key: " + session_key + " session_key: " + MainModule.globalEventClassSession);

        if (event != null) {
            event.ReleaseEvent();
        }
        event = new firebase_event(context,progress,MainModule.globalEventClassSession,rootDash,rootUser,rootView,menuStatus,menuResult);
        event.InitializedGameDB();

        // Every rebuild returns the pager to the fight-status page.
        viewPager.setCurrentItem(0);
        // Removing the old callback keeps repeated rebuilds from stacking title callbacks on the
        // pager.
        if (pageCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tv_controller.setText(position == 0 ? "FIGHT STATUS CONTROLLER" : "FIGHT RESULT CONTROLLER");
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);
        PageVisibility("event","event available");
    }

    /**
     * Modes are "loading", "no event" or "error", and any other string (the code passes "event")
     * shows the controller. The message is used only by the no-event and error modes, which also
     * turn off video through MainModule.
     */
    public void PageVisibility(String mode, String message){
        if(mode.equals("loading")){
            layout_loading.setVisibility(View.VISIBLE);
            layout_no_event.setVisibility(View.GONE);
            layout_controller.setVisibility(View.GONE);
        }else if(mode.equals("no event") || mode.equals("error")){

            tv_no_event.setText(message);
            layout_loading.setVisibility(View.GONE);
            layout_no_event.setVisibility(View.VISIBLE);
            layout_controller.setVisibility(View.GONE);
            mod.DisableVideo();

        }else {
            layout_loading.setVisibility(View.GONE);
            layout_no_event.setVisibility(View.GONE);
            layout_controller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        Log.e("status_change","destroy fragment");
        // Stops every video of the JCVideoPlayer library before the listeners are detached.
        JCVideoPlayer.releaseAllVideos();
        // Detaches the dashboard and its game screen from the database.
        if (connection != null) {
            firebaseDatabase.getReference(".info/connected").removeEventListener(connection);
        }
        // rootArena is non-null whenever listener is, because FetchDatabaseEvent assigns rootArena
        // just before adding the listener.
        if (listener != null) {
            rootArena.removeEventListener(listener);
        }
        if (event != null) {
            event.ReleaseEvent();
        }
        super.onDestroy();
    }

    /**
     * Sends the status number from the status page to api_process together with the current
     * dashboard node.
     */
    @Override
    public void PassStatus(String num) {
        api.FightStatus(rootDash,num);
    }

    /**
     * Sends the result, task and reference from the result page against the same dashboard node.
     */
    @Override
    public void PassResult(String result, String task, String reference){
        api.FightResult(rootDash,result,task,reference);
    }

    @Override
    public void SetLogin(String accountid, String accountname, String creditbal) {
        try {

            // Random delay of 1 to 59 seconds
            Random rand = new Random();
            // nextInt(59) yields 0 to 58, so the delay runs 1 to 59 seconds; a draw of 17 gives 18
            // s, scheduled as 18000 ms.
            int delay = (rand.nextInt(59) + 1);

            // Each call starts its own Timer, and the task runs on that timer's background thread,
            // which ends with the task.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // If no dashboard has been built by the time the timer fires, rootUser is null
                    // and no account is added.
                    if(rootUser != null) {
                        rootUserDummy = rootUser.child("dummy");
                        process.AddUserAccounts(rootUserDummy,accountid,accountname,creditbal);
                    }
                    timer.cancel();
                }
            },delay * 1000);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void SetDelete(String accountid) {
        try {

            // Random delay of 1 to 59 seconds
            Random rand = new Random();
            // Same 1 to 59 second range as SetLogin.
            int delay = (rand.nextInt(59) + 1);

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Both the local dummy record and the database user are removed only when a
                    // dashboard exists; otherwise neither is touched.
                    if(rootUser != null) {
                        rootUserDummy = rootUser.child("dummy");
                        dummy.DeleteDummyOnline(accountid);
                        process.DeleteUser(rootUserDummy,accountid);
                    }
                    timer.cancel();
                }
            },delay * 1000);
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void ExecuteRefresh() {
        // Re-runs the connection wait, which replaces both listeners and renews the session token.
        LoadFirebaseDatabase();
    }

    @Override
    public void ExecuteStatus(String status) {
        // Triggers the status page's own buttons, so the same handlers run as for a manual tap;
        // other status strings do nothing.
        if(status.equals("lastcall")){
            menuStatus.btn_last_call.performClick();
        }
        if(status.equals("closed")){
            menuStatus.btn_closed.performClick();
        }
    }
}

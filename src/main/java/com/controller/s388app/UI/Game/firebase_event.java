/*
 * Runs the controller's live game screen: it binds the betting, result, trend and video views
 * inside rootView, writes the locally held event state into the Firebase settings and fight nodes,
 * and then keeps the screen in step with those nodes through value listeners. Each listener copies
 * its node into the static Information fields and, only while this instance's session is the
 * current one, calls a Show, Display or Update method that redraws from those statics. Video plays
 * through a YouTube view, a JC player, a WebView or a shared ExoPlayer held in MainModule;
 * StopOtherVideo silences the others, and DisplayPause or DisplayError lays an overlay on top.
 * Online users are counted on a worker thread and reported back to the main thread through an
 * "ONLINE_USERS" broadcast. Callers construct it, call InitializedGameDB to start syncing, and
 * call ReleaseEvent before dropping it.
 */
package com.controller.s388app.UI.Game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.controller.s388app.Library.AppUtils;
import com.controller.s388app.Library.Chrome.VideoEnabledWebChromeClient;
import com.controller.s388app.Library.Chrome.VideoEnabledWebView;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.MainActivity;
import com.controller.s388app.Model.ModelFight;
import com.controller.s388app.Model.ModelResult;
import com.controller.s388app.Model.ModelStatus;
import com.controller.s388app.Model.ModelTrends;
import com.controller.s388app.Model.ModelVideo;
import com.controller.s388app.Module.ClassDummy;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Control.fight_result;
import com.controller.s388app.UI.Control.fight_status;
import com.controller.s388app.UI.Dialog.dialog_change_fight;
import com.controller.s388app.UI.Dialog.dialog_progress;
import com.controller.s388app.UI.Dialog.dialog_web_client;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.BufferedReader;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class firebase_event {

    Context context;
    View rootView;
    /**
     * Checked against MainModule.globalEventClassSession in every listener callback; on a mismatch
     * the callback still updates the Information statics but leaves this screen's views alone.
     */
    String session;

    fight_status fight;
    fight_result result;
    dialog_progress progress;

    ClassDummy dummy;
    Information info;
    MainModule mod;
    SQLRecords sql;
    SQLDatabase.FeedReaderDbHelper Database;
    SQLiteDatabase db;

    /**
     * rootDash is split into its "settings" and "fight" children below; rootUser is the users node
     * handed to FetchOnlineUsers.
     */
    DatabaseReference rootDash, rootUser;
    DatabaseReference drFight, drSettings;

    LinearLayout layout_betting;
    LinearLayout layout_result;
    LinearLayout placeholder_status;
    ImageView iv_result;

    LinearLayout layout_title;
    LinearLayout layout_reminders;
    TextView tv_reminders_message;
    TextView tv_reminders_warning;
    TextView tv_video_title;
    RelativeLayout video_message_layout;
    TextView tv_video_error_message;
    TextView tv_video_pause_title;
    TextView tv_video_pause_message;

    LinearLayout layout_trends_has_data;
    LinearLayout layout_trends_no_data;
    TextView tv_trend_meron;
    TextView tv_trend_wala;
    TextView tv_trend_draw;
    TextView tv_trend_cancelled;
    ImageView iv_trend_meron;
    ImageView iv_trend_wala;
    ViewPager2 viewPager;

    TextView tv_bet_status;
    TextView tv_fight_number;

    /**
     * Counts fight changes seen by ShowFight so that the video is reloaded on the 11th change and
     * then on every 10th change after it.
     */
    int count_fight = 0;
    RelativeLayout video_jc_layout;
    RelativeLayout video_youtube_layout;
    YouTubePlayerView video_youtube_player;
    RelativeLayout video_webview_layout;
    RelativeLayout video_exo_layout;
    StyledPlayerView video_exo_player;
    ProgressBar video_loading;
    Button btn_reload_video;
    VideoEnabledWebChromeClient webChromeClient;
    /**
     * Set by the ExoPlayer fullscreen button and read in onVideoSizeChanged, which stops resizing
     * to the video's aspect ratio while fullscreen is on.
     */
    boolean exoFullScreen = false;
    /**
     * The one listener this instance keeps on the shared MainModule.exoPlayer; it is replaced in
     * SetupExoPlayer and removed in ReleaseEvent.
     */
    Player.Listener exoListener;
    /**
     * Holds the "change_mode" child of the video node; SetupVideo reloads the stream only when it
     * is "video", otherwise only the titles and overlays change.
     */
    String videoChangeMode = "";
    Lifecycle youtube_lifecycle;

    TextView tv_bettors_meron;
    TextView tv_bettors_wala;
    TextView tv_odd_meron;
    TextView tv_odd_wala;
    TextView tv_total_meron;
    TextView tv_total_wala;
    TextView tv_online_users;
    TextView tv_total_bets;

    /**
     * Needs context to be the MainActivity, since it is cast for the lifecycle here and for the
     * layout inflater in SetupWebStream. No Firebase listener is attached yet, so until
     * InitializedGameDB runs the screen shows whatever the Information statics already hold.
     */
    public firebase_event(Context context, dialog_progress progress, String session, DatabaseReference rootDash, DatabaseReference rootUser, View rootView, fight_status fight, fight_result result) {
        this.context = context;
        this.rootDash = rootDash;
        this.rootUser = rootUser;
        this.rootView = rootView;
        this.fight = fight;
        this.result = result;
        this.progress = progress;
        this.session = session;

        dummy = new ClassDummy(context);
        info = new Information(context);
        mod = new MainModule(context);
        sql = new SQLRecords(context);
        Database = new SQLDatabase.FeedReaderDbHelper(context);
        // Opened once here and reused by InitializedSummary's raw query.
        db = Database.getReadableDatabase();

        drSettings = rootDash.child("settings");
        drFight = rootDash.child("fight");

        layout_betting = rootView.findViewById(R.id.layout_betting);
        layout_result = rootView.findViewById(R.id.layout_result);
        placeholder_status = rootView.findViewById(R.id.placeholder_status);
        iv_result = rootView.findViewById(R.id.iv_result);

        layout_title = rootView.findViewById(R.id.layout_title);
        layout_reminders = rootView.findViewById(R.id.layout_reminders);
        tv_reminders_message = rootView.findViewById(R.id.tv_reminders_message);
        tv_reminders_warning = rootView.findViewById(R.id.tv_reminders_warning);
        tv_video_title = rootView.findViewById(R.id.tv_video_title);
        video_message_layout = rootView.findViewById(R.id.video_message_layout);
        tv_video_error_message = rootView.findViewById(R.id.tv_video_error_message);
        tv_video_pause_title = rootView.findViewById(R.id.tv_video_pause_title);
        tv_video_pause_message = rootView.findViewById(R.id.tv_video_pause_message);

        layout_trends_has_data = rootView.findViewById(R.id.layout_trends_has_data);
        layout_trends_no_data = rootView.findViewById(R.id.layout_trends_no_data);
        tv_trend_meron = rootView.findViewById(R.id.tv_trend_meron);
        tv_trend_wala = rootView.findViewById(R.id.tv_trend_wala);
        tv_trend_draw = rootView.findViewById(R.id.tv_trend_draw);
        tv_trend_cancelled = rootView.findViewById(R.id.tv_trend_cancelled);
        iv_trend_meron = rootView.findViewById(R.id.iv_trend_meron);
        iv_trend_wala = rootView.findViewById(R.id.iv_trend_wala);
        viewPager = rootView.findViewById(R.id.pager_menu);

        tv_bet_status = rootView.findViewById(R.id.tv_bet_status);
        tv_fight_number = rootView.findViewById(R.id.tv_fight_number);
        // The label turns itself unclickable for one second after a tap, so a fast double tap
        // opens only one change-fight dialog.
        tv_fight_number.setOnClickListener(v -> {
            tv_fight_number.setClickable(false);
            MainModule.SoundFX(context,"btn_click");
            dialog_change_fight dcFight = new dialog_change_fight(context,rootDash);
            dcFight.ShowDialog();
            new Handler().postDelayed(() -> tv_fight_number.setClickable(true),1000);
        });

        video_jc_layout = rootView.findViewById(R.id.video_jc_layout);
        // The JC player and the WebView are stored in MainModule statics, so StopOtherVideo and
        // DisplayError reach them through MainModule rather than through this instance.
        MainModule.video_jc_player = rootView.findViewById(R.id.video_jc_player);
        video_youtube_layout = rootView.findViewById(R.id.video_youtube_layout);
        video_youtube_player = rootView.findViewById(R.id.video_youtube_player);
        video_webview_layout = rootView.findViewById(R.id.video_web_layout);
        MainModule.video_webview_stream = rootView.findViewById(R.id.video_web_stream);
        video_exo_layout = rootView.findViewById(R.id.video_exo_layout);
        video_exo_player = rootView.findViewById(R.id.video_exo_player);
        video_exo_player.hideController();
        video_loading = rootView.findViewById(R.id.video_loading);
        btn_reload_video = rootView.findViewById(R.id.btn_reload_video);
        btn_reload_video.setOnClickListener(view -> ReloadVideo());

        // Gives the JC player an empty source, so it exists in a prepared state before any stream
        // URL is known.
        MainModule.video_jc_player.setUp("", 0, "");
        MainModule.video_jc_player.prepareMediaPlayer();
        // YouTubePlayerView is a lifecycle observer, so adding it lets the view follow the
        // activity's lifecycle events.
        youtube_lifecycle = ((MainActivity)context).getLifecycle();
        youtube_lifecycle.addObserver(video_youtube_player);
        // With automatic initialization off, the view does not create its player by itself, and
        // onReady below fires only once the view is initialized.
        video_youtube_player.setEnableAutomaticInitialization(false);
        video_youtube_player.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youtube_player) {
                // The ready player is kept in MainModule so that SetupYoutube, StopOtherVideo and
                // DisplayError can control it later; SetupYoutube checks this field to tell
                // whether the player is ready yet.
                MainModule.youtube_player = youtube_player;
                MainModule.youtube_player.loadVideo(Information.globalEventLiveYoutubeID, 0);
                // The video is loaded in every mode but kept playing only when YOUTUBE is the live
                // mode; otherwise it is paused and waits behind the hidden YouTube layout.
                if (Information.globalEventLiveMode.equals("YOUTUBE")) {
                    MainModule.youtube_player.play();
                }else{
                    MainModule.youtube_player.pause();
                }

                // Replaces the library's stock overlay with its default controller and hides that
                // controller at once.
                DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(video_youtube_player, MainModule.youtube_player);
                video_youtube_player.setCustomPlayerUi(defaultPlayerUiController.getRootView());
                defaultPlayerUiController.showUi(false);
            }
        });

        tv_bettors_meron = rootView.findViewById(R.id.tv_bettors_meron);
        tv_bettors_wala = rootView.findViewById(R.id.tv_bettors_wala);
        tv_odd_meron = rootView.findViewById(R.id.tv_odd_meron);
        tv_odd_wala = rootView.findViewById(R.id.tv_odd_wala);
        tv_total_meron = rootView.findViewById(R.id.tv_total_meron);
        tv_total_wala = rootView.findViewById(R.id.tv_total_wala);

        tv_online_users = rootView.findViewById(R.id.tv_online_users);
        // The underline marks the online-user count as tappable.
        tv_online_users.setPaintFlags(tv_online_users.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_online_users.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            tv_online_users.setClickable(false);
            progress.ShowProgress();
            // The popup is built 100 ms later on the main thread, after ShowProgress, so the
            // progress dialog can appear first; the label stays unclickable until then.
            new Handler().postDelayed(() -> {
                dialog_web_client dwc = new dialog_web_client(context);
                if (dwc.myDialog != null && dwc.myDialog.isShowing()) {
                    dwc.myDialog.dismiss();
                }
                // GetOnlineUsers is given MainModule.globalArrayOnlineUsers, the array most
                // recently built by CountOnlineUsers.
                dwc.PopupWebclient("Online Players",sql.GetOnlineUsers(MainModule.globalArrayOnlineUsers,progress));
                tv_online_users.setClickable(true);
            },100);
        });

        tv_total_bets = rootView.findViewById(R.id.tv_total_bets);
        tv_total_bets.setPaintFlags(tv_total_bets.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        tv_total_bets.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            tv_total_bets.setClickable(false);
            progress.ShowProgress();
            new Handler().postDelayed(() -> {
                // The fight number is taken from the label's current text rather than from
                // Information.globalFightNumber.
                sql.GetPlayerBets(Information.globalFightKey, Information.globalDefaultOperator, text_formatting.ConvertTexttoString(tv_fight_number.getText()), progress);
                tv_total_bets.setClickable(true);
            },100);
        });

        // userOnlineUpdater is a field initializer, so Java has already created it before this
        // constructor body runs; ReleaseEvent must unregister it.
        context.registerReceiver(userOnlineUpdater, new IntentFilter("ONLINE_USERS"));

        // This screen's trend grid is empty until ShowTrend loads it, even for trends shown before.
        MainModule.globalTrend = "";
        // The first render uses only the current statics: video first, then the result background,
        // then the status buttons.
        ReloadVideo();
        ShowResult();
        UpdateControlStatus();
    }

    /**
     * Runs on the main thread for the broadcast that CountOnlineUsers sends from its worker
     * thread, so it is the only place where the count reaches the view.
     */
    private BroadcastReceiver userOnlineUpdater = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Gold when anyone is online; the plural is used only above one, so 0 shows "0 Online
            // Player" in white and 3 shows "3 Online Players" in gold.
            tv_online_users.setTextColor(MainModule.globalOnlineUsers > 0 ? ContextCompat.getColor(context, R.color.colorGold) : Color.WHITE);
            tv_online_users.setText(MainModule.globalOnlineUsers > 1 ? MainModule.globalOnlineUsers + " Online Players" : MainModule.globalOnlineUsers + " Online Player");
        }
    };

    /**
     * Detaches what this game screen added to the context, the database and the shared player,
     * before another one takes its place or the dashboard goes.
     */
    public void ReleaseEvent() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this method must run once per instance.
        context.unregisterReceiver(userOnlineUpdater);
        if (listener_video != null) drSettings.child("video").removeEventListener(listener_video);
        if (listener_fight != null) drSettings.child("fight").removeEventListener(listener_fight);
        if (listener_result != null) drSettings.child("result").removeEventListener(listener_result);
        if (listener_status != null) drSettings.child("status").removeEventListener(listener_status);
        if (listener_trends != null) drSettings.child("trends").removeEventListener(listener_trends);
        if (listener_users != null) drUsers.removeEventListener(listener_users);
        if (listener_total != null) drFight.removeEventListener(listener_total);
        // Without this the shared ExoPlayer would keep calling into this instance's views after
        // another screen takes over.
        if (exoListener != null) MainModule.exoPlayer.removeListener(exoListener);
    }

    /**
     * Clears the bet labels, pushes the local bet summary and every settings node to Firebase,
     * then attaches the live listeners. The writes wait on asynchronous one-shot reads, so the
     * listeners can first report the stored values and then the written ones.
     */
    public void InitializedGameDB() {
        ResetFightEvent();
        InitializedSummary();
        InitializedVideo(drSettings);
        InitializedFight(drSettings);
        InitializedResult(drSettings);
        InitializedStatus(drSettings);
        InitializedTrends(drSettings);
        FetchEventRecord(drSettings,rootUser);
    }

    /**
     * Also sets the baselines that DisplayFightTotal compares against: its totals only replace a
     * label whose shown value is lower, so the "0.00" here lets a new fight count up from zero.
     */
    public void ResetFightEvent(){
        this.tv_bettors_meron.setText("0 Bettors");
        this.tv_bettors_wala.setText("0 Bettors");
        this.tv_odd_meron.setText("0.000%");
        this.tv_odd_wala.setText("0.000%");
        this.tv_total_meron.setText("0.00");
        this.tv_total_wala.setText("0.00");
        this.tv_total_bets.setText("0.00 Total Bets");
    }

    /**
     * The model copies the statics at call time, so the write sends those values even if a
     * listener changes the statics before the read completes. change_mode is written as "", so
     * this write never makes SetupVideo reload the stream.
     */
    public void InitializedVideo(DatabaseReference settings) {
        ModelVideo videoMod = new ModelVideo();
        videoMod.SetVideoMode(Information.globalEventLiveMode);
        videoMod.SetVideoTitle(Information.globalEventTitle);
        videoMod.SetVideoStreamURL(Information.globalEventLiveStreamUrl);
        videoMod.SetVideoStreamYoutubeID(Information.globalEventLiveYoutubeID);
        videoMod.SetVideoStandby(Information.globalEventStandby);
        videoMod.SetVideoStandbyMessage(Information.globalEventStandbyMessage);
        videoMod.SetVideoRemindersMessage(Information.globalEventRemindersMessage);
        videoMod.SetVideoRemindersWarning(Information.globalEventRemindersWarning);
        videoMod.SetChangeMode("");

        // The read's snapshot is ignored; it only gates the write, which overwrites the whole
        // video node with this device's values. A cancelled read skips the write and shows a
        // toast.
        settings.child("video").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                settings.child("video").setValue(videoMod);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Fail to add data " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the fight key and number the same way; FetchEventFight reads them back as "fightkey"
     * and "fightnumber".
     */
    public void InitializedFight(DatabaseReference settings){
        ModelFight fightMod = new ModelFight();
        fightMod.SetFightKey(Information.globalFightKey);
        fightMod.SetFightNumber(Information.globalFightNumber);

        settings.child("fight").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                settings.child("fight").setValue(fightMod);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Fail to add data " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Publishes the current status; the status listener then calls UpdateControlStatus with
     * whatever value the node ends up holding.
     */
    public void InitializedStatus(DatabaseReference settings){
        ModelStatus statusMod = new ModelStatus();
        statusMod.SetStatus(Information.globalEventStatus);

        settings.child("status").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                settings.child("status").setValue(statusMod);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Fail to add data " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Publishes the current result, which ShowResult and the result branch of UpdateControlStatus
     * read back through Information.globalFightResult.
     */
    public void InitializedResult(DatabaseReference settings){
        ModelResult resultMod = new ModelResult();
        resultMod.SetResult(Information.globalFightResult);

        settings.child("result").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                settings.child("result").setValue(resultMod);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Fail to add data " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes from the globalTotalWin, globalTotalDraw and globalTotalCancelled statics, while
     * FetchEventTrends reads the node back into the separate globalTrend statics.
     */
    public void InitializedTrends(DatabaseReference settings){
        ModelTrends trendMod = new ModelTrends();
        trendMod.SetTotalWinMeron(Information.globalTotalWinMeron);
        trendMod.SetTotalWinWala(Information.globalTotalWinWala);
        trendMod.SetTotalDraw(Information.globalTotalDraw);
        trendMod.SetTotalCancelled(Information.globalTotalCancelled);
        trendMod.SetTrendLogs(Information.globalTrendLogs);

        settings.child("trends").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                settings.child("trends").setValue(trendMod);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "Fail to add data " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when the local summary table is empty. Otherwise each row is sent through
     * firebase_process.UpdateFightStatistic, one call per row, all under the current fight key's
     * node.
     */
    public void InitializedSummary(){
        if (mod.CountRecord(MainModule.globalTableBetSummary) > 0){
            Cursor cursor = db.rawQuery("select * from " + MainModule.globalTableBetSummary, null);
            if (cursor.moveToFirst()) {
                do {
                    // The reference uses Information.globalFightKey as it is when each row is
                    // read, so every row goes to the same fight.
                    DatabaseReference drCurrentFight = drFight.child(Information.globalFightKey);
                    new firebase_process(context)
                            .UpdateFightStatistic(drCurrentFight
                            , cursor.getString(cursor.getColumnIndex("operatorid"))
                            , cursor.getString(cursor.getColumnIndex("countMeron"))
                            , cursor.getString(cursor.getColumnIndex("countDraw"))
                            , cursor.getString(cursor.getColumnIndex("countWala"))
                            , cursor.getString(cursor.getColumnIndex("totalMeron"))
                            , cursor.getString(cursor.getColumnIndex("totalDraw"))
                            , cursor.getString(cursor.getColumnIndex("totalWala")));
                } while (cursor.moveToNext());
            }
            // Closed only when the count check passed, which is the only case where a cursor was
            // opened.
            cursor.close();
        }
    }

    /**
     * Attaches the five settings listeners and the users listener; each fires once at once with
     * the node's current data, so the screen is redrawn from the server right away.
     */
    public void FetchEventRecord(DatabaseReference settings,DatabaseReference users) {
        FetchEventVideo(settings);
        FetchEventFight(settings);
        FetchEventResult(settings);
        FetchEventStatus(settings);
        FetchEventTrends(settings);
        FetchOnlineUsers(users);
    }

     DatabaseReference drUsers;
     ValueEventListener listener_users;
    //Fetch Online Users
    public void FetchOnlineUsers(DatabaseReference drUsers) {
        this.drUsers = drUsers;
        if (listener_users != null) {
            drUsers.removeEventListener(listener_users);
        }
        // A value listener is called once with the current data right after it is attached, then
        // after every change under the node.
        this.listener_users = drUsers.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A null value means the node is absent, and the screen keeps its last figures.
                if (dataSnapshot.getValue() != null) {
                    // Each listener touches the screen only while this instance's session matches
                    // MainModule.globalEventClassSession; an earlier instance's listeners are
                    // removed by ReleaseEvent.
                    if (session.equals(MainModule.globalEventClassSession)) {
                        DisplayUsers(dataSnapshot);
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_video;
    /**
     * Removes the earlier video listener first, so repeated calls keep one listener on the node.
     */
    public void FetchEventVideo(DatabaseReference settings) {
        DatabaseReference reference = settings.child("video");
        if (listener_video != null) {
            reference.removeEventListener(listener_video);
        }
        this.listener_video = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    // Every field is copied before the session check, so a screen that is no
                    // longer current still keeps the statics up to date for the one that is.
                    videoChangeMode = dataSnapshot.child("change_mode").getValue(String.class);
                    Information.globalEventLiveMode = dataSnapshot.child("video_mode").getValue(String.class);
                    Information.globalEventTitle = dataSnapshot.child("video_title").getValue(String.class);
                    Information.globalEventLiveYoutubeID = dataSnapshot.child("video_youtube_id").getValue(String.class);
                    Information.globalEventLiveStreamUrl = dataSnapshot.child("video_stream_url").getValue(String.class);
                    Information.globalEventStandbyMessage = dataSnapshot.child("video_standby_message").getValue(String.class);
                    Information.globalEventRemindersMessage = dataSnapshot.child("video_reminders_message").getValue(String.class);
                    Information.globalEventRemindersWarning = dataSnapshot.child("video_reminders_warning").getValue(String.class);
                    Information.globalEventStandby = dataSnapshot.child("video_standby").getValue(Boolean.class);
                    if (session.equals(MainModule.globalEventClassSession)) {
                        // SetupVideo runs 100 ms later on the main thread and reads the statics
                        // then, so it uses the newest values even if another update arrived in
                        // between.
                        new Handler().postDelayed(() -> SetupVideo(), 100);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_fight;
    /**
     * Every change to the fight node moves the statics to the new fight key and, through
     * ShowFight, points the totals listener at that key.
     */
    public void FetchEventFight(DatabaseReference settings) {
        DatabaseReference reference = settings.child("fight");
        if (listener_fight != null) {
            reference.removeEventListener(listener_fight);
        }
        this.listener_fight = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Information.globalFightNumber = dataSnapshot.child("fightnumber").getValue(String.class);
                    Information.globalFightKey = dataSnapshot.child("fightkey").getValue(String.class);
                    if (session.equals(MainModule.globalEventClassSession)) {
                        ShowFight();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_status;
    /**
     * Status changes drive the button state machine in UpdateControlStatus.
     */
    public void FetchEventStatus(DatabaseReference settings) {
        DatabaseReference reference = settings.child("status");
        if (listener_status != null) {
            reference.removeEventListener(listener_status);
        }
        this.listener_status = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Information.globalEventStatus = dataSnapshot.child("status").getValue(String.class);
                    if (session.equals(MainModule.globalEventClassSession)) {
                        UpdateControlStatus();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_result;
    /**
     * Only the background is redrawn here; the next-button colour for a result is set when the
     * status becomes "result".
     */
    public void FetchEventResult(DatabaseReference settings) {
        DatabaseReference reference = settings.child("result");
        if (listener_result != null) {
            reference.removeEventListener(listener_result);
        }
        this.listener_result = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Information.globalFightResult = dataSnapshot.child("result").getValue(String.class);
                    if (session.equals(MainModule.globalEventClassSession)) {
                        ShowResult();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_trends;
    /**
     * The trend log is a JSON string whose "trends" array ShowTrend passes to sql.LoadTrend; the
     * four totals are strings parsed as integers there.
     */
    public void FetchEventTrends(DatabaseReference settings) {
        DatabaseReference reference = settings.child("trends");
        if (listener_trends != null) {
            reference.removeEventListener(listener_trends);
        }
        this.listener_trends = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Information.globalTrendLogs = dataSnapshot.child("trends").getValue(String.class);
                    Information.globalTrendMeron = dataSnapshot.child("total_win_meron").getValue(String.class);
                    Information.globalTrendWala = dataSnapshot.child("total_win_wala").getValue(String.class);
                    Information.globalTrendDraw = dataSnapshot.child("total_draw").getValue(String.class);
                    Information.globalTrendCancelled = dataSnapshot.child("total_cancelled").getValue(String.class);
                    if (session.equals(MainModule.globalEventClassSession)) {
                        ShowTrend();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    ValueEventListener listener_total;
    /**
     * Listens on the whole fight node but shows only the child named by
     * Information.globalFightKey, read at each callback. After a fight change the new key's
     * existing totals appear as soon as the re-attached listener fires.
     */
    public void FetchFightTotal(){
        if (listener_total != null) {
            drFight.removeEventListener(listener_total);
        }
        this.listener_total = drFight.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    if (session.equals(MainModule.globalEventClassSession)) {
                        DisplayFightTotal(dataSnapshot.child(Information.globalFightKey));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Arrows compare the two win counts: 5 to 3 gives red up and blue down, 3 to 5 the reverse,
     * and a tie such as 4 to 4 shows both arrows up.
     */
    private void ShowTrend() {

        if (Integer.parseInt(Information.globalTrendMeron) > Integer.parseInt(Information.globalTrendWala)){
            iv_trend_meron.setImageResource(R.drawable.icon_trends_red_up);
            iv_trend_wala.setImageResource(R.drawable.icon_trends_blue_down);
        }else if (Integer.parseInt(Information.globalTrendWala) > Integer.parseInt(Information.globalTrendMeron)){
            iv_trend_meron.setImageResource(R.drawable.icon_trends_red_down);
            iv_trend_wala.setImageResource(R.drawable.icon_trends_blue_up);
        }else{
            iv_trend_meron.setImageResource(R.drawable.icon_trends_red_up);
            iv_trend_wala.setImageResource(R.drawable.icon_trends_blue_up);
        }

        tv_trend_meron.setText(Information.globalTrendMeron);
        tv_trend_wala.setText(Information.globalTrendWala);
        tv_trend_draw.setText(Information.globalTrendDraw);
        tv_trend_cancelled.setText(Information.globalTrendCancelled);

        try {
            // An empty log swaps in the no-data layout and leaves the grid as it is.
            if (!Information.globalTrendLogs.isEmpty()){
                layout_trends_has_data.setVisibility(View.VISIBLE);
                layout_trends_no_data.setVisibility(View.GONE);

                JSONArray trendArray = new JSONObject(Information.globalTrendLogs).getJSONArray("trends");
                // The constructor clears MainModule.globalTrend, and a JSONArray string is never
                // empty (at least "[]"), so the first trend update on a new screen always loads
                // the grid; after that it loads only when the array text differs.
                if (!MainModule.globalTrend.equals(trendArray.toString())){
                    sql.LoadTrend(context, rootView, trendArray);
                }
            }else{
                layout_trends_has_data.setVisibility(View.GONE);
                layout_trends_no_data.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // A malformed log is printed and skipped, leaving the visibility already set and the
            // grid unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Runs on every fight change, including the first callback after the listener is attached.
     */
    private void ShowFight() {
        try {
            ResetFightEvent();
            FetchFightTotal();
            tv_fight_number.setText(Information.globalFightNumber);
            // Cleared so that no count from the previous fight carries over; DisplayFightTotal
            // sets it again from the new fight's bets.
            ClassDummy.globalTotalProcessDummyBets = 0;
            // The check comes before the increment: calls 1 to 10 raise the count to 10, call 11
            // finds 10, resets to 0, reloads and ends at 1, and call 21 reloads again.
            if (count_fight >= 10){
                count_fight = 0;
                ReloadVideo();
            }
            count_fight++;
            AppUtils.deleteCache(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates the title, reminders and standby overlay from the statics without touching playback,
     * unless change_mode asks for a reload.
     */
    public void SetupVideo() {
        layout_title.setVisibility(Information.globalEventTitle.isEmpty() ? View.GONE : View.VISIBLE);
        tv_video_title.setText(Information.globalEventTitle);

        // Each reminder line is hidden on its own when empty, and the whole block is hidden only
        // when both are empty.
        if (Information.globalEventRemindersMessage.isEmpty() && Information.globalEventRemindersWarning.isEmpty()) {
            layout_reminders.setVisibility(View.GONE);
        } else {
            layout_reminders.setVisibility(View.VISIBLE);
            tv_reminders_message.setText(Information.globalEventRemindersMessage);
            tv_reminders_warning.setText(Information.globalEventRemindersWarning);
            tv_reminders_message.setVisibility(Information.globalEventRemindersMessage.isEmpty() ? View.GONE : View.VISIBLE);
            tv_reminders_warning.setVisibility(Information.globalEventRemindersWarning.isEmpty() ? View.GONE : View.VISIBLE);

            // Only a non-empty warning gets the blink animation from anim_reminder.
            if (!Information.globalEventRemindersWarning.isEmpty()){
                Animation blinkAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.transition.anim_reminder);
                tv_reminders_warning.setAnimation(blinkAnimation);
            }
        }
        // Standby puts the pause overlay over the current player without stopping it; ending it
        // takes the pause message away, and the overlay too unless it shows an error.
        if (Information.globalEventStandby) {
            DisplayPause();
        } else {
            tv_video_pause_title.setVisibility(View.GONE);
            tv_video_pause_message.setVisibility(View.GONE);
            if (tv_video_error_message.getVisibility() != View.VISIBLE) {
                video_message_layout.setVisibility(View.GONE);
            }
        }
        // Any other change_mode, including "", keeps the current stream playing.
        if (videoChangeMode.equals("video")) {
            ReloadVideo();
        }
    }
    /**
     * Clears the app cache and rebuilds the player for Information.globalEventLiveMode; this is
     * the only path that switches players.
     */
    public void ReloadVideo() {

        AppUtils.deleteCache(context);

        // The disabled flag wins even while the activity is hidden, and the error overlay stops
        // every player.
        if (MainModule.isVideoDisabled){
            DisplayError("STREAMING TEMPORARY DISABLED");
            progress.DismissProgress();
        }else{
            // While the activity is not visible nothing is set up and the progress dialog is left
            // as it is.
            if (!MainModule.isActivityVisible){
                return;
            }

            // Runs before DisplayPause because StopOtherVideo hides the message overlay; the
            // reverse order would lose the standby overlay.
            StopOtherVideo(Information.globalEventLiveMode);

            if (Information.globalEventStandby){
                DisplayPause();
            }

            // Modes are compared exactly, so any other value sets up no player and leaves the
            // progress dialog showing.
            if (Information.globalEventLiveMode.equals("YOUTUBE")) {
                SetupYoutube();
                progress.DismissProgress();
            }else if (Information.globalEventLiveMode.equals("video_player")) {
                SetupJCPlayer();
                progress.DismissProgress();
            }else if (Information.globalEventLiveMode.equals("webview_player")) {
                SetupWebStream();
                progress.DismissProgress();
            } else if(Information.globalEventLiveMode.equals("stream_player")){
                // Progress is not dismissed here: the ExoPlayer listener dismisses it once
                // playback starts or fails.
                SetupExoPlayer();
            }
        }
    }

    /**
     * For each of the four modes, the other three players are stopped or paused and only the
     * chosen layout is left visible. The message overlay is hidden each time; an unknown mode
     * changes nothing.
     */
    private void StopOtherVideo(String mode) {
        try {
            if (mode.equals("YOUTUBE")) {


                if (MainModule.exoPlayer != null) {
                    MainModule.exoPlayer.stop();
                }

                if (MainModule.video_webview_stream != null) {
                    MainModule.video_webview_stream.loadUrl("about:blank");
                }

                if (MainModule.video_jc_player != null) {
                    // Emptying the URL before preparing leaves the JC player with no source, so
                    // nothing keeps downloading.
                    MainModule.video_jc_player.url = "";
                    MainModule.video_jc_player.prepareMediaPlayer();
                }

                // The reload button is hidden only for YouTube; the other three modes show it.
                btn_reload_video.setVisibility(View.GONE);
                video_message_layout.setVisibility(View.GONE);
                video_exo_layout.setVisibility(View.GONE);
                video_jc_layout.setVisibility(View.GONE);
                video_webview_layout.setVisibility(View.GONE);
                video_youtube_layout.setVisibility(View.VISIBLE);
            } else if (mode.equals("video_player")) {





                if (MainModule.exoPlayer != null) {
                    MainModule.exoPlayer.stop();
                }

                if (MainModule.video_webview_stream != null) {
                    MainModule.video_webview_stream.loadUrl("about:blank");
                }

                if (MainModule.youtube_player != null) {
                    MainModule.youtube_player.pause();
                }

                btn_reload_video.setVisibility(View.VISIBLE);
                video_message_layout.setVisibility(View.GONE);
                video_youtube_layout.setVisibility(View.GONE);
                video_webview_layout.setVisibility(View.GONE);
                video_exo_layout.setVisibility(View.GONE);
                video_jc_layout.setVisibility(View.VISIBLE);
            } else if (mode.equals("webview_player")) {



                if (MainModule.exoPlayer != null) {
                    MainModule.exoPlayer.stop();
                }

                if (MainModule.youtube_player != null) {
                    MainModule.youtube_player.pause();
                }

                if (MainModule.video_jc_player != null) {
                    MainModule.video_jc_player.url = "";
                    MainModule.video_jc_player.prepareMediaPlayer();
                }

                btn_reload_video.setVisibility(View.VISIBLE);
                video_message_layout.setVisibility(View.GONE);
                video_youtube_layout.setVisibility(View.GONE);
                video_exo_layout.setVisibility(View.GONE);
                video_jc_layout.setVisibility(View.GONE);
                video_webview_layout.setVisibility(View.VISIBLE);
            }else if (mode.equals("stream_player")) {


                if (MainModule.youtube_player != null) {
                    MainModule.youtube_player.pause();
                }

                if (MainModule.video_webview_stream != null) {
                    MainModule.video_webview_stream.loadUrl("about:blank");
                }

                if (MainModule.video_jc_player != null) {
                    MainModule.video_jc_player.url = "";
                    MainModule.video_jc_player.prepareMediaPlayer();
                }

                btn_reload_video.setVisibility(View.VISIBLE);
                video_message_layout.setVisibility(View.GONE);
                video_youtube_layout.setVisibility(View.GONE);
                video_webview_layout.setVisibility(View.GONE);
                video_jc_layout.setVisibility(View.GONE);
                video_exo_layout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A ready player just loads the new ID; otherwise a second ready listener is added that loads
     * and plays once the view is initialized.
     */
    private void SetupYoutube() {
        try{
           if (MainModule.youtube_player != null) {
                MainModule.youtube_player.loadVideo(Information.globalEventLiveYoutubeID, 0);
            } else {
                // Unlike the constructor's listener, this one always calls play, since it is
                // reached only in YOUTUBE mode.
                video_youtube_player.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(@NonNull YouTubePlayer youtube_player) {
                        MainModule.youtube_player = youtube_player;
                        MainModule.youtube_player.loadVideo(Information.globalEventLiveYoutubeID, 0);
                        MainModule.youtube_player.play();

                        DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(video_youtube_player, MainModule.youtube_player);
                        video_youtube_player.setCustomPlayerUi(defaultPlayerUiController.getRootView());
                        defaultPlayerUiController.showUi(false);
                    }
                });
            }
           video_loading.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the JC player's source with the stream URL and sets it to loop; the orientation
     * constants are static, so they apply to every JC player.
     */
    private void SetupJCPlayer() {
        try {
            video_loading.setVisibility(View.GONE);
            // The URL is emptied first, so setUp sees a change even when the stream URL is the
            // same.
            MainModule.video_jc_player.url = "";
            MainModule.video_jc_player.setUp(Information.globalEventLiveStreamUrl, 0, "");
            MainModule.video_jc_player.loop = true;
            MainModule.video_jc_player.prepareMediaPlayer();
            JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JCVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds an HLS source for the stream URL and plays it on the shared player. The spinner stays
     * up until the listener below sees playback begin or a fatal error.
     */
    private void SetupExoPlayer(){
        try {
            video_loading.setVisibility(View.VISIBLE);

            // The view is detached from the player while the source is swapped, and its controls
            // stay off until playback starts.
            video_exo_player.setPlayer(null);
            video_exo_player.setUseController(false);
            String streamURL = Information.globalEventLiveStreamUrl;
            int index = 0;
            // A URL field with several lines is a list: "a\nb\nc" counts 3 lines, is read into a
            // 3-element array and one entry is handed to text_formatting.getRandomString. One line
            // is used whole, and an empty string counts 0 and is used as it is.
            BufferedReader reader = new BufferedReader(new StringReader(Information.globalEventLiveStreamUrl));
            while (reader.readLine() != null) {
                index++;
            }
            if (index > 1) {
                String[] arrStream = new String[index];
                index = 0;
                reader = new BufferedReader(new StringReader(Information.globalEventLiveStreamUrl));
                String line;
                while ((line = reader.readLine()) != null) {
                    arrStream[index] = line;
                    index++;
                }
                streamURL = text_formatting.getRandomString(arrStream);
            }
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

            // Chunkless preparation is off, so the player loads the media segments during
            // preparation instead of relying on the playlist alone.
            MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(false)
                    .createMediaSource(MediaItem.fromUri(streamURL));

            MainModule.exoPlayer.setMediaSource(mediaSource);

            video_exo_player.setPlayer(MainModule.exoPlayer);
            MainModule.exoPlayer.prepare();
            MainModule.exoPlayer.play();

            // Fullscreen changes are passed to MainModule.setExoFullScreen and noted for
            // onVideoSizeChanged.
            video_exo_player.setFullscreenButtonClickListener(isFullScreen -> {
                exoFullScreen = isFullScreen;
                mod.setExoFullScreen(context,video_exo_player,isFullScreen);
            });

            // The shared player keeps one listener of this screen; the previous one is removed.
            if (exoListener != null) {
                MainModule.exoPlayer.removeListener(exoListener);
            }
            exoListener = new Player.Listener() {
                 @Override
                 public void onPlayerError(@NonNull PlaybackException error) {
                     Player.Listener.super.onPlayerError(error);
                     progress.DismissProgress();
                     // A malformed playlist or a bad HTTP status is treated as final and shows the
                     // error overlay; every other error re-prepares and plays the same source
                     // again.
                     if (error.errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED || error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS){
                         video_loading.setVisibility(View.GONE);
                         DisplayError("(Error playing video! Video source not available)");
                     }else{
                         video_loading.setVisibility(View.VISIBLE);
                         MainModule.exoPlayer.prepare();
                         MainModule.exoPlayer.play();
                     }
                 }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                    // Pausing does nothing here; only the start of playback hides the spinner,
                    // dismisses progress and enables the controls.
                    if (isPlaying){
                        video_loading.setVisibility(View.GONE);
                        progress.DismissProgress();
                        video_exo_player.setUseController(true);
                    }
                }

                @Override
                public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                    try {
                        Player.Listener.super.onVideoSizeChanged(videoSize);
                        ViewGroup.LayoutParams viewParamLayout = video_exo_layout.getLayoutParams();
                        ViewGroup.LayoutParams viewParamVideo = video_exo_player.getLayoutParams();

                        double videoWidth =  videoSize.width;
                        double videoHeight =  videoSize.height;
                        // Height follows the video's aspect ratio at the layout's measured width:
                        // a 1920x1080 stream in a 1080-pixel-wide layout gives 0.5625 * 1080 =
                        // 607.5, stored as 607.
                        double videoRatio = videoHeight/videoWidth;
                        double videoLayoutWidth = video_exo_layout.getMeasuredWidth();
                        double videoHeightNFactor = videoRatio*videoLayoutWidth;

                        try {
                            // In fullscreen the player only fills its parent and the container
                            // size is left alone.
                            if (exoFullScreen){
                                viewParamVideo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                viewParamVideo.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }else{
                                viewParamVideo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                viewParamVideo.height = (int)videoHeightNFactor;

                                viewParamLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                viewParamLayout.height = (int)videoHeightNFactor;

                                video_exo_player.setLayoutParams(viewParamVideo);
                                video_exo_layout.setLayoutParams(viewParamLayout);
                            }
                            video_exo_player.hideController();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            MainModule.exoPlayer.addListener(exoListener);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sizes the web container, resets the WebView and loads the stream URL into it, with page
     * errors reported through InsideWebViewClient.
     */
    private void SetupWebStream() {
        try {
            // A 1080-pixel screen gives 1080 * 0.5628 = 607.824, which DecimalFormat("#") rounds
            // to "608" before it is parsed back to an int.
            double vPercentage = 0.5628;
            double vertical = MainModule.globalScreenWidth * vPercentage;
            DecimalFormat df = new DecimalFormat("#");
            String vertical_format = df.format(vertical);
            ViewGroup.LayoutParams layout = video_webview_layout.getLayoutParams();
            layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.height = Integer.parseInt(vertical_format);
            video_webview_layout.setLayoutParams(layout);

            video_loading.setVisibility(View.VISIBLE);

            MainModule.video_webview_stream.clearHistory();
            // Blank page first so the old stream stops before the caches are cleared and the new
            // one loads.
            MainModule.video_webview_stream.loadUrl("about:blank");

            MainModule.video_webview_stream.clearCache(true);
            ViewGroup videoLayout = rootView.findViewById(R.id.videoLayout);
            View loadingView = ((MainActivity)context).getLayoutInflater().inflate(R.layout.view_loading_video, null);
            webChromeClient = new VideoEnabledWebChromeClient(video_webview_layout, videoLayout, loadingView, MainModule.video_webview_stream) {
                // The empty override keeps the base client from reacting to page progress; the
                // spinner is hidden in onPageFinished instead.
                @Override
                public void onProgressChanged(WebView view, int progress) {

                }
            };
            webChromeClient.setOnToggledFullscreen(fullscreen -> {

            });

            MainModule.video_webview_stream.setWebChromeClient(webChromeClient);
            MainModule.video_webview_stream.setWebViewClient(new InsideWebViewClient());
            MainModule.video_webview_stream.setBackgroundColor(Color.TRANSPARENT);
            MainModule.video_webview_stream.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // Every request from this WebView sends the literal user agent "1" instead of the
            // system default.
            MainModule.video_webview_stream.getSettings().setUserAgentString("1");
            MainModule.video_webview_stream.loadUrl(Information.globalEventLiveStreamUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Transparent overlay over a still-running player; the error text is hidden, and the pause
     * lines show only while standby is on.
     */
    private void DisplayPause() {
        video_message_layout.setVisibility(View.VISIBLE);
        video_message_layout.setBackground(null);
        tv_video_error_message.setVisibility(View.GONE);
        tv_video_pause_title.setVisibility(Information.globalEventStandby ? View.VISIBLE : View.GONE);
        tv_video_pause_message.setVisibility(Information.globalEventStandby ? View.VISIBLE : View.GONE);
        tv_video_pause_message.setText(Information.globalEventStandbyMessage);
    }
    /**
     * Hides all four player layouts, puts a black overlay with the message on top and then stops
     * every player, so nothing plays under it.
     */
    private void DisplayError(String message) {
        video_youtube_layout.setVisibility(View.GONE);
        video_exo_layout.setVisibility(View.GONE);
        video_jc_layout.setVisibility(View.GONE);
        video_webview_layout.setVisibility(View.GONE);
        video_loading.setVisibility(View.GONE);
        video_message_layout.setVisibility(View.VISIBLE);
        video_message_layout.setBackgroundColor(Color.BLACK);
        tv_video_error_message.setVisibility(View.VISIBLE);
        tv_video_error_message.setText(message);
        // Standby text is shown together with the error when standby is on, so both messages can
        // appear at once.
        tv_video_pause_title.setVisibility(Information.globalEventStandby ? View.VISIBLE : View.GONE);
        tv_video_pause_message.setVisibility(Information.globalEventStandby ? View.VISIBLE : View.GONE);
        tv_video_pause_message.setText(Information.globalEventStandbyMessage);

        // Each player is touched only if it exists; failures are printed and the overlay stays.
        try {
            if (MainModule.youtube_player != null) {
                MainModule.youtube_player.pause();
            }
            if (MainModule.exoPlayer != null) {
                MainModule.exoPlayer.stop();
            }
            if (MainModule.video_webview_stream != null) {
                MainModule.video_webview_stream.loadUrl("about:blank");
            }
            if (MainModule.video_jc_player != null) {
                MainModule.video_jc_player.url = "";
                MainModule.video_jc_player.prepareMediaPlayer();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sums one operator's bet counts and totals under the current fight, then shows counts and
     * odds and raises the money totals only when they grew.
     */
    private void DisplayFightTotal(DataSnapshot snapshots) {
        try {
            int countMeron = 0, countWala = 0;
            double totalMeron = 0, totalWala = 0, totalDraw = 0;
            double fixedOddsMeron = 0, fixedOddsWala = 0, totalOddsMeron = 0, totalOddsWala = 0;
            for (DataSnapshot child : snapshots.getChildren()) {
                // Child keys are unique, so at most one child, the default operator's, is summed;
                // other operators' bets are ignored.
                if (child.getKey().equals(Information.globalDefaultOperator)){
                    // Each value goes through text_formatting.isNull before parsing; a value that
                    // still does not parse ends the method in the catch, leaving the labels partly
                    // updated.
                    countMeron += Integer.parseInt(text_formatting.isNull(child.child("countbetsmeron").getValue(String.class)));
                    countWala += Integer.parseInt(text_formatting.isNull(child.child("countbetswala").getValue(String.class)));
                    totalMeron += Double.parseDouble(text_formatting.isNull(child.child("totalbetsmeron").getValue(String.class)));
                    totalDraw += Double.parseDouble(text_formatting.isNull(child.child("totalbetsdraw").getValue(String.class)));
                    totalWala += Double.parseDouble(text_formatting.isNull(child.child("totalbetswala").getValue(String.class)));
                }
            }

            // Draw bets are left out of the odds: with 600 on meron and 400 on wala, meron pays
            // 1000 / 600 = 1.6667 and wala 2.5, and a rate of 0.05 cuts them to 1.5833 and 2.375.
            double totalRealBets = totalMeron + totalWala;
            totalOddsMeron = totalRealBets / totalMeron;
            totalOddsWala = totalRealBets / totalWala;
            fixedOddsMeron = totalOddsMeron - (Information.globalPlasadaRate * totalOddsMeron);
            fixedOddsWala = totalOddsWala - (Information.globalPlasadaRate * totalOddsWala);

            tv_bettors_meron.setText(countMeron + " Bettors");
            tv_bettors_wala.setText(countWala + " Bettors");
            // With no bets on either side both divisions give NaN, which fails the > 0 test and
            // shows 0.000%.
            tv_odd_meron.setText((fixedOddsMeron > 0 ? text_formatting.FormatOdds(String.valueOf(fixedOddsMeron)) : "0.000") + "%");
            tv_odd_wala.setText((fixedOddsWala > 0 ? text_formatting.FormatOdds(String.valueOf(fixedOddsWala)) : "0.000") + "%");

            boolean isAnimate = false;
            Animation pulse = AnimationUtils.loadAnimation(context, R.transition.anim_pulse);
            // The shown total, passed through text_formatting.CC and parsed, is compared with
            // text_formatting.ROUND of the new total, so a side's label only ever goes up within a
            // fight and each rise pulses.
            if (Double.parseDouble(text_formatting.CC(tv_total_meron.getText().toString())) < text_formatting.ROUND(totalMeron)){
                tv_total_meron.setText(text_formatting.FormatCurrency(text_formatting.isNull(String.valueOf(totalMeron))));
                tv_total_meron.startAnimation(pulse);
                isAnimate = true;
            }

            if (Double.parseDouble(text_formatting.CC(tv_total_wala.getText().toString())) < text_formatting.ROUND(totalWala)) {
                tv_total_wala.setText(text_formatting.FormatCurrency(text_formatting.isNull(String.valueOf(totalWala))));
                tv_total_wala.startAnimation(pulse);
                isAnimate = true;
            }

            // The total label changes only when one of the two sides grew, so a draw-only rise
            // waits for the next meron or wala rise.
            if (isAnimate){
                tv_total_bets.setTextColor(totalRealBets+totalDraw > 0 ? ContextCompat.getColor(context, R.color.colorGold) : Color.WHITE);
                tv_total_bets.setText(text_formatting.FormatCurrency(text_formatting.isNull(String.valueOf(totalRealBets+totalDraw))) + " Total Bets");
            }

            // Records how many meron and wala bets the current fight holds; draw bets are not
            // counted.
            ClassDummy.globalTotalProcessDummyBets = countMeron + countWala;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Counting runs on a new thread for each snapshot so the JSON building stays off the main
     * thread; the result comes back through the broadcast.
     */
    private void DisplayUsers(DataSnapshot snapshots) {
        new Thread(new ExecuteTaskDisplayUser(snapshots)).start();
    }

    /**
     * Holds one users snapshot for a single background count.
     */
    public class ExecuteTaskDisplayUser implements Runnable {

        private DataSnapshot snapshot;

        public ExecuteTaskDisplayUser(DataSnapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public void run() {
            CountOnlineUsers(snapshot);
        }
    }

    /**
     * Keeps every link inside the stream WebView and watches for a failed main page.
     */
    public class InsideWebViewClient extends WebViewClient {

        /**
         * Returning true after loading the URL itself makes the WebView follow every link in place
         * rather than handing it to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * This callback fires for failed sub-resources too, not only the main page. Only a failed
         * main page replaces the stream with the error message.
         */
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                DisplayError("Error playing video! Web URL is unreachable.");
            }
        }

        /**
         * Hides the spinner when a page finishes, whether or not a video started.
         */
        public void onPageFinished(WebView view, String url) {
            video_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the worker thread: counts online accounts under "dummy" and under the default
     * operator, replaces the MainModule globals and broadcasts the change. Other children are
     * skipped. Two online dummies and one online operator account give a total of 3.
     */
    private void CountOnlineUsers(DataSnapshot users){
        try {
            int total_online = 0;
            JSONArray arrOnlineUsers = new JSONArray();
            for (DataSnapshot child : users.getChildren()) {
                // Each dummy account is also synced into ClassDummy: online ones are inserted, any
                // other status deletes them.
                if (child.getKey().equals("dummy")){
                    JSONArray arrDummy = new JSONArray();
                    for (DataSnapshot account : child.getChildren()) {
                        JSONObject jsonDummy = new JSONObject();
                        jsonDummy.put("accountid", account.child("accountid").getValue(String.class));
                        jsonDummy.put("accountname", account.child("accountname").getValue(String.class));
                        arrDummy.put(jsonDummy);

                        // Objects.equals lets a missing status count as not online instead of
                        // throwing.
                        if (Objects.equals(account.child("status").getValue(String.class), "online")){
                            JSONObject jsonOnline = new JSONObject();
                            jsonOnline.put("accountid", account.child("accountid").getValue(String.class));
                            jsonOnline.put("accountname", account.child("accountname").getValue(String.class));
                            jsonOnline.put("datelogin", account.child("datelogin").getValue(String.class));
                            jsonOnline.put("timelogin", account.child("timelogin").getValue(String.class));
                            jsonOnline.put("creditbal", account.child("creditbal").getValue(String.class));
                            dummy.InsertDummyOnline(account.child("accountid").getValue(String.class),account.child("accountname").getValue(String.class));

                            arrOnlineUsers.put(jsonOnline);
                            total_online++;
                        }else{
                            dummy.DeleteDummyOnline(account.child("accountid").getValue(String.class));
                        }
                    }
                }else if (child.getKey().equals(Information.globalDefaultOperator)){
                    // Operator accounts only add to the count and the list; nothing is written
                    // locally for them.
                    for (DataSnapshot account : child.getChildren()) {
                        if (Objects.equals(account.child("status").getValue(String.class), "online")){
                            JSONObject jsonOnline = new JSONObject();
                            jsonOnline.put("accountid", account.child("accountid").getValue(String.class));
                            jsonOnline.put("accountname", account.child("accountname").getValue(String.class));
                            jsonOnline.put("datelogin", account.child("datelogin").getValue(String.class));
                            jsonOnline.put("timelogin", account.child("timelogin").getValue(String.class));
                            jsonOnline.put("creditbal", account.child("creditbal").getValue(String.class));

                            arrOnlineUsers.put(jsonOnline);
                            total_online++;
                        }
                    }
                }
            }
            // Both globals are replaced in full, so the list never keeps an account that went
            // offline.
            MainModule.globalOnlineUsers = total_online;
            MainModule.globalArrayOnlineUsers = arrOnlineUsers;

            // The receiver registered in the constructor redraws the label on the main thread from
            // the two globals.
            Intent intent = new Intent("ONLINE_USERS");
            context.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Disabled buttons fade to 20% opacity and stop taking clicks; null entries are skipped, so a
     * control whose buttons are not built yet is safe to pass.
     */
    public static void StatusButtonEnable(Button[] btn, boolean isEnable) {
        for (Button item : btn) {
            if (item != null) {
                item.setAlpha(isEnable ? 1f : 0.2f);
                item.setClickable(isEnable);
                item.setEnabled(isEnable);
            }
        }
    }

    /**
     * Moves the fight and result buttons through standby, open, last call, closed and result, each
     * state enabling only the next step; any other status only sets the two layouts and stops the
     * blink.
     */
    public void UpdateControlStatus() {
        Animation blinkAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.transition.anim_blink);
        // The blink is cleared first so that it runs only while the status is last call.
        placeholder_status.setAnimation(null);
        // Only the result status swaps the betting layout for the result layout.
        layout_betting.setVisibility(Information.globalEventStatus.equals("result") ? View.GONE : View.VISIBLE);
        layout_result.setVisibility(Information.globalEventStatus.equals("result") ? View.VISIBLE : View.GONE);
        if (Information.globalEventStatus.equals("standby")) {
            // Comparing with the current label plays the sound only when the status actually
            // changes, so repeated updates with the same status stay silent.
            if (!tv_bet_status.getText().equals("STAND BY")){
                MainModule.SoundFX(context,"status_standby");
            }
            viewPager.setCurrentItem(0);
            tv_bet_status.setText("STAND BY");
            placeholder_status.setBackgroundResource(R.drawable.btn_gray);
            // Buttons are switched 50 ms later on the main thread, reading fight and result at
            // that moment.
            new Handler().postDelayed(() -> {
                StatusButtonEnable(new Button[]{fight.btn_open, fight.btn_cancelled}, true);
                StatusButtonEnable(new Button[]{fight.btn_last_call, fight.btn_closed}, false);
                StatusButtonEnable(new Button[]{result.btn_meron, result.btn_draw, result.btn_wala, result.btn_cancel, result.btn_next}, false);
            },50);
        } else if (Information.globalEventStatus.equals("open")) {
            if (!tv_bet_status.getText().equals("OPEN BET")){
                MainModule.SoundFX(context,"status_open");
            }
            viewPager.setCurrentItem(0);
            tv_bet_status.setText("OPEN BET");
            placeholder_status.setBackgroundResource(R.drawable.btn_mint);
            new Handler().postDelayed(() ->{
                StatusButtonEnable(new Button[]{fight.btn_last_call}, true);
                StatusButtonEnable(new Button[]{fight.btn_open, fight.btn_closed}, false);
                StatusButtonEnable(new Button[]{result.btn_meron, result.btn_draw, result.btn_wala, result.btn_cancel, result.btn_next}, false);
            },50);
        } else if (Information.globalEventStatus.equals("last_call")) {
            if (!tv_bet_status.getText().equals("LAST CALL")){
                MainModule.SoundFX(context,"status_lastcall");
            }
            viewPager.setCurrentItem(0);
            tv_bet_status.setText("LAST CALL");
            placeholder_status.startAnimation(blinkAnimation);
            placeholder_status.setBackgroundResource(R.drawable.btn_orange);
            new Handler().postDelayed(() -> {
                StatusButtonEnable(new Button[]{fight.btn_closed}, true);
                StatusButtonEnable(new Button[]{fight.btn_open, fight.btn_last_call}, false);
                StatusButtonEnable(new Button[]{result.btn_meron, result.btn_draw, result.btn_wala, result.btn_cancel, result.btn_next}, false);
            },50);
        } else if (Information.globalEventStatus.equals("closed")) {
            if (!tv_bet_status.getText().equals("CLOSED")){
                MainModule.SoundFX(context,"status_closed");
            }
            viewPager.setCurrentItem(1);
            tv_bet_status.setText("CLOSED");
            placeholder_status.setBackgroundResource(R.drawable.btn_light_red);
            new Handler().postDelayed(() -> {
                // Leaving result resets the next button to black, since the result branch tints it
                // with the winning colour.
                if (result.btn_next != null){
                    result.btn_next.setBackgroundResource(R.drawable.btn_black);
                }
                StatusButtonEnable(new Button[]{fight.btn_open, fight.btn_last_call, fight.btn_closed}, false);
                StatusButtonEnable(new Button[]{result.btn_meron, result.btn_draw, result.btn_wala}, true);
                StatusButtonEnable(new Button[]{result.btn_cancel, result.btn_next}, false);
            },50);
        } else if (Information.globalEventStatus.equals("result")) {
            if (!tv_bet_status.getText().equals("RESULT")){
                MainModule.SoundFX(context,"alert_result");
            }
            viewPager.setCurrentItem(1);
            tv_bet_status.setText("RESULT");
            placeholder_status.setBackgroundResource(R.drawable.btn_light_red);
            new Handler().postDelayed(() -> {
                StatusButtonEnable(new Button[]{result.btn_cancel, result.btn_next}, true);
                StatusButtonEnable(new Button[]{fight.btn_open, fight.btn_last_call, fight.btn_closed}, false);
                StatusButtonEnable(new Button[]{result.btn_meron, result.btn_draw, result.btn_wala}, false);
                // Only "M", "W" and "D" pick a colour; any other result leaves the background it
                // had.
                if (result.btn_next != null){
                    if (Information.globalFightResult.equals("M")) {
                        result.btn_next.setBackgroundResource(R.drawable.btn_fight_meron);
                    } else if (Information.globalFightResult.equals("W")) {
                        result.btn_next.setBackgroundResource(R.drawable.btn_fight_wala);
                    } else if (Information.globalFightResult.equals("D")) {
                        result.btn_next.setBackgroundResource(R.drawable.btn_fight_draw);
                    }
                }
            },50);
        }
    }

    /**
     * An empty result leaves the current background in place.
     */
    private void ShowResult() {

        if (Information.globalFightResult.length() > 0){
            mod.LoadRandomResultBG(context,rootView,Information.globalFightResult);
        }
    }

}

/*
 * Shared app-wide state and helpers. Static fields hold screen metrics, device identity, server
 * endpoints, local table names, SoundPool sample ids, video player references and activity flags.
 * Instance methods work through a Context and a readable SQLite handle from
 * SQLDatabase.FeedReaderDbHelper. The first constructed instance loads every sound into one shared
 * SoundPool, and SoundFX maps a name to one of those ids. DisableVideo and EnableVideo stop and
 * restart whichever static player is set, based on Information's event flags. GetMachineNumber
 * must run before LoadScreenSize, which reads the Display it stores; popup sizing then uses the
 * width and height.
 */
package com.controller.s388app.Module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.controller.s388app.Activity.activity_flash;
import com.controller.s388app.Library.Chrome.VideoEnabledWebView;
import com.controller.s388app.MainActivity;
import com.controller.s388app.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.common.base.Charsets;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

@SuppressWarnings({"All"})
public class MainModule {
    // Used for dialogs, for click sounds in layout_dialog_control, and to reopen the database in
    // isTableExists.
    Context context;
    // Opened in the constructor and replaced by every isTableExists call; all query helpers read
    // whichever handle is current.
    SQLiteDatabase db;
    SQLDatabase.FeedReaderDbHelper Database;
    // Pixel size written by LoadScreenSize and read by popup sizing; stays 0 until LoadScreenSize
    // has run.
    public static int globalScreenWidth;
    public static int globalScreenHeight;
    // Set by GetMachineNumber and read by LoadScreenSize, which fails with a null display if
    // called first.
    public static Display globalScreenDisplay;
    public static RequestQueue PostQueue;
    public static String globalSessionID;
    public static String globalAndroidId;
    public static String globalAndroidModel;
    public static double globalAppVersion = 1.20230426;
    public static int globalSqlVersion = 26;
    // The endpoint strings below are concatenated once, at class initialization, so assigning
    // globalServerHost later does not change them.
    public static String globalServerHost = System.getProperty("s388app.server", "https://api.app-server.example/");
    public static String globalJspLogin = globalServerHost + "controller/xLogin.jsp";
    public static String globalJspGame = globalServerHost + "controller/xGame.jsp";
    public static String globalJspEvent = globalServerHost + "controller/xEvent.jsp";
    public static String globalJspDummy = globalServerHost + "controller/xDummy.jsp";
    // milliseconds a request may wait to connect or for its answer before its error listener runs
    public static int globalRequestTimeout = 30000;
    // Encrypt uses its first 16 UTF-8 bytes as both the AES key and the IV.
    public static String globalEncryptionKey = "ENCRYPTION_KEY";
    public static boolean globalEnableErrorMessage = false;
    public static String globalErrorPopupMessage = "System encounter error during processing your request! Please check your internet connection try again in a few seconds";
    public static String globalTableArena = "arena";
    public static String globalTableSettings = "settings";
    public static String globalTableEvent = "event";
    public static String globalTableResult = "result";
    public static String globalTableVideoStream = "video";
    public static String globalTableAnnouncement = "announcement";
    public static String globalTableMessageTemplate = "template";
    public static String globalTableBetSummary = "bet_summary";
    public static String globalTableDummyPlayer = "dummy_player";
    public static String globalTableDummyAccount = "dummy_names";
    public static String globalTableDummyOnline = "dummy_online";
    public static String globalTableDummySettings = "dummy_settings";
    public static String globalTableOnlineAccount = "online_account";
    public static String globalTrend = "";
    //sound variables
    public static SoundPool soundPool;
    // Sample ids returned by SoundPool.load; PlaySoundFX passes them straight to play().
    public static int sound_btn_click;
    public static int sound_error_alert;
    public static int sound_error_confirm;
    public static int sound_alert_success;
    // Played when a success or error popup is confirmed, and when a blocked-device popup is
    // confirmed.
    public static int sound_popup_push;
    public static int sound_status_standby;
    public static int sound_status_open;
    public static int sound_status_lastcall;
    public static int sound_status_closed;
    public static int sound_alert_result;
    public static int sound_timer;
    // Cleared by ForwardFragment but not by BackwardFragment.
    public static boolean isHomeActive = false;
    // When false, SoundFX returns without playing anything.
    public static boolean isActivityVisible = false;
    public static boolean isDashboardActive = false;
    public static JSONArray globalArrayOnlineUsers;
    public static int globalOnlineUsers = 0;
    public static String globalEventClassSession;
    // Checked by EnableVideo; while true, the player is not restarted even when an event is
    // active.
    public static boolean isVideoDisabled = false;

    public MainModule(Context mContext) {
        this.context = mContext;
        Database = new SQLDatabase.FeedReaderDbHelper(mContext);
        db = Database.getReadableDatabase();
        // The null check makes only the first instance load samples; later instances reuse the ids
        // already stored.
        if (soundPool == null) {
            // Up to 24 samples can play at once on the music stream.
            soundPool = new SoundPool(24, AudioManager.STREAM_MUSIC, 100);
            sound_btn_click = soundPool.load(mContext, R.raw.btn_click, 1);
            sound_error_alert = soundPool.load(mContext, R.raw.error_alert, 1);
            sound_error_confirm = soundPool.load(mContext, R.raw.error_confirm, 1);
            sound_alert_success = soundPool.load(mContext, R.raw.alert_success, 1);
            sound_popup_push = soundPool.load(mContext, R.raw.popup_push, 1);
            sound_status_standby = soundPool.load(mContext, R.raw.status_standby, 1);
            sound_status_open = soundPool.load(mContext, R.raw.status_open, 1);
            sound_status_lastcall = soundPool.load(mContext, R.raw.status_lastcall, 1);
            sound_status_closed = soundPool.load(mContext, R.raw.status_closed, 1);
            sound_alert_result = soundPool.load(mContext, R.raw.alert_result, 1);
            sound_timer = soundPool.load(mContext, R.raw.timer, 1);
        }
    }

    // Null means that player kind is not on screen; DisableVideo and EnableVideo skip null
    // players.
    public static YouTubePlayer youtube_player;
    public static ExoPlayer exoPlayer;
    public static JCVideoPlayerStandard video_jc_player;
    public static VideoEnabledWebView video_webview_stream;

    // Silences every player that exists. YouTube is only paused, ExoPlayer is stopped, the web
    // view is pointed at a blank page, and the JC player is re-prepared with an empty URL.
    public void DisableVideo(){
        if(youtube_player != null){
            youtube_player.pause();
        }

        if(exoPlayer != null){
            exoPlayer.stop();
        }

        if(video_webview_stream != null){
            video_webview_stream.loadUrl("about:blank");
        }

        if(video_jc_player != null){
            video_jc_player.url = "";
            video_jc_player.prepareMediaPlayer();
        }
    }

    // Restarts playback only while an event is active, not closed and video is not switched off.
    // Only the ExoPlayer ("stream_player") and JC ("video_player") modes are handled; the YouTube
    // and web view players stay as DisableVideo left them.
    public void EnableVideo(){
        if(Information.globalActiveEvent && !Information.globalEventClosed && !MainModule.isVideoDisabled){
            if(Information.globalEventLiveMode.equals("stream_player")){
                if(MainModule.exoPlayer != null){
                    // prepare() after the stop() in DisableVideo loads the media again.
                    MainModule.exoPlayer.prepare();
                }
            } else if(Information.globalEventLiveMode.equals("video_player")){
                if(MainModule.video_jc_player != null){
                    // The URL is set again because DisableVideo cleared it.
                    MainModule.video_jc_player.url = Information.globalEventLiveStreamUrl;
                    MainModule.video_jc_player.prepareMediaPlayer();
                }
            }
        }
    }

    // Moves the player view between its normal container (video_exo_layout) and the window's root
    // content view. mContext must be a MainActivity; any failure, including a wrong context type,
    // is caught and logged.
    public void setExoFullScreen(Context mContext, StyledPlayerView styledPlayerView, boolean fullScreen) {
        try {
            ViewGroup contentPlayer = ((MainActivity)mContext).findViewById(android.R.id.content);
            ViewGroup exoLayout = ((MainActivity)mContext).findViewById(R.id.video_exo_layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            if (fullScreen) {
                // Set full screen flags, orientation, and hide action bar
                ((MainActivity)mContext).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (((MainActivity)mContext).getSupportActionBar() != null) {
                    ((MainActivity)mContext).getSupportActionBar().hide();
                }
                ((MainActivity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // A View can have only one parent, so it is detached before being added to the
                // root content view.
                if (styledPlayerView.getParent() != null) {
                    ((ViewGroup) styledPlayerView.getParent()).removeView(styledPlayerView);
                }
                styledPlayerView.hideController();
                // Added last to android.R.id.content with MATCH_PARENT, so it draws over the whole
                // layout.
                contentPlayer.addView(styledPlayerView, params);
            } else {
                ((MainActivity)mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (((MainActivity)mContext).getSupportActionBar() != null) {
                    ((MainActivity)mContext).getSupportActionBar().show();
                }
                ((MainActivity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                styledPlayerView.hideController();
                // Reverses the full-screen move: the view leaves the root content view and returns
                // to video_exo_layout.
                contentPlayer.removeView(styledPlayerView);
                exoLayout.addView(styledPlayerView);
            }
        } catch (Exception e) {
            Log.e("exo_player", e.getMessage());
            e.printStackTrace();
        }
    }

    // Runs "select column from table where condition" with args bound to any "?" in condition. It
    // loops over every row, so the value from the last row wins. It returns "" when nothing
    // matches. field_result must name a column present in the result.
    public String QuerySingleData(String column, String field_result, String table, String condition, String... args) {
        String return_data = "";
        Cursor cursor = db.rawQuery("select " + column + " from " + table + " where " + condition, args);
        if (cursor.moveToFirst()) {
            do {
                return_data = cursor.getString(cursor.getColumnIndex(field_result));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return return_data;
    }

    // Returns 0 when the table does not exist, instead of failing with a missing-table error.
    public int CountRecord(String table) {
        int count = 0;
        if(isTableExists(table)){
            Cursor cursor = db.rawQuery("select count(*) as cnt from " + table, null);
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(cursor.getColumnIndex("cnt"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return count;
    }

    // Deletes every row but keeps the table; does nothing if the table is missing.
    public void ClearRecord(String table) {
        if(isTableExists(table)){
            db.execSQL("DELETE FROM " + table);
        }
    }

    // Unlike CountRecord, this does not check that the table exists, so a missing table makes
    // rawQuery throw. condition is inserted as written and has no bound arguments.
    public int CountQry(String table, String condition) {
        int count = 0;
        Cursor cursor = db.rawQuery("select count(*) as cnt from " + table + " where " + condition, null);
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(cursor.getColumnIndex("cnt"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    // Shows a progress dialog that cannot be cancelled, so the caller must dismiss it.
    public static void ProcessDialog(SweetAlertDialog pDialog, String msg) {
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#e66f04"));
        pDialog.setTitleText(msg);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    // Returns the dialog already shown so the caller can attach its own confirm and cancel
    // listeners. Buttons are styled after show(), once the dialog has built its views.
    public SweetAlertDialog ShowConfirmationDialog(String title, String content, String button) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.red_btn_bg_color));
        pDialog.setTitleText(title);
        pDialog.setContentText(content);
        pDialog.setCancelable(false);
        pDialog.setConfirmText(button);
        pDialog.show();
        pDialog.getButton(SweetAlertDialog.BUTTON_NEGATIVE).setBackground(context.getResources().getDrawable(R.drawable.btn_popup_negative));
        pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackground(context.getResources().getDrawable(R.drawable.btn_popup_positive));
        return pDialog;
    }

    // Plays the success sound, shows a dialog that cannot be cancelled and has a fixed title, and
    // plays popup_push when it is confirmed.
    public static SweetAlertDialog ShowSuccessDialog(Context mContext, String content, String button) {
        SoundFX(mContext, "success_alert");
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.colorGreen));
        pDialog.setTitleText("Hurray!");
        pDialog.setContentText(content);
        pDialog.setCancelable(false);
        pDialog.setConfirmText(button);
        pDialog.show();
        pDialog.setConfirmClickListener(dismiss -> {
            dismiss.dismissWithAnimation();
            SoundFX(mContext, "popup_push");
        });
        return pDialog;
    }

    public static void ShowErrorDialog(Context mContext, String title, String content, String button) {
        SoundFX(mContext, "error_alert");
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
        pDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
        pDialog.setTitleText(title);
        pDialog.setContentText(content);
        // Unlike the other dialogs, this one can be dismissed with Back; that path plays no sound.
        pDialog.setCancelable(true);
        pDialog.setConfirmText(button);
        pDialog.setConfirmClickListener(dismiss -> {
            dismiss.dismissWithAnimation();
            SoundFX(mContext, "popup_push");
        });
        pDialog.show();
        pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackground(mContext.getResources().getDrawable(R.drawable.btn_popup_error));
    }

    // mContext must be activity_flash. The dialog is skipped if the activity is already finishing,
    // so nothing is shown on a window that is going away. Confirming finishes the activity.
    public static void DeviceBlockedMainFlash(Context mContext, String content) {
        if (!((activity_flash) mContext).isFinishing()) {
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#9D0000"));
            pDialog.setTitleText("Whoops!");
            pDialog.setContentText(content);
            pDialog.setCancelable(false);
            pDialog.setConfirmText("OKAY");
            pDialog.setConfirmClickListener(dismiss -> {
                SoundFX(mContext, "popup_push");
                dismiss.dismissWithAnimation();
                pDialog.dismissWithAnimation();
                ((activity_flash) mContext).finish();
            });
            pDialog.show();
            pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackground(mContext.getResources().getDrawable(R.drawable.btn_popup_error));
        }
    }

    // Same flow as DeviceBlockedMainFlash, but for MainActivity.
    public static void DeviceBlockedDialog(Context mContext, String content) {
        if (!((MainActivity) mContext).isFinishing()) {
            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#9D0000"));
            pDialog.setTitleText("Whoops!");
            pDialog.setContentText(content);
            pDialog.setCancelable(false);
            pDialog.setConfirmText("OKAY");
            pDialog.setConfirmClickListener(dismiss -> {
                SoundFX(mContext, "popup_push");
                dismiss.dismissWithAnimation();
                pDialog.dismissWithAnimation();
                ((MainActivity) mContext).finish();
            });
            pDialog.show();
            pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackground(mContext.getResources().getDrawable(R.drawable.btn_popup_error));
        }
    }

    // Wires the title bar of a custom dialog whose layout must contain tv_title, iv_close,
    // iv_maximize and iv_minimize. Close always dismisses. When show_control is true, maximize and
    // minimize resize layout and swap which of the two icons is visible.
    public void layout_dialog_control(Dialog mDialogView, LinearLayout layout, String title, int height, boolean show_control) {
        TextView tv_title = mDialogView.findViewById(R.id.tv_title);
        ImageView iv_close = mDialogView.findViewById(R.id.iv_close);
        ImageView iv_maximize = mDialogView.findViewById(R.id.iv_maximize);
        ImageView iv_minimize = mDialogView.findViewById(R.id.iv_minimize);

        tv_title.setText(title);
        iv_close.setOnClickListener(close -> {
            SoundFX(context, "btn_click");
            mDialogView.dismiss();
        });

        if(show_control) {
            iv_maximize.setOnClickListener(max -> {
                SoundFX(context, "btn_click");
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Maximize leaves a fixed margin: on a 1080x2340 screen the layout becomes
                // 1030x2240.
                layoutParams.width = globalScreenWidth - 50;
                layoutParams.height = globalScreenHeight - 100;
                layout.setLayoutParams(layoutParams);
                iv_minimize.setVisibility(View.VISIBLE);
                iv_maximize.setVisibility(View.GONE);
            });

            iv_minimize.setOnClickListener(min -> {
                SoundFX(context, "btn_click");
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Minimize restores 90% width: 1080 - (int)(1080 * .10) = 1080 - 108 = 972.
                layoutParams.width = globalScreenWidth - (int) (globalScreenWidth * .10);
                // A height of 0 means the layout's measured content height is used; any other
                // value is applied as given.
                if (height == 0) {
                    layout.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = layout.getMeasuredHeight();
                } else {
                    layoutParams.height = height;
                }
                layout.setLayoutParams(layoutParams);
                iv_maximize.setVisibility(View.VISIBLE);
                iv_minimize.setVisibility(View.GONE);
            });
        } else {
            iv_maximize.setVisibility(View.GONE);
            iv_minimize.setVisibility(View.GONE);
        }
    }

    // Sets the dialog layout to 90% of the screen width (972 px on a 1080 px screen). It also
    // gives the window the input-method slide animation and a transparent background, so only the
    // layout's own background shows.
    public void PopupSizeConfig(Dialog modalDialog, LinearLayout layoutDialog) {
        ViewGroup.LayoutParams layoutParams = layoutDialog.getLayoutParams();
        layoutParams.width = globalScreenWidth - (int) (globalScreenWidth * .10);
        layoutDialog.setLayoutParams(layoutParams);
        modalDialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_InputMethod;
        modalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //sound
    public static void SoundFX(Context mContext, String sound) {
        try {
            if (!isActivityVisible) {
                return;
            }
            if (sound.equals("btn_click")) {
                PlaySoundFX(sound_btn_click);
            } else if (sound.equals("popup_push")) {
                PlaySoundFX(sound_popup_push);
            } else if (sound.equals("success_alert")) {
                PlaySoundFX(sound_alert_success);
            } else if (sound.equals("error_alert")) {
                PlaySoundFX(sound_error_alert);
            } else if (sound.equals("error_confirm")) {
                PlaySoundFX(sound_error_confirm);
            } else if (sound.equals("status_standby")) {
                PlaySoundFX(sound_status_standby);
            } else if (sound.equals("status_open")) {
                PlaySoundFX(sound_status_open);
            } else if (sound.equals("status_lastcall")) {
                PlaySoundFX(sound_status_lastcall);
            } else if (sound.equals("status_closed")) {
                PlaySoundFX(sound_status_closed);
            } else if (sound.equals("alert_result")) {
                PlaySoundFX(sound_alert_result);
            }
        } catch (Exception e) {
            Log.e("fx_sound_pool", e.getMessage());
        }
    }

    // Plays the timer sample without the visibility check that SoundFX applies.
    public static void SoundBell() {
        try {
            PlaySoundFX(sound_timer);
        } catch (Exception e) {
            Log.e("timer_sound_pool", e.getMessage());
        }
    }

    public static void PlaySoundFX(int sound) {
        // Full volume on both channels, priority 1, no loop (0), normal rate (1f).
        soundPool.play(sound, 1, 1, 1, 0, 1f);
    }

    // Creates a new helper and replaces both the Database and db fields before querying, so later
    // helpers use this handle. The name is placed inside single quotes, so it must not contain
    // one. Returns true when sqlite_master has an entry with that name.
    public boolean isTableExists(String table) {
        Database = new SQLDatabase.FeedReaderDbHelper(context);
        db = Database.getReadableDatabase();
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + table + "'";
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null) {
                return cursor.getCount() > 0;
            }
            return false;
        }
    }

    public boolean isColumnExist(String tableName, String columnName) {
        boolean isExist = false;
        // LIMIT 0 returns no rows, but the cursor still reports the column names. Any error, such
        // as a missing table, leaves the result false.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)) {
            isExist = cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
        }
        return isExist;
    }

    //encryption
    public static String Encrypt(String value) {
        String AESdata = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[16];
            byte[] bytes = globalEncryptionKey.getBytes(Charsets.UTF_8);
            System.arraycopy(bytes, 0, iv, 0, Math.min(bytes.length, 16));
            SecretKeySpec secretKeySpec = new SecretKeySpec(iv, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(value.getBytes(Charsets.UTF_8));
            // Base64.DEFAULT inserts line breaks into long output; trim() at return strips only
            // leading and trailing whitespace.
            AESdata = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AESdata.trim();
    }

    //background & image
    public void LoadRandomBackgroundImage(ImageView imageview) {
        int[] arrayRandomBG = new int[]{
                R.drawable.app_bg_01,
                R.drawable.app_bg_02,
                R.drawable.app_bg_03,
                R.drawable.app_bg_04,
                R.drawable.app_bg_05,
                R.drawable.app_bg_06,
                R.drawable.app_bg_07,
                R.drawable.app_bg_08,
        };
        Random random = new Random();
        // nextInt(8) gives 0 to 7, so each of the eight backgrounds is equally likely.
        imageview.setImageResource(arrayRandomBG[random.nextInt(arrayRandomBG.length)]);
    }

    // mContext must be an Activity. Stores the upper-cased ANDROID_ID, the device model and the
    // default display that LoadScreenSize reads next.
    public void GetMachineNumber(Context mContext) {
        globalAndroidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        globalAndroidModel = Build.MODEL;
        globalScreenDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
    }

    public void LoadScreenSize() {
        Point size = new Point();
        // getSize reports the display area available to the app, in pixels.
        globalScreenDisplay.getSize(size);
        globalScreenWidth = size.x;
        globalScreenHeight = size.y;
    }

    //image result bg
    public void LoadRandomResultBG(Context mContext, View view, String color) {
        ImageView iv_result = view.findViewById(R.id.iv_result);
        TypedArray resources;
        Resources res = mContext.getResources();

        if (color.equals("M")) {
            resources = res.obtainTypedArray(R.array.meron_wins);
        } else if (color.equals("D")) {
            resources = res.obtainTypedArray(R.array.draw_wins);
        } else if (color.equals("W")) {
            resources = res.obtainTypedArray(R.array.wala_wins);
        } else {
            iv_result.setImageDrawable(null);
            return;
        }
        Random rand = new Random();
        int i = rand.nextInt(resources.length());
        // -1 is returned when the chosen array entry is not a resource reference.
        iv_result.setImageResource(resources.getResourceId(i, -1));
        // Releases the TypedArray once the id has been read; the else path never obtains one.
        resources.recycle();
    }

    //forward/backward transaction fragment
    public static void ForwardFragment(Context mContext, Fragment  fragment) {
        SoundFX(mContext, "btn_click");
        FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.transition.enter_from_right, R.transition.exit_to_left, R.transition.enter_from_left, R.transition.exit_to_right);
        ft.replace(R.id.mframelayout, fragment);
        ft.commit();
        manager.popBackStack();
        isHomeActive = false;
    }

    // Mirror of ForwardFragment with left-to-right animations; isHomeActive is left unchanged.
    public static void BackwardFragment(Context mContext, Fragment  fragment) {
        SoundFX(mContext, "btn_click");
        FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.transition.enter_from_left, R.transition.exit_to_right, R.transition.enter_from_right, R.transition.exit_to_left);
        ft.replace(R.id.mframelayout, fragment);
        ft.commit();
        manager.popBackStack();
    }

}

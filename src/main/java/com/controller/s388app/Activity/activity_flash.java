/*
 * Splash screen that prepares local state, then logs the device in with one POST before handing
 * off to the main screen. onCreate opens the readable database and builds the shared request queue
 * in MainModule.PostQueue. It then either asks for storage and location permissions or calls
 * LoadArena directly. LoadArena posts the device id, app version and a request_grant flag, and the
 * status in the reply decides whether MainActivity opens or the message panel appears.
 * DisplayErrorMessage reuses one panel and one button for every outcome, and its type string picks
 * what the button does, so reload, update, permission and authorization requests all loop back
 * through these same methods.
 */
package com.controller.s388app.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.controller.s388app.Library.app_new_version;
import com.controller.s388app.Library.ssl_handler;
import com.controller.s388app.MainActivity;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class activity_flash extends AppCompatActivity {

    Context context;
    /**
     * Progress dialog shared with the request flow: the "request" button path shows it through
     * ProcessDialog, and both LoadArena callbacks dismiss it on every reply.
     */
    SweetAlertDialog pd;
    ProgressBar progressBar;
    ImageView background;
    LinearLayout layout_dashboard;
    TextView tv_message;
    Button btn_reload;

    MainModule mod;
    Information info;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    SQLiteDatabase db;

    /**
     * Sent with every permission request so onRequestPermissionsResult can match the reply.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = activity_flash.this;
        setContentView(R.layout.activity_flash);

        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        SQLDatabase.FeedReaderDbHelper Database = new SQLDatabase.FeedReaderDbHelper(activity_flash.this);

        background = findViewById(R.id.background);

        db = Database.getReadableDatabase();

        info = new Information(activity_flash.this);
        mod = new MainModule(activity_flash.this);

        // LoadArena adds its requests to this queue, so it must exist before the first LoadArena
        // call below.
        MainModule.PostQueue = Volley.newRequestQueue(context);

        layout_dashboard = findViewById(R.id.layout_dashboard);
        // The message panel stays hidden until DisplayErrorMessage needs it.
        layout_dashboard.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        tv_message = findViewById(R.id.tv_message);
        btn_reload = findViewById(R.id.btn_reload);

        // Both module calls run before any request is queued, so the module state they set is in
        // place when getParams reads it.
        mod.GetMachineNumber(activity_flash.this);
        mod.LoadScreenSize();

        // Without read-storage permission the login waits. requestPermission shows the panel and
        // the system prompt, and LoadArena runs later from onRequestPermissionsResult once read
        // and write are granted.
        if (!checkPermission()) {
            requestPermission();
        } else {
            LoadArena(false);
        }

        new ssl_handler().handleSSLHandshake();

        mod.LoadRandomBackgroundImage(background);
    }

    /**
     * request_grant is false for ordinary loads and true only after the user confirms the
     * authorization request. It is sent as the string "true" or "false".
     */
    private void LoadArena(final boolean request_grant) {
        // DisplayErrorMessage hides this spinner again, and the OK path leaves the activity.
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, MainModule.globalJspLogin, response -> {
            try {
                pd.dismiss();

                // A body that is not JSON, or that has no status or message key, throws and lands
                // in the catch below.
                JSONObject jsonResult = new JSONObject(response.trim());

                // OK stores the returned settings, keeps the session id for later calls, and
                // replaces this screen with MainActivity; finish keeps Back from returning here.
                if (jsonResult.getString("status").equals("OK")) {
                    info.UpdateAppEngineDB(jsonResult);
                    info.LoadDummySettings();

                    MainModule.globalSessionID = jsonResult.getString("sessionid");

                    startActivity(new Intent(activity_flash.this, MainActivity.class));
                    finish();
                } else if (jsonResult.getString("status").equals("BLOCKED")) {
                    // BLOCKED is handled by MainModule rather than by the local panel.
                    MainModule.DeviceBlockedMainFlash(context,jsonResult.getString("message"));
                } else if (jsonResult.getString("status").equals("UPDATE")) {
                    // The URL read here is what the update button later passes to app_new_version.
                    String final_url = jsonResult.getString("controllerupdateurl");
                    DisplayErrorMessage(jsonResult.getString("message"), "Update Controller", "update", final_url);
                } else if (jsonResult.getString("status").equals("UNAUTHORIZED")) {
                    DisplayErrorMessage(jsonResult.getString("message"), "REQUEST AUTHORIZATION", "request", "");
                } else if (jsonResult.getString("status").equals("DEVICE_REQUESTED")) {
                    DisplayErrorMessage(jsonResult.getString("message"), "RELOAD CONTROLLER", "reload", "");
                } else if (jsonResult.getString("status").equals("ERROR")) {
                    DisplayErrorMessage(jsonResult.getString("message"), "CLOSE APP", "close", "");
                } else {
                    // Unknown statuses, like parse and network failures below, offer a reload.
                    // They show the fixed popup text when globalEnableErrorMessage is on, and
                    // otherwise the server's or exception's own text.
                    DisplayErrorMessage((MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : jsonResult.getString("message")),
                            "RELOAD CONTROLLER", "reload", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DisplayErrorMessage((MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage()),
                        "RELOAD CONTROLLER", "reload", "");
            }
        }, error -> {
            // Network failures and timeouts arrive here. Because the retry policy below allows
            // zero retries, one timeout is enough to reach this path.
            pd.dismiss();
            DisplayErrorMessage((MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim()),
                    "RELOAD CONTROLLER", "reload", "");
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley builds these form fields when it sends the request, so the module values
                // current at send time are used. Double.toString gives text such as "1.5" for
                // appversion.
                Map<String, String> params = new HashMap<>();
                params.put("x", MainModule.Encrypt("active_arena"));
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("appversion", Double.toString(MainModule.globalAppVersion));
                params.put("request_grant", String.valueOf(request_grant));
                return params;
            }
        };

        // Uses a timeout of MainModule.globalRequestTimeout with 0 retries, so each load or button
        // tap makes exactly one attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MainModule.PostQueue.add(stringRequest);
    }

    /**
     * type picks the button action: reload, close, update, permission or request. Any other value
     * leaves the button doing nothing, and final_url is read only for update.
     */
    public void DisplayErrorMessage(String message, String button_label, final String type, final String final_url) {
        progressBar.setVisibility(View.GONE);

        layout_dashboard.setVisibility(View.VISIBLE);
        tv_message.setText(message);
        btn_reload.setText(button_label);

        // Each call replaces the previous listener, so the button always performs the action of
        // the most recent message.
        btn_reload.setOnClickListener(v -> {
            if (type.equals("reload")){
                LoadArena(false);
            } else if (type.equals("close")) {
                finish();
            } else if (type.equals("update")) {
                // Deletes the cache directory before the update download starts. deleteQuietly
                // swallows any failure instead of throwing.
                FileUtils.deleteQuietly(context.getCacheDir());
                new app_new_version(context, final_url).execute();
            } else if (type.equals("permission")) {
                requestPermission();
            } else if (type.equals("request")) {
                // Authorization is asked for only after the user confirms. Confirming shows the
                // progress dialog and resends with request_grant true, and that reply goes through
                // the same status handling.
                SweetAlertDialog pDialog = mod.ShowConfirmationDialog("Confirmation","Are you sure you want to Continue?","Confirm");

                pDialog.setConfirmClickListener(sweetAlertDialog -> {
                    MainModule.SoundFX(context, "popup_push");
                    sweetAlertDialog.dismissWithAnimation();
                    MainModule.ProcessDialog(pd, "Please wait while processing your request");
                    LoadArena(true);
                });
                pDialog.setCancelButton("Cancel",sDialog -> {
                    MainModule.SoundFX(context, "popup_push");
                    sDialog.dismissWithAnimation();
                });
                pDialog.show();
            }

        });
    }

    /**
     * Only read-external-storage decides whether startup skips the permission prompt; the other
     * three requested permissions are not checked here.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The panel is shown first, so if the system dialog is dismissed, the user still has a
        // button that calls this method again.
        DisplayErrorMessage("You need to allow all required access permissions in order to use this app", "REQUEST PERMISSION", "permission", "");

        ActivityCompat.requestPermissions(activity_flash.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Results follow the order of the request array, so index 0 is read storage and
                // index 1 is write storage. The location results do not affect whether login
                // proceeds.
                if (grantResults.length > 0) {
                    boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (readAccepted && writeAccepted) {
                        // Hides the panel that requestPermission showed before retrying the login.
                        layout_dashboard.setVisibility(View.GONE);
                        LoadArena(false);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // A rationale dialog asks again only when the system reports one
                            // should be shown. Otherwise the panel's button stays the only way to
                            // retry.
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to both the permissions", (dialog, which) -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity_flash.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}

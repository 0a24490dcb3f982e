/*
 * Lists arenas from the local SQLite table named by MainModule.globalTableArena. On creation the
 * cached table is shown at once, the selected arena ID is cleared and video is disabled. The
 * refresh button posts an encrypted arena request to the server, and an OK reply is written into
 * the table through Information.UpdateAppEngineTable, after which the list is redrawn. The push
 * button asks SQLRecords to load the announcement.
 */
package com.controller.s388app.UI;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Adapter.adapter_arena;
import com.controller.s388app.Interface.interface_fragment;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * interface_fragment supplies onBackPressed, which the hosting code can ask before leaving this
 * screen.
 */
public class home extends Fragment implements interface_fragment {

    Context context;
    StringRequest postRequest;

    LinearLayout result,nodata;
    ProgressBar reloading;
    ListView lvItems;
    SQLiteDatabase db;
    SQLDatabase.FeedReaderDbHelper Database;
    SweetAlertDialog pd;
    adapter_arena adapterArena;
    MainModule mod;
    Information info;
    SQLRecords sql;
    Button btn_refresh,btn_push;

    public home(Context context) {
        this.context = context;
    }

    /**
     * The framework re-creates the fragment with this constructor when the activity is re-created;
     * the context then comes from onAttach.
     */
    public home() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The arena list is the app's first screen: back stays on it.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view =  inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        Database = new SQLDatabase.FeedReaderDbHelper(context);
        // One readable database is kept for all DisplayArena queries during the view's life.
        db = Database.getReadableDatabase();
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sql = new SQLRecords(context);
        mod = new MainModule(context);
        info = new Information(context);

        result = view.findViewById(R.id.result);
        nodata = view.findViewById(R.id.nodata);
        reloading = view.findViewById(R.id.reloading);
        lvItems = view.findViewById(R.id.lv_result);
        btn_refresh = view.findViewById(R.id.btn_refresh);
        btn_push = view.findViewById(R.id.btn_push);

        btn_refresh.setOnClickListener(v -> { MainModule.SoundFX(context,"btn_click");LoadArena(); });
        btn_push.setOnClickListener(v -> { MainModule.SoundFX(context,"btn_click"); sql.LoadAnnouncement(); });

        // Entering the list clears the selected arena, so the dashboard's arena ID is empty until
        // an arena is chosen again.
        Information.globalArenaID = "";
        DisplayArena();
        mod.DisableVideo();

        return view;
    }

    public void LoadArena(){
        postRequest = new StringRequest(Request.Method.POST, MainModule.globalJspEvent,
                response -> {
                    try {

                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is not valid JSON.
                        pd.dismiss();
                        JSONObject data = new JSONObject(response.trim());
                        // An ERROR status always shows the server's message. Any other status, and
                        // any parsing exception, shows the fixed popup text when
                        // globalEnableErrorMessage is set and the raw message otherwise.
                        if(data.getString("status").equals("OK")){

                          // The list is redrawn only when the table update reports success;
                          // otherwise the old rows stay.
                          if(info.UpdateAppEngineTable(data,MainModule.globalTableArena)){
                              DisplayArena();
                          }

                        }else if(data.getString("status").equals("ERROR")){

                            Toast.makeText(context, data.getString("message"), Toast.LENGTH_SHORT).show();

                        }else{

                            String errormessage = MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : data.getString("message");
                            Toast.makeText(context, errormessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errormessage = MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage();
                        Toast.makeText(context, errormessage, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    pd.dismiss();
                    String errormessage = MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim();
                    Toast.makeText(context, errormessage, Toast.LENGTH_SHORT).show();
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The requested action is sent encrypted as x, along with the device ID and
                // current session ID.
                params.put("x", MainModule.Encrypt("arena"));
                params.put("deviceid", MainModule.globalAndroidId);
                params.put("sessionid", MainModule.globalSessionID);
                return params;
            }
        };
        try {
            MainModule.ProcessDialog(pd,"Please wait while processing your request");
            // A retry count of 0 means a timed-out request is not resent; the timeout comes from
            // MainModule.globalRequestTimeout.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MainModule.PostQueue.add(postRequest);
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * A missing table or an empty one both show the no-data panel. The cursor stays open because
     * the adapter reads from it, until the next display replaces it.
     */
    public void DisplayArena(){
        if(mod.isTableExists(MainModule.globalTableArena)){

            if (adapterArena != null) {
                adapterArena.getCursor().close();
            }
            // The table name comes from a MainModule constant, not from user input.
            Cursor cursor= db.rawQuery("SELECT * FROM " + MainModule.globalTableArena,null);
            adapterArena = new adapter_arena(context,cursor);
            lvItems.setAdapter(adapterArena);
            // The row count picks the panel, so a table that exists but has no rows shows no-data.
            if(cursor.getCount() > 0){NoDataDisplay(false,nodata,result,reloading,lvItems);}else{NoDataDisplay(true,nodata,result,reloading,lvItems);}

        }else{NoDataDisplay(true,nodata,result,reloading,lvItems);}
    }

    /**
     * status true shows the no-data panel in place of the list. Either way the reload spinner is
     * hidden and the result container is made visible.
     */
    public void NoDataDisplay(boolean status, LinearLayout nodata,LinearLayout result,ProgressBar reloading,ListView lvItems){
        if (status) {
            nodata.setVisibility(View.VISIBLE);
            lvItems.setVisibility(View.GONE);
        }else {
            nodata.setVisibility(View.GONE);
            lvItems.setVisibility(View.VISIBLE);
        }
        reloading.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
    }

}

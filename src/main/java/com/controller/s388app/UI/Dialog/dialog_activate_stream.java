/*
 * Lets the user pick a non-YouTube stream source from the local video stream table and shows its
 * URL in a read-only field. On confirmation it POSTs an activation to the event endpoint. Callers
 * construct it with a context and a Firebase reference, then call ShowDialog, which builds the
 * views and wires the confirm button to SetVideo. The spinner listener writes sourceid, sourcename
 * and streamMode, and getParams reads them when the request is sent. On an "OK" response the
 * returned live mode, title and URL go into the Information globals and are written under the
 * reference's "settings" child through firebase_process.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLClass;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_activate_stream{
	Context context;
	public Dialog myDialog;
	SQLiteDatabase db;
	StringRequest postRequest;
	SweetAlertDialog pd;
	LinearLayout popup;
	DatabaseReference dashboardRef;
	firebase_process fb_process;
	Spinner spin_stream_source;
	EditText tv_live_stream;
	Button btn_confirm;
	MainModule mod;
	SQLRecords sql;
	SQLClass sqlClass;
	/**
	 * All three start empty and change only when the spinner picks a real source. streamMode is
	 * also set from the initial lookup of the current stream title.
	 */
	String sourceid = "", sourcename = ""
			,streamMode = "";

	public dialog_activate_stream(Context ctx, DatabaseReference dbRef){
		this.context = ctx;
		this.dashboardRef = dbRef;
	}

	public void ShowDialog() {

		SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);

		myDialog = new Dialog(context);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_activate_stream);
		myDialog.setCanceledOnTouchOutside(false);

		spin_stream_source = myDialog.findViewById(R.id.spin_stream_source);
		tv_live_stream = myDialog.findViewById(R.id.tv_live_stream);
		// A null key listener blocks typing while still showing text, so the URL can only come
		// from the spinner selection or the initial lookup.
		tv_live_stream.setKeyListener(null);
		popup = myDialog.findViewById(R.id.PopupForm);

		// Initialize SQLRecords
		mod = new MainModule(context);
		fb_process = new firebase_process(context);
		sqlClass = new SQLClass(context);
		sql = new SQLRecords(context);

		// Gets the data repository in read mode
		db = mDbHelper.getReadableDatabase();
		// The helper is closed only when the dialog is dismissed, so the readable database stays
		// open for as long as the dialog is showing.
		myDialog.setOnDismissListener(dismissed -> mDbHelper.close());

		// One progress dialog is shared: ProcessDialog shows it on confirm, and both the success
		// and error callbacks dismiss it.
		pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

		// load spinner
		sql.LoadDropdownSpinner(spin_stream_source,
				MainModule.globalTableVideoStream,
				"where isyoutube='false'",
				"source_name",
				Information.globalEventLiveStreamTitle);


		// Selections of the "Please select" placeholder are ignored and keep the previous values.
		// Any other name is looked up through LoadStreamURL to fill the id, the URL shown in the
		// field and the player type.
		spin_stream_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected (AdapterView<?> parent, View view,int position, long id){
				sourcename = spin_stream_source.getSelectedItem().toString();
				if(!sourcename.equals("Please select")){
					spin_stream_source.setBackgroundResource(R.drawable.txt_input_popup);
					SQLClass.LoadStreamURL stream_url = new SQLClass.LoadStreamURL(sourcename);
					sourceid = stream_url.id;
					tv_live_stream.setText(stream_url.source_url);
					streamMode = stream_url.player_type;
				}
			}

			@Override
			public void onNothingSelected (AdapterView < ? > parent){

			}
		});

		// Prefills the URL and mode from the event's current stream title, so confirming without a
		// new pick resends the current URL.
		SQLClass.LoadStreamURL stream_url = new SQLClass.LoadStreamURL(Information.globalEventLiveStreamTitle);
		streamMode = stream_url.player_type;
		tv_live_stream.setText(stream_url.source_url);

		btn_confirm = myDialog.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(view -> {
			MainModule.SoundFX(context,"btn_click");
			SetVideo(tv_live_stream);
		});

		// Sizing and the title bar are applied before show so the dialog first appears in its
		// final layout.
		mod.PopupSizeConfig(myDialog,popup);
		mod.layout_dialog_control(myDialog,popup,"Activate Live Stream",0,false);
		myDialog.show();
	}

	/**
	 * Empty input only sets an error on the field and plays the error sound. Otherwise the request
	 * is built, but it is queued only if the user confirms the follow-up dialog. Cancelling leaves
	 * it built and unsent.
	 */
	public void SetVideo(final EditText stream_url) {
		DatabaseReference dashboardSettings = dashboardRef.child("settings");

		if (text_formatting.isStringEmpty(stream_url.getText())) {
			stream_url.setError("Please enter live stream url!");
			MainModule.SoundFX(context,"error_confirm");
		} else {
			postRequest = new StringRequest(Request.Method.POST,MainModule.globalJspEvent, response -> {
				try {
					// Dismissed before parsing, so the progress dialog clears even when the JSON
					// is malformed and the catch below runs.
					pd.dismiss();
					JSONObject res = new JSONObject(response.trim());

					// The four outcomes are: "OK" closes this dialog, stores the results and shows
					// success; "ERROR" shows the server message; "BLOCKED" shows the
					// device-blocked dialog; any other status falls through to a generic error. A
					// missing "status" key throws into the catch.
					if (res.getString("status").equals("OK")) {
						myDialog.dismiss();

						Information.globalEventLiveMode = res.getString("live_mode");
						Information.globalEventLiveStreamTitle = res.getString("live_title");
						Information.globalEventLiveStreamUrl = res.getString("live_val");

						// Firebase receives the mode and URL echoed by the server, not the spinner
						// values.
						fb_process.UpdateEventVideo(dashboardSettings,
								Information.globalEventLiveMode,
							Information.globalEventLiveStreamUrl);

						MainModule.ShowSuccessDialog(context,res.getString("message"),"Okay");

					} else if(res.getString("status").equals("ERROR")) {
						MainModule.ShowErrorDialog(context,"Whoops!",res.getString("message" ),"Try Again");
					}
					else if(res.getString("status").equals("BLOCKED")) {
						MainModule.DeviceBlockedDialog(context,res.getString("message"));
					}
					else{
						// When globalEnableErrorMessage is true, the fixed popup text replaces the
						// server's message. The catch and the network-error path below follow the
						// same rule.
						MainModule.ShowErrorDialog(context,"Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : res.getString("message"),"Try Again");
					}
				} catch (Exception e) {
					e.printStackTrace();
					MainModule.ShowErrorDialog(context,"Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : e.getMessage(),"Try Again");
				}
			}, error -> {
				pd.dismiss();
				MainModule.ShowErrorDialog(context,"Error!", MainModule.globalEnableErrorMessage ? MainModule.globalErrorPopupMessage : error.toString().trim(),"Try Again");
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
					params.put("x", MainModule.Encrypt("activate_video"));
					params.put("eventid", Information.globalEventID);
					params.put("sourceid", sourceid);
					params.put("mode", streamMode);
					params.put("sourcename", sourcename);
					params.put("val", text_formatting.ConvertTexttoString(stream_url.getText()));
					params.put("deviceid", MainModule.globalAndroidId);
					params.put("sessionid", MainModule.globalSessionID);

					return params;
				}
			};

			SweetAlertDialog dialog = mod.ShowConfirmationDialog("Confirmation",
					"Are you sure you want to Continue?","Confirm");
			dialog.setConfirmClickListener(sweetAlertDialog -> {
				MainModule.SoundFX(context,"popup_push");
				sweetAlertDialog.dismissWithAnimation();
				try {
					MainModule.ProcessDialog(pd, "Please wait while processing your request");
					// Zero retries means a timeout is reported as an error and does not resend the
					// activation.
					postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					MainModule.PostQueue.add(postRequest);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});

			// Cancel only dismisses. The progress dialog is never shown, so nothing needs
			// dismissing.
			dialog.setCancelButton("Cancel", sweetAlertDialog -> {
				MainModule.SoundFX(context,"popup_push");
				sweetAlertDialog.dismissWithAnimation();
			}).show();
		}
	}
}

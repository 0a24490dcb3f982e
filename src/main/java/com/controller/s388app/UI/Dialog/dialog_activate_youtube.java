/*
 * Lets the user pick a YouTube source from the local video stream table, shows its ID and a
 * thumbnail, and on confirmation POSTs an activation with mode "YOUTUBE" to the event endpoint.
 * Callers construct it with a context and a Firebase reference, then call ShowDialog, which wires
 * the confirm button to SetVideo. The ID field accepts typing, so the value sent may come from the
 * spinner, the event's stored YouTube ID or manual entry. On an "OK" response the returned mode
 * and ID go into the Information globals, and "YOUTUBE" plus the ID are written under the
 * reference's "settings" child through firebase_process.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.controller.s388app.Library.text_formatting;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.Module.SQLDatabase;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.controller.s388app.UI.Game.firebase_process;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class dialog_activate_youtube{
	Context context;
	public Dialog myDialog;
	SQLiteDatabase db;
	StringRequest postRequest;
	SweetAlertDialog pd;
	LinearLayout popup;
	DatabaseReference dashboardRef;
	ImageView iv_thumbnail;
	firebase_process fb_process;
	Spinner spin_stream_source;
	EditText tv_youtube_id;
	Button btn_confirm;
	MainModule mod;
	SQLRecords sql;
	String sourcename = "", youtubeid = "";

	public dialog_activate_youtube(Context ctx, DatabaseReference dbRef){
		this.context = ctx;
		this.dashboardRef = dbRef;
	}

	public void ShowDialog() {

		SQLDatabase.FeedReaderDbHelper mDbHelper = new SQLDatabase.FeedReaderDbHelper(context);

		myDialog = new Dialog(context);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.dialog_activate_youtube);
		myDialog.setCanceledOnTouchOutside(false);

		spin_stream_source = myDialog.findViewById(R.id.spin_stream_source);
		tv_youtube_id = myDialog.findViewById(R.id.tv_youtube_id);
		iv_thumbnail = myDialog.findViewById(R.id.iv_thumbnail);
		popup = myDialog.findViewById(R.id.PopupForm);

		// Initialize SQLRecords
		mod = new MainModule(context);
		fb_process = new firebase_process(context);

		// A transparent window background leaves only the popup layout's own drawable visible. The
		// dialog is shown here and shown again after sizing at the end of ShowDialog.
		myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		myDialog.show();

		sql = new SQLRecords(context);
		// Gets the data repository in read mode
		db = mDbHelper.getReadableDatabase();
		// The helper stays open while the dialog is up and is closed on dismissal.
		myDialog.setOnDismissListener(dismissed -> mDbHelper.close());

		// This progress dialog is shown on confirm and dismissed by both the response and the
		// error callbacks.
		pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

		// load spinner
		sql.LoadDropdownSpinner(spin_stream_source,
				MainModule.globalTableVideoStream,
				"where isyoutube='true'",
			"source_name", "");

		spin_stream_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected (AdapterView<?> adapterView,View view,int i, long l){
				sourcename = spin_stream_source.getSelectedItem().toString();

				// The "Please select" placeholder is ignored. A real pick loads that source's
				// source_url, which is used as the video ID.
				if (!sourcename.equals("Please select")) {
					spin_stream_source.setBackgroundResource(R.drawable.txt_input_popup);
					youtubeid = mod.QuerySingleData("source_url",
							"source_url",
							MainModule.globalTableVideoStream,
							"source_name=?", sourcename);

					tv_youtube_id.setText(youtubeid);
					// The thumbnail comes from YouTube's public image service for that ID. Both
					// network policies skip the HTTP disk cache, so each pick fetches a fresh
					// image, with the spinner drawable while loading and img_no_image on failure.
					// It updates only on spinner selection, not when the ID is typed.
					Picasso.get().load("https://img.youtube.com/vi/"+youtubeid+"/maxresdefault.jpg")
							.placeholder(R.drawable.spinner_white)
							.error(R.drawable.img_no_image)
							.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(iv_thumbnail);
				}
			}

			@Override
			public void onNothingSelected (AdapterView<?> adapterView){

			}
		});

		// Runs after the spinner is loaded, so the field starts with the current event ID until
		// the user picks a source.
		tv_youtube_id.setText(Information.globalEventLiveYoutubeID);

		btn_confirm = myDialog.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(view -> {
			MainModule.SoundFX(context,"btn_click");
			SetVideo(tv_youtube_id);
		});

		mod.PopupSizeConfig(myDialog,popup);
		mod.layout_dialog_control(myDialog,popup,"Activate Youtube",0,false);
		myDialog.show();
	}

	/**
	 * Empty input only marks the field and plays the error sound. Otherwise the request is built
	 * but queued only after the user confirms, and cancelling leaves it unsent.
	 */
	public void SetVideo(final EditText youtube_id) {
		DatabaseReference dashboardSettings = dashboardRef.child("settings");

		if (text_formatting.isStringEmpty(youtube_id.getText())) {
			youtube_id.setError("Please enter youtube ID!");
			MainModule.SoundFX(context,"error_confirm");
		} else {
			postRequest = new StringRequest(Request.Method.POST,MainModule.globalJspEvent, response -> {
				try {
					// Dismissed before parsing so the progress dialog clears even if the response
					// is not valid JSON.
					pd.dismiss();
					JSONObject res = new JSONObject(response.trim());

					// On "OK", live_val is stored as the YouTube ID, and Firebase gets the fixed
					// mode "YOUTUBE" with that ID. "ERROR", "BLOCKED" and other statuses show
					// their respective dialogs, and a missing key lands in the catch.
					if (res.getString("status").equals("OK")) {
						myDialog.dismiss();

						Information.globalEventLiveMode = res.getString("live_mode");
						Information.globalEventLiveYoutubeID = res.getString("live_val");

						fb_process.UpdateEventVideo(dashboardSettings,
								"YOUTUBE",
								Information.globalEventLiveYoutubeID);

						MainModule.ShowSuccessDialog(context,res.getString("message"),"Okay");

					} else if(res.getString("status").equals("ERROR")) {
						MainModule.ShowErrorDialog(context,"Whoops!",res.getString("message" ),"Try Again");
					}
					else if(res.getString("status").equals("BLOCKED")) {
						MainModule.DeviceBlockedDialog(context,res.getString("message"));
					}
					else{
						// When globalEnableErrorMessage is true, the fixed popup text replaces
						// server, exception and network messages alike.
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
					params.put("mode", "YOUTUBE");
					params.put("val", text_formatting.ConvertTexttoString(youtube_id.getText()));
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
					// Zero retries keep a slow server from receiving the activation twice. A
					// timeout surfaces through the error callback.
					postRequest.setRetryPolicy(new DefaultRetryPolicy(MainModule.globalRequestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					MainModule.PostQueue.add(postRequest);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});

			// Cancel only closes the confirmation, leaving the activation dialog open for edits.
			dialog.setCancelButton("Cancel", sweetAlertDialog -> {
				MainModule.SoundFX(context,"popup_push");
				sweetAlertDialog.dismissWithAnimation();
			}).show();
		}
	}
}

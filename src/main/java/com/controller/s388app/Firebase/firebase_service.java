/*
 * Receives push messages and turns data messages whose function is "push" into either a system
 * notification or an in-app broadcast. onMessageReceived wraps the data map in JSON, reads the
 * required keys and calls FirebaseBroadcast; a missing key or an invalid param makes it log and
 * drop the message. FirebaseBroadcast checks MainModule.isActivityVisible. When the activity is
 * not visible, it posts a notification that opens MainActivity; when it is, it adds function and
 * message extras to the INTENT_FILTER intent. The broadcast is sent in both cases.
 */
package com.controller.s388app.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.controller.s388app.MainActivity;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class firebase_service extends FirebaseMessagingService
{
    private static final String TAG = "FCM Service";

    /**
     * Action of the broadcast sent for every accepted push message; receivers register for this
     * string.
     */
    public static final String INTENT_FILTER = "INTENT_FILTER";

    @Override
    public void onNewToken(@NonNull String token)
    {
        super.onNewToken(token);
        Log.i(TAG, "MY NEW TOKEN received");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getData().size() > 0)
        {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null)
        {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        try {
            JSONObject jsonData = new JSONObject();
            Map<String, String> data = remoteMessage.getData();

            // The data map is nested under "data" and read back, so payload holds the same string
            // keys and values as the map.
            jsonData.put("data", new JSONObject(data));

            JSONObject payload = jsonData.getJSONObject("data");

            // getString throws when a key is absent, so a message without function is logged in
            // the catch and ignored.
            String function = payload.getString("function");

            Log.d(TAG, "json data payload: " + jsonData);

            if (function.equals("push")) {
                String mode = payload.getString("mode");
                String title = payload.getString("title");
                String message = payload.getString("message");
                String image = payload.getString("image");
                // These keys must be present, or getString throws and the whole message is
                // dropped.
                payload.getString("date");
                payload.getString("time");
                String icon = payload.getString("icon");
                String param = payload.getString("param");
                payload.getString("popup");

                // fails the whole message if param is not valid JSON
                new JSONObject(param);

                // This intent carries extras only when the activity is visible.
                Intent signal = new Intent(INTENT_FILTER);

                Log.e("firebase_service", param);

                FirebaseBroadcast(mode, title, message, image, icon, signal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            Log.i(TAG, "FIREBASE_TEST: " + ex.getMessage());
        }
    }

    public void FirebaseBroadcast(String mode, String title, String message, String image, String icon, Intent intent) {
        Intent i = new Intent(firebase_service.this, MainActivity.class);

        // When not visible, a notification is posted and the broadcast goes out without extras.
        // When visible, only the broadcast is sent, with function set to mode and with message.
        if (!MainModule.isActivityVisible) {
            Log.i(TAG, "FIREBASE_TEST: notify via background");

            BuildNotification(title, message, image, 1, i);
        } else {
            Log.i(TAG, "FIREBASE_TEST: notify via online");

            intent.putExtra("function", mode);
            intent.putExtra("message", message);
        }

        sendBroadcast(intent);
    }
    
    /**
     * url is the push image, and an empty string gives a text-only notification. icon is decoded
     * as a resource id for the large icon.
     */
    private void BuildNotification(String title, String body, String url, int icon, Intent intent) {
        try {
            Bitmap largeicon = BitmapFactory.decodeResource(getResources(), icon);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The builder and the channel created below use the same id, which must match for the
            // notification to appear on Android O and later.
            String channelId = "sabong";
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(pendingIntent)
                            .setContentInfo(title)
                            .setLargeIcon(largeicon)
                            .setColor(Color.RED)
                            .setLights(Color.RED, 1000, 300)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

            try{
    			// A given image URL is downloaded synchronously on the service's thread, and the
    			// big-picture style then replaces the big-text style. An IOException keeps the
    			// text style.
    			if (url.length() > 0) {
       				InputStream in = new URL(url).openConnection().getInputStream();
            		Bitmap picture = BitmapFactory.decodeStream(in);
            		in.close();

    			    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
            			    .bigPicture(picture)/*Notification with Image*/
	                    	.setSummaryText(body));
                }
			} catch (IOException e) {
				e.printStackTrace();
		    }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not reset the importance or
                // vibration the user has set, so this runs on every notification.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "sabong_app", NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.setDescription("channel description");
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The current time cast to int becomes the id, so each notification gets its own entry
            // instead of replacing the last one.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        } catch (Exception ex) {
            Log.i(TAG, "FIREBASE_TEST: " + ex.getMessage());
        }
    }
}

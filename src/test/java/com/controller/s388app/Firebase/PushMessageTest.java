/*
 * Tests push handling by building the app's messaging service directly and handing it a data-only
 * message, as FCM delivers one. The outcome depends on whether the dashboard is visible. Before
 * sign-in the message becomes a system notification. After sign-in a broadcast on the service's
 * own action also carries the message's fields. A param that isn't JSON must produce neither.
 */
package com.controller.s388app.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.controller.s388app.Module.MainModule;
import com.controller.s388app.UI.DashboardSupport;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages (job 23), delivered to the app's messaging service as FCM would. Native graphics:
 * as on a device, decoding a bitmap from an id that is no resource gives null instead of throwing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageTest extends DashboardSupport {

    /**
     * All fields are fixed except param, so each test varies only what decides whether the message
     * is accepted.
     */
    private static void deliver(String param) {
        Map<String, String> data = new HashMap<>();
        data.put("function", "push");
        data.put("mode", "announcement");
        data.put("title", "Event starts soon");
        data.put("message", "The first fight starts in 10 minutes.");
        data.put("image", "");
        data.put("date", "2026-12-15");
        data.put("time", "09:00:00");
        data.put("icon", "");
        data.put("param", param);
        data.put("popup", "true");
        // A fresh service instance per message, created through its lifecycle as the system would
        // do before delivery.
        firebase_service service = Robolectric.buildService(firebase_service.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("controller").setData(data).build());
    }

    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void pushIsANotificationInTheBackgroundAndABroadcastInFront() {
        // Before sign-in no activity is visible, so the message must arrive as exactly one
        // notification with the given title.
        deliver("{}");
        assertEquals(1, notifications().size());
        assertEquals("Event starts soon", shadowOf(notifications().get(0)).getContentTitle().toString());

        signIn();
        assertTrue(MainModule.isActivityVisible);
        // Broadcasts sent during sign-in are cleared, so the last broadcast seen belongs to the
        // push.
        broadcasts().clear();
        deliver("{}");

        // The count stays at 1. While the app is in front, the push is expected to post no second
        // notification and to send a broadcast instead.
        assertEquals(1, notifications().size());
        Intent signal = broadcasts().get(broadcasts().size() - 1);
        assertEquals(firebase_service.INTENT_FILTER, signal.getAction());
        assertEquals("announcement", signal.getStringExtra("function"));
        assertEquals("The first fight starts in 10 minutes.", signal.getStringExtra("message"));
    }

    @Test
    public void aMessageWhoseParamIsNotJsonIsDropped() {
        deliver("not json");

        assertEquals(0, notifications().size());
        // Broadcasts of other actions may exist, but none may carry the service's action.
        for (Intent intent : broadcasts()) {
            assertTrue(!firebase_service.INTENT_FILTER.equals(intent.getAction()));
        }
    }
}

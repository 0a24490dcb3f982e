/*
 * Checks that the dashboard's video follows the app into the background and back. Pausing and
 * stopping MainActivity leaves the ExoPlayer idle and marks the activity not visible, and
 * restarting it makes the player buffer again. The round is repeated after switching to the JC
 * player, whose url is emptied in the background and set back to the event's stream URL in front.
 */
package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.controller.s388app.MainActivity;
import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendStandIn;
import standin.Host;

/** In a JVM of its own (see pom.xml), so that ProcessLifecycleOwner follows only this test's activities. */
public class VideoLifecycleTest extends DashboardSupport {

    @Test
    public void videoStopsInTheBackgroundAndResumesInFront() {
        enter(0);
        assertTrue(Host.waitFor(() -> MainModule.exoPlayer.getCurrentMediaItem() != null));

        Host.main.pause().stop();
        // ProcessLifecycleOwner sends its pause and stop only after a short delay, so a second of
        // looper time passes before the check.
        Host.run(1000);
        assertEquals(false, MainModule.isActivityVisible);
        assertEquals(Player.STATE_IDLE, MainModule.exoPlayer.getPlaybackState());

        Host.main.restart().resume();
        // Checked straight away: ProcessLifecycleOwner sends start and resume without delay.
        assertEquals(Player.STATE_BUFFERING, MainModule.exoPlayer.getPlaybackState());

        // the JC player, in the same JVM, as ProcessLifecycleOwner follows every activity
        switchVideo("video_player");
        assertEquals(Information.globalEventLiveStreamUrl, MainModule.video_jc_player.url);
        Host.main.pause().stop();
        Host.run(1000);
        assertEquals("", MainModule.video_jc_player.url);

        Host.main.restart().resume();
        assertEquals(Information.globalEventLiveStreamUrl, MainModule.video_jc_player.url);
    }
}

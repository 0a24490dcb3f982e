/*
 * Checks the arena list shown after signing in. The list loads three seeded arenas, reloads from
 * the server on refresh, and ends a silenced refresh with a TimeoutError toast and its dialog
 * closed. An empty arena array shows the no-data panel. The tests edit the server's arena array
 * and poll the list adapter's count.
 */
package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.controller.s388app.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** The arena list (job 2). */
public class HomeTest extends DashboardSupport {

    @Test
    public void refreshReloadsTheArenasFromTheServer() throws Exception {
        signIn();
        ListView list = main.findViewById(R.id.lv_result);
        // The seed holds three arenas.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3));

        JSONArray arenas = server.state().getJSONArray("arena");
        // the new arena carries a field that the stored table has no column for yet
        arenas.put(new JSONObject(arenas.getJSONObject(2).toString()).put("arenaid", "4").put("arenaname", "West Arena").put("arena_city", "Cebu"));
        tap(R.id.btn_refresh);

        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 4));
    }

    @Test
    public void refreshThatGetsNoAnswerEndsWithAMessage() throws Exception {
        signIn();
        silenceEventRequests();

        tap(R.id.btn_refresh);

        assertTrue(Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("TimeoutError")));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noArenasShowsTheNoDataPanel() throws Exception {
        // Emptied before signing in, so the very first load sees no arenas.
        server.state().put("arena", new JSONArray());
        signIn();

        assertTrue(visible(R.id.nodata));
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_result)).getCount());
    }
}

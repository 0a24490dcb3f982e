package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.controller.s388app.MainActivity;
import com.controller.s388app.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = Host.startServer();
        Host.grantPermissions();
        Host.device("CONTROLLER-TAB-01");
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainActivity signIn() {
        com.controller.s388app.Activity.activity_flash flash = Host.launch();
        Host.waitFor(flash::isFinishing);
        return Host.follow(flash);
    }

    @Test
    public void refreshReloadsTheArenasFromTheServer() throws Exception {
        MainActivity main = signIn();
        ListView list = main.findViewById(R.id.lv_result);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));

        server.state().getJSONArray("arena").put(new JSONObject(server.state().getJSONArray("arena").getJSONObject(2).toString())
                .put("arenaid", "4").put("arenaname", "West Arena"));
        main.findViewById(R.id.btn_refresh).performClick();

        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 4));
    }

    @Test
    public void noArenasShowsTheNoDataPanel() throws Exception {
        server.state().put("arena", new JSONArray());
        MainActivity main = signIn();

        assertTrue(Host.waitFor(() -> main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_result)).getCount());
    }
}

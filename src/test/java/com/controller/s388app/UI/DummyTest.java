package com.controller.s388app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.controller.s388app.Module.ClassDummy;
import com.controller.s388app.Module.Information;
import com.controller.s388app.R;
import com.controller.s388app.Services.service_dummy_login;
import com.controller.s388app.Services.service_dummy_logout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.Host;

/** The dummy accounts' login and logout services and the dummy bets (jobs 21 and 22). */
public class DummyTest extends DashboardSupport {

    /** Every time-of-day range of the seed's 10 dummy accounts: 10% to 20%, so at most 1 login. */
    private void narrowRanges() throws Exception {
        JSONObject settings = server.state().getJSONArray("dummy_settings").getJSONObject(0);
        // All four day parts get the same range, so the limit does not depend on the hour the test
        // runs.
        for (String part : new String[]{"am", "pm", "eve", "mid"}) {
            settings.put("range_" + part + "_from", "10").put("range_" + part + "_to", "20");
        }
    }

    private int dummiesInDatabase() {
        Object dummies = read(root().child("users/dummy"));
        // A missing node reads as null and counts as zero dummies; otherwise each child key is one
        // account.
        return dummies == null ? 0 : ((Map<?, ?>) dummies).size();
    }

    private int dummiesOnlineHere() throws Exception {
        // ClassDummy's list is a JSON array string, a second view of who is online besides the
        // database node.
        return new JSONArray(new ClassDummy(main).LoadOnlineAccount()).length();
    }

    /** Puts dummy accounts online in one write, as one database change. */
    private void putOnline(int count) {
        Map<String, Object> users = new HashMap<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> user = new HashMap<>();
            // Ids and keys run D001, D002, and so on, which is what the later display_id check
            // against D00[123] relies on.
            user.put("accountid", String.format("D%03d", i));
            user.put("accountname", "Dummy " + i);
            user.put("status", "online");
            user.put("timelogin", "09:00:00");
            user.put("creditbal", "100");
            users.put(String.format("D%03d", i), user);
        }
        // setValue replaces the whole users/dummy node, so dummies already there are dropped and
        // listeners see a single change instead of one per account.
        root().child("users/dummy").setValue(users);
    }

    @Test
    public void loginServiceAddsADummyUserAndSchedulesTheNextRound() throws Exception {
        narrowRanges();
        enter(0);
        assertEquals(1, Information.globalTotalDummyMaxLogin);
        // runScheduled consumes one alarm and the service is expected to schedule the next, so the
        // count taken here should be the count at the end.
        int rounds = Host.scheduled(service_dummy_login.class);

        Host.runScheduled(service_dummy_login.class);

        // The service's write may come well after it starts, so this wait runs up to 70 s instead
        // of the default 10 s.
        assertTrue(Host.waitFor(() -> dummiesInDatabase() == 1, 70000));
        assertTrue(shows(R.id.tv_online_users, "1 Online Player"));
        assertEquals(1, dummiesOnlineHere());
        // the round run was consumed and the next one scheduled
        assertEquals(rounds, Host.scheduled(service_dummy_login.class));
    }

    @Test
    public void logoutServiceRemovesADummyUserEvenJustAboveTheLimit() throws Exception {
        narrowRanges();
        enter(0);
        putOnline(5);
        // An exception while reading ClassDummy's list counts as not there yet, so the poll keeps
        // going instead of failing the test.
        assertTrue(Host.waitFor(() -> {
            try {
                return dummiesOnlineHere() == 5;
            } catch (Exception e) {
                return false;
            }
        }));

        // 5 online over a limit of 1: a quarter of the 4 above it rounds to 1, and one logs out.
        // Due 75 s ago, this round fires before the one the launch scheduled 0-74 s ahead.
        Host.main.get().ScheduleLogoutDummyAccount(-75);
        Host.runScheduled(service_dummy_logout.class);

        // Both the database node and ClassDummy's list must come down from 5 to 4.
        assertTrue(Host.waitFor(() -> dummiesInDatabase() == 4, 70000));
        assertTrue(Host.waitFor(() -> {
            try {
                return dummiesOnlineHere() == 4;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void theTimeOfDayPicksItsRangeForTheLoginLimit() throws Exception {
        // Called first so that the eve range set below overrides the narrowed one for the evening
        // only.
        narrowRanges();
        // evening runs from 00:00:02 to 23:59:59 here; its range is 50% to 60% of 10 accounts
        server.state().getJSONArray("dummy_settings").getJSONObject(0).put("time_am", "00:00:00").put("time_pm", "00:00:01")
                .put("time_eve", "00:00:02").put("time_mid", "23:59:59").put("range_eve_from", "50").put("range_eve_to", "60");
        enter(0);

        // Evening's 50% to 60% of 10 accounts spans 5 to 6, and the test expects 5, just as the
        // narrowed 10% to 20% (1 to 2) gives 1 in the other tests.
        assertEquals(5, Information.globalTotalDummyMaxLogin);
    }

    @Test
    public void aServiceStartWithoutAccountsOnlySchedulesTheNextRound() {
        enter(0);
        int rounds = Host.scheduled(service_dummy_login.class);

        // Started directly rather than through its alarm, so the existing alarm stays and the
        // count should rise by one.
        Robolectric.buildService(service_dummy_login.class, new Intent(main, service_dummy_login.class)).create().startCommand(0, 1);

        assertEquals(rounds + 1, Host.scheduled(service_dummy_login.class));
        // After 1.5 s the service must still not have written any dummy user.
        Host.run(1500);
        assertEquals(0, dummiesInDatabase());
    }

    @Test
    public void betAmountsAreDrawnBetweenTheOperatorsBounds() {
        ClassDummy dummy = new ClassDummy(RuntimeEnvironment.getApplication());
        Set<String> amounts = new HashSet<>();
        // 60 draws give the assertion many chances; it needs just one to be the whole amount
        // written with two decimals.
        for (int i = 0; i < 60; i++) {
            amounts.add(dummy.getRandomBet(1000, 1001));
        }
        // a whole amount drawn between 1000 and 1001 is 1000
        assertTrue(amounts.contains("1000.00"));
    }

    @Test
    public void dummyBetsArePostedWhileOpenAndStopWhenClosed() throws Exception {
        // A closed timer of 3 on the first arena; the 4 s wait after CLOSED below outlasts it.
        server.state().getJSONArray("arena").getJSONObject(0).put("timer_closed", "3");
        JSONObject player = server.state().getJSONArray("dummy_player").getJSONObject(0);
        for (String part : new String[]{"am", "pm", "eve", "mid"}) {
            // Every day part gets bet amounts of 20 to 80, which the last stored bet is checked
            // against.
            player.put("dummy_" + part + "_amt_from", "20").put("dummy_" + part + "_amt_to", "80");
        }
        enter(0);
        putOnline(3);
        assertTrue(shows(R.id.tv_online_users, "3 Online Players"));

        moveTo("OPEN BET");
        // Waits for at least three OP1 bets, as many as there are dummies online.
        assertTrue(Host.waitFor(() -> bets("OP1") > 2, 20000));
        assertTrue(Host.waitFor(() -> {
            Object count = read(dashboard().child("fight/FK-101-12/OP1/countbetswala"));
            Object meron = read(dashboard().child("fight/FK-101-12/OP1/countbetsmeron"));
            // The counters are stored as strings; their sum must catch up with the number of bets
            // the server holds.
            return Integer.parseInt((String) count) + Integer.parseInt((String) meron) == bets("OP1");
        }));

        // Takes the same lock as bets() while reading the server's bets list.
        synchronized (server) {
            JSONArray all = server.state().getJSONArray("bets");
            // The last stored bet is taken as a dummy's: its amount must lie within 20 to 80 and
            // its display id must be one of the three accounts put online.
            JSONObject dummy = all.getJSONObject(all.length() - 1);
            double amount = Double.parseDouble(dummy.getString("bet_amount"));
            assertTrue(amount >= 20 && amount <= 80);
            assertTrue(dummy.getString("display_id").matches("D00[123]"));
        }

        moveTo("LAST CALL", "CLOSED");
        // Counted after CLOSED; four seconds later the count must be unchanged and ClassDummy's
        // posting flag must be off.
        int placed = bets("OP1");
        Host.run(4000);
        assertEquals(placed, bets("OP1"));
        assertEquals(false, ClassDummy.globalStartDummyPost);
    }

    private int bets(String operator) {
        synchronized (server) {
            try {
                JSONArray all = server.state().getJSONArray("bets");
                int count = 0;
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("operatorid").equals(operator) && all.getJSONObject(i).getString("fightkey").equals("FK-101-12")) {
                        count++;
                    }
                }
                return count;
            } catch (Exception e) {
                // -1 on a missing row or field, a value that no count of bets can take.
                return -1;
            }
        }
    }
}

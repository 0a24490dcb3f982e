/*
 * Stand-in for the controller's backend (controller/xLogin.jsp, xEvent.jsp, xGame.jsp, xDummy.jsp),
 * which can't be had here: a small HTTP server on 127.0.0.1 that keeps devices, sessions, arenas,
 * events, fights, results, bets, templates, video sources and announcements in memory, loaded at
 * start from seed.json beside it, and answers every action the app posts from that state and the
 * request. The action name comes AES-encrypted in the form field x, as MainModule.Encrypt writes it.
 * It also serves the controller update file named in the seed (GET /download/...).
 *
 * Run alone: java -cp <test class path> standin.BackendStandIn [port] (default 18388).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendStandIn {
    public static final Path SEED = Paths.get("stubs", "server", "seed.json");

    private final JSONObject state;
    private final Map<String, String> sessions = new HashMap<>();
    private HttpServer server;
    private int port;

    public BackendStandIn(Path seed) throws IOException, JSONException {
        state = new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    /** The in-memory state, as the seed file lays it out. */
    public JSONObject state() {
        return state;
    }

    public synchronized BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this;
    }

    public int port() {
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18388;
        new BackendStandIn(SEED).start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/download/")) {
            body = ("controller package " + path.substring("/download/".length())).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            JSONObject answer;
            synchronized (this) {
                try {
                    answer = answer(path, form);
                } catch (Exception e) {
                    answer = new JSONObject(Map.of("status", "ERROR", "message", "Request failed: " + e.getMessage()));
                }
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] raw) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The action name in x: AES/CBC/PKCS5 with the shared key as both key and IV, in Base64. */
    String decryptAction(String x) {
        try {
            byte[] key = new byte[16];
            byte[] given = state.getString("encryption_key").getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, key, 0, Math.min(given.length, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(x)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- actions

    JSONObject answer(String path, Map<String, String> form) throws JSONException {
        String action = decryptAction(form.getOrDefault("x", ""));
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String device = form.getOrDefault("deviceid", "");

        if (endpoint.equals("xLogin.jsp") && action.equals("active_arena")) {
            return signIn(device, form);
        }
        JSONObject known = find(state.getJSONArray("devices"), "deviceid", device);
        if (known == null) {
            return error("Unknown device.");
        }
        if (known.getString("status").equals("blocked")) {
            return status("BLOCKED", "This device has been blocked. Please contact the administrator.");
        }
        if (!device.equals(sessions.get(form.getOrDefault("sessionid", "")))) {
            return error("Your session has expired. Please restart the controller.");
        }
        switch (endpoint + ":" + action) {
            case "xEvent.jsp:arena":
                return ok("").put("arena", state.getJSONArray("arena"));
            case "xEvent.jsp:event_info":
                return eventInfo(form.getOrDefault("eventid", ""));
            case "xEvent.jsp:announcement":
                return ok("").put("announcement", state.getJSONArray("announcement"));
            case "xEvent.jsp:video_source":
                return ok("").put("video", state.getJSONArray("video"));
            case "xEvent.jsp:message_template":
                return ok("").put("template", state.getJSONArray("template"));
            case "xEvent.jsp:push_notification":
                return pushNotification(form.getOrDefault("aid", ""));
            case "xEvent.jsp:timer_settings":
                return timerSettings(form);
            case "xEvent.jsp:new_event":
                return newEvent(form);
            case "xEvent.jsp:activate_video":
            case "xEvent.jsp:update_video_title":
            case "xEvent.jsp:update_reminders":
            case "xEvent.jsp:pause_video":
            case "xEvent.jsp:resume_video":
            case "xEvent.jsp:change_event_state":
            case "xEvent.jsp:change_fight":
                return eventAction(action, form);
            case "xGame.jsp:change_fight_status":
                return fightStatus(form);
            case "xGame.jsp:post_win":
            case "xGame.jsp:post_cancel":
            case "xGame.jsp:post_result":
                return fightResult(action, form);
            case "xGame.jsp:get_player_bets":
                return playerBets(form.getOrDefault("fightkey", ""), form.getOrDefault("operatorid", ""));
            case "xDummy.jsp:dummy_post_bet":
                return dummyBet(form);
            default:
                return error("Unknown request.");
        }
    }

    private JSONObject signIn(String device, Map<String, String> form) throws JSONException {
        if (device.isEmpty()) {
            return error("The device id is missing. The controller can't sign in.");
        }
        JSONObject known = find(state.getJSONArray("devices"), "deviceid", device);
        if (known == null) {
            if (Boolean.parseBoolean(form.get("request_grant")) && !device.isEmpty()) {
                state.getJSONArray("devices").put(new JSONObject().put("deviceid", device).put("status", "requested"));
                return status("DEVICE_REQUESTED", "Authorization requested for device " + device + ". Please wait for the administrator's approval.");
            }
            return status("UNAUTHORIZED", "This device (" + device + ") is not authorized to run the controller.");
        }
        switch (known.getString("status")) {
            case "blocked":
                return status("BLOCKED", "This device has been blocked. Please contact the administrator.");
            case "requested":
                return status("DEVICE_REQUESTED", "Authorization for this device is still waiting for approval.");
            default:
                break;
        }
        double version;
        try {
            version = Double.parseDouble(form.getOrDefault("appversion", "0"));
        } catch (NumberFormatException e) {
            version = 0;
        }
        JSONObject update = state.getJSONObject("controller_update");
        if (version < update.getDouble("lowest_version")) {
            return status("UPDATE", "A new version of the controller is available. Please update to continue.")
                    .put("controllerupdateurl", "http://127.0.0.1:" + port + "/download/" + update.getString("file"));
        }
        String session = UUID.randomUUID().toString();
        sessions.values().remove(device);
        sessions.put(session, device);
        return engineTables(ok("Welcome").put("sessionid", session), null);
    }

    /** The tables the app stores at sign-in and after a new event. */
    private JSONObject engineTables(JSONObject answer, JSONObject event) throws JSONException {
        return answer.put("settings", state.getJSONArray("settings"))
                .put("arena", state.getJSONArray("arena"))
                .put("event", event == null ? new JSONArray() : new JSONArray().put(event))
                .put("dummy_names", state.getJSONArray("dummy_names"))
                .put("dummy_settings", state.getJSONArray("dummy_settings"))
                .put("dummy_player", state.getJSONArray("dummy_player"));
    }

    private JSONObject eventInfo(String eventid) throws JSONException {
        if (eventid.isEmpty()) {
            return ok("").put("event", new JSONArray()).put("result", new JSONArray()).put("bet_summary", new JSONArray());
        }
        JSONObject event = event(eventid);
        if (event == null) {
            return error("Event not found.");
        }
        return eventTables(event).put("bet_summary", betSummary(event.getString("fightkey")));
    }

    private JSONObject eventTables(JSONObject event) throws JSONException {
        return ok("").put("event", new JSONArray().put(event)).put("result", results(event.getString("eventid")));
    }

    private JSONObject pushNotification(String aid) throws JSONException {
        JSONObject announcement = find(state.getJSONArray("announcement"), "id", aid);
        if (announcement == null) {
            return error("Please select an announcement.");
        }
        state.getJSONArray("sent_announcements").put(new JSONObject().put("id", aid).put("date", now()));
        return ok("Announcement \"" + announcement.getString("title") + "\" has been sent.");
    }

    private JSONObject timerSettings(Map<String, String> form) throws JSONException {
        JSONObject arena = find(state.getJSONArray("arena"), "arenaid", form.getOrDefault("arenaid", ""));
        if (arena == null) {
            return error("Arena not found.");
        }
        String lastcall = form.getOrDefault("lastcall", "");
        String closed = form.getOrDefault("closed", "");
        if (!lastcall.matches("\\d+") || !closed.matches("\\d+")) {
            return error("Please enter the last call and closed countdowns in seconds.");
        }
        arena.put("timer_lastcall", lastcall).put("timer_closed", closed)
                .put("auto_lastcall", String.valueOf(Boolean.parseBoolean(form.get("auto_lastcall"))))
                .put("auto_closed", String.valueOf(Boolean.parseBoolean(form.get("auto_closed"))));
        return ok("Timer settings have been saved.").put("arena", state.getJSONArray("arena"));
    }

    private JSONObject newEvent(Map<String, String> form) throws JSONException {
        JSONObject arena = find(state.getJSONArray("arena"), "arenaid", form.getOrDefault("arenaid", ""));
        if (arena == null) {
            return error("Arena not found.");
        }
        String fight = form.getOrDefault("current_fight", "");
        if (!fight.matches("\\d+")) {
            return error("Please enter the current fight number.");
        }
        JSONObject old = event(arena.getString("eventid"));
        if (old != null && !old.getString("current_status").equals("standby") && !old.getBoolean("event_closed")) {
            return error("The current fight is still running. Close or cancel it first.");
        }
        String eventid = String.valueOf(state.getInt("next_id"));
        state.put("next_id", state.getInt("next_id") + 1);
        JSONObject event = new JSONObject()
                .put("eventid", eventid).put("eventkey", UUID.randomUUID().toString())
                .put("arenaid", arena.getString("arenaid"))
                .put("event_title", old == null ? arena.getString("arenaname") : old.getString("event_title"))
                .put("current_status", "standby").put("event_date", now())
                .put("fightkey", UUID.randomUUID().toString()).put("fightnumber", fight).put("fight_result", "")
                .put("total_win_meron", "0").put("total_win_wala", "0").put("total_draw", "0").put("total_cancelled", "0")
                .put("live_mode", old == null ? "" : old.getString("live_mode"))
                .put("live_stream_title", old == null ? "" : old.getString("live_stream_title"))
                .put("live_stream_url", old == null ? "" : old.getString("live_stream_url"))
                .put("live_youtube_id", old == null ? "" : old.getString("live_youtube_id"))
                .put("event_standby_message", "").put("event_date_closed", "")
                .put("event_reminders_message", "").put("event_reminders_warning", "")
                .put("plasada", state.getJSONArray("settings").getJSONObject(0).getString("plasada_rate"))
                .put("event_active", true).put("event_closed", false).put("event_standby", false);
        if (old != null) {
            old.put("event_closed", true).put("event_active", false).put("event_date_closed", now());
        }
        state.getJSONObject("events").put(eventid, event);
        arena.put("eventid", eventid);
        return engineTables(ok("New event has been created."), event);
    }

    private JSONObject eventAction(String action, Map<String, String> form) throws JSONException {
        JSONObject event = event(form.getOrDefault("eventid", ""));
        if (event == null) {
            return error("Event not found.");
        }
        switch (action) {
            case "activate_video": {
                String val = form.getOrDefault("val", "").trim();
                String mode = form.getOrDefault("mode", "");
                if (val.isEmpty() || mode.isEmpty()) {
                    return error("Please enter the video source.");
                }
                boolean youtube = mode.equals("YOUTUBE");
                String title = youtube ? form.getOrDefault("sourcename", "YouTube") : form.getOrDefault("sourcename", "");
                event.put("live_mode", mode).put("live_stream_title", title);
                event.put(youtube ? "live_youtube_id" : "live_stream_url", val);
                return ok("Live video has been activated.").put("live_mode", mode).put("live_title", title).put("live_val", val);
            }
            case "update_video_title":
                event.put("event_title", form.getOrDefault("title", ""));
                return ok("Video title has been updated.").put("video_title", event.getString("event_title"));
            case "update_reminders":
                event.put("event_reminders_warning", form.getOrDefault("warning_reminder", ""))
                        .put("event_reminders_message", form.getOrDefault("message_reminder", ""));
                return ok("Reminders have been updated.")
                        .put("warning_reminder", event.getString("event_reminders_warning"))
                        .put("message_reminder", event.getString("event_reminders_message"));
            case "pause_video":
                if (form.getOrDefault("message", "").trim().isEmpty()) {
                    return error("Please enter the standby message.");
                }
                event.put("event_standby", true).put("event_standby_message", form.get("message"));
                return ok("Video has been paused.").put("video_state", "true");
            case "resume_video":
                event.put("event_standby", false);
                return ok("Video has been resumed.").put("video_state", "false");
            case "change_event_state": {
                boolean closed = Boolean.parseBoolean(form.get("event_state"));
                event.put("event_closed", closed).put("event_date_closed", closed ? now() : "");
                return ok(closed ? "Event has been closed." : "Event has been reopened.").put("event_state", String.valueOf(closed));
            }
            default: { // change_fight
                String fight = form.getOrDefault("current_fight", "");
                if (!fight.matches("\\d+")) {
                    return error("Please enter the current fight number.");
                }
                if (!event.getString("current_status").equals("standby")) {
                    return error("The fight number can only change while the fight is on standby.");
                }
                event.put("fightnumber", fight).put("fightkey", UUID.randomUUID().toString());
                return ok("Fight number has been changed to " + fight + ".")
                        .put("fightnumber", fight).put("fightkey", event.getString("fightkey"));
            }
        }
    }

    /** standby -> open -> last_call -> closed; standby may also be cancelled. */
    private JSONObject fightStatus(Map<String, String> form) throws JSONException {
        JSONObject event = event(form.getOrDefault("eventid", ""));
        if (event == null || event.getBoolean("event_closed")) {
            return error("There is no active event for this arena.");
        }
        String next = form.getOrDefault("status", "");
        String current = event.getString("current_status");
        boolean allowed = (next.equals("open") && current.equals("standby"))
                || (next.equals("last_call") && current.equals("open"))
                || (next.equals("closed") && (current.equals("open") || current.equals("last_call")))
                || (next.equals("cancelled") && (current.equals("standby") || current.equals("open") || current.equals("last_call")));
        if (!allowed) {
            return error("Fight #" + event.getString("fightnumber") + " can't change from " + current + " to " + next + ".");
        }
        JSONArray summary = betSummary(event.getString("fightkey"));
        if (next.equals("cancelled")) {
            addResult(event, "C");
            nextFight(event);
        } else {
            event.put("current_status", next);
        }
        JSONObject answer = eventTables(event);
        if (next.equals("closed")) {
            answer.put("current_bets", summary);
        }
        return answer;
    }

    /** post_win (M, D or W) after closed; post_cancel and post_result (next fight) after a result. */
    private JSONObject fightResult(String action, Map<String, String> form) throws JSONException {
        JSONObject event = event(form.getOrDefault("eventid", ""));
        if (event == null || event.getBoolean("event_closed")) {
            return error("There is no active event for this arena.");
        }
        if (!event.getString("fightkey").equals(form.getOrDefault("fightkey", ""))) {
            return error("This fight is no longer the current fight.");
        }
        String current = event.getString("current_status");
        String result = form.getOrDefault("result", "");
        if (action.equals("post_win")) {
            if (!current.equals("closed") || !result.matches("[MDW]")) {
                return error("A winner can only be declared once the fight is closed.");
            }
            event.put("current_status", "result").put("fight_result", result);
            addResult(event, result);
        } else if (!current.equals("result")) {
            return error("There is no result to " + (action.equals("post_cancel") ? "cancel" : "finish") + ".");
        } else if (action.equals("post_cancel")) {
            event.put("fight_result", "C");
            JSONArray results = results(event.getString("eventid"));
            results.getJSONObject(results.length() - 1).put("result", "C");
            recount(event);
        } else {
            nextFight(event);
        }
        return eventTables(event);
    }

    private JSONObject playerBets(String fightkey, String operatorid) throws JSONException {
        JSONArray bets = new JSONArray();
        JSONArray all = state.getJSONArray("bets");
        for (int i = 0; i < all.length(); i++) {
            JSONObject bet = all.getJSONObject(i);
            if (bet.getString("fightkey").equals(fightkey) && bet.getString("operatorid").equals(operatorid)) {
                bets.put(new JSONObject().put("display_id", bet.getString("display_id")).put("display_name", bet.getString("display_name"))
                        .put("bet_choice", bet.getString("bet_choice")).put("bet_amount", bet.getString("bet_amount")));
            }
        }
        return ok("").put("current_bets", bets);
    }

    private JSONObject dummyBet(Map<String, String> form) throws JSONException {
        JSONObject event = event(form.getOrDefault("eventid", ""));
        String fightkey = form.getOrDefault("fightkey", "");
        if (event == null || !event.getString("fightkey").equals(fightkey)) {
            return error("Fight not found.");
        }
        String status = event.getString("current_status");
        if (!status.equals("open") && !status.equals("last_call")) {
            return error("Betting is closed for fight #" + event.getString("fightnumber") + ".");
        }
        String choice = form.getOrDefault("bet_choice", "");
        double amount;
        try {
            amount = Double.parseDouble(form.getOrDefault("bet_amount", "").replace(",", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!choice.matches("[MDW]") || amount <= 0) {
            return error("Invalid bet.");
        }
        String operatorid = form.getOrDefault("operatorid", "");
        state.getJSONArray("bets").put(new JSONObject().put("fightkey", fightkey).put("operatorid", operatorid)
                .put("accountid", form.getOrDefault("accountid", ""))
                .put("display_id", form.getOrDefault("dummy_id", "")).put("display_name", form.getOrDefault("dummy_name", ""))
                .put("bet_choice", choice).put("bet_amount", String.format(Locale.ROOT, "%.2f", amount)));
        JSONArray summary = betSummary(fightkey);
        JSONObject answer = ok("Bet accepted.");
        for (int i = 0; i < summary.length(); i++) {
            JSONObject row = summary.getJSONObject(i);
            if (row.getString("operatorid").equals(operatorid)) {
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    answer.put(key, row.get(key));
                }
            }
        }
        return answer;
    }

    // ---------------------------------------------------------------- state helpers

    private JSONObject event(String eventid) throws JSONException {
        return state.getJSONObject("events").optJSONObject(eventid);
    }

    private JSONArray results(String eventid) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray all = state.getJSONArray("result");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("eventid").equals(eventid)) {
                list.put(all.getJSONObject(i));
            }
        }
        return list;
    }

    private void addResult(JSONObject event, String result) throws JSONException {
        JSONArray all = state.getJSONArray("result");
        all.put(new JSONObject().put("id", String.valueOf(all.length() + 1)).put("eventid", event.getString("eventid"))
                .put("fightnumber", event.getString("fightnumber")).put("resultdisplay", event.getString("fightnumber"))
                .put("result", result));
        recount(event);
    }

    private void recount(JSONObject event) throws JSONException {
        int meron = 0, wala = 0, draw = 0, cancelled = 0;
        JSONArray list = results(event.getString("eventid"));
        for (int i = 0; i < list.length(); i++) {
            switch (list.getJSONObject(i).getString("result")) {
                case "M": meron++; break;
                case "W": wala++; break;
                case "D": draw++; break;
                default: cancelled++;
            }
        }
        event.put("total_win_meron", String.valueOf(meron)).put("total_win_wala", String.valueOf(wala))
                .put("total_draw", String.valueOf(draw)).put("total_cancelled", String.valueOf(cancelled));
    }

    private void nextFight(JSONObject event) throws JSONException {
        event.put("fightnumber", String.valueOf(Integer.parseInt(event.getString("fightnumber")) + 1))
                .put("fightkey", UUID.randomUUID().toString()).put("current_status", "standby").put("fight_result", "");
    }

    /** One row per operator with bets on the fight: counts and totals per side. */
    private JSONArray betSummary(String fightkey) throws JSONException {
        Map<String, double[]> totals = new java.util.TreeMap<>();
        JSONArray all = state.getJSONArray("bets");
        for (int i = 0; i < all.length(); i++) {
            JSONObject bet = all.getJSONObject(i);
            if (!bet.getString("fightkey").equals(fightkey)) continue;
            double[] t = totals.computeIfAbsent(bet.getString("operatorid"), k -> new double[6]);
            int side = "MDW".indexOf(bet.getString("bet_choice"));
            t[side] += 1;
            t[3 + side] += Double.parseDouble(bet.getString("bet_amount"));
        }
        JSONArray summary = new JSONArray();
        for (Map.Entry<String, double[]> e : totals.entrySet()) {
            double[] t = e.getValue();
            summary.put(new JSONObject().put("operatorid", e.getKey())
                    .put("countMeron", String.valueOf((int) t[0])).put("countDraw", String.valueOf((int) t[1])).put("countWala", String.valueOf((int) t[2]))
                    .put("totalMeron", String.format(Locale.ROOT, "%.2f", t[3])).put("totalDraw", String.format(Locale.ROOT, "%.2f", t[4])).put("totalWala", String.format(Locale.ROOT, "%.2f", t[5])));
        }
        return summary;
    }

    private static JSONObject find(JSONArray list, String field, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(field).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static JSONObject ok(String message) throws JSONException {
        return status("OK", message);
    }

    private static JSONObject error(String message) throws JSONException {
        return status("ERROR", message);
    }
}

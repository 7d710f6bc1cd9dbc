package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the home screen's calls: the daily gift, missions and activity reports on the app's server
 * (newapi.service.example, users from {@link AppApi}), the country report, the IP-lookup host
 * (www.iplocate.io), the animation files under the server's assets and the main menu's store slides
 * (cdn.example). Missions, IP locations, animations and slide names are seeded from seed.json ("home");
 * the daily rewards are the app config's. The daily offers come from the offer-list host that
 * {@link OffersApi} serves. Each user's missions and reports are kept in memory.
 * <p>
 * Every answer to a known user carries the headers Helper reads: the balances (gold, tip, key), auth and
 * set_vpn from the user's state, and once each what the app has not been told yet: cip when the address
 * the user's requests come from (the user's "ip", loopback unless it changed) differs from the last one
 * told, add_user_extra for an extra granted by the server, token for a renewed token ("next_token") and
 * action for a command queued for the user ("action").
 */
public final class HomeApi implements StubServer.Area {
    private static final String LOOPBACK = "127.0.0.1";
    private static final int TAKE_MISSION = 23;
    private static final int DELIVER_MISSION = 24;

    private StubServer server;
    private AppApi app;
    private final Map<Integer, JsonObject> missions = new LinkedHashMap<>();
    /** Each user's missions by id: count, when taken and when delivered (seconds). */
    public final Map<String, Map<Integer, JsonObject>> userMissions = new HashMap<>();
    /** Each user's activity by type (what userActivity reports and what the stand-in grants): how many. */
    public final Map<String, Map<Integer, Integer>> activity = new HashMap<>();
    private final Map<String, String> toldIp = new HashMap<>();
    private final Map<String, Set<String>> toldExtras = new HashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        app = server.area(AppApi.class);
        JsonObject seed = server.seed.getAsJsonObject("home");
        for (JsonElement element : seed.getAsJsonArray("missions")) {
            JsonObject mission = element.getAsJsonObject();
            for (String column : new String[]{"tip", "reward_gg", "reward_tip", "reward_xp", "day_register", "day_login", "level"})
                mission.addProperty(column, number(mission, column)); // every mission row has these columns
            missions.put(mission.get("id").getAsInt(), mission);
        }
        app.api("POST", "takeDailyGift", forUser(this::takeDailyGift));
        app.api("GET", "getMissionsContinuing", forUser((call, user) -> missionList(user, "continuing")));
        app.api("GET", "getMissionsAvailable", forUser((call, user) -> missionList(user, "available")));
        app.api("GET", "getMissionsFinished", forUser((call, user) -> missionList(user, "finished")));
        app.api("POST", "takeMission", forUser(this::takeMission));
        app.api("POST", "deliverMission", forUser(this::deliverMission));
        app.api("POST", "userActivity", forUser(this::userActivity));
        app.api("POST", "newUserCountry", forUser(this::newUserCountry));
        for (Map.Entry<String, JsonElement> ip : seed.getAsJsonObject("ipLocations").entrySet())
            server.route("GET", "www.iplocate.io", "/api/lookup/" + ip.getKey(), call -> lookup(ip.getKey(), ip.getValue()));
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("assets").entrySet())
            server.route("GET", AppApi.HOST, "/assets/" + file.getKey(), call -> file.getValue());
        for (JsonElement slide : seed.getAsJsonArray("storeSlides"))
            server.route("GET", "cdn.example", "/imgs/store/" + slide.getAsString(), call -> picture(slide.getAsString()));
    }

    @Override
    public synchronized void reset() {
        userMissions.clear();
        activity.clear();
        toldIp.clear();
        toldExtras.clear();
    }

    private Function<StubServer.Call, Object> forUser(BiFunction<StubServer.Call, JsonObject, Object> handler) {
        return call -> {
            JsonObject user = app.user(call);
            if (user == null)
                return call.fail(401, message(false, "unknown user"));
            synchronized (this) {
                Object answer = handler.apply(call, user);
                tell(call, user);
                return answer;
            }
        };
    }

    /** The headers Helper reads, from the user's state. */
    private void tell(StubServer.Call call, JsonObject user) {
        String id = user.get("id").getAsString();
        call.encodedHeader("gold", number(user, "gold"));
        call.encodedHeader("tip", number(user, "tip"));
        call.encodedHeader("key", number(user, "_key"));
        call.encodedHeader("auth", number(user, "auth"));
        call.encodedHeader("set_vpn", flag(user, "vpn") ? 1 : 0);
        String ip = user.has("ip") ? user.get("ip").getAsString() : LOOPBACK;
        if (!ip.equals(toldIp.put(id, ip)))
            call.encodedHeader("cip", ip);
        if (user.has("extras"))
            for (JsonElement extra : user.getAsJsonArray("extras"))
                if (toldExtras.computeIfAbsent(id, k -> new HashSet<>()).add(extra.getAsString())) {
                    call.encodedHeader("add_user_extra", extra.getAsString());
                    break;
                }
        if (user.has("next_token")) {
            user.add("token", user.remove("next_token"));
            call.encodedHeader("token", user.get("token").getAsString());
        }
        if (user.has("action"))
            call.encodedHeader("action", user.remove("action").getAsString());
    }

    // ---- daily gift

    /** The day's reward of the config's daily rewards, once a day (AppApi opens it again each day). */
    private Object takeDailyGift(StubServer.Call call, JsonObject user) {
        if (flag(user, "taked_daily_gift"))
            return message(false, "The daily gift was taken today.");
        JsonArray rewards = server.seed.getAsJsonObject("appConfig").getAsJsonArray("daily_rewards");
        int login = number(user, "daily_login");
        int day = login <= 0 ? 1 : (login % rewards.size() == 0 ? rewards.size() : login % rewards.size());
        JsonObject reward = rewards.get(day - 1).getAsJsonObject();
        add(user, "gold", number(reward, "gg"));
        add(user, "tip", number(reward, "tip"));
        add(user, "_key", number(reward, "key"));
        user.addProperty("taked_daily_gift", true);
        return message(true, "Day " + day + " reward taken.");
    }

    // ---- missions

    private Map<Integer, JsonObject> missionsOf(JsonObject user) {
        return missionsOf(user.get("id").getAsString());
    }

    private Map<Integer, JsonObject> missionsOf(String id) {
        return userMissions.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private long now() {
        return app.now();
    }

    private static boolean delivered(JsonObject progress) {
        return progress.has("delivered");
    }

    private static boolean ok(JsonObject mission, JsonObject progress) {
        return number(progress, "count") >= number(mission, "con_count");
    }

    /** Seconds left of the mission's hours since it was taken. */
    private long remaining(JsonObject mission, JsonObject progress) {
        return progress.get("taken").getAsLong() + number(mission, "hour") * 3600L - now();
    }

    private boolean running(JsonObject mission, JsonObject progress) {
        return !delivered(progress) && (remaining(mission, progress) > 0 || ok(mission, progress));
    }

    /** Why the user may not take the mission now (its available_note), "" when it may, null for no reason given. */
    private String unavailable(JsonObject user, JsonObject mission) {
        Map<Integer, JsonObject> own = missionsOf(user);
        if (mission.has("first_id")) {
            JsonObject first = own.get(mission.get("first_id").getAsInt());
            if (first == null || !delivered(first))
                return missions.get(mission.get("first_id").getAsInt()).get("title").getAsString();
        }
        if (number(user, "reg_day") < number(mission, "day_register"))
            return "day_register";
        if (number(user, "daily_login") < number(mission, "day_login"))
            return "day_login";
        if (Math.max(1, number(user, "lvl")) < number(mission, "level"))
            return "level";
        JsonObject progress = own.get(mission.get("id").getAsInt());
        if (progress != null && delivered(progress)
                && progress.get("delivered").getAsLong() / 86400 == now() / 86400)
            return null;
        return "";
    }

    private Object missionList(JsonObject user, String page) {
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> own = missionsOf(user);
        for (JsonObject mission : missions.values()) {
            JsonObject progress = own.get(mission.get("id").getAsInt());
            boolean running = progress != null && running(mission, progress);
            JsonObject row = mission.deepCopy();
            if (page.equals("available")) {
                if (running || progress != null && !running && !flag(mission, "is_repeat"))
                    continue;
                String note = unavailable(user, mission);
                row.addProperty("is_available", "".equals(note));
                if (note != null && !note.isEmpty())
                    row.addProperty("available_note", note);
            } else {
                if (progress == null || running != page.equals("continuing"))
                    continue;
                JsonObject item = new JsonObject();
                item.addProperty("con_count", number(mission, "con_count"));
                item.addProperty("count", number(progress, "count"));
                item.addProperty("is_ok", ok(mission, progress));
                item.addProperty("remaining", Math.max(0, remaining(mission, progress)));
                row.add("item", item);
            }
            list.add(row);
        }
        return list;
    }

    /** An event the app reports or the stand-in sees counts for the user's running missions of its type. */
    private void count(String id, int type, int value) {
        for (Map.Entry<Integer, JsonObject> own : missionsOf(id).entrySet()) {
            JsonObject mission = missions.get(own.getKey());
            if (number(mission, "type") == type && running(mission, own.getValue()))
                add(own.getValue(), "count", flag(mission, "is_sum") ? value : 1);
        }
    }

    private Object takeMission(StubServer.Call call, JsonObject user) {
        JsonObject mission = missions.get(Integer.parseInt(call.param("id")));
        if (mission == null)
            return call.fail(404, message(false, "no such mission"));
        JsonObject progress = missionsOf(user).get(mission.get("id").getAsInt());
        if (progress != null && running(mission, progress))
            return message(false, "The mission is already taken.");
        String note = unavailable(user, mission);
        if (!"".equals(note))
            return message(false, "The mission is not available.");
        if (number(user, "tip") < number(mission, "tip"))
            return message(false, "Not enough diamonds.");
        add(user, "tip", -number(mission, "tip"));
        count(user.get("id").getAsString(), TAKE_MISSION, 1);
        JsonObject taken = new JsonObject();
        taken.addProperty("count", 0);
        taken.addProperty("taken", now());
        missionsOf(user).put(mission.get("id").getAsInt(), taken);
        return message(true, "Mission taken.");
    }

    /** A finished mission's rewards; the answer is the user. */
    private Object deliverMission(StubServer.Call call, JsonObject user) {
        int id = Integer.parseInt(call.param("id"));
        JsonObject mission = missions.get(id);
        JsonObject progress = missionsOf(user).get(id);
        if (mission == null || progress == null || delivered(progress) || !ok(mission, progress))
            return call.fail(409, message(false, "The mission is not finished."));
        progress.addProperty("delivered", now());
        add(user, "gold", number(mission, "reward_gg"));
        add(user, "tip", number(mission, "reward_tip"));
        add(user, "xp", number(mission, "reward_xp"));
        count(user.get("id").getAsString(), DELIVER_MISSION, 1);
        return user;
    }

    /** DailyHelper's batch: datas [{t: type, v: value, z: seconds}]; the answer's count is the next batch size. */
    private Object userActivity(StubServer.Call call, JsonObject user) {
        for (JsonElement entry : JsonParser.parseString(call.param("datas")).getAsJsonArray())
            record(user.get("id").getAsString(), number(entry.getAsJsonObject(), "t"),
                    entry.getAsJsonObject().has("v") ? number(entry.getAsJsonObject(), "v") : 1);
        int next = 10;
        for (Map.Entry<Integer, JsonObject> own : missionsOf(user).entrySet()) {
            JsonObject mission = missions.get(own.getKey());
            if (!flag(mission, "is_sum") && running(mission, own.getValue()) && !ok(mission, own.getValue()))
                next = Math.min(next, number(mission, "con_count") - number(own.getValue(), "count"));
        }
        JsonObject answer = message(true, null);
        answer.addProperty("count", next);
        return answer;
    }

    /** One more of the user's activity of this type (by the user's id), counted for the running missions. */
    public synchronized void record(String id, int type, int value) {
        activity.computeIfAbsent(id, k -> new HashMap<>()).merge(type, 1, Integer::sum);
        count(id, type, value);
    }

    // ---- country

    /** A new country for the user's address: the answer's suc says the user looks to be behind a VPN. */
    private Object newUserCountry(StubServer.Call call, JsonObject user) {
        String country = call.param("new_ct");
        if (country == null)
            return call.fail(400, message(false, "new_ct"));
        boolean vpn = !country.equalsIgnoreCase(user.has("ct") ? user.get("ct").getAsString() : "");
        user.addProperty("vpn", vpn);
        return message(vpn, null);
    }

    private Object lookup(String ip, JsonElement location) {
        JsonObject answer = location.getAsJsonObject().deepCopy();
        answer.addProperty("ip", ip);
        return answer;
    }

    /** A store slide: a plain picture in a colour of its own. */
    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(88, 50, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    // ---- helpers

    private static JsonObject message(boolean suc, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        if (message != null)
            answer.addProperty("message", message);
        return answer;
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    private static void add(JsonObject object, String name, int amount) {
        object.addProperty(name, number(object, name) + amount);
    }
}

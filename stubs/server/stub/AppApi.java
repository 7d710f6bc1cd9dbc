package stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server (AppUrl's newapi.service.example): users, their devices and
 * balances in memory; the app config seeded from seed.json ("appConfig"). Every answer carries the
 * "mina" header (server time, seconds) that Helper decodes.
 */
public final class AppApi implements StubServer.Area {
    public static final String HOST = "newapi.service.example";

    /** Users by id, in registration order. */
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> userByDevice = new LinkedHashMap<>();
    /** The id of the last user made; ids of deleted users are not given again. */
    private int lastId;
    /** Seconds the server's clock runs ahead (time passing for days, machines and tile sessions). */
    private long shift;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        api("GET", "appConfigs", this::appConfigs);
        api("GET", "accountControl", this::accountControl);
        api("POST", "register", this::register);
    }

    @Override
    public synchronized void reset() {
        users.clear();
        userByDevice.clear();
        lastId = 0;
        shift = 0;
    }

    /** Lets the server's clock run ahead, as if that much time had passed. */
    public synchronized void advance(long seconds) {
        shift += seconds;
    }

    /** The server's time (seconds), sent as "mina". */
    public long now() {
        return System.currentTimeMillis() / 1000 + shift;
    }

    /** A route on API_URL (DOMAIN + "api/" + method) whose answers carry the server time. */
    public void api(String method, String name, java.util.function.Function<StubServer.Call, Object> handler) {
        server.route(method, HOST, "/api/" + name, call -> {
            call.encodedHeader("mina", now());
            return handler.apply(call);
        });
    }

    /**
     * The user the request's UserToken header names (the app's own requests), or the bearer token of
     * "Authorization: Bearer <token>" (Retrofit's); null for none.
     */
    public synchronized JsonObject user(StubServer.Call call) {
        String token = call.header("UserToken");
        String auth = call.header("Authorization");
        if (token == null && auth != null && auth.startsWith("Bearer "))
            token = auth.substring(7);
        for (JsonObject user : users.values())
            if (token != null && token.equals(user.get("token").getAsString()))
                return days(user);
        return null;
    }

    /**
     * The user's days by the server's clock: reg_day since the day the user was first seen, daily_login
     * one more on each day the user calls, the daily gift open again on each new day.
     */
    private JsonObject days(JsonObject user) {
        long today = now() / 86400;
        if (!user.has("first_day"))
            user.addProperty("first_day", today);
        user.addProperty("reg_day", today - user.get("first_day").getAsLong());
        if (!user.has("login_day") || user.get("login_day").getAsLong() != today) {
            user.addProperty("login_day", today);
            user.addProperty("daily_login", (user.has("daily_login") ? user.get("daily_login").getAsInt() : 0) + 1);
            user.addProperty("taked_daily_gift", false);
        }
        return user;
    }

    /** Forgets a deleted account and the devices that registered it. */
    public synchronized void remove(int id) {
        users.remove(id);
        userByDevice.values().removeIf(user -> user == id);
    }

    private Object appConfigs(StubServer.Call call) {
        JsonObject config = server.seed.getAsJsonObject("appConfig").deepCopy();
        config.addProperty("server_time", now());
        return config;
    }

    private static String device(StubServer.Call call) {
        String device = call.header("DeviceId");
        return device != null ? device : call.header("Gaid");
    }

    /** The account a device registered before, its e-mail masked; nothing for a new device. */
    private synchronized Object accountControl(StubServer.Call call) {
        JsonObject answer = new JsonObject();
        Integer id = userByDevice.get(device(call));
        if (id != null) {
            String email = users.get(id).get("email").getAsString();
            int at = email.indexOf('@');
            answer.addProperty("email", email.charAt(0) + "***" + (at < 0 ? "" : email.substring(at)));
            answer.addProperty("full_email", email);
        }
        return answer;
    }

    /** Creates the user for a new e-mail, returns the same user for a known one with the push token sent. */
    private synchronized Object register(StubServer.Call call) {
        String email = call.param("email");
        if (email == null || email.isEmpty())
            return call.fail(400, "{\"error\":\"email\"}");
        JsonObject user = null;
        for (JsonObject u : users.values())
            if (email.equals(u.get("email").getAsString()))
                user = u;
        if (user == null) {
            int id = ++lastId;
            user = server.seed.getAsJsonObject("newUser").deepCopy();
            user.addProperty("id", String.valueOf(id));
            user.addProperty("email", email);
            user.addProperty("name", call.param("name"));
            user.addProperty("photo_url", call.param("photo_url"));
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("referrer", call.param("referrer"));
            users.put(id, user);
        }
        user.addProperty("push_token", call.param("push_token"));
        String device = device(call);
        if (device != null)
            userByDevice.put(device, user.get("id").getAsInt());
        return days(user);
    }
}

/*
 * Adds account routes to AppApi's host through app.api, so their answers carry the "mina" server
 * time; the deletion route on service.example and the badge images are plain routes. Every
 * handler, reset and befriend run synchronized on the AppApi instance, the same monitor as
 * AppApi's synchronized methods, so users and friends change under one lock. The friends map lives
 * only here and is emptied on reset, and deleteAccount removes both the AppApi user and every
 * friendship with it. register must run before reset or befriend, because they lock on app, which
 * register sets.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the account calls of the app's server: profiles computed from AppApi's users (the
 * friends kept here, the references from each user's referrer), the profile edits that cost gold
 * (seed.json "account"), the auth badge images, and the account-deletion script on service.example.
 */
public final class AccountApi implements StubServer.Area {
    /** Friend ids by user id; a friendship is stored on both sides. */
    public final Map<Integer, Set<Integer>> friends = new HashMap<>();
    /**
     * Set in register; its users map holds the profiles read and edited here, and the object is
     * the lock for all of them.
     */
    private AppApi app;
    /**
     * Gold taken for each successful saveUserInfo, read from seed.json "account"."editPrice".
     */
    private int editPrice;

    @Override
    public void register(StubServer server) {
        app = server.area(AppApi.class);
        JsonObject seed = server.seed.getAsJsonObject("account");
        editPrice = seed.get("editPrice").getAsInt();
        app.api("GET", "getProfile", call -> locked(this::profile, call));
        // Needs no token; an id that is missing or doesn't parse becomes 0, and no user gets id 0
        // because AppApi's ids start at 1.
        app.api("GET", "getPublicProfile", call -> locked(c -> publicUser(intParam(c, "id")), call));
        app.api("POST", "saveUserInfo", call -> locked(this::saveUserInfo, call));
        // Registered with server.route rather than app.api, so this answer has no "mina" header.
        server.route("POST", "service.example", "/account/delapi.php", call -> locked(this::deleteAccount, call));
        for (Map.Entry<String, JsonElement> badge : seed.getAsJsonObject("authBadges").entrySet()) {
            // Color.decode reads the seeded text as a number such as "#RRGGBB"; the PNG is built
            // once here, and every request for that badge gets the same bytes.
            byte[] png = png(Color.decode(badge.getValue().getAsString()));
            // A badge seeded under key "gold" is served at /imgs/auth/auth_gold.png.
            server.route("GET", AppApi.HOST, "/imgs/auth/auth_" + badge.getKey() + ".png", call -> {
                call.responseHeaders.put("Content-Type", "image/png");
                return png;
            });
        }
    }

    @Override
    public void reset() {
        synchronized (app) {
            friends.clear();
        }
    }

    /** The users are AppApi's: every answer here runs under its lock. */
    private Object locked(java.util.function.Function<StubServer.Call, Object> handler, StubServer.Call call) {
        // Java monitors are reentrant, so handlers that call app.user or app.remove (themselves
        // synchronized on app) don't block here.
        synchronized (app) {
            return handler.apply(call);
        }
    }

    public void befriend(int a, int b) {
        synchronized (app) {
            // Stores both directions; adding the same pair twice changes nothing, as these are
            // sets.
            friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
            friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
        }
    }

    private static int intParam(StubServer.Call call, String name) {
        try {
            // Integer.parseInt throws NumberFormatException, a RuntimeException, for null or
            // non-numeric text, which gives 0 here.
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** What anyone may see of a user (no e-mail, token or balances); null for an unknown id. */
    private JsonObject publicUser(int id) {
        // Keyed by int id even though the stored "id" property is a string.
        JsonObject stored = app.users.get(id);
        if (stored == null)
            return null;
        JsonObject user = new JsonObject();
        // Only keys the stored user has are copied, so a user without "lvl" gets none.
        for (String key : new String[]{"id", "name", "photo_url", "auth", "lvl", "xp"})
            if (stored.has(key))
                user.add(key, stored.get(key));
        // every account comes from Google sign-in (register)
        user.addProperty("google_verified", true);
        return user;
    }

    /** GET getProfile: the user with friend ids and count, with references and the caller's friend status on request. */
    private Object profile(StubServer.Call call) {
        // The caller is found by token, while the profile shown is the "id" parameter and may be
        // anyone's.
        JsonObject me = app.user(call);
        if (me == null)
            return call.fail(401, "{\"error\":\"unknown user\"}");
        int id = intParam(call, "id");
        // For an unknown id, Gson stores the null as JsonNull, so the answer is
        // {"user":null,"menu_block_store":false}.
        JsonObject user = publicUser(id);
        JsonObject answer = new JsonObject();
        if (user != null) {
            JsonArray friendIds = new JsonArray();
            // A user with no friends gets an empty array and friend_count 0.
            friends.getOrDefault(id, Set.of()).forEach(friendIds::add);
            user.add("friend_ids", friendIds);
            user.addProperty("friend_count", friendIds.size());
            if ("1".equals(call.param("get_references"))) {
                JsonArray referenceIds = new JsonArray();
                for (JsonObject other : app.users.values())
                    if (other.has("referrer") && String.valueOf(id).equals(other.get("referrer").getAsString()))
                        referenceIds.add(other.get("id").getAsInt());
                user.add("reference_ids", referenceIds);
                user.addProperty("ref_count", referenceIds.size());
            }
            int myId = me.get("id").getAsInt();
            // Left out when the caller looks at their own profile.
            if ("1".equals(call.param("friend_info")) && id != myId) {
                JsonObject info = new JsonObject();
                info.addProperty("owner_id", myId);
                info.addProperty("user_id", id);
                // Gives 3 when the caller's friend set holds this id and 0 otherwise; no other
                // status is produced.
                info.addProperty("status", friends.getOrDefault(myId, Set.of()).contains(id) ? 3 : 0);
                user.add("friend_info", info);
            }
        }
        answer.add("user", user);
        answer.addProperty("menu_block_store", false);
        return answer;
    }

    /** POST saveUserInfo: a new name (user_name) or photo (user_image) for the edit price in gold. */
    private Object saveUserInfo(StubServer.Call call) {
        JsonObject me = app.user(call);
        if (me == null)
            return call.fail(401, "{\"error\":\"unknown user\"}");
        String name = call.param("user_name");
        String image = call.param("user_image");
        JsonObject answer = new JsonObject();
        // Read before the parameter check, so a user without a "gold" property fails here first.
        int gold = me.get("gold").getAsInt();
        if (name == null && image == null)
            return call.fail(400, "{\"error\":\"user_name or user_image\"}");
        // Too little gold still answers normally with a message, and nothing is changed or
        // charged.
        if (gold < editPrice) {
            answer.addProperty("message", "Not enough gold: a change costs " + editPrice);
            return answer;
        }
        // If both are sent, both change for one price, and the message mentions only the name.
        if (name != null)
            me.addProperty("name", name);
        if (image != null)
            me.addProperty("photo_url", image);
        me.addProperty("gold", gold - editPrice);
        // The new balance also goes out as an encoded "gold" header, the same way "mina" is sent.
        call.encodedHeader("gold", gold - editPrice);
        answer.addProperty("message", (name != null ? "Your name is now " + name : "Your photo is saved")
                + " (-" + editPrice + " gold)");
        return answer;
    }

    /** POST delapi.php: removes the account whose id and e-mail match. */
    private Object deleteAccount(StubServer.Call call) {
        // Takes no token: the id and the stored e-mail must match, and a missing "mail" fails the
        // equals check and gives 404.
        int id = intParam(call, "user_id");
        JsonObject user = app.users.get(id);
        JsonObject answer = new JsonObject();
        if (user == null || !user.get("email").getAsString().equals(call.param("mail"))) {
            answer.addProperty("message", "no such account");
            return call.fail(404, answer);
        }
        // AppApi.remove also forgets the devices that registered this account.
        app.remove(id);
        // Takes the id out of every other user's set before dropping its own entry, so no
        // friend_ids still name it.
        for (Set<Integer> set : friends.values())
            set.remove(id);
        friends.remove(id);
        answer.addProperty("message", "account deleted");
        return answer;
    }

    private static byte[] png(Color color) {
        // A 16×16 image filled with the badge colour.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
                image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // Turned into an unchecked exception so register can call this inside its loop.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

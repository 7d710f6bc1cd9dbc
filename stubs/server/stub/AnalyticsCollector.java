/*
 * Registers one store route per seeded app id and one shared batch/collect route; decoded events
 * go into thread-safe lists, which events() and collected() hand back as copies. reset empties
 * both.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the analytics collector (collector.example/v1/, com.alvarel.caterpillar). Batches of
 * the apps seeded under "analytics"."apps" arrive AES-GCM encrypted with the key MD5(app id) and the IV
 * in x-gg-log-nonce (hex); their events are kept per app. batch/collect takes a doubly Base64-encoded
 * request whose JSON's MD5 is in x-content; its events (health reports) are kept too.
 */
public final class AnalyticsCollector implements StubServer.Area {
    private static final String HOST = "collector.example";
    /**
     * A ConcurrentHashMap of copy-on-write lists, so requests can add events while a reader takes
     * a copy.
     */
    private final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();
    private final List<JsonObject> collected = new CopyOnWriteArrayList<>();

    @Override
    public void register(StubServer server) {
        for (JsonElement app : server.seed.getAsJsonObject("analytics").getAsJsonArray("apps")) {
            String appId = app.getAsString();
            server.route("POST", HOST, "/v1/collector/caterpillar/" + appId + "/store", call -> store(appId, call));
        }
        server.route("POST", HOST, "/v1/collector/caterpillar/batch/collect", this::collect);
    }

    @Override
    public void reset() {
        events.clear();
        collected.clear();
    }

    /** The events stored for the app, in arrival order. */
    public List<JsonObject> events(String appId) {
        return new ArrayList<>(events.getOrDefault(appId, List.of()));
    }

    /** The events of the batch/collect requests (health reports), in arrival order. */
    public List<JsonObject> collected() {
        return new ArrayList<>(collected);
    }

    private Object store(String appId, StubServer.Call call) {
        String nonce = call.header("x-gg-log-nonce");
        // A missing nonce, or a body without "payload", gives 400 with an empty body.
        if (nonce == null || call.json == null || !call.json.has("payload"))
            return call.fail(400, "");
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // MD5 yields 16 bytes, so the key is AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(appId.getBytes(StandardCharsets.UTF_8));
            // Java's GCM expects the 128-bit tag at the end of the ciphertext; a wrong key, nonce
            // or altered payload fails with AEADBadTagException, a GeneralSecurityException, and
            // gives 400.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, hex(nonce)));
            plain = new String(cipher.doFinal(hex(call.json.get("payload").getAsString())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return call.fail(400, "");
        }
        JsonArray batch = JsonParser.parseString(plain).getAsJsonObject().getAsJsonArray("events");
        // The list is made on an app's first batch; until then events(appId) returns an empty
        // list.
        List<JsonObject> list = events.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<>());
        for (JsonElement event : batch)
            list.add(event.getAsJsonObject());
        return "";
    }

    private Object collect(StubServer.Call call) {
        String json;
        try {
            // The body is Base64 of text that is itself Base64 of the JSON; each level is trimmed,
            // so a trailing newline doesn't break decoding.
            json = new String(Base64.getDecoder().decode(
                    new String(Base64.getDecoder().decode(call.body.trim()), StandardCharsets.UTF_8).trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return call.fail(400, "");
        }
        // x-content must be the lowercase 32-digit hex MD5 of the decoded JSON; a missing header
        // fails the equals check and gives 400.
        if (!md5(json).equals(call.header("x-content")))
            return call.fail(400, "");
        // "payload" is a string that holds a JSON array, so it is parsed a second time.
        String payload = JsonParser.parseString(json).getAsJsonObject().get("payload").getAsString();
        for (JsonElement event : JsonParser.parseString(payload).getAsJsonArray())
            collected.add(event.getAsJsonObject());
        return "";
    }

    private static byte[] hex(String text) {
        if (text.length() % 2 != 0)
            throw new IllegalArgumentException("odd hex length");
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) keeps the value positive, and %032x pads with leading zeros, so a
            // digest starting with 0x00 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}

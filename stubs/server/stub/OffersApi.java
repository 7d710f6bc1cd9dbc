package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's offer calls (seed.json "offers"): the offer walls list with its tips
 * (getOfferWalls), the offer-list host (www.offertoro.com/api/, offers of the asked country), the
 * offer chest (getOfferChest, takeOfferChest: each user's chests and what they took, credited to
 * the user's balance) and the privonor wall's campaigns (privonor.example, those of the asked
 * platform).
 */
public final class OffersApi implements StubServer.Area {
    /** Chests each user has left to open, by user id; a user not here has the new user's count. */
    public final Map<String, Integer> chests = new HashMap<>();
    /** The rewards each user took from chests, by user id. */
    public final Map<String, List<JsonObject>> taken = new HashMap<>();
    /** The with_tips value of each offer walls request, in order. */
    public final List<String> tipsAsked = new ArrayList<>();
    private final Random random = new Random();
    private AppApi app;
    private JsonObject seed;

    @Override
    public void register(StubServer server) {
        seed = server.seed.getAsJsonObject("offers");
        app = server.area(AppApi.class);
        app.api("GET", "getOfferWalls", call -> withUser(call, this::offerWalls));
        app.api("GET", "getOfferChest", call -> withUser(call, this::offerChest));
        app.api("POST", "takeOfferChest", call -> withUser(call, this::takeOfferChest));
        server.route("GET", "www.offertoro.com", "/api/", this::offerList);
        server.route("GET", "privonor.example", "/campaigns", this::campaigns);
    }

    @Override
    public synchronized void reset() {
        chests.clear();
        taken.clear();
        tipsAsked.clear();
    }

    private interface UserCall {
        Object apply(StubServer.Call call, JsonObject user);
    }

    private Object withUser(StubServer.Call call, UserCall handler) {
        JsonObject user = app.user(call);
        if (user == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("suc", false);
            answer.addProperty("message", "Please sign in again");
            return call.fail(401, answer);
        }
        synchronized (this) {
            return handler.apply(call, user);
        }
    }

    /** The open walls in their sort order; the tips only when asked for. */
    private Object offerWalls(StubServer.Call call, JsonObject user) {
        tipsAsked.add(call.param("with_tips"));
        List<JsonObject> walls = new ArrayList<>();
        for (JsonElement wall : seed.getAsJsonArray("walls"))
            if (wall.getAsJsonObject().get("status").getAsInt() == 1)
                walls.add(wall.getAsJsonObject());
        walls.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonObject answer = new JsonObject();
        answer.add("offerwalls", StubServer.GSON.toJsonTree(walls));
        if ("1".equals(call.param("with_tips")))
            answer.add("tips", seed.getAsJsonArray("tips"));
        return answer;
    }

    private int chestsOf(JsonObject user) {
        return chests.getOrDefault(user.get("id").getAsString(),
                seed.getAsJsonObject("chest").get("chestsOfNewUser").getAsInt());
    }

    private Object offerChest(StubServer.Call call, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", chestsOf(user) > 0);
        answer.add("rewards", seed.getAsJsonObject("chest").getAsJsonArray("rewards"));
        return answer;
    }

    /** Opens one of the user's chests: one of its rewards, credited to the user's gold or diamonds. */
    private Object takeOfferChest(StubServer.Call call, JsonObject user) {
        String id = user.get("id").getAsString();
        int left = chestsOf(user);
        JsonObject answer = new JsonObject();
        if (left == 0) {
            answer.addProperty("suc", false);
            answer.addProperty("message", "No chest to open");
            return answer;
        }
        JsonArray rewards = seed.getAsJsonObject("chest").getAsJsonArray("rewards");
        JsonObject reward = rewards.get(random.nextInt(rewards.size())).getAsJsonObject();
        String balance = reward.get("item_type").getAsInt() == 2 ? "tip" : "gold";
        user.addProperty(balance, user.get(balance).getAsInt() + reward.get("reward").getAsInt());
        chests.put(id, left - 1);
        taken.computeIfAbsent(id, k -> new ArrayList<>()).add(reward);
        answer.addProperty("suc", true);
        answer.add("reward", reward);
        answer.addProperty("one_more", left - 1 > 0);
        return answer;
    }

    /** The offer list's offers for the asked country; an answer without the publisher's keys is an error. */
    private Object offerList(StubServer.Call call) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"pubid", "appid", "secretkey", "country"})
            if (call.param(key) == null || call.param(key).isEmpty()) {
                answer.addProperty("error", key + " missing");
                return answer;
            }
        JsonArray offers = new JsonArray();
        for (JsonElement offer : seed.getAsJsonArray("offerList"))
            for (JsonElement country : offer.getAsJsonObject().getAsJsonArray("countries"))
                if (country.getAsString().equalsIgnoreCase(call.param("country")))
                    offers.add(offer);
        JsonObject response = new JsonObject();
        response.addProperty("offers_count", offers.size());
        response.add("offers", offers);
        answer.add("response", response);
        return answer;
    }

    /** The privonor campaigns of the asked platform. */
    private Object campaigns(StubServer.Call call) {
        JsonArray apps = new JsonArray();
        for (JsonElement campaign : seed.getAsJsonArray("privonorCampaigns"))
            if (campaign.getAsJsonObject().getAsJsonObject("AppDetails").get("Platform").getAsString()
                    .equals(call.param("platform")))
                apps.add(campaign);
        JsonObject answer = new JsonObject();
        answer.add("PartnerApps", apps);
        return answer;
    }
}

package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Valvira web offer wall (offerwall.example): sdk/init answers the wall's URL for
 * known credentials, the wall page lists the seeded offers as click-track links, a click-track link
 * leads to the offer's store page, and sdk/track records the click. Seeded from seed.json "valvira".
 */
public final class ValviraApi implements StubServer.Area {
    /** Tracked clicks, each the track call's parameters. */
    public final List<Map<String, String>> clicks = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        JsonObject seed = server.seed.getAsJsonObject("valvira");
        server.route("GET", "offerwall.example", "/sdk/init/", call -> {
            JsonObject answer = new JsonObject();
            boolean known = seed.get("appid").getAsString().equals(call.param("appid"))
                    && seed.get("secretkey").getAsString().equals(call.param("secretkey")) && call.param("user_id") != null;
            answer.addProperty("response", known ? "http://" + call.header("host") + "/offerwall.example/wall/?appid="
                    + call.param("appid") + "&user_id=" + call.param("user_id") : "");
            return answer;
        });
        server.route("GET", "offerwall.example", "/wall/", call -> {
            call.contentType = "text/html";
            StringBuilder page = new StringBuilder("<html><body>");
            for (JsonElement e : seed.getAsJsonArray("offers")) {
                JsonObject offer = e.getAsJsonObject();
                page.append("<p><a href=\"/offerwall.example/click_track/api?offer_id=").append(offer.get("id").getAsInt())
                        .append("\">").append(offer.get("title").getAsString()).append("</a></p>");
            }
            return page.append("</body></html>").toString();
        });
        server.route("GET", "offerwall.example", "/click_track/api", call -> {
            for (JsonElement e : seed.getAsJsonArray("offers"))
                if (e.getAsJsonObject().get("id").getAsString().equals(call.param("offer_id"))) {
                    call.status = 302;
                    call.responseHeaders.put("Location", "https://play.google.com/store/apps/details?id="
                            + e.getAsJsonObject().get("package").getAsString());
                    return "";
                }
            return call.fail(404, "{\"error\":\"no such offer\"}");
        });
        server.route("POST", "offerwall.example", "/sdk/track/", call -> {
            if (call.param("offer_id") == null || call.param("offer_id").isEmpty())
                return call.fail(400, "{\"error\":\"offer_id missing\"}");
            synchronized (clicks) {
                clicks.add(Map.copyOf(call.params));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "tracked");
            answer.addProperty("offer_id", call.param("offer_id"));
            return answer;
        });
    }
}

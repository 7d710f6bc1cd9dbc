package stub;

import com.google.gson.JsonObject;

/**
 * Stand-in for the AppsPrize server (appsprize.example): the wall's apps for a publisher token,
 * seeded from seed.json "appsprize".
 */
public final class AppsPrizeApi implements StubServer.Area {
    @Override
    public void register(StubServer server) {
        JsonObject seed = server.seed.getAsJsonObject("appsprize");
        server.route("GET", "appsprize.example", "/api/apps", call -> {
            if (!seed.get("token").getAsString().equals(call.param("token")) || call.param("user_id") == null)
                return call.fail(401, "{\"error\":\"unknown token or user\"}");
            JsonObject answer = new JsonObject();
            answer.add("apps", seed.getAsJsonArray("apps"));
            return answer;
        });
    }
}

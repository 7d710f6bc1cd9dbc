/*
 * Keeps offer-wall users, their offer clicks and the tasks of each click in memory, and answers in
 * one JSON shape with suc and debug flags. The register route makes a user for each
 * APPLICATION-ID/UserId pair. Every other route finds that user by the OfferUserId header, or by
 * the pair when the header is 0, and fails with 403 when there is none. Clicking an offer opens a
 * task for its first event, and tasks finish in the order of the offer's events. A download task
 * finishes on a matching packageInstall. A using task finishes when stack reaches
 * period_stack_time. Any other task finishes once local_time is a day past the task's first time.
 * Each finished task is added to the front of doneTasks, the next event's task starts, and after
 * the last one the click is completed. Users, clicks and tasks draw their ids from one shared
 * counter. Clicks and tasks need a local_time parameter.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app offer wall's server (offers.example, the Manra offer SDK in app.offers and
 * com.drabetra.drabetra). Offers and their events are seeded from seed.json ("offerwall"); users, their
 * clicks with the tasks of each event in turn, installs, statuses and usage reports are kept in memory.
 * Answers have the shape of MOfferDash.
 */
public final class OfferWallApi implements StubServer.Area {
    private static final String HOST = "offers.example";
    private static final long DAY = 24 * 60 * 60;
    /** The DailyType of an installed app (the missions count it). */
    private static final int APP_DOWNLOAD = 8;

    public static final class User {
        public int id;
        public final List<String> cts = new ArrayList<>();
        public final Map<Integer, Click> clicks = new LinkedHashMap<>();
        public final Map<Integer, Integer> statuses = new HashMap<>();
    }

    public static final class Click {
        public int id;
        public JsonObject offer;
        public final List<JsonObject> tasks = new ArrayList<>();
        public String state = "in_progress";
        public int usedTime;
    }

    public final Map<String, User> users = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    /** The tasks done, newest first (the leaders' recent tasks). */
    public final List<JsonObject> doneTasks = new ArrayList<>();
    private int nextId = 1;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        for (JsonElement offer : server.seed.getAsJsonObject("offerwall").getAsJsonArray("offers"))
            offers.put(offer.getAsJsonObject().get("id").getAsInt(), offer.getAsJsonObject());
        server.route("POST", HOST, "/api/register", this::register);
        server.route("GET", HOST, "/api/getOffers", call -> withUser(call, this::getOffers));
        server.route("POST", HOST, "/api/clickOffer", call -> withUser(call, this::clickOffer));
        server.route("POST", HOST, "/api/packageInstall", call -> withUser(call, this::packageInstall));
        server.route("POST", HOST, "/api/setOfferTaskNew", call -> withUser(call, this::setOfferTask));
        server.route("POST", HOST, "/api/setOfferStatus", call -> withUser(call, this::setOfferStatus));
        server.route("POST", HOST, "/api/allUsedInfo", call -> withUser(call, this::allUsedInfo));
        server.route("POST", HOST, "/api/saveCt", call -> withUser(call, this::saveCt));
    }

    @Override
    public synchronized void reset() {
        doneTasks.clear();
    }

    private static String key(StubServer.Call call) {
        return call.header("APPLICATION-ID") + "/" + call.header("UserId");
    }

    private synchronized Object register(StubServer.Call call) {
        User user = users.get(key(call));
        if (user == null) {
            user = new User();
            user.id = nextId++;
            if (call.header("Ct") != null) user.cts.add(call.header("Ct"));
            users.put(key(call), user);
            usersById.put(user.id, user);
        }
        JsonObject answer = dash(call, true);
        answer.addProperty("offer_user_id", user.id);
        answer.add("cts", StubServer.GSON.toJsonTree(user.cts));
        return answer;
    }

    private interface UserCall {
        Object apply(StubServer.Call call, User user);
    }

    /** The user by the OfferUserId header, or, while the SDK still sends 0 there, by app and app user. */
    private synchronized Object withUser(StubServer.Call call, UserCall handler) {
        String id = call.header("OfferUserId");
        User user = id != null && !id.equals("0") ? usersById.get(Integer.parseInt(id)) : users.get(key(call));
        if (user == null) {
            JsonObject answer = dash(call, false);
            answer.addProperty("message", "unknown user");
            return call.fail(403, answer);
        }
        return handler.apply(call, user);
    }

    private Object getOffers(StubServer.Call call, User user) {
        JsonObject answer = dash(call, true);
        JsonArray fresh = new JsonArray(), inProgress = new JsonArray(), completed = new JsonArray();
        for (JsonObject offer : offers.values()) {
            Click click = user.clicks.get(offer.get("id").getAsInt());
            if (click == null) fresh.add(offer);
            else if (click.state.equals("in_progress")) inProgress.add(offerOf(click));
            else if (click.state.equals("completed")) completed.add(offerOf(click));
        }
        answer.add("offers", fresh);
        answer.add("in_progress", inProgress);
        answer.add("completed", completed);
        return answer;
    }

    private Object clickOffer(StubServer.Call call, User user) {
        int offerId = Integer.parseInt(call.param("offer_id"));
        JsonObject offer = offers.get(offerId);
        if (offer == null) return call.fail(404, message(call, "no such offer"));
        Click click = user.clicks.get(offerId);
        if (click == null) {
            click = new Click();
            click.id = nextId++;
            click.offer = offer;
            user.clicks.put(offerId, click);
            startTask(click, 0, call);
        }
        return answerFor(call, click);
    }

    private Object packageInstall(StubServer.Call call, User user) {
        Click click = user.clicks.get(Integer.parseInt(call.param("offer_id")));
        if (click == null || !click.offer.get("package").getAsString().equals(call.param("package")))
            return message(call, "offer not started");
        click.usedTime = Integer.parseInt(call.param("total_used_time"));
        if ("uninstall".equals(call.param("type"))) {
            click.state = "uninstalled";
            return message(call, "offer cancelled: app removed");
        }
        JsonObject task = pendingTask(click);
        if (task != null && eventOf(click, task).get("type").getAsString().equals("download")) {
            finishTask(click, task, call);
            // the wall's user is the app's user it was initialised with (UserId)
            server.area(HomeApi.class).record(call.header("UserId"), APP_DOWNLOAD, 1);
        }
        return answerFor(call, click);
    }

    private Object setOfferTask(StubServer.Call call, User user) {
        Click click = null;
        for (Click c : user.clicks.values())
            if (c.id == Integer.parseInt(call.param("click_id"))) click = c;
        if (click == null) return call.fail(404, message(call, "no such click"));
        JsonObject task = pendingTask(click);
        if (task != null && task.get("id").getAsInt() == Integer.parseInt(call.param("task_id"))) {
            JsonObject event = eventOf(click, task);
            long stack = Long.parseLong(call.param("stack"));
            long localTime = Long.parseLong(call.param("local_time"));
            boolean done = event.get("type").getAsString().equals("using")
                    ? stack >= event.get("period_stack_time").getAsLong()
                    : localTime >= task.get("local_first_time").getAsLong() + DAY;
            if (done) finishTask(click, task, call);
        }
        return answerFor(call, click);
    }

    private Object setOfferStatus(StubServer.Call call, User user) {
        user.statuses.put(Integer.parseInt(call.param("offer_id")), Integer.parseInt(call.param("status")));
        return dash(call, true);
    }

    private Object allUsedInfo(StubServer.Call call, User user) {
        for (JsonElement info : JsonParser.parseString(call.param("infos")).getAsJsonArray())
            for (Click click : user.clicks.values())
                if (click.id == info.getAsJsonObject().get("click_id").getAsInt())
                    click.usedTime = info.getAsJsonObject().get("total_used_time").getAsInt();
        return dash(call, true);
    }

    private Object saveCt(StubServer.Call call, User user) {
        if (!user.cts.contains(call.param("ct"))) user.cts.add(call.param("ct"));
        JsonObject answer = dash(call, true);
        answer.add("cts", StubServer.GSON.toJsonTree(user.cts));
        return answer;
    }

    private static JsonObject dash(StubServer.Call call, boolean suc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", suc);
        answer.addProperty("debug", "1".equals(call.param("debug")));
        return answer;
    }

    private static JsonObject message(StubServer.Call call, String message) {
        JsonObject answer = dash(call, false);
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject answerFor(StubServer.Call call, Click click) {
        JsonObject answer = dash(call, true);
        answer.add("offer", offerOf(click));
        answer.addProperty("offer_action", click.state.equals("completed") ? "add_to_local_completed" : "add_to_local_in_progress");
        return answer;
    }

    private static JsonObject offerOf(Click click) {
        JsonObject offer = click.offer.deepCopy();
        offer.addProperty("click_id", click.id);
        offer.addProperty("local_first_time", click.tasks.get(0).get("local_first_time").getAsLong());
        JsonArray tasks = new JsonArray();
        click.tasks.forEach(tasks::add);
        offer.add("tasks", tasks);
        return offer;
    }

    private static JsonObject pendingTask(Click click) {
        for (JsonObject task : click.tasks)
            if (task.get("status").getAsInt() == 0) return task;
        return null;
    }

    private static JsonObject eventOf(Click click, JsonObject task) {
        for (JsonElement event : click.offer.getAsJsonArray("events"))
            if (event.getAsJsonObject().get("id").getAsInt() == task.get("event_id").getAsInt())
                return event.getAsJsonObject();
        throw new IllegalStateException("task without event");
    }

    /** Marks the task done (a recent task of the app's user) and starts the next event's task; with none left the offer is completed. */
    private void finishTask(Click click, JsonObject task, StubServer.Call call) {
        task.addProperty("status", 1);
        task.addProperty("local_last_time", Long.parseLong(call.param("local_time")));
        JsonObject user = server.area(SocialApi.class).userById(call.header("UserId"));
        JsonObject done = new JsonObject();
        done.add("name", user == null ? null : user.get("name"));
        done.add("photo_url", user == null ? null : user.get("photo_url"));
        done.add("company", click.offer.get("title"));
        done.addProperty("completed_at", Instant.ofEpochSecond(server.area(AppApi.class).now()).toString());
        done.addProperty("gold_earned", task.get("reward").getAsInt());
        doneTasks.add(0, done);
        if (click.tasks.size() < click.offer.getAsJsonArray("events").size()) startTask(click, click.tasks.size(), call);
        else click.state = "completed";
    }

    private void startTask(Click click, int eventIndex, StubServer.Call call) {
        JsonObject event = click.offer.getAsJsonArray("events").get(eventIndex).getAsJsonObject();
        JsonObject task = new JsonObject();
        task.addProperty("id", nextId++);
        task.addProperty("offer_id", click.offer.get("id").getAsInt());
        task.addProperty("event_id", event.get("id").getAsInt());
        task.addProperty("type", event.get("type").getAsString());
        task.addProperty("click_id", click.id);
        task.addProperty("times", event.get("times").getAsInt());
        task.addProperty("status", 0);
        task.addProperty("local_first_time", Long.parseLong(call.param("local_time")));
        task.addProperty("reward", event.get("reward").getAsDouble());
        click.tasks.add(task);
    }
}

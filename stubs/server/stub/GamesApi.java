package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game servers (not rebuilt, a plain stand-in): the gold and diamond wheels'
 * rewards, the lucky wheel over the WebSocket service.example/ws/giftcode, the tile game
 * (api.example/tilegame), the tic-tac-toe WebSocket (panel.tictactoe.example/ws/ttt, the stand-in
 * plays the other side), pass decodes, GG machines, rental machines (app.example's /api/machines
 * family) and the game socket's commands (Socket.IO). Balances are AppApi's users (gold, tip =
 * diamonds, _key); content is seeded from seed.json ("games"); outcomes are drawn with a plain
 * random choice weighted as the seed says.
 */
public final class GamesApi implements StubServer.Area {
    public static final String SOCKET = "/socket.service.example";
    private static final String TILE_HOST = "api.example";
    /** The DailyType of a win on the gold wheel and on the diamond wheel (the missions count them). */
    private static final int WHELL_NORMAL_WIN = 3, WHELL_VIP_WIN = 4;

    private final Random random = new Random();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "games-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private StubServer server;
    private AppApi app;
    private JsonObject seed;

    public final Map<Integer, JsonObject> tileSessions = new LinkedHashMap<>();
    public final List<JsonObject> tileHistory = new ArrayList<>();
    public final Map<Integer, JsonObject> passDecodes = new LinkedHashMap<>();
    private final Map<String, Integer> passTries = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> userMachines = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> rentals = new LinkedHashMap<>();
    private int nextId;
    /** How long the lucky wheel takes to answer (ms), as a busy server would. */
    public volatile long luckyWheelDelay;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.app = server.area(AppApi.class);
        this.seed = server.seed.getAsJsonObject("games");
        reset();
        app.api("GET", "getRewards", call -> seed.getAsJsonArray("wheelRewards"));
        app.api("POST", "wheelReward", call -> withUser(call, app.user(call), this::wheelReward));
        app.api("GET", "getPassDecodes", call -> withUser(call, app.user(call), this::getPassDecodes));
        app.api("GET", "getPassDecode", call -> withUser(call, app.user(call), this::getPassDecode));
        app.api("POST", "passDecodeTry", call -> withUser(call, app.user(call), this::passDecodeTry));
        app.api("GET", "getMachines", call -> withUser(call, app.user(call), this::getMachines));
        app.api("POST", "buyMachine", call -> withUser(call, app.user(call), this::buyMachine));
        app.api("POST", "collectMachine", call -> withUser(call, app.user(call), this::collectMachine));
        server.route("GET", TILE_HOST, "/tilegame/preview_rewards", call -> withUser(call, bearer(call), this::tilePreview));
        server.route("GET", TILE_HOST, "/tilegame/session", call -> withUser(call, bearer(call), this::tileSession));
        server.route("POST", TILE_HOST, "/tilegame/reveal", call -> withUser(call, bearer(call), this::tileReveal));
        server.route("GET", TILE_HOST, "/tilegame/history", call -> withUser(call, bearer(call), this::tileHistory));
        // app.example's absolute Retrofit paths arrive without their host
        server.route("GET", null, "/api/minigames", call -> luckyWheel());
        server.route("GET", null, "/api/machines", call -> rentalCatalogue());
        server.route("POST", null, "/api/rent_machine", this::rentMachine);
        server.route("GET", null, "/api/my_rentals", this::myRentals);
        server.route("POST", null, "/api/collect_gold", this::collectGold);
        server.webSocket("service.example", "/ws/giftcode", WalletSocket::new);
        server.webSocket("panel.tictactoe.example", "/ws/ttt", TicTacToeSocket::new);
        // the device's user, as SocialApi keeps it too (its userSendCommand reaches these devices)
        server.socketIo.on(SOCKET, "loginDevice", (client, args) -> client.data.put("userId", args.get(0).getAsString()));
    }

    @Override
    public synchronized void reset() {
        nextId = 1;
        luckyWheelDelay = 0;
        tileSessions.clear();
        tileHistory.clear();
        passTries.clear();
        userMachines.clear();
        rentals.clear();
        passDecodes.clear();
        for (JsonElement decode : seed.getAsJsonArray("passDecodes"))
            passDecodes.put(decode.getAsJsonObject().get("id").getAsInt(), decode.getAsJsonObject().deepCopy());
    }

    /** Lets the server's clock (AppApi's) run ahead, as if that much time had passed. */
    public void advance(long seconds) {
        app.advance(seconds);
    }

    private long now() {
        return app.now();
    }

    // ---- users and balances (AppApi's users) ----

    private interface UserCall {
        Object apply(StubServer.Call call, JsonObject user);
    }

    private Object withUser(StubServer.Call call, JsonObject user, UserCall handler) {
        if (user == null)
            return call.fail(401, "{\"message\":\"login required\"}");
        synchronized (app) {
            return handler.apply(call, user);
        }
    }

    /** The user a Retrofit call names with "Authorization: Bearer <token>". */
    private JsonObject bearer(StubServer.Call call) {
        return app.user(call);
    }

    private JsonObject userById(String id) {
        try {
            return id == null || id.isEmpty() ? null : app.users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int balance(JsonObject user, String name) {
        return user.has(name) ? user.get(name).getAsInt() : 0;
    }

    private static int add(JsonObject user, String name, int amount) {
        user.addProperty(name, balance(user, name) + amount);
        return balance(user, name);
    }

    /** The balances the app takes from Helper's response headers. */
    private static void balanceHeaders(StubServer.Call call, JsonObject user) {
        call.encodedHeader("gold", balance(user, "gold"));
        call.encodedHeader("tip", balance(user, "tip"));
        call.encodedHeader("key", balance(user, "_key"));
    }

    /** A plain random index, each item weighted by its weight field. */
    private int weighted(JsonArray items, String weight) {
        int total = 0;
        for (JsonElement item : items)
            total += item.getAsJsonObject().get(weight).getAsInt();
        int pick = random.nextInt(Math.max(1, total));
        for (int i = 0; i < items.size(); i++) {
            pick -= items.get(i).getAsJsonObject().get(weight).getAsInt();
            if (pick < 0)
                return i;
        }
        return items.size() - 1;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    // ---- gold and diamond wheels ----

    /** The cost of one play (app config wheel_key_1 / wheel_key_2) is taken times, the slice's reward added times. */
    private Object wheelReward(StubServer.Call call, JsonObject user) {
        JsonObject reward = null;
        for (JsonElement r : seed.getAsJsonArray("wheelRewards"))
            if (r.getAsJsonObject().get("id").getAsString().equals(call.param("id")))
                reward = r.getAsJsonObject();
        int times = Integer.parseInt(call.param("times") == null ? "1" : call.param("times"));
        if (reward == null || times < 1)
            return call.fail(400, "{\"message\":\"no such reward\"}");
        boolean diamondWheel = reward.get("game_type").getAsInt() == 2;
        int cost = server.seed.getAsJsonObject("appConfig").get(diamondWheel ? "wheel_key_2" : "wheel_key_1").getAsInt() * times;
        String payWith = diamondWheel ? "tip" : "gold";
        if (balance(user, payWith) < cost)
            return call.fail(402, "{\"message\":\"balance short\"}");
        add(user, payWith, -cost);
        int amount = reward.get("reward").getAsInt() * times;
        int type = reward.get("item_type").getAsInt();
        JsonObject answer = new JsonObject();
        if (type == 1) {
            add(user, "gold", amount);
            answer.addProperty("gg", amount);
            answer.addProperty("message", "+" + amount + " GP");
        } else if (type == 2) {
            add(user, "tip", amount);
            answer.addProperty("tip", amount);
            answer.addProperty("message", "+" + amount + " diamonds");
        } else {
            add(user, "_key", amount);
            answer.addProperty("message", "+" + amount + " keys");
        }
        server.area(HomeApi.class).record(user.get("id").getAsString(), diamondWheel ? WHELL_VIP_WIN : WHELL_NORMAL_WIN, 1);
        balanceHeaders(call, user);
        return answer;
    }

    // ---- lucky wheel (WebSocket) ----

    /** The active slices, ordered by id as the app orders them. */
    /** The active slices, ordered by id as the app orders them (selected_index is a position here). */
    private JsonArray luckyWheel() {
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray("luckyWheel"))
            if (item.getAsJsonObject().get("is_active").getAsInt() == 1)
                active.add(item.getAsJsonObject());
        active.sort(java.util.Comparator.comparingInt(item -> item.get("id").getAsInt()));
        JsonArray items = new JsonArray();
        active.forEach(items::add);
        return items;
    }

    /** mode 1, 50 or 1000 diamonds; the slice's reward times the mode in gold. */
    private JsonObject submitLuckyWheel(JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonObject user = userById(text(request, "user_id"));
        int mode = request.has("mode") ? request.get("mode").getAsInt() : 1;
        if (user == null || (mode != 1 && mode != 50 && mode != 1000) || balance(user, "tip") < mode) {
            answer.addProperty("action", "luckywheel_error");
            answer.addProperty("message", user == null ? "Unknown user" : "Not enough diamonds");
            return answer;
        }
        JsonArray items = luckyWheel();
        int index = weighted(items, "chance");
        JsonObject slice = items.get(index).getAsJsonObject();
        int gained = slice.get("reward").getAsInt() * mode;
        add(user, "tip", -mode);
        add(user, "gold", gained);
        answer.addProperty("action", "luckywheel_result");
        answer.addProperty("selected_index", index);
        answer.addProperty("gained_gold", gained);
        answer.addProperty("total_gold", balance(user, "gold"));
        answer.addProperty("remaining_diamond", balance(user, "tip"));
        return answer;
    }

    /**
     * service.example/ws/giftcode: the lucky wheel answers on the socket; a balance action (get_*,
     * update_* with its amount) answers there too and pushes the balances to the user's devices
     * over the game socket, where the app takes them.
     */
    public final class WalletSocket extends WebSocketAdapter {
        @Override
        public void onWebSocketText(String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            if (!request.has("action"))
                return; // the user object the screens send on opening
            String action = request.get("action").getAsString();
            JsonObject answer;
            JsonObject user;
            synchronized (app) {
                if (action.equals("submit_luckywheel")) {
                    answer = submitLuckyWheel(request);
                    user = null;
                } else {
                    user = userById(text(request, "user_id"));
                    if (user == null)
                        return;
                    int amount = request.has("amount") && !request.get("amount").isJsonNull() ? request.get("amount").getAsInt() : 0;
                    if (action.equals("update_gold"))
                        add(user, "gold", amount);
                    else if (action.equals("update_diamond"))
                        add(user, "tip", amount);
                    answer = new JsonObject();
                    answer.addProperty("action", action);
                    answer.addProperty("user_id", user.get("id").getAsString());
                    answer.addProperty("gold", balance(user, "gold"));
                    answer.addProperty("diamond", balance(user, "tip"));
                }
            }
            Session session = getSession();
            if (action.equals("submit_luckywheel") && luckyWheelDelay > 0)
                later.schedule(() -> send(session, answer.toString()), luckyWheelDelay, TimeUnit.MILLISECONDS);
            else
                send(session, answer.toString());
            if (user != null)
                pushBalances(user);
        }
    }

    private static void send(Session session, String text) {
        try {
            if (session != null && session.isOpen())
                session.getRemote().sendString(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- tile game ----

    private JsonObject tileConfig() {
        return seed.getAsJsonObject("tileGame");
    }

    private Object tilePreview(StubServer.Call call, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("items", tileConfig().getAsJsonArray("rewards"));
        return answer;
    }

    /** The user's running session; a new one when there is none, or it expired or is finished. */
    private JsonObject session(JsonObject user) {
        int id = user.get("id").getAsInt();
        JsonObject session = tileSessions.get(id);
        if (session == null || session.get("expires").getAsLong() <= now()
                || session.get("opened_count").getAsInt() >= session.get("max_opens").getAsInt()) {
            session = new JsonObject();
            session.addProperty("session_id", UUID.randomUUID().toString());
            session.addProperty("opened_count", 0);
            session.addProperty("max_opens", tileConfig().get("max_opens").getAsInt());
            session.add("used_tiles", new JsonArray());
            long expires = now() + 60L * tileConfig().get("expires_minutes").getAsInt();
            session.addProperty("expires", expires);
            session.addProperty("expires_at", Instant.ofEpochSecond(expires).toString());
            session.addProperty("cost_currency", tileConfig().get("cost_currency").getAsString());
            session.addProperty("cost_amount", tileConfig().get("cost_amount").getAsInt());
            tileSessions.put(id, session);
        }
        return session;
    }

    private Object tileSession(StubServer.Call call, JsonObject user) {
        return session(user);
    }

    /** 410 expired session, 409 tile already opened, 402 diamonds short; else the drawn reward. */
    private Object tileReveal(StubServer.Call call, JsonObject user) {
        JsonObject session = tileSessions.get(user.get("id").getAsInt());
        int tile = call.json == null || !call.json.has("tile_index") ? -1 : call.json.get("tile_index").getAsInt();
        if (session == null || session.get("expires").getAsLong() <= now()
                || session.get("opened_count").getAsInt() >= session.get("max_opens").getAsInt())
            return call.fail(410, "{\"detail\":\"session expired\"}");
        if (tile < 0 || tile > 8)
            return call.fail(400, "{\"detail\":\"tile_index\"}");
        if (session.getAsJsonArray("used_tiles").contains(new com.google.gson.JsonPrimitive(tile)))
            return call.fail(409, "{\"detail\":\"tile already opened\"}");
        int cost = session.get("cost_amount").getAsInt();
        String payWith = "gold".equals(session.get("cost_currency").getAsString()) ? "gold" : "tip";
        if (balance(user, payWith) < cost)
            return call.fail(402, "{\"detail\":\"not enough diamonds\"}");
        add(user, payWith, -cost);
        JsonArray pool = tileConfig().getAsJsonArray("rewards");
        JsonObject drawn = pool.get(weighted(pool, "weight")).getAsJsonObject();
        JsonObject reward = new JsonObject();
        reward.addProperty("reward_type", drawn.get("reward_type").getAsString());
        if (drawn.has("reward_amount"))
            reward.addProperty("reward_amount", drawn.get("reward_amount").getAsInt());
        if (drawn.has("reward_extra"))
            reward.addProperty("reward_extra", drawn.get("reward_extra").getAsString());
        if (drawn.get("reward_type").getAsString().equals("gold"))
            add(user, "gold", drawn.get("reward_amount").getAsInt());
        else if (drawn.get("reward_type").getAsString().equals("diamond"))
            add(user, "tip", drawn.get("reward_amount").getAsInt());
        session.getAsJsonArray("used_tiles").add(tile);
        session.addProperty("opened_count", session.get("opened_count").getAsInt() + 1);
        JsonObject row = reward.deepCopy();
        row.addProperty("id", tileHistory.size() + 1);
        row.addProperty("created_at", Instant.ofEpochSecond(now()).toString());
        row.addProperty("name", text(user, "name"));
        row.addProperty("photo", text(user, "photo_url"));
        tileHistory.add(0, row);
        JsonObject answer = new JsonObject();
        answer.add("reward", reward);
        answer.add("session", session);
        answer.addProperty("user_gold", balance(user, "gold"));
        answer.addProperty("user_diamond", balance(user, "tip"));
        return answer;
    }

    private Object tileHistory(StubServer.Call call, JsonObject user) {
        int limit = call.param("limit") == null ? 50 : Integer.parseInt(call.param("limit"));
        JsonArray items = new JsonArray();
        for (JsonObject row : tileHistory.subList(0, Math.min(limit, tileHistory.size())))
            items.add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("items", items);
        return answer;
    }

    // ---- tic-tac-toe: the stand-in plays O, taking the first free cell ----

    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};

    public final class TicTacToeSocket extends WebSocketAdapter {
        private final JsonObject me = new JsonObject();
        private String[] board;
        private String turn;
        private String room;

        @Override
        public synchronized void onWebSocketText(String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            switch (message.get("type").getAsString()) {
                case "hello":
                    me.addProperty("symbol", "X");
                    for (String key : new String[]{"user_id", "country", "app", "avatar"})
                        me.add(key, message.get(key));
                    me.add("username", message.get("name"));
                    break;
                case "quick_match":
                    room = "room_" + UUID.randomUUID();
                    board = null;
                    reply("joined", m -> {
                        m.addProperty("you_are", "X");
                        m.addProperty("room", room);
                    });
                    int startIn = seed.getAsJsonObject("ticTacToe").get("start_in").getAsInt();
                    String matched = room;
                    reply("match_found", m -> {
                        JsonArray players = new JsonArray();
                        players.add(me);
                        JsonObject bot = new JsonObject();
                        bot.addProperty("symbol", "O");
                        bot.addProperty("user_id", "bot");
                        bot.addProperty("username", "Robot");
                        bot.addProperty("app", "giftcode");
                        players.add(bot);
                        m.add("players", players);
                        m.addProperty("start_in", startIn);
                    });
                    later.schedule(() -> start(matched), startIn, TimeUnit.SECONDS);
                    break;
                case "move":
                    move(message.get("pos").getAsInt());
                    break;
                case "leave":
                    room = null;
                    board = null;
                    break;
                default:
                    break;
            }
        }

        private synchronized void start(String matched) {
            if (room == null || !room.equals(matched))
                return;
            board = new String[9];
            turn = "X";
            reply("match_start", this::state);
        }

        /** A move off turn or on a taken cell is refused with an error. */
        private void move(int pos) {
            if (board == null)
                return;
            if (!"X".equals(turn) || pos < 0 || pos > 8 || board[pos] != null) {
                reply("error", m -> m.addProperty("message", "Illegal move"));
                return;
            }
            board[pos] = "X";
            turn = "O";
            if (finished())
                return;
            reply("state", this::state);
            for (int i = 0; i < 9; i++)
                if (board[i] == null) {
                    board[i] = "O";
                    break;
                }
            turn = "X";
            if (!finished())
                reply("state", this::state);
        }

        private boolean finished() {
            String winner = null;
            for (int[] line : LINES)
                if (board[line[0]] != null && board[line[0]].equals(board[line[1]]) && board[line[0]].equals(board[line[2]]))
                    winner = board[line[0]];
            boolean full = true;
            for (String cell : board)
                full &= cell != null;
            if (winner == null && !full)
                return false;
            String result = winner == null ? "DRAW" : winner;
            reply("ended", m -> {
                state(m);
                m.addProperty("winner", result);
            });
            board = null;
            room = null;
            return true;
        }

        private void state(JsonObject m) {
            JsonArray cells = new JsonArray();
            for (String cell : board)
                cells.add(cell == null ? "" : cell);
            m.add("board", cells);
            m.addProperty("turn", turn);
            m.addProperty("room", room);
        }

        private void reply(String type, java.util.function.Consumer<JsonObject> fill) {
            JsonObject m = new JsonObject();
            m.addProperty("type", type);
            fill.accept(m);
            send(getSession(), m.toString());
        }
    }

    // ---- pass decodes ----

    /** A decode as the app reads it; the password stays on the server. */
    private JsonObject decodeView(JsonObject decode) {
        JsonObject view = decode.deepCopy();
        view.remove("pass");
        return view;
    }

    private Object getPassDecodes(StubServer.Call call, JsonObject user) {
        boolean ended = "1".equals(call.param("is_end"));
        JsonArray list = new JsonArray();
        for (JsonObject decode : passDecodes.values())
            if (decode.get("is_end").getAsBoolean() == ended)
                list.add(decodeView(decode));
        return list;
    }

    private Object getPassDecode(StubServer.Call call, JsonObject user) {
        JsonObject decode = passDecodes.get(Integer.parseInt(call.param("id")));
        return decode == null ? call.fail(404, "null") : decodeView(decode);
    }

    /**
     * Takes the prices, counts the try; the right password ends the decode with this user as its finder. A decode
     * that is gone or has ended meanwhile is answered without a decode, so the app reloads its list.
     */
    private Object passDecodeTry(StubServer.Call call, JsonObject user) {
        JsonObject decode = passDecodes.get(Integer.parseInt(call.param("id")));
        if (decode == null || decode.get("is_end").getAsBoolean()) {
            JsonObject gone = new JsonObject();
            gone.addProperty("suc", false);
            return gone;
        }
        int gg = decode.get("price_gg").getAsInt();
        int tip = decode.get("price_tip").getAsInt();
        if (balance(user, "gold") < gg || balance(user, "tip") < tip)
            return call.fail(402, "null");
        add(user, "gold", -gg);
        add(user, "tip", -tip);
        String key = decode.get("id").getAsString() + "/" + user.get("id").getAsString();
        int tries = passTries.merge(key, 1, Integer::sum);
        boolean right = decode.get("pass").getAsString().equals(call.param("pass"));
        JsonObject last = new JsonObject();
        last.add("id", user.get("id"));
        last.add("name", user.get("name"));
        last.addProperty("count", String.valueOf(tries));
        decode.add("last_user", last);
        if (right) {
            decode.addProperty("is_end", true);
            decode.addProperty("is_winner", true);
            decode.add("user", last);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", right);
        answer.add("decode", decodeView(decode));
        balanceHeaders(call, user);
        return answer;
    }

    // ---- GG machines ----

    /** The user's machine as the app reads it: remaining seconds to the next collection, -1 once ready. */
    private JsonObject machineView(JsonObject owned) {
        JsonObject view = owned.deepCopy();
        long left = owned.get("next_time").getAsLong() - now();
        view.addProperty("remaining", left > 0 ? left : -1);
        view.addProperty("is_ready", left <= 0);
        return view;
    }

    private JsonObject owned(JsonObject user, int machineId) {
        for (JsonObject owned : userMachines.values())
            if (owned.get("user_id").getAsInt() == user.get("id").getAsInt() && owned.get("machine_id").getAsInt() == machineId
                    && owned.get("destroy_time").getAsLong() > now())
                return owned;
        return null;
    }

    private JsonObject ggMachine(int id) {
        for (JsonElement machine : seed.getAsJsonArray("ggMachines"))
            if (machine.getAsJsonObject().get("id").getAsInt() == id)
                return machine.getAsJsonObject();
        return null;
    }

    private Object getMachines(StubServer.Call call, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("ggMachines")) {
            JsonObject machine = element.getAsJsonObject().deepCopy();
            JsonObject owned = owned(user, machine.get("id").getAsInt());
            if (owned != null)
                machine.add("user_machine", machineView(owned));
            list.add(machine);
        }
        return list;
    }

    /** price in diamonds; the machine runs "hour" hours and gives "gold" every "period" hours. */
    private Object buyMachine(StubServer.Call call, JsonObject user) {
        JsonObject machine = ggMachine(Integer.parseInt(call.param("id")));
        if (machine == null || owned(user, machine.get("id").getAsInt()) != null)
            return call.fail(409, "null");
        int price = machine.get("price").getAsInt();
        if (balance(user, "tip") < price)
            return call.fail(402, "null");
        add(user, "tip", -price);
        JsonObject owned = new JsonObject();
        owned.addProperty("id", nextId++);
        owned.addProperty("machine_id", machine.get("id").getAsInt());
        owned.add("user_id", user.get("id"));
        owned.addProperty("created_time", now());
        owned.addProperty("destroy_time", now() + 3600L * machine.get("hour").getAsInt());
        owned.addProperty("next_time", now() + 3600L * machine.get("period").getAsInt());
        owned.addProperty("collected", 0);
        userMachines.put(owned.get("id").getAsInt(), owned);
        balanceHeaders(call, user);
        return machineView(owned);
    }

    private Object collectMachine(StubServer.Call call, JsonObject user) {
        JsonObject owned = userMachines.get(Integer.parseInt(call.param("id")));
        if (owned == null || owned.get("user_id").getAsInt() != user.get("id").getAsInt())
            return call.fail(404, "null");
        if (owned.get("next_time").getAsLong() > now())
            return call.fail(425, "null");
        JsonObject machine = ggMachine(owned.get("machine_id").getAsInt());
        add(user, "gold", machine.get("gold").getAsInt());
        owned.addProperty("collected", owned.get("collected").getAsInt() + 1);
        owned.addProperty("next_time", now() + 3600L * machine.get("period").getAsInt());
        balanceHeaders(call, user);
        return machineView(owned);
    }

    // ---- rental machines (app.example /api/...) ----

    private JsonObject rentalMachine(int id) {
        for (JsonElement machine : seed.getAsJsonArray("rentalMachines"))
            if (machine.getAsJsonObject().get("id").getAsInt() == id)
                return machine.getAsJsonObject();
        return null;
    }

    private JsonArray rentalCatalogue() {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("rentalMachines")) {
            JsonObject machine = element.getAsJsonObject().deepCopy();
            int collections = (int) (machine.get("total_rental_hours").getAsInt() / machine.get("collection_interval_hours").getAsFloat());
            machine.addProperty("total_gold", collections * machine.get("gold_per_collection").getAsInt());
            machine.addProperty("gold_per_collection_effective", machine.get("gold_per_collection").getAsInt());
            list.add(machine);
        }
        return list;
    }

    /** energy_required diamonds rent the machine for its total_rental_hours. */
    private Object rentMachine(StubServer.Call call) {
        synchronized (app) {
            JsonObject user = userById(call.param("user_id"));
            JsonObject machine = call.param("machine_id") == null ? null : rentalMachine(Integer.parseInt(call.param("machine_id")));
            if (user == null || machine == null)
                return call.fail(404, "{\"message\":\"not found\"}");
            int price = machine.get("energy_required").getAsInt();
            if (balance(user, "tip") < price)
                return call.fail(402, "{\"message\":\"not enough diamonds\"}");
            add(user, "tip", -price);
            JsonObject rental = new JsonObject();
            rental.addProperty("rental_id", nextId++);
            rental.add("user_id", user.get("id"));
            rental.add("machine_id", machine.get("id"));
            rental.addProperty("start", now());
            rental.addProperty("last_collect", now());
            rental.addProperty("total_collected_gold", 0);
            rentals.put(rental.get("rental_id").getAsInt(), rental);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Rented: " + machine.get("name").getAsString());
            answer.add("rental_id", rental.get("rental_id"));
            answer.addProperty("user_diamond", balance(user, "tip"));
            return answer;
        }
    }

    private boolean active(JsonObject rental, JsonObject machine) {
        return now() < rental.get("start").getAsLong() + 3600L * machine.get("total_rental_hours").getAsInt();
    }

    private Object myRentals(StubServer.Call call) {
        synchronized (app) {
            JsonArray list = new JsonArray();
            for (JsonObject rental : rentals.values()) {
                JsonObject machine = rentalMachine(rental.get("machine_id").getAsInt());
                if (!rental.get("user_id").getAsString().equals(call.param("user_id")) || !active(rental, machine))
                    continue;
                float interval = machine.get("collection_interval_hours").getAsFloat();
                float left = interval - (now() - rental.get("last_collect").getAsLong()) / 3600f;
                JsonObject row = new JsonObject();
                row.add("rental_id", rental.get("rental_id"));
                row.add("machine_id", machine.get("id"));
                row.add("machine_name", machine.get("name"));
                row.addProperty("start_time", Instant.ofEpochSecond(rental.get("start").getAsLong()).toString());
                row.add("duration_hour", machine.get("total_rental_hours"));
                row.add("gold_per_collection", machine.get("gold_per_collection"));
                row.addProperty("collection_interval_hours", interval);
                row.addProperty("time_until_next_collection_hours", Math.max(0f, left));
                row.add("gold_per_collection_effective", machine.get("gold_per_collection"));
                row.add("total_collected_gold", rental.get("total_collected_gold"));
                row.addProperty("is_active", true);
                row.add("image_url", machine.get("image_url"));
                list.add(row);
            }
            return list;
        }
    }

    /** One collection's gold once the interval has passed since the last one. */
    private Object collectGold(StubServer.Call call) {
        synchronized (app) {
            JsonObject user = userById(call.param("user_id"));
            JsonObject rental = call.param("rental_id") == null ? null : rentals.get(Integer.parseInt(call.param("rental_id")));
            if (user == null || rental == null || !rental.get("user_id").getAsString().equals(call.param("user_id")))
                return call.fail(404, "{\"message\":\"not found\"}");
            JsonObject machine = rentalMachine(rental.get("machine_id").getAsInt());
            if (!active(rental, machine))
                return call.fail(410, "{\"message\":\"rental over\"}");
            if (now() - rental.get("last_collect").getAsLong() < 3600L * machine.get("collection_interval_hours").getAsFloat())
                return call.fail(425, "{\"message\":\"not ready\"}");
            int gold = machine.get("gold_per_collection").getAsInt();
            add(user, "gold", gold);
            rental.addProperty("last_collect", now());
            rental.addProperty("total_collected_gold", rental.get("total_collected_gold").getAsInt() + gold);
            JsonObject answer = new JsonObject();
            answer.addProperty("collected_gold", gold);
            answer.add("total_collected_gold", rental.get("total_collected_gold"));
            answer.addProperty("base_gold", gold);
            answer.addProperty("bonus_gold", 0);
            answer.addProperty("user_gold", balance(user, "gold"));
            answer.addProperty("boosted", false);
            answer.addProperty("message", "+" + gold + " GP");
            return answer;
        }
    }

    // ---- game socket (Socket.IO): an operator's commands and balance pushes ----

    /** The game socket's clients that logged in (loginDevice) as this user. */
    private List<SocketIo.Client> devices(String userId) {
        List<SocketIo.Client> devices = new ArrayList<>();
        for (SocketIo.Client client : server.socketIo.clients())
            if (SOCKET.equals(client.namespace) && userId.equals(client.data.get("userId")))
                devices.add(client);
        return devices;
    }

    /** A command for the user's devices, as an operator's panel sends it. */
    public void command(int userId, String command) {
        for (SocketIo.Client client : devices(String.valueOf(userId)))
            client.emit("user_update", "command", command);
    }

    /** An operator sets the user's gold and diamonds; the server pushes them to the user's devices. */
    public void setBalances(int userId, int gold, int tip) {
        JsonObject user;
        synchronized (app) {
            user = app.users.get(userId);
            user.addProperty("gold", gold);
            user.addProperty("tip", tip);
        }
        pushBalances(user);
    }

    /** "user_update" with the user's balances (the app copies gold, tip and key). */
    private void pushBalances(JsonObject user) {
        JsonObject balances = new JsonObject();
        synchronized (app) {
            for (String name : new String[]{"id", "gold", "tip", "_key"})
                balances.add(name, user.get(name));
        }
        for (SocketIo.Client client : devices(user.get("id").getAsString()))
            client.emit("user_update", "user_update", balances);
    }

    /** An operator sets the user's gold; the server pushes it to the user's devices. */
    public void setGold(int userId, int gold) {
        synchronized (app) {
            if (app.users.containsKey(userId))
                app.users.get(userId).addProperty("gold", gold);
        }
        for (SocketIo.Client client : devices(String.valueOf(userId)))
            client.emit("user_update", "gg_update", gold);
    }
}

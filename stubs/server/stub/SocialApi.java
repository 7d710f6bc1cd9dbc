package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.ToLongFunction;

/**
 * Stand-in for the app server's social part: chats and their rooms on the Socket.IO
 * endpoint, support tickets (the chat tickets and the newer /api/create_ticket ones), admin tools,
 * the mailbox, references, rankings and the header slides. Chats, messages, tickets, references and
 * rankings live in memory, seeded from seed.json ("social"); the seeded members join the users of
 * {@link AppApi} the first time a social call needs them.
 */
public final class SocialApi implements StubServer.Area {
    public static final String NAMESPACE = "/socket.service.example";
    private static final int ADMIN = 99;

    public final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    /** Blocks: user_id, chat ("" for every chat) and until (seconds, -1 forever). */
    public final List<JsonObject> blocks = new ArrayList<>();
    /** What admins removed (messageRemoveAdminInfo) and how they rated (rating_admin). */
    public final List<JsonObject> adminLog = new ArrayList<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    public final List<JsonObject> varChanges = new ArrayList<>();
    /** The newer support tickets by user id: ticket_id, title, description, messages. */
    public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<String, JsonArray> inboxes = new LinkedHashMap<>();
    /** Gold collected from the references' offers, by user id. */
    private final Map<String, Integer> collected = new LinkedHashMap<>();
    private StubServer server;
    private AppApi app;
    private JsonObject seed;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.app = server.area(AppApi.class);
        this.seed = server.seed.getAsJsonObject("social");
        reset();
        app.api("GET", "getChats", this::getChats);
        app.api("GET", "getChat", call -> {
            JsonObject chat = chats.get(intParam(call, "chat_id"));
            JsonObject me = me(call);
            return chat == null || me == null || !canSee(me, chat) ? "null" : chatFor(me, chat, true);
        });
        app.api("POST", "chatNotiUpdate", this::chatNotiUpdate);
        app.api("POST", "messageRemoveAdminInfo", call -> adminOnly(call, () -> {
            JsonObject entry = params(call);
            entry.addProperty("admin", me(call).get("id").getAsString());
            adminLog.add(entry);
            return new JsonObject();
        }));
        app.api("POST", "userBlockVariable", call -> adminOnly(call, () -> block(call)));
        app.api("GET", "getAdminInfo", call -> adminOnly(call, () -> message("<b>Open tickets:</b> " + openTickets()
                + "<br><b>Changes waiting:</b> " + varChanges.size() + "<br><b>Blocked users:</b> " + blocks.size())));
        app.api("GET", "getUserVariableChanges", call -> adminOnly(call, this::varChangesWithUsers));
        app.api("POST", "setUserVariableChange", call -> adminOnly(call, () -> setVarChange(call)));
        app.api("GET", "getUserMessage", call -> me(call) == null ? new JsonArray() : inbox(me(call)));
        app.api("POST", "createAndGetChatId", this::createAndGetChatId);
        app.api("GET", "refOffers", call -> me(call) == null ? "null" : refOffers(me(call)));
        app.api("POST", "addReferenceUser", this::addReference);
        app.api("POST", "collectRefOffers", call -> {
            JsonObject me = me(call);
            if (me == null)
                return "null";
            int pending = refOffers(me).get("collect").getAsInt();
            collected.merge(me.get("id").getAsString(), pending, Integer::sum);
            addTo(me, "gold", pending);
            return refOffers(me);
        });
        app.api("GET", "topUsersDash", call -> seed.get("topUsersDash"));
        app.api("GET", "topUsers", this::topUsers);
        app.api("GET", "getUserHeaderInfo", call -> me(call) == null ? new JsonArray() : seed.get("headers"));
        server.route("POST", null, "/api/create_ticket", this::createTicket);
        server.route("GET", null, "/api/get_my_ticket", call -> {
            JsonObject ticket = tickets.get(call.param("user_id"));
            return ticket == null ? new JsonArray() : ticket.get("messages");
        });
        server.route("POST", null, "/api/send_message", call -> {
            JsonObject ticket = tickets.get(call.param("user_id"));
            String text = call.param("message");
            if (ticket == null || text == null || text.trim().isEmpty())
                return call.fail(404, "{\"error\":\"NO_TICKET\"}");
            ticket.getAsJsonArray("messages").add(supportMessage(ticket, text, true));
            return "";
        });
        server.route("GET", null, "/api/leaders", this::leaders);
        server.route("GET", null, "/api/referrer/stats", call -> referralStats(userById(call.param("user_id"))));
        registerRooms();
    }

    @Override
    public synchronized void reset() {
        chats.clear();
        blocks.clear();
        adminLog.clear();
        ratings.clear();
        varChanges.clear();
        tickets.clear();
        inboxes.clear();
        collected.clear();
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("chats")) {
            JsonObject chat = e.getAsJsonObject().deepCopy();
            JsonObject members = new JsonObject();
            for (JsonElement m : chat.remove("members").getAsJsonArray())
                members.add(m.getAsString(), noti());
            chat.add("members", members);
            chat.add("rated", new JsonArray());
            for (JsonElement m : chat.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                message.addProperty("chat_id", chat.get("id").getAsInt());
                message.addProperty("time", now - message.remove("ago").getAsLong());
            }
            chats.put(chat.get("id").getAsInt(), chat);
        }
        for (JsonElement e : seed.getAsJsonArray("userVariableChanges"))
            varChanges.add(e.getAsJsonObject().deepCopy());
    }

    /** Someone talks in the chat from another device: what their chatRoomSendMessage does (admins may answer any ticket). */
    public synchronized void say(int chatId, int userId, String text) {
        send(chatId, userId, 0, text);
    }

    // ---- users ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The seeded members join the app's users once (they need an e-mail and a token like every user). */
    private void members() {
        synchronized (app) {
            for (JsonElement e : seed.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                int id = m.get("id").getAsInt();
                if (app.users.containsKey(id))
                    continue;
                JsonObject user = m.deepCopy();
                user.addProperty("email", "member" + id + "@example.com");
                user.addProperty("token", UUID.randomUUID().toString());
                user.addProperty("last_login", now() - 3600);
                app.users.put(id, user);
            }
        }
    }

    /** The caller, by the UserToken header or (Retrofit) the bearer token. */
    private JsonObject me(StubServer.Call call) {
        return app.user(call);
    }

    /** Every user, the seeded members joined (the calls that list or look up others need them). */
    private List<JsonObject> users() {
        members();
        synchronized (app) {
            return new ArrayList<>(app.users.values());
        }
    }

    /** A user of the app (the seeded members included) by id, or null. */
    public JsonObject userById(String id) {
        for (JsonObject u : users())
            if (u.get("id").getAsString().equals(id))
                return u;
        return null;
    }

    private static boolean isAdmin(JsonObject user) {
        return user != null && user.has("auth") && user.get("auth").getAsInt() == ADMIN;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("token");
        u.remove("email");
        return u;
    }

    private static void addTo(JsonObject user, String key, int amount) {
        user.addProperty(key, (user.has(key) ? user.get(key).getAsInt() : 0) + amount);
    }

    private static int intParam(StubServer.Call call, String name) {
        try {
            return (int) Double.parseDouble(call.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static JsonObject params(StubServer.Call call) {
        JsonObject o = new JsonObject();
        call.params.forEach(o::addProperty);
        return o;
    }

    private Object adminOnly(StubServer.Call call, java.util.function.Supplier<Object> answer) {
        return isAdmin(me(call)) ? answer.get() : call.fail(403, "{}");
    }

    // ---- chats ----

    private static JsonObject noti() {
        JsonObject n = new JsonObject();
        n.addProperty("noti", true);
        n.addProperty("last_noti_time", now());
        return n;
    }

    private static boolean isTicket(JsonObject chat) {
        int type = chat.get("type").getAsInt();
        return type >= 2 && type <= 4;
    }

    private static boolean isMember(JsonObject user, JsonObject chat) {
        return chat.getAsJsonObject("members").has(id(user));
    }

    private boolean canSee(JsonObject me, JsonObject chat) {
        return chat.get("type").getAsInt() == 0 || isMember(me, chat) || id(me).equals(chat.get("owner").getAsString())
                || id(me).equals(chat.has("other") ? chat.get("other").getAsString() : "") || isAdmin(me) && isTicket(chat);
    }

    private boolean blocked(String userId, int chatId) {
        long now = now();
        blocks.removeIf(b -> b.get("until").getAsLong() != -1 && b.get("until").getAsLong() < now);
        for (JsonObject b : blocks)
            if (b.get("user_id").getAsString().equals(userId)
                    && (b.get("chat").getAsString().isEmpty() || b.get("chat").getAsString().equals(String.valueOf(chatId))))
                return true;
        return false;
    }

    private JsonObject withUser(JsonObject message) {
        JsonObject m = message.deepCopy();
        JsonObject sender = userById(m.get("user_id").getAsString());
        if (sender != null)
            m.add("user", publicUser(sender));
        return m;
    }

    /** The chat as the viewer sees it: its config, notification record and the admins left to rate. */
    private synchronized JsonObject chatFor(JsonObject me, JsonObject chat, boolean withMessages) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"id", "type", "title", "color", "status", "owner", "other"})
            if (chat.has(key))
                c.add(key, chat.get(key));
        JsonArray messages = chat.getAsJsonArray("messages");
        if (withMessages)
            c.add("messages", messages);
        if (messages.size() > 0)
            c.add("last_message", withUser(messages.get(messages.size() - 1).getAsJsonObject()));
        boolean admin = isAdmin(me);
        boolean member = isMember(me, chat);
        boolean owner = id(me).equals(chat.get("owner").getAsString());
        boolean open = chat.get("status").getAsInt() == 1;
        JsonObject config = seed.getAsJsonObject("chatConfig").deepCopy();
        config.addProperty("chat_admin", admin);
        config.addProperty("join_the_chat", !member && (admin || chat.get("type").getAsInt() == 0));
        config.addProperty("leave_the_chat", member && !owner);
        config.addProperty("chat_noti_on", member);
        config.addProperty("chat_noti_off", member);
        config.addProperty("close_ticket", isTicket(chat) && open && (admin || owner));
        config.addProperty("add_someone", admin && member);
        config.addProperty("send_message", !blocked(id(me), chat.get("id").getAsInt()));
        config.addProperty("send_image", chat.get("send_image").getAsBoolean());
        c.add("chat_config", config);
        if (member)
            c.add("user_noti", chat.getAsJsonObject("members").get(id(me)));
        JsonArray toRate = new JsonArray();
        JsonArray addable = new JsonArray();
        for (JsonObject u : users()) {
            if (!isAdmin(u))
                continue;
            boolean spoke = false;
            for (JsonElement m : messages)
                spoke |= m.getAsJsonObject().get("user_id").getAsString().equals(id(u));
            if (owner && spoke && !chat.getAsJsonArray("rated").contains(new com.google.gson.JsonPrimitive(id(u))))
                toRate.add(u.get("id").getAsInt());
            if (!isMember(u, chat))
                addable.add(publicUser(u));
        }
        c.add("admin_ratings", toRate);
        c.add("addable_users", addable);
        return c;
    }

    private Object getChats(StubServer.Call call) {
        JsonObject me = me(call);
        JsonArray list = new JsonArray();
        if (me == null)
            return list;
        boolean rooms = intParam(call, "type") == 0;
        synchronized (this) {
            for (JsonObject chat : chats.values())
                if ((chat.get("type").getAsInt() == 0) == rooms && canSee(me, chat))
                    list.add(chatFor(me, chat, false));
        }
        return list;
    }

    private int openTickets() {
        int open = 0;
        for (JsonObject chat : chats.values())
            if (isTicket(chat) && chat.get("status").getAsInt() == 1)
                open++;
        return open;
    }

    private synchronized Object chatNotiUpdate(StubServer.Call call) {
        JsonObject me = me(call);
        JsonObject chat = chats.get(intParam(call, "chat_id"));
        if (me == null || chat == null)
            return call.fail(404, message("No such chat."));
        JsonObject members = chat.getAsJsonObject("members");
        boolean admin = isAdmin(me);
        boolean owner = id(me).equals(chat.get("owner").getAsString());
        if (call.param("rating_admin") != null) {
            JsonObject rating = params(call);
            rating.addProperty("by", id(me));
            ratings.add(rating);
            chat.getAsJsonArray("rated").add(String.valueOf(intParam(call, "user_id")));
            return message("Thank you for your rating.");
        } else if (call.param("ticket_rating_end") != null && owner) {
            chat.addProperty("status", 0);
            return message("The ticket is finished. Thank you.");
        } else if (call.param("join_chat") != null && (admin || chat.get("type").getAsInt() == 0)) {
            members.add(id(me), noti());
            return message("You joined the chat.");
        } else if (call.param("close_ticket") != null && isTicket(chat) && (admin || owner)) {
            chat.addProperty("status", 2); // the others in the room learn it now, the one who closed it fetches the chat again
            for (SocketIo.Client c : server.socketIo.room(room(chat.get("id").getAsInt())))
                if (!id(me).equals(c.data.get("userId")))
                    c.emit("chatRoomSync", "room_status", chat.get("id").getAsInt(), 2);
            return message("The ticket is closed.");
        } else if (call.param("add_someone") != null && admin) {
            JsonObject user = userById(String.valueOf(intParam(call, "add_someone")));
            if (user == null)
                return call.fail(404, message("No such user."));
            members.add(id(user), noti());
            return message(user.get("name").getAsString() + " was added to the chat.");
        } else if (!members.has(id(me))) {
            return call.fail(403, message("You are not in this chat."));
        } else if (call.param("leave") != null && !owner) {
            members.remove(id(me));
            return message("You left the chat.");
        } else if (call.param("noti") != null) {
            boolean on = intParam(call, "noti") == 1;
            members.getAsJsonObject(id(me)).addProperty("noti", on);
            return message(on ? "Notifications are on." : "Notifications are off.");
        } else if (call.param("last_noti_time") != null) {
            members.getAsJsonObject(id(me)).addProperty("last_noti_time", now());
            return new JsonObject();
        }
        return call.fail(400, message("Not allowed."));
    }

    private synchronized Object block(StubServer.Call call) {
        String user = call.param("user_id");
        String chat = call.param("other_id") == null ? "" : call.param("other_id");
        int minutes = intParam(call, "time");
        blocks.removeIf(b -> b.get("user_id").getAsString().equals(user) && b.get("chat").getAsString().equals(chat));
        if (minutes != 0) {
            JsonObject b = new JsonObject();
            b.addProperty("user_id", user);
            b.addProperty("chat", chat);
            b.addProperty("until", minutes == -1 ? -1 : now() + minutes * 60L);
            blocks.add(b);
        }
        return new JsonObject();
    }

    private synchronized Object createAndGetChatId(StubServer.Call call) {
        JsonObject me = me(call);
        String type = call.param("type");
        String text = call.param("message");
        JsonElement title = seed.getAsJsonObject("ticketTitles").get(type == null ? "" : type);
        if (me == null || title == null || text == null || text.length() < 50)
            return call.fail(400, message("The ticket could not be opened."));
        int id = chats.keySet().stream().max(Integer::compare).orElse(0) + 1;
        JsonObject chat = new JsonObject();
        chat.addProperty("id", id);
        chat.addProperty("type", Integer.parseInt(type));
        chat.addProperty("title", title.getAsString() + " #" + id);
        chat.addProperty("color", "#FB8C00");
        chat.addProperty("status", 1);
        chat.addProperty("owner", me.get("id").getAsInt());
        chat.addProperty("send_image", false);
        JsonObject members = new JsonObject();
        members.add(id(me), noti());
        chat.add("members", members);
        chat.add("rated", new JsonArray());
        chat.add("messages", new JsonArray());
        chats.put(id, chat);
        chat.getAsJsonArray("messages").add(chatMessage(id, me.get("id").getAsInt(), 0, text));
        JsonObject answer = message("Your ticket was opened.");
        answer.addProperty("id", id);
        return answer;
    }

    // ---- the rooms (Socket.IO) ----

    private static String room(int chatId) {
        return "chat_" + chatId;
    }

    private static int arg(JsonArray args, int i) {
        return args.size() > i && !args.get(i).isJsonNull() ? args.get(i).getAsInt() : 0;
    }

    private void registerRooms() {
        SocketIo io = server.socketIo;
        io.on(NAMESPACE, "loginDevice", (client, args) -> client.data.put("userId", args.get(0).getAsString()));
        io.on(NAMESPACE, "connectChatRoom", (client, args) -> {
            int chatId = arg(args, 0);
            client.join(room(chatId));
            userSize(chatId);
            JsonObject chat = chats.get(chatId);
            if (chat != null && args.size() > 2 && args.get(2).getAsBoolean())
                client.emit("chatRoomSync", "messages", chat.getAsJsonArray("messages").toString());
        });
        io.on(NAMESPACE, "disconnectChatRoom", (client, args) -> {
            client.leave(room(arg(args, 0)));
            userSize(arg(args, 0));
        });
        io.on(NAMESPACE, "chatRoomSendMessage", (client, args) -> {
            String text = args.size() > 4 && !args.get(4).isJsonNull() ? args.get(4).getAsString() : "";
            synchronized (this) {
                send(arg(args, 0), arg(args, 3), arg(args, 2), text);
            }
        });
        io.on(NAMESPACE, "chatRoomRemoveMessage", (client, args) -> {
            if (!isAdmin(userById(String.valueOf(client.data.get("userId")))))
                return;
            int chatId = arg(args, 0);
            JsonObject removed = JsonParser.parseString(args.get(2).getAsString()).getAsJsonObject();
            int userId = removed.get("user_id").getAsInt();
            long time = removed.has("time") ? removed.get("time").getAsLong() : 0;
            synchronized (this) {
                JsonObject chat = chats.get(chatId);
                if (chat == null)
                    return;
                JsonArray messages = chat.getAsJsonArray("messages");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (m.get("user_id").getAsInt() == userId && (time == 0 || m.get("time").getAsLong() == time))
                        messages.remove(i);
                }
            }
            for (SocketIo.Client c : server.socketIo.room(room(chatId)))
                c.emit("chatRoomSync", "remove_message", chatId, userId, time);
        });
        io.on(NAMESPACE, "userSendCommand", (client, args) -> {
            if (!isAdmin(userById(String.valueOf(client.data.get("userId")))))
                return;
            for (SocketIo.Client c : server.socketIo.clients())
                if (NAMESPACE.equals(c.namespace) && args.get(0).getAsString().equals(String.valueOf(c.data.get("userId"))))
                    c.emit("user_update", "command", args.get(1).getAsString());
        });
    }

    private void userSize(int chatId) {
        java.util.Set<SocketIo.Client> members = server.socketIo.room(room(chatId));
        for (SocketIo.Client c : members)
            c.emit("chatRoomSync", "user_size", chatId, members.size());
    }

    private static JsonObject chatMessage(int chatId, int userId, int type, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("chat_id", chatId);
        m.addProperty("user_id", userId);
        m.addProperty("type", type);
        m.addProperty("message", text);
        m.addProperty("time", now());
        return m;
    }

    /** A message from a member who may write here goes into the chat and out to everyone in its room. */
    private void send(int chatId, int userId, int type, String text) {
        JsonObject chat = chats.get(chatId);
        JsonObject user = userById(String.valueOf(userId));
        if (chat == null || user == null || text.trim().isEmpty() || chat.get("status").getAsInt() != 1
                || blocked(id(user), chatId) || !isMember(user, chat) && chat.get("type").getAsInt() != 0
                && !(isAdmin(user) && isTicket(chat)))
            return;
        JsonObject m = chatMessage(chatId, userId, type, text);
        chat.getAsJsonArray("messages").add(m);
        for (SocketIo.Client c : server.socketIo.room(room(chatId)))
            c.emit("chatRoomSync", "new_message", chatId, userId, type, text, null, m.get("time").getAsLong());
    }

    // ---- admin: user variable changes ----

    private synchronized JsonArray varChangesWithUsers() {
        JsonArray list = new JsonArray();
        for (JsonObject change : varChanges) {
            JsonObject c = change.deepCopy();
            JsonObject user = userById(c.get("user_id").getAsString());
            if (user != null)
                c.add("user", publicUser(user));
            list.add(c);
        }
        return list;
    }

    private synchronized Object setVarChange(StubServer.Call call) {
        int id = intParam(call, "id");
        for (JsonObject change : varChanges) {
            if (change.get("id").getAsInt() != id)
                continue;
            varChanges.remove(change);
            JsonObject user = userById(change.get("user_id").getAsString());
            if (intParam(call, "accept") == 1 && user != null)
                user.addProperty(change.get("type").getAsString().equals("new_user_name") ? "name" : "photo_url",
                        change.get("variable").getAsString());
            return message(intParam(call, "accept") == 1 ? "Accepted." : "Rejected.");
        }
        return call.fail(404, message("No such change."));
    }

    // ---- mailbox ----

    private synchronized JsonArray inbox(JsonObject me) {
        return inboxes.computeIfAbsent(id(me), k -> {
            JsonArray box = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("userMessages")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("time", now() - m.remove("ago").getAsLong());
                box.add(m);
            }
            return box;
        });
    }

    // ---- references ----

    private List<JsonObject> refsOf(JsonObject me) {
        List<JsonObject> refs = new ArrayList<>();
        for (JsonObject u : users())
            if (u.has("referrer") && !u.get("referrer").isJsonNull() && u.get("referrer").getAsString().equals(id(me)))
                refs.add(u);
        return refs;
    }

    private int config(String key) {
        return server.seed.getAsJsonObject("appConfig").get(key).getAsInt();
    }

    private static int intOf(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsInt() : 0;
    }

    /** Each reference brings referans_eden gold; of the gold they earn from offers, refSharePercent is yours to collect. */
    private synchronized JsonObject refOffers(JsonObject me) {
        int share = seed.get("refSharePercent").getAsInt();
        JsonObject r = new JsonObject();
        JsonArray yourRefs = new JsonArray();
        JsonArray refUsers = new JsonArray();
        int refsOffers = 0;
        int earned = 0;
        for (JsonObject u : refsOf(me)) {
            JsonObject row = publicUser(u);
            row.addProperty("gold", config("referans_eden"));
            yourRefs.add(row);
            row = publicUser(u);
            row.addProperty("gold", intOf(u, "offer_gg") * share / 100);
            refUsers.add(row);
            refsOffers += intOf(u, "offer_gg");
            earned += intOf(u, "offer_gg") * share / 100;
        }
        int taken = collected.getOrDefault(id(me), 0);
        r.addProperty("ref_count", yourRefs.size());
        r.addProperty("refs_total_gg", yourRefs.size() * config("referans_eden"));
        r.addProperty("me_offers", intOf(me, "offer_gg"));
        r.addProperty("total_ref_gg", refsOffers);
        r.addProperty("collect", earned - taken);
        r.addProperty("collected_all_ref_offer", taken);
        r.add("your_refs", yourRefs);
        r.add("ref_users", refUsers);
        JsonObject referrer = me.has("referrer") && !me.get("referrer").isJsonNull() ? userById(me.get("referrer").getAsString()) : null;
        r.addProperty("ref_add_oke", referrer != null);
        if (referrer != null) {
            JsonObject ref = publicUser(referrer);
            ref.addProperty("removable_ref", true);
            r.add("your_ref_user", ref);
        }
        return r;
    }

    private synchronized Object addReference(StubServer.Call call) {
        JsonObject me = me(call);
        JsonObject target = userById(call.param("id"));
        if (me == null)
            return "null";
        JsonObject current = me.has("referrer") && !me.get("referrer").isJsonNull() ? userById(me.get("referrer").getAsString()) : null;
        if (target == null)
            return message("There is no user with this id.");
        if (target == me || refsOf(me).contains(target))
            return message("This user cannot be your reference.");
        if (current != null && intParam(call, "remove_old") != 1) {
            JsonObject answer = message("You already have a reference.");
            answer.add("user", publicUser(current));
            return answer;
        }
        me.addProperty("referrer", id(target));
        if (current == null) {
            addTo(target, "gold", config("referans_eden"));
            addTo(me, "gold", config("referans_edilen"));
        }
        JsonObject answer = message("Your reference is " + target.get("name").getAsString() + ".");
        JsonObject user = publicUser(target);
        user.addProperty("removable_ref", true);
        answer.add("user", user);
        return answer;
    }

    private Object referralStats(JsonObject user) {
        JsonObject s = new JsonObject();
        if (user == null)
            return s;
        int count = refsOf(user).size();
        int base = count * config("referans_eden");
        int tasks = collected.getOrDefault(id(user), 0);
        int diamonds = count * seed.get("refDiamond").getAsInt();
        s.addProperty("invited_count", count);
        s.addProperty("base_gold", base);
        s.addProperty("task_bonus_gold", tasks);
        s.addProperty("total_gold", base + tasks);
        s.addProperty("base_diamond", diamonds);
        s.addProperty("diamond_bonus", diamonds);
        s.addProperty("total_diamond", diamonds);
        return s;
    }

    // ---- rankings ----

    private Object topUsers(StubServer.Call call) {
        int type = intParam(call, "type");
        ToLongFunction<JsonObject> score = type == 2 ? u -> refsOf(u).size()
                : type == 3 ? u -> intOf(u, "spent_gg") : type == 4 ? u -> intOf(u, "spent_tip")
                : type == 5 ? u -> intOf(u, "offer_gg") : u -> intOf(u, "gold");
        JsonArray list = new JsonArray();
        for (JsonObject u : ranked(score)) {
            JsonObject row = publicUser(u);
            row.addProperty("gold", score.applyAsLong(u));
            list.add(row);
        }
        return list;
    }

    private List<JsonObject> ranked(ToLongFunction<JsonObject> score) {
        List<JsonObject> list = users();
        list.sort(Comparator.comparingLong(score).reversed());
        return list.size() > 20 ? list.subList(0, 20) : list;
    }

    private Object leaders(StubServer.Call call) {
        if (me(call) == null)
            return call.fail(401, "{}");
        JsonObject r = new JsonObject();
        for (String key : new String[]{"gold", "tip"}) {
            JsonArray top = new JsonArray();
            for (JsonObject u : ranked(u -> intOf(u, key))) {
                JsonObject s = new JsonObject();
                s.add("name", u.get("name"));
                s.addProperty("gold", intOf(u, "gold"));
                s.addProperty("diamond", intOf(u, "tip"));
                s.add("photo_url", u.get("photo_url"));
                top.add(s);
            }
            r.add(key.equals("gold") ? "top_gold" : "top_diamond", top);
        }
        r.add("recent_tasks", StubServer.GSON.toJsonTree(server.area(OfferWallApi.class).doneTasks));
        r.add("recent_purchases", StubServer.GSON.toJsonTree(server.area(StoreApi.class).purchases));
        return r;
    }

    // ---- the newer support tickets ----

    private synchronized Object createTicket(StubServer.Call call) {
        JsonObject user = userById(call.param("user_id"));
        String title = call.param("title");
        String description = call.param("description");
        if (user == null || title == null || title.trim().isEmpty() || description == null || description.trim().isEmpty())
            return call.fail(400, "{\"error\":\"BAD_REQUEST\"}");
        if (intOf(user, "tip") < 10)
            return call.fail(402, "{\"error\":\"NOT_ENOUGH_DIAMOND\"}");
        addTo(user, "tip", -10);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_id", String.valueOf(tickets.size() + 1));
        ticket.addProperty("title", title);
        ticket.addProperty("description", description);
        ticket.add("messages", new JsonArray());
        tickets.put(id(user), ticket);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket_id", ticket.get("ticket_id").getAsString());
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonObject supportMessage(JsonObject ticket, String text, boolean fromUser) {
        JsonObject m = new JsonObject();
        m.addProperty("content", text);
        m.addProperty("from_user", fromUser);
        m.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        m.add("ticket_id", ticket.get("ticket_id"));
        return m;
    }
}

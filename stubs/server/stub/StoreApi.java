package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Stand-in for the store part of the app's server: products and tabs (api/getStore), stock, buying
 * with gold or diamonds and recording the Play purchases the app reports (api/buyProduct), the
 * user's extras and collecting them, gift cards, user variables, the Retrofit routes of the
 * inventory and the coupons, and BillingManager's reports of Play purchases (api/buy_cash) and
 * subscriptions (backend.example's api/subscriptions/verify). Content is seeded from seed.json
 * ("store"); stock, inventory rows, ready gold, used coupons, gift cards and Play tokens are kept
 * in memory; balances are the AppApi users' gold and tip (sent back in the headers Helper decodes).
 */
public final class StoreApi implements StubServer.Area {
    /** The DailyType of a purchase with gold (the missions count it). */
    private static final int BUY_WITH_GG = 12;
    private StubServer server;
    private JsonObject seed;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    public final Map<Integer, Integer> stock = new HashMap<>();
    /** What each user (by id) bought, took and used. */
    public final Map<String, Account> accounts = new HashMap<>();
    public final Set<String> usedGiftCards = new HashSet<>();
    /** The Play purchase tokens BillingManager reported, each counted once. */
    private final Set<String> playTokens = new HashSet<>();
    /** The purchases with gold or diamonds, newest first (the leaders' recent purchases). */
    public final List<JsonObject> purchases = new ArrayList<>();
    private int nextId = 1;

    public static final class Account {
        public final List<JsonObject> inventory = new ArrayList<>();
        public final List<JsonObject> coupons = new ArrayList<>();
        public final Set<String> orders = new HashSet<>();
        final Map<String, Integer> ready = new HashMap<>();
        final Map<String, Integer> collected = new HashMap<>();
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("store");
        for (JsonElement p : seed.getAsJsonArray("products"))
            products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        reset();
        AppApi app = server.area(AppApi.class);
        app.api("GET", "getStore", call -> {
            JsonObject dash = new JsonObject();
            dash.add("products", seed.get("products").deepCopy());
            dash.add("tabs", seed.get("tabs").deepCopy());
            return dash;
        });
        app.api("GET", "getIsReducedForUser", call -> withUser(call, app.user(call), this::isReduced));
        app.api("POST", "buyProduct", call -> withUser(call, app.user(call), this::buyProduct));
        app.api("GET", "getUserExtras", call -> withUser(call, app.user(call), (c, u) -> extras(u)));
        app.api("POST", "collectUserExtra", call -> withUser(call, app.user(call), this::collect));
        app.api("POST", "useGiftCard", call -> withUser(call, app.user(call), this::useGiftCard));
        app.api("POST", "setUserVariable", call -> withUser(call, app.user(call), this::setUserVariable));
        server.route("GET", null, "/api/inventory", call -> withUser(call, bearer(call), (c, u) -> account(u).inventory));
        server.route("POST", null, "/api/inventory/read_all", call -> withUser(call, bearer(call), this::readAll));
        server.route("POST", null, "/api/coupon_redeem", call -> withUser(call, bearer(call), this::redeem));
        server.route("GET", null, "/api/get_coupon_used", call -> withUser(call, bearer(call), (c, u) -> account(u).coupons));
        server.route("POST", null, "/api/buy_cash", call -> withUser(call, bearer(call), this::buyCash));
        server.route("POST", "backend.example", "/api/subscriptions/verify", call -> withUser(call, bearer(call), this::verifySubscription));
    }

    @Override
    public synchronized void reset() {
        accounts.clear();
        usedGiftCards.clear();
        playTokens.clear();
        purchases.clear();
        stock.clear();
        for (JsonObject p : products.values())
            stock.put(p.get("id").getAsInt(), num(p, "stock"));
    }

    private synchronized Object withUser(StubServer.Call call, JsonObject user, BiFunction<StubServer.Call, JsonObject, Object> handler) {
        return user == null ? call.fail(401, "{\"detail\":\"unknown user\"}") : handler.apply(call, user);
    }

    /** The user whose token the Retrofit call carries ("Authorization: Bearer <token>"). */
    private JsonObject bearer(StubServer.Call call) {
        return server.area(AppApi.class).user(call);
    }

    private Account account(JsonObject user) {
        return accounts.computeIfAbsent(user.get("id").getAsString(), id -> {
            Account account = new Account();
            for (JsonElement row : seed.getAsJsonArray("inventory")) {
                JsonObject r = row.getAsJsonObject();
                account.inventory.add(inventoryRow(products.get(r.get("product_id").getAsInt()), r));
            }
            return account;
        });
    }

    private JsonObject inventoryRow(JsonObject product, JsonObject from) {
        JsonObject row = from.deepCopy();
        row.addProperty("id", nextId++);
        row.addProperty("purchase_id", nextId++);
        row.addProperty("product_id", product.get("id").getAsInt());
        row.addProperty("product_title_en", product.get("title").getAsString());
        row.addProperty("created_at", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return row;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject answer(String message, String info, String action, String button) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("info", info);
        answer.addProperty("action", action);
        answer.addProperty("button", button);
        return answer;
    }

    private JsonObject product(StubServer.Call call) {
        try {
            return products.get(Integer.parseInt(call.param("product_id")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "suc": the reduced price still applies (no Play order of the product yet); "one_more": in stock. */
    private Object isReduced(StubServer.Call call, JsonObject user) {
        JsonObject product = product(call);
        if (product == null)
            return call.fail(404, "{}");
        JsonObject answer = new JsonObject();
        answer.addProperty("suc", product.has("sku_reduced") && !account(user).orders.contains(product.get("id").getAsString()));
        answer.addProperty("one_more", stock.get(product.get("id").getAsInt()) > 0);
        return answer;
    }

    /** Pays with gold ("gg") or diamonds ("diamond") from the balance, or records a Play purchase the app reports. */
    private Object buyProduct(StubServer.Call call, JsonObject user) {
        if (call.param("full_json") != null)
            return playPurchase(call, user);
        JsonObject product = product(call);
        if (product == null)
            return answer("This product is no longer in the store.", null, "go:back", "Back");
        boolean gold = "gg".equals(call.param("buy_type"));
        String balance = gold ? "gold" : "tip";
        int price = num(product, gold ? "gold" : "dia");
        int id = product.get("id").getAsInt();
        if (price <= 0 || !(gold || "diamond".equals(call.param("buy_type"))))
            return answer("This product can not be bought this way.", null, "go:back", "Back");
        if (num(product, "type") == 99 && call.param("var_1") == null)
            return answer("Enter your account number.", null, null, null);
        if (stock.get(id) <= 0)
            return answer("Out of stock.", null, "go:back", "Back");
        if (!product.get("is_global").getAsBoolean() && call.param("take_it_anyway") == null)
            return answer("This item works only on the TR server.", "Take it only if your account is there.", "take_it_anyway", "Take it anyway");
        if (user.get(balance).getAsInt() < price)
            return answer(gold ? "You do not have enough gold." : "You do not have enough diamonds.", null, "go:back", "Back");
        user.addProperty(balance, user.get(balance).getAsInt() - price);
        call.encodedHeader(balance, user.get(balance).getAsInt());
        stock.put(id, stock.get(id) - 1);
        JsonObject row = new JsonObject();
        row.addProperty("code", call.param("var_1"));
        row.addProperty("status", "pending");
        row.addProperty("is_read", false);
        account(user).inventory.add(0, inventoryRow(product, row));
        JsonObject purchase = new JsonObject();
        purchase.add("user_id", user.get("id"));
        purchase.add("user_name", user.get("name"));
        purchase.add("photo_url", user.get("photo_url"));
        purchase.add("product_title_en", product.get("title"));
        purchase.add("product_title_tr", product.get("title"));
        purchase.addProperty("currency", gold ? "gold" : "diamond");
        purchase.addProperty("purchase_time", Instant.ofEpochSecond(server.area(AppApi.class).now()).toString());
        purchases.add(0, purchase);
        if (gold)
            server.area(HomeApi.class).record(user.get("id").getAsString(), BUY_WITH_GG, 1);
        return answer("Your order is received.", "It reaches your inventory within a day.", "go:back", "Back to the store");
    }

    /** A Play purchase (its JSON as Play signed it): an extra becomes the user's, diamonds are added, anything else goes to the inventory. */
    private Object playPurchase(StubServer.Call call, JsonObject user) {
        JsonObject purchase = JsonParser.parseString(call.param("full_json")).getAsJsonObject();
        if (num(purchase, "purchaseState") != 0)
            return answer("The payment is not complete.", null, null, null);
        String sku = purchase.has("productIds") ? purchase.getAsJsonArray("productIds").get(0).getAsString()
                : purchase.get("productId").getAsString();
        JsonObject product = bySku(sku);
        if (product == null)
            return answer("Unknown product.", null, null, null);
        Account account = account(user);
        if (!account.orders.add(purchase.get("orderId").getAsString()))
            return answer("This purchase is already recorded.", null, null, null);
        account.orders.add(product.get("id").getAsString());
        String title = product.get("title").getAsString();
        if (product.has("is_subs") && product.get("is_subs").getAsBoolean()) {
            if (!user.has("extras"))
                user.add("extras", new JsonArray());
            user.getAsJsonArray("extras").add(product.get("sku").getAsString());
            call.encodedHeader("add_user_extra", product.get("sku").getAsString());
            return answer(title + " is yours.", null, null, null);
        }
        if (num(product, "tip") > 0) {
            user.addProperty("tip", num(user, "tip") + num(product, "tip"));
            call.encodedHeader("tip", num(user, "tip"));
            return answer("+" + num(product, "tip") + " diamonds", null, null, null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("status", "pending");
        row.addProperty("is_read", false);
        account.inventory.add(0, inventoryRow(product, row));
        return answer("Your order is received.", null, null, null);
    }

    /** The store product Play sells under this SKU (its own or its reduced one); null for none. */
    private JsonObject bySku(String sku) {
        JsonObject product = null;
        for (JsonObject p : products.values())
            if (p.has("sku") && (p.get("sku").getAsString().equals(sku)
                    || p.has("sku_reduced") && p.get("sku_reduced").getAsString().equals(sku)))
                product = p;
        return product;
    }

    /** A diamond pack BillingManager reports (sku, purchaseToken): a new token adds the pack's diamonds. */
    private Object buyCash(StubServer.Call call, JsonObject user) {
        JsonObject product = bySku(call.param("sku"));
        if (product == null || num(product, "tip") <= 0)
            return call.fail(404, "{\"status\":\"error\",\"message\":\"unknown product\"}");
        if (!playTokens.add(call.param("purchaseToken")))
            return call.fail(409, "{\"status\":\"error\",\"message\":\"purchase already used\"}");
        user.addProperty("tip", num(user, "tip") + num(product, "tip"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", "+" + num(product, "tip") + " diamonds");
        return answer;
    }

    /** A subscription BillingManager reports (sku, purchaseToken): a new token makes it the user's extra. */
    private Object verifySubscription(StubServer.Call call, JsonObject user) {
        JsonObject product = bySku(call.param("sku"));
        if (product == null || !product.has("is_subs"))
            return call.fail(404, "{\"status\":\"error\",\"detail\":\"unknown subscription\"}");
        if (!playTokens.add(call.param("purchaseToken")))
            return call.fail(409, "{\"status\":\"error\",\"detail\":\"purchase already used\"}");
        String sku = product.get("sku").getAsString();
        if (!owns(user, sku)) {
            if (!user.has("extras"))
                user.add("extras", new JsonArray());
            user.getAsJsonArray("extras").add(sku);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("detail", product.get("title").getAsString() + " is active");
        answer.addProperty("is_active", true);
        return answer;
    }

    private boolean owns(JsonObject user, String sku) {
        if (user.has("extras"))
            for (JsonElement e : user.getAsJsonArray("extras"))
                if (sku.equals(e.getAsString()))
                    return true;
        return false;
    }

    /** Every extra of the store; an owned one with the gold it has ready and has given. */
    private JsonArray extras(JsonObject user) {
        Account account = account(user);
        JsonArray list = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("extras")) {
            JsonObject product = products.get(id.getAsInt());
            String sku = product.get("sku").getAsString();
            boolean owned = owns(user, sku);
            JsonObject extra = new JsonObject();
            extra.addProperty("id", id.getAsInt());
            extra.addProperty("user_id", user.get("id").getAsInt());
            extra.addProperty("type", sku);
            extra.addProperty("is_owned", owned);
            extra.addProperty("ready", owned ? account.ready.getOrDefault(sku, num(product, "ready")) : 0);
            extra.addProperty("collected", account.collected.getOrDefault(sku, 0));
            extra.add("product", product);
            list.add(extra);
        }
        return list;
    }

    private Object collect(StubServer.Call call, JsonObject user) {
        Account account = account(user);
        for (JsonElement e : extras(user)) {
            JsonObject extra = e.getAsJsonObject();
            String sku = extra.get("type").getAsString();
            int ready = extra.get("ready").getAsInt();
            if (ready > 0) {
                user.addProperty("gold", user.get("gold").getAsInt() + ready);
                account.collected.put(sku, account.collected.getOrDefault(sku, 0) + ready);
                account.ready.put(sku, 0);
            }
        }
        call.encodedHeader("gold", user.get("gold").getAsInt());
        return extras(user);
    }

    /** A known card gives its gold once; an unknown code gets no answer body. */
    private Object useGiftCard(StubServer.Call call, JsonObject user) {
        for (JsonElement e : seed.getAsJsonArray("giftCards")) {
            JsonObject card = e.getAsJsonObject();
            if (!card.get("code").getAsString().equals(call.param("code")))
                continue;
            if (!usedGiftCards.add(call.param("code")))
                return answer("This gift card was already used.", null, null, null);
            user.addProperty("gold", user.get("gold").getAsInt() + num(card, "gold"));
            call.encodedHeader("gold", user.get("gold").getAsInt());
            return answer("+" + num(card, "gold") + " gold", null, null, null);
        }
        return null;
    }

    private Object setUserVariable(StubServer.Call call, JsonObject user) {
        if (call.param("type") == null || call.param("variable") == null)
            return call.fail(400, "{}");
        user.addProperty(call.param("type"), call.param("variable"));
        JsonObject answer = answer("Saved.", null, null, null);
        answer.addProperty("suc", true);
        return answer;
    }

    private Object readAll(StubServer.Call call, JsonObject user) {
        int updated = 0;
        for (JsonObject row : account(user).inventory)
            if (!row.get("is_read").getAsBoolean()) {
                row.addProperty("is_read", true);
                updated++;
            }
        JsonObject answer = new JsonObject();
        answer.addProperty("detail", "ok");
        answer.addProperty("updated", updated);
        return answer;
    }

    /** A coupon gives its reward once per user; an unknown or used code is refused. */
    private Object redeem(StubServer.Call call, JsonObject user) {
        if (!user.get("id").getAsString().equals(call.param("userId")))
            return call.fail(403, "{\"detail\":\"not your account\"}");
        String code = call.param("code");
        Account account = account(user);
        for (JsonObject used : account.coupons)
            if (used.get("code").getAsString().equalsIgnoreCase(code))
                return call.fail(409, "{\"detail\":\"coupon already used\"}");
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!coupon.get("code").getAsString().equalsIgnoreCase(code))
                continue;
            String balance = coupon.get("reward_type").getAsString().equals("gold") ? "gold" : "tip";
            user.addProperty(balance, user.get(balance).getAsInt() + num(coupon, "reward_amount"));
            JsonObject used = coupon.deepCopy();
            used.addProperty("id", nextId++);
            used.addProperty("success", true);
            used.addProperty("message", "Coupon redeemed");
            used.addProperty("used_at", LocalDateTime.now().toString());
            used.addProperty("gold_after", num(user, "gold"));
            used.addProperty("diamond_after", num(user, "tip"));
            used.addProperty("new_gold_balance", num(user, "gold"));
            used.addProperty("new_diamond_balance", num(user, "tip"));
            account.coupons.add(used);
            return used;
        }
        return call.fail(404, "{\"detail\":\"coupon not found\"}");
    }
}

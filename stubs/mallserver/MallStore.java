/*
 * In-memory state of the shop-server stand-in (MallServer): tables of JSON rows seeded from
 * mallserver/seed.json, plus the small helpers the API classes share (money, time, paging).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class MallStore {

    /** Rows keyed by their "id"; new rows get the next free number. */
    static final class Table {
        final Map<String, JsonObject> rows = new LinkedHashMap<>();
        private int next = 1;

        JsonObject add(JsonObject row) {
            if (!row.has("id") || str(row, "id").isEmpty()) {
                row.addProperty("id", String.valueOf(next));
            }
            String id = str(row, "id");
            try {
                next = Math.max(next, Integer.parseInt(id) + 1);
            } catch (NumberFormatException ignored) {
                // non-numeric ids keep the counter as it is
            }
            rows.put(id, row);
            return row;
        }

        JsonObject get(String id) {
            return id == null ? null : rows.get(id);
        }

        JsonObject remove(String id) {
            return rows.remove(id);
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows.values()) {
                if (p.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }

        JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject o : rows.values()) {
                if (p.test(o)) {
                    return o;
                }
            }
            return null;
        }
    }

    final Table users = new Table();
    final Table corporations = new Table();
    final Table products = new Table();
    final Table categories = new Table();
    final Table cart = new Table();
    final Table addresses = new Table();
    final Table favourites = new Table();
    final Table corpFavourites = new Table();
    final Table history = new Table();
    final Table orders = new Table();
    final Table logs = new Table();
    final Table cards = new Table();
    final Table regions = new Table();
    final Table sites = new Table();
    final Table ads = new Table();
    final Table navs = new Table();
    final Table banners = new Table();
    final Table articles = new Table();
    final Table shops = new Table();
    final Table shopProducts = new Table();
    final Table charges = new Table();
    final Table rebates = new Table();
    final Table shares = new Table();
    final JsonArray hotKeywords = new JsonArray();
    JsonObject version = new JsonObject();
    JsonObject service = new JsonObject();
    /** api token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code */
    final Map<String, String> codes = new HashMap<>();
    /** uploaded images, by the path they are served under */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private int serial = 1;

    static MallStore fromSeed() throws IOException {
        InputStream in = MallStore.class.getResourceAsStream("/mallserver/seed.json");
        if (in == null) {
            throw new IOException("mallserver/seed.json not on the class path");
        }
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        MallStore s = new MallStore();
        s.load(seed, "users", s.users);
        s.load(seed, "corporations", s.corporations);
        s.load(seed, "products", s.products);
        s.load(seed, "categories", s.categories);
        s.load(seed, "cart", s.cart);
        s.load(seed, "addresses", s.addresses);
        s.load(seed, "regions", s.regions);
        s.load(seed, "sites", s.sites);
        s.load(seed, "ads", s.ads);
        s.load(seed, "navs", s.navs);
        s.load(seed, "banners", s.banners);
        s.load(seed, "articles", s.articles);
        s.load(seed, "shops", s.shops);
        s.load(seed, "picks", s.shopProducts);
        s.load(seed, "logs", s.logs);
        if (seed.has("hot_keywords")) {
            s.hotKeywords.addAll(seed.getAsJsonArray("hot_keywords"));
        }
        if (seed.has("version")) {
            s.version = seed.getAsJsonObject("version");
        }
        if (seed.has("service")) {
            s.service = seed.getAsJsonObject("service");
        }
        return s;
    }

    private void load(JsonObject seed, String key, Table t) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                t.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number field (string or number); 0 when absent or not numeric. */
    static BigDecimal num(JsonObject o, String key) {
        String s = str(o, key).replace(",", "").trim();
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A new unique serial such as an order or charge number. */
    String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial++);
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    /** ListData / CartResponse shape: one page of rows plus the paging counts. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * perPage;
        for (int i = Math.max(0, from); i < all.size() && i < from + perPage; i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("listdate", list);
        o.addProperty("currentpage", page);
        o.addProperty("totalcount", all.size());
        o.addProperty("totalpage", (all.size() + perPage - 1) / perPage);
        o.addProperty("perpage", String.valueOf(perPage));
        return o;
    }

    static JsonObject page(List<? extends JsonElement> all, MallServer.Req r) {
        return page(all, r.page(), r.perPage());
    }

    /** Newest first (rows are kept in insertion order). */
    static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    // ---------------------------------------------------------------- shared domain operations

    JsonObject userByMobile(String mobile) {
        return users.first(u -> str(u, "mobile").equals(mobile) || str(u, "user_name").equals(mobile));
    }

    /** Adds delta to one of the user's wallets ("cash", "M_credit", "credit") and logs it. */
    void moveMoney(JsonObject user, String wallet, BigDecimal delta, String type, String remark, String orderNo,
                   String corporationName) {
        BigDecimal before = num(user, wallet);
        user.addProperty(wallet, money(before.add(delta)));
        JsonObject log = obj("customer_id", str(user, "id"), "wallet", wallet, "type", type,
                "amount", money(delta), "remark", remark, "order_no", orderNo,
                "corporation_name", corporationName == null ? "" : corporationName,
                "beginning_balance", money(before), "ending_balance", str(user, wallet), "created_at", now());
        logs.add(log);
    }

    /** Logs the user in: a fresh token, kept until logout or the server stops. */
    String issueToken(JsonObject user) {
        String t = newToken();
        tokens.put(t, str(user, "id"));
        user.addProperty("user_last_login", now());
        return t;
    }

    /** Keeps an uploaded image and returns the relative path it is served under. */
    String saveUpload(byte[] bytes) {
        String path = "uploads/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, bytes);
        return path;
    }

    JsonObject corporationOf(JsonObject product) {
        return corporations.get(str(product, "corporation_id"));
    }
}

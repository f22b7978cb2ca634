/*
 * Part of the shop-server stand-in (MallServer): the mutual shop (shop/get_Shop, update, products,
 * articles, invite code, promotion and share statistics) and the distribution commission paths
 * (Order_Retail/*). A commission is recorded when an order is placed through a distributor's shop
 * (the "fx" id of order/createOrder) for products that shop has picked, and paid into the
 * distributor's cash when the buyer confirms receipt.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.Req;
import static mallserver.MallServer.text;
import static mallserver.MallStore.money;
import static mallserver.MallStore.now;
import static mallserver.MallStore.num;
import static mallserver.MallStore.obj;
import static mallserver.MallStore.str;

/**
 * Registers route handlers that read and change the MallStore tables held by the server: shops,
 * users, products, articles, shares, orders and rebates. recordRebates adds one rebate row per
 * qualifying order item, and settleRebates stamps each unsettled row of an order with settled_at
 * and moves its rebate into the owner's cash. The income and ranking routes all derive their sums
 * from these rows, counting a row as received once settled_at is non-empty; only some of them also
 * skip rows whose order is cancelled.
 */
final class MutualApi {

    private MutualApi() {
    }

    static void register(MallServer s) {
        MallStore st = s.store;

        // ---------------------------------------------------------------- the mutual shop
        s.route("shop/get_Shop", r -> {
            JsonObject u = r.user();
            JsonObject shop = shopOf(st, u);
            BigDecimal today = BigDecimal.ZERO;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject rb : rebatesOf(st, u)) {
                if (received(st, rb)) {
                    total = total.add(num(rb, "rebate"));
                    if (str(rb, "settled_at").startsWith(MallStore.today())) {
                        today = today.add(num(rb, "rebate"));
                    }
                }
            }
            return obj("shopid", str(shop, "id"), "name", str(shop, "name"), "logo", str(shop, "logo"),
                    "today_earning", money(today), "total_earning", money(total), "parent_id", str(u, "parent_id"));
        });
        s.route("shop/update", r -> {
            JsonObject shop = shopOf(st, r.user());
            String name = r.s("name").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new ApiError("1", "店铺名称为1-20个字");
            }
            shop.addProperty("name", name);
            return text("修改成功");
        });
        s.route("shop/pay_Shop", r -> {
            JsonObject u = r.user();
            if (st.shops.first(x -> str(x, "customer_id").equals(str(u, "id"))) != null) {
                throw new ApiError("1", "已开通互助店铺");
            }
            String sn = st.serial("HZ");
            u.addProperty("shop_fee_order", sn);
            return obj("order_sn", sn, "name", "开通互助店铺", "price", str(st.service, "mutual_shop_fee"));
        });
        s.route("shop/create", r -> {
            JsonObject u = r.user();
            if (!"1".equals(str(u, "shop_fee_paid"))) {
                throw new ApiError("1", "请先支付开店费用");
            }
            if (st.shops.first(x -> str(x, "customer_id").equals(str(u, "id"))) == null) {
                JsonObject shop = st.shops.add(obj("customer_id", str(u, "id"), "name", str(u, "user_name") + "的互助店铺",
                        "logo", "", "created_at", now()));
                shop.add("products", new JsonArray());
                u.addProperty("shop_id", str(shop, "id"));
            }
            return text("开通成功");
        });
        s.route("shop/batchAddProducts", r -> {
            JsonObject shop = shopOf(st, r.user());
            JsonArray ids = r.p().has("pro_id_list") && r.p().get("pro_id_list").isJsonArray()
                    ? r.p().getAsJsonArray("pro_id_list") : new JsonArray();
            if (ids.size() == 0) {
                throw new ApiError("1", "请选择要添加的商品");
            }
            for (JsonElement e : ids) {
                addShopProduct(st, shop, e.getAsString());
            }
            return text("添加成功");
        });
        s.route("shop/add_product", r -> {
            JsonObject shop = shopOf(st, r.user());
            addShopProduct(st, shop, r.s("pro_id"));
            return text("添加成功");
        });
        s.route("shop/get_ShopProducts", r -> {
            JsonObject shop = shopOf(st, r.user());
            String status = r.s("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : products(shop)) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject p = st.products.get(str(sp, "product_id"));
                if (p == null || !status.isEmpty() && !status.equals(str(sp, "status"))) {
                    continue;
                }
                JsonObject row = obj("id", str(sp, "id"), "product_id", str(p, "id"), "name", str(p, "name"),
                        "vip_price", str(p, "price"), "goods_thumb", str(p, "goods_img"), "p_pay_type", "2",
                        "rate_pro_price", money(commission(p, 1)));
                row.addProperty("status", num(sp, "status").intValue());
                rows.add(row);
            }
            return MallStore.page(rows, r);
        });
        s.route("shop/edit_product", r -> {
            JsonObject shop = shopOf(st, r.user());
            String type = r.s("type");
            JsonArray list = r.p().has("product_list") && r.p().get("product_list").isJsonArray()
                    ? r.p().getAsJsonArray("product_list") : new JsonArray();
            if (list.size() == 0) {
                throw new ApiError("1", "请选择商品");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : products(shop)) {
                JsonObject sp = e.getAsJsonObject();
                boolean chosen = false;
                for (JsonElement c : list) {
                    chosen |= str(c.getAsJsonObject(), "id").equals(str(sp, "id"));
                }
                if (chosen && "delete".equals(type)) {
                    continue;
                }
                if (chosen) {
                    // "preview" (choose) and "sale_up" (publish all) put it in the shop; "uncertain" takes it out
                    sp.addProperty("status", "sale_up".equals(type) || "preview".equals(type) ? "1" : "0");
                }
                kept.add(sp);
            }
            shop.add("products", kept);
            return text("操作成功");
        });
        s.route("shop/preview_product", r -> {
            shopOf(st, r.user());
            return text(MallServer.SITE_URL + "index.php/_CLIENT/Shop/info");
        });
        s.route("shop/getCode", r -> {
            JsonObject u = r.user();
            JsonObject shop = st.shops.first(x -> str(x, "customer_id").equals(str(u, "id")));
            return obj("name", shop == null ? str(u, "user_name") : str(shop, "name"),
                    "url", MallServer.SITE_URL + "index.php/_CLIENT/Shop?invite=" + str(u, "id"),
                    "logo", shop == null ? str(u, "wechat_avatar") : str(shop, "logo"));
        });
        s.route("shop/spread", r -> {
            JsonObject u = r.user();
            // the members the shop brought in, by kind: 1 read an article, 2 registered, 3 bought, 4 shop owners
            List<JsonObject> members = st.users.where(x -> str(x, "parent_id").equals(str(u, "id")));
            int[] totals = new int[5];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : members) {
                boolean[] kinds = {false, !readsBy(st, f).isEmpty(), true,
                        st.orders.first(o -> str(o, "customer_id").equals(str(f, "id")) && !str(o, "pay_at").isEmpty()) != null,
                        "1".equals(str(f, "is_vip"))};
                for (int k = 1; k < kinds.length; k++) {
                    totals[k] += kinds[k] ? 1 : 0;
                }
                int kind = Math.max(1, Math.min(4, num(r.p(), "type").intValue()));
                if (kinds[kind]) {
                    rows.add(obj("customer_id", str(f, "id"), "mobile", str(f, "mobile"), "name", str(f, "user_name"),
                            "wechat_avatar", str(f, "wechat_avatar"), "wechat_nickname", str(f, "wechat_nickname")));
                }
            }
            JsonObject page = MallStore.page(rows, r);
            JsonObject o = new JsonObject();
            o.addProperty("reader_total", totals[1]);
            o.addProperty("member_total", totals[2]);
            o.addProperty("active_total", totals[3]);
            o.addProperty("vip_total", totals[4]);
            o.add("list", page.get("listdate"));
            return o;
        });

        // ---------------------------------------------------------------- articles and shares
        s.route("shop/get_ArticleList", r -> {
            JsonObject u = r.user();
            String key = r.s("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : MallStore.reversed(st.articles.where(x -> key.isEmpty() || str(x, "title").contains(key)))) {
                JsonObject o = obj("id", str(a, "id"), "title", str(a, "title"), "logo", str(a, "logo"),
                        "url", MallServer.SITE_URL + "index.php/_CLIENT/Article/detail/" + str(a, "id") + "?uid=" + str(u, "id"),
                        "share_times", String.valueOf(num(a, "share_times").intValue()),
                        "read_times", String.valueOf(num(a, "read_times").intValue()), "create_at", str(a, "created_at"));
                o.addProperty("status", st.shares.first(x -> "read".equals(str(x, "type"))
                        && str(x, "customer_id").equals(str(u, "id")) && str(x, "communal_id").equals(str(a, "id"))) == null ? 0 : 1);
                rows.add(o);
            }
            return MallStore.page(rows, r);
        });
        s.route("shop/add_read", r -> {
            JsonObject u = r.user();
            JsonObject a = st.articles.get(r.s("communal_id"));
            if (a == null) {
                throw new ApiError("1", "文章不存在");
            }
            a.addProperty("read_times", String.valueOf(num(a, "read_times").intValue() + 1));
            st.shares.add(obj("customer_id", str(u, "id"), "type", "read", "communal_id", str(a, "id"), "created_at", now()));
            return text("ok");
        });
        s.route("shop/share_total", r -> {
            JsonObject u = r.user();
            String period = r.s("type");
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonObject f : st.users.where(x -> str(x, "parent_id").equals(str(u, "id")) || x == u)) {
                int shares = countShares(st, f, "1", period);
                int reads = countShares(st, f, "read", period);
                total += shares;
                list.add(obj("wechat_nickname", str(f, "wechat_nickname"), "nick_name", str(f, "user_name"),
                        "name", str(f, "user_name"), "share_total", String.valueOf(shares), "read_total", String.valueOf(reads),
                        "is_vip", "1".equals(str(f, "is_vip")) ? "1" : "", "mobile", str(f, "mobile"), "status", "1",
                        "wechat_avatar", str(f, "wechat_avatar")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", String.valueOf(total));
            o.add("list", list);
            return o;
        });
        s.route("shop/share_list", r -> {
            JsonObject u = r.user();
            String period = r.s("type");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject x : st.users.rows.values()) {
                JsonObject row = obj("wechat_nickname", str(x, "wechat_nickname"), "nick_name", str(x, "user_name"),
                        "name", str(x, "user_name"), "share_total", String.valueOf(countShares(st, x, "1", period)),
                        "read_total", String.valueOf(countShares(st, x, "read", period)), "user_id", str(x, "id"));
                ranked.add(row);
            }
            ranked.sort((a, b) -> num(b, "share_total").compareTo(num(a, "share_total")));
            return rankList(ranked, u, "rank", "myRank", r);
        });

        // ---------------------------------------------------------------- commission
        s.route("Order_Retail/my_income", r -> {
            JsonObject u = r.user();
            BigDecimal got = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            for (JsonObject rb : rebatesOf(st, u)) {
                if (!typeMatches(rb, r.s("type")) || cancelled(st, rb)) {
                    continue;
                }
                if (received(st, rb)) {
                    got = got.add(num(rb, "rebate"));
                } else {
                    pending = pending.add(num(rb, "rebate"));
                }
            }
            return obj("receive_total", money(got), "not_receive_total", money(pending));
        });
        s.route("Order_Retail/my_income_list", r -> {
            JsonObject u = r.user();
            boolean wantReceived = "receive".equals(r.s("trade_type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rb : MallStore.reversed(rebatesOf(st, u))) {
                if (typeMatches(rb, r.s("type")) && !cancelled(st, rb) && received(st, rb) == wantReceived) {
                    rows.add(obj("product_name", str(rb, "product_name"), "rate_pro_price", str(rb, "rebate")));
                }
            }
            return MallStore.page(rows, r);
        });
        s.route("Order_Retail/my_commission", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            String[] keys = {"not_receive", "accomplish", "receive"};
            for (String k : keys) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject rb : rebatesOf(st, u)) {
                    boolean rec = received(st, rb);
                    if (!cancelled(st, rb) && ("not_receive".equals(k) ? !rec : rec)) {
                        total = total.add(num(rb, "rebate"));
                    }
                }
                JsonObject b = new JsonObject();
                b.addProperty("total", total.doubleValue());
                JsonObject levels = new JsonObject();
                levels.addProperty("1", total.doubleValue());
                levels.addProperty("2", 0);
                levels.addProperty("3", 0);
                b.add("list", levels);
                o.add(k, b);
            }
            return o;
        });
        s.route("Order_Retail/order", r -> {
            JsonObject u = r.user();
            int status = num(r.p(), "status").intValue();
            int stay = 0;
            int receiving = 0;
            int ok = 0;
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal rebateSum = BigDecimal.ZERO;
            List<JsonObject> rows = new ArrayList<>();
            // type 1: orders through my own shop; 2: through my direct members' shops; 3: through all of my members' shops
            int type = num(r.p(), "type").intValue();
            List<JsonObject> owners = new ArrayList<>();
            if (type <= 1) {
                owners.add(u);
            } else {
                List<JsonObject> direct = st.users.where(y -> str(y, "parent_id").equals(str(u, "id")));
                owners.addAll(direct);
                for (JsonObject x : type == 3 ? direct : new ArrayList<JsonObject>()) {
                    owners.addAll(st.users.where(y -> str(y, "parent_id").equals(str(x, "id"))));
                }
            }
            List<JsonObject> levelRebates = new ArrayList<>();
            for (JsonObject x : owners) {
                levelRebates.addAll(rebatesOf(st, x));
            }
            for (JsonObject rb : MallStore.reversed(levelRebates)) {
                JsonObject o = st.orders.get(str(rb, "order_id"));
                String os = str(o, "status");
                int group = OrderApi.TO_PAY.equals(os) ? 2 : OrderApi.TO_SHIP.equals(os) || OrderApi.TO_RECEIVE.equals(os) ? 3
                        : OrderApi.CANCELLED.equals(os) ? 0 : 4;
                stay += group == 2 ? 1 : 0;
                receiving += group == 3 ? 1 : 0;
                ok += group == 4 ? 1 : 0;
                if (status > 1 && status != group) {
                    continue;
                }
                sum = sum.add(num(rb, "total_price"));
                rebateSum = rebateSum.add(num(rb, "rebate"));
                rows.add(obj("id", str(rb, "id"), "product_name", str(rb, "product_name"),
                        "total_price", str(rb, "total_price"), "rebate", str(rb, "rebate"),
                        "rebaterate", str(rb, "rebaterate"), "order_sn", str(o, "order_sn"),
                        "commission", str(rb, "rebate"), "product_num", str(rb, "product_num"),
                        "status", group == 2 ? "2" : group == 3 ? "4" : group == 4 ? "9" : os));
            }
            JsonObject page = MallStore.page(rows, r);
            JsonObject out = obj("total_rebaterate", money(rebateSum), "order_total_price", money(sum),
                    "perpage", str(page, "perpage"));
            out.addProperty("stay_pay_num", stay);
            out.addProperty("receiving_num", receiving);
            out.addProperty("ok_num", ok);
            out.addProperty("all_num", levelRebates.size());
            out.addProperty("currentpage", r.page());
            out.add("list", page.get("listdate"));
            return out;
        });
        s.route("Order_Retail/income", r -> {
            JsonObject u = r.user();
            String period = r.s("type");
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject rb : MallStore.reversed(rebatesOf(st, u))) {
                if (!received(st, rb) || !inPeriod(str(rb, "settled_at"), period)) {
                    continue;
                }
                JsonObject buyer = st.users.get(str(rb, "buyer_id"));
                total = total.add(num(rb, "rebate"));
                list.add(obj("id", str(rb, "id"), "level", "1", "wechat_nickname", str(buyer, "wechat_nickname"),
                        "rebate_1", str(rb, "rebate"), "rebate_2", "0.00", "rebate_3", "0.00", "m_price", "0.00",
                        "total", str(rb, "rebate"), "rebate_type", "1", "nick_name", str(buyer, "user_name"),
                        "name", str(rb, "product_name"), "cash", str(rb, "rebate"), "create_date", str(rb, "settled_at")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", money(total));
            o.add("list", list);
            return o;
        });
        s.route("Order_Retail/profit", r -> {
            JsonObject u = r.user();
            String period = r.s("type");
            Map<String, BigDecimal> byBuyer = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject rb : rebatesOf(st, u)) {
                if (received(st, rb) && inPeriod(str(rb, "settled_at"), period)) {
                    byBuyer.merge(str(rb, "buyer_id"), num(rb, "rebate"), BigDecimal::add);
                    total = total.add(num(rb, "rebate"));
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : byBuyer.entrySet()) {
                JsonObject buyer = st.users.get(e.getKey());
                list.add(obj("wechat_nickname", str(buyer, "wechat_nickname"), "nick_name", str(buyer, "user_name"),
                        "name", str(buyer, "user_name"), "level", "1", "m_price", "0.00",
                        "cash", money(e.getValue()), "total", money(e.getValue())));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", money(total));
            o.add("list", list);
            return o;
        });
        s.route("Order_Retail/profit_ranking_list", r -> {
            JsonObject u = r.user();
            String period = r.s("type");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject x : st.users.rows.values()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject rb : rebatesOf(st, x)) {
                    if (received(st, rb) && inPeriod(str(rb, "settled_at"), period)) {
                        sum = sum.add(num(rb, "rebate"));
                    }
                }
                ranked.add(obj("wechat_nickname", str(x, "wechat_nickname"), "nick_name", str(x, "user_name"),
                        "name", str(x, "user_name"), "rebate", money(sum), "user_id", str(x, "id")));
            }
            ranked.sort((a, b) -> num(b, "rebate").compareTo(num(a, "rebate")));
            return rankList(ranked, u, "ranking", "my_ranking", r);
        });
        s.route("Order_Retail/sd_ranking_list", r -> {
            JsonObject u = r.user();
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject x : st.users.rows.values()) {
                List<JsonObject> one = st.users.where(y -> str(y, "parent_id").equals(str(x, "id")));
                int two = 0;
                for (JsonObject y : one) {
                    two += st.users.where(z -> str(z, "parent_id").equals(str(y, "id"))).size();
                }
                ranked.add(obj("wechat_nickname", str(x, "wechat_nickname"), "nick_name", str(x, "user_name"),
                        "name", str(x, "user_name"), "one_level", String.valueOf(one.size()),
                        "two_level", String.valueOf(two), "total", String.valueOf(one.size() + two), "user_id", str(x, "id")));
            }
            ranked.sort((a, b) -> num(b, "total").compareTo(num(a, "total")));
            return rankList(ranked, u, "ranking", "my_ranking", r);
        });
    }

    // -------------------------------------------------------------------- rebates (called by OrderApi)

    /** At order time: a commission for each item the order's distributor shop ("fx") has picked. */
    static void recordRebates(MallStore st, JsonObject order) {
        String fx = str(order, "fx");
        JsonObject shop = fx.isEmpty() ? null : st.corporations.get(fx);
        if (shop == null || str(shop, "id").equals(str(order, "corporation_id"))
                || str(shop, "customer_id").equals(str(order, "customer_id"))) {
            return;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = st.products.get(str(it, "product_id"));
            if (p == null || !ShopApi.onShelf(ShopApi.pick(st, fx, str(p, "id"))) || num(p, "rate_pro").signum() <= 0) {
                continue;
            }
            int qty = num(it, "quantity").intValue();
            st.rebates.add(obj("customer_id", str(shop, "customer_id"), "buyer_id", str(order, "customer_id"),
                    "order_id", str(order, "id"), "product_name", str(p, "name"), "product_num", String.valueOf(qty),
                    "total_price", money(num(p, "price").multiply(new BigDecimal(qty))),
                    "rebate", money(commission(p, qty)), "rebaterate", str(p, "rate_pro"), "wallet", "cash",
                    "created_at", now()));
        }
    }

    /** On receipt: pays the order's commissions into the distributors' cash. */
    static void settleRebates(MallStore st, JsonObject order) {
        for (JsonObject rb : st.rebates.where(x -> str(x, "order_id").equals(str(order, "id")) && str(x, "settled_at").isEmpty())) {
            rb.addProperty("settled_at", now());
            JsonObject owner = st.users.get(str(rb, "customer_id"));
            if (owner != null) {
                st.moveMoney(owner, "cash", num(rb, "rebate"), "rebate", "分销佣金", str(order, "order_sn"), "");
            }
        }
    }

    // -------------------------------------------------------------------- helpers

    private static JsonObject shopOf(MallStore st, JsonObject u) throws ApiError {
        JsonObject shop = st.shops.first(x -> str(x, "customer_id").equals(str(u, "id")));
        if (shop == null) {
            throw new ApiError("1", "尚未开通互助店铺");
        }
        return shop;
    }

    private static JsonArray products(JsonObject shop) {
        if (!shop.has("products")) {
            shop.add("products", new JsonArray());
        }
        return shop.getAsJsonArray("products");
    }

    private static void addShopProduct(MallStore st, JsonObject shop, String pid) throws ApiError {
        JsonObject p = st.products.get(pid);
        if (p == null || !"1".equals(str(p, "is_on_sale"))) {
            throw new ApiError("1", "商品不存在或已下架");
        }
        for (JsonElement e : products(shop)) {
            if (str(e.getAsJsonObject(), "product_id").equals(pid)) {
                return;
            }
        }
        int next = 1;
        for (JsonElement e : products(shop)) {
            next = Math.max(next, num(e.getAsJsonObject(), "id").intValue() + 1);
        }
        products(shop).add(obj("id", String.valueOf(next), "product_id", pid, "status", "0", "created_at", now()));
    }

    static BigDecimal commission(JsonObject p, int qty) {
        return num(p, "price").multiply(new BigDecimal(qty)).multiply(num(p, "rate_pro")).divide(new BigDecimal(100));
    }

    private static List<JsonObject> rebatesOf(MallStore st, JsonObject u) {
        return st.rebates.where(x -> str(x, "customer_id").equals(str(u, "id")));
    }

    private static boolean received(MallStore st, JsonObject rb) {
        return !str(rb, "settled_at").isEmpty();
    }

    private static boolean cancelled(MallStore st, JsonObject rb) {
        return OrderApi.CANCELLED.equals(str(st.orders.get(str(rb, "order_id")), "status"));
    }

    /** Commission type 1 is paid in M, 2 in cash; this server pays commissions in cash. */
    private static boolean typeMatches(JsonObject rb, String type) {
        return type.isEmpty() || "2".equals(type) == "cash".equals(str(rb, "wallet"));
    }

    private static List<JsonObject> readsBy(MallStore st, JsonObject u) {
        return st.shares.where(x -> "read".equals(str(x, "type")) && str(x, "customer_id").equals(str(u, "id")));
    }

    private static int countShares(MallStore st, JsonObject u, String type, String period) {
        return st.shares.where(x -> str(x, "customer_id").equals(str(u, "id")) && str(x, "type").equals(type)
                && inPeriod(str(x, "created_at"), period)).size();
    }

    /** Periods of the ranking screens: today, yesterday, (last) week, (last) month, year, or "" for all time. */
    static boolean inPeriod(String time, String period) {
        if (period == null || period.isEmpty() || "all".equals(period)) {
            return true;
        }
        if (time.isEmpty()) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long day = 24L * 3600 * 1000;
        String today = f.format(new Date());
        switch (period) {
            case "today":
                return time.startsWith(today);
            case "yesterday":
                return time.startsWith(f.format(new Date(System.currentTimeMillis() - day)));
            case "week":
                return time.compareTo(f.format(new Date(System.currentTimeMillis() - 7 * day))) >= 0;
            case "lastweek":
                return time.compareTo(f.format(new Date(System.currentTimeMillis() - 14 * day))) >= 0
                        && time.compareTo(f.format(new Date(System.currentTimeMillis() - 7 * day))) < 0;
            case "month":
                return time.compareTo(f.format(new Date(System.currentTimeMillis() - 30 * day))) >= 0;
            case "lastmonth":
                return time.compareTo(f.format(new Date(System.currentTimeMillis() - 60 * day))) >= 0
                        && time.compareTo(f.format(new Date(System.currentTimeMillis() - 30 * day))) < 0;
            case "year":
                return time.startsWith(today.substring(0, 4));
            default:
                return true;
        }
    }

    /** {"list": one page of ranked rows, "<myKey>": the user's own ranked row}. */
    private static JsonObject rankList(List<JsonObject> ranked, JsonObject u, String rankKey, String myKey, Req r) {
        JsonObject mine = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty(rankKey, String.valueOf(i + 1));
            if (str(ranked.get(i), "user_id").equals(str(u, "id"))) {
                mine = ranked.get(i).deepCopy();
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", MallStore.page(ranked, r).get("listdate"));
        o.add(myKey, mine);
        return o;
    }
}

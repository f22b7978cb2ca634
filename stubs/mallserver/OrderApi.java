/*
 * Part of the shop-server stand-in (MallServer): order/* (create, list, detail, pay from the
 * wallet, cancel, confirm receipt, comment, write-off codes), the shop's sales orders
 * (corporation/corporation_order_*, order/*_cor) and charge/* (recharge orders, buying M,
 * withdrawals).
 *
 * Order status ids (as the app's order screens read them): 2 to pay, 4 paid and waiting for
 * shipment or write-off, 6 waiting for receipt, 7 to comment, 8 done, 10 cancelled.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.Req;
import static mallserver.MallServer.text;
import static mallserver.MallStore.money;
import static mallserver.MallStore.now;
import static mallserver.MallStore.num;
import static mallserver.MallStore.obj;
import static mallserver.MallStore.str;

final class OrderApi {

    static final String TO_PAY = "2";
    static final String TO_SHIP = "4";
    static final String TO_RECEIVE = "6";
    static final String TO_COMMENT = "7";
    static final String DONE = "8";
    static final String CANCELLED = "10";

    private OrderApi() {
    }

    static void register(MallServer s) {
        MallStore st = s.store;

        // ---------------------------------------------------------------- buyer
        s.route("order/createOrder", r -> {
            JsonObject u = r.user();
            JsonObject a = st.addresses.get(r.s("address_id"));
            if (a == null || !str(a, "customer_id").equals(str(u, "id"))) {
                throw new ApiError("1", "请选择收货地址");
            }
            JsonArray lines = r.p().has("order_item") && r.p().get("order_item").isJsonArray()
                    ? r.p().getAsJsonArray("order_item") : new JsonArray();
            if (lines.size() == 0) {
                throw new ApiError("1", "请选择商品");
            }
            String corpId = null;
            BigDecimal goods = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            List<String> cartIds = new ArrayList<>();
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = st.products.get(str(l, "pid"));
                if (p == null || !"1".equals(str(p, "is_on_sale"))) {
                    throw new ApiError("1", "商品不存在或已下架");
                }
                int qty = num(l, "qty").intValue();
                if (qty <= 0) {
                    throw new ApiError("1", "商品数量不正确");
                }
                if (qty > num(p, "stock").intValue()) {
                    throw new ApiError("1", str(p, "name") + " 库存不足");
                }
                if (corpId == null) {
                    corpId = str(p, "corporation_id");
                } else if (!corpId.equals(str(p, "corporation_id"))) {
                    throw new ApiError("1", "只能选择一间店铺");
                }
                goods = goods.add(num(p, "price").multiply(new BigDecimal(qty)));
                freight = freight.add(num(p, "freight"));
                items.add(obj("id", String.valueOf(items.size() + 1), "product_id", str(p, "id"),
                        "product_name", str(p, "name"), "quantity", String.valueOf(qty), "price", str(p, "price"),
                        "goods_thumb", str(p, "goods_img"), "sku_id", str(l, "val_id").isEmpty() ? "0" : str(l, "val_id")));
                if (!str(l, "cart_id").isEmpty()) {
                    cartIds.add(str(l, "cart_id"));
                }
            }
            JsonObject cor = st.corporations.get(corpId);
            if ("1".equals(str(cor, "auto_freight")) && goods.compareTo(num(cor, "auto_freight_fee")) >= 0) {
                freight = BigDecimal.ZERO;
            }
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = st.products.get(str(it, "product_id"));
                p.addProperty("stock", String.valueOf(num(p, "stock").intValue() - num(it, "quantity").intValue()));
            }
            for (String id : cartIds) {
                JsonObject c = st.cart.get(id);
                if (c != null && str(c, "customer_id").equals(str(u, "id"))) {
                    st.cart.remove(id);
                }
            }
            JsonObject o = obj("order_sn", st.serial(""), "customer_id", str(u, "id"), "corporation_id", corpId,
                    "status", TO_PAY, "total_product_price", money(goods), "freight", money(freight),
                    "total_price", money(goods.add(freight)), "customer_remark", r.s("customer_remark"),
                    "place_at", now(), "fx", r.s("fx"));
            o.add("items", items);
            o.add("delivery", UserApi.addressView(st, a));
            st.orders.add(o);
            MutualApi.recordRebates(st, o);
            JsonObject reply = obj("order_sn", str(o, "order_sn"), "status", TO_PAY, "place_at", str(o, "place_at"));
            reply.addProperty("id", Integer.parseInt(str(o, "id")));
            reply.addProperty("total_price", num(o, "total_price").doubleValue());
            reply.add("pay_account", payAccount(u, num(o, "total_price")));
            return reply;
        });
        s.route("order/getOrderList", r -> {
            JsonObject u = r.user();
            String filter = r.s("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : MallStore.reversed(st.orders.where(x -> str(x, "customer_id").equals(str(u, "id"))))) {
                if (matchesTab(filter, str(o, "status"))) {
                    rows.add(orderRow(st, o));
                }
            }
            return MallStore.page(rows, r);
        });
        s.route("order/getOrderDetailsById", r -> {
            JsonObject u = r.user();
            JsonObject o;
            if (!r.s("orderid").isEmpty()) {
                o = st.orders.get(r.s("orderid"));
                if (o == null || !str(o, "customer_id").equals(str(u, "id"))) {
                    throw new ApiError("1", "订单不存在");
                }
            } else {
                o = byVerifyNumber(st, r.s("verify_number"));
                if (!str(st.corporations.get(str(o, "corporation_id")), "customer_id").equals(str(u, "id"))) {
                    throw new ApiError("7", "没有核销该订单的权限");
                }
            }
            return orderDetail(st, o, st.users.get(str(o, "customer_id")));
        });
        s.route("order/orderPay", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(st, u, r.s("order_id"));
            if (!TO_PAY.equals(str(o, "status"))) {
                throw new ApiError("1", "订单不是待付款状态");
            }
            // the app signs the order it pays: md5(user id + order id + order number + order time)
            String key = MallStore.md5(str(u, "id") + str(o, "id") + str(o, "order_sn") + str(o, "place_at"));
            if (!key.equals(r.s("key"))) {
                throw new ApiError("1", "订单校验失败");
            }
            checkPayPassword(u, r.s("pay_passwd"), "8");
            String wallet = wallet(r.s("wallet_type"));
            BigDecimal total = num(o, "total_price");
            if (num(u, wallet).compareTo(total) < 0) {
                throw new ApiError("11", "余额不足");
            }
            JsonObject cor = st.corporations.get(str(o, "corporation_id"));
            st.moveMoney(u, wallet, total.negate(), "order", "订单支付", str(o, "order_sn"), str(cor, "corporation_name"));
            o.addProperty("status", TO_SHIP);
            o.addProperty("pay_at", now());
            o.addProperty("wallet_type", wallet);
            o.addProperty("verify_code", String.format("%08d", st.random.nextInt(100000000)));
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject p = st.products.get(str(e.getAsJsonObject(), "product_id"));
                if (p != null) {
                    p.addProperty("salenum", String.valueOf(num(p, "salenum").intValue() + num(e.getAsJsonObject(), "quantity").intValue()));
                }
            }
            return text("支付成功");
        });
        s.route("order/cancel_order", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(st, u, r.s("order_id"));
            cancel(st, o, u);
            return text("订单已取消");
        });
        s.route("order/orderConfirmGoods", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(st, u, r.s("orderid"));
            if (!TO_RECEIVE.equals(str(o, "status"))) {
                throw new ApiError("1", "订单不是待收货状态");
            }
            checkPayPassword(u, r.s("pay_password"), "8");
            o.addProperty("status", TO_COMMENT);
            o.addProperty("receive_at", now());
            settle(st, o);
            return text("确认收货成功");
        });
        s.route("order/orderComment", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(st, u, r.s("orderid"));
            if (!TO_COMMENT.equals(str(o, "status"))) {
                throw new ApiError("1", "订单不可评论");
            }
            JsonArray comments = r.p().has("items") && r.p().get("items").isJsonArray()
                    ? r.p().getAsJsonArray("items") : new JsonArray();
            if (comments.size() == 0) {
                throw new ApiError("1", "请评价所有商品");
            }
            for (JsonElement e : comments) {
                if (num(e.getAsJsonObject(), "product_score").signum() <= 0) {
                    throw new ApiError("1", "请评价所有商品");
                }
            }
            o.add("comments", comments);
            o.addProperty("status", DONE);
            return text("评论成功");
        });

        // ---------------------------------------------------------------- write-off at the shop
        s.route("order/check_order", r -> {
            JsonObject u = r.user();
            JsonObject o = byVerifyNumber(st, r.s("verify_number"));
            if (!str(st.corporations.get(str(o, "corporation_id")), "customer_id").equals(str(u, "id"))) {
                throw new ApiError("7", "没有核销该订单的权限");
            }
            if (!TO_SHIP.equals(str(o, "status")) || !str(o, "verify_by").isEmpty()) {
                throw new ApiError("1", "该订单已核销或不可核销");
            }
            return text(str(o, "order_sn"));
        });
        s.route("order/verify_order", r -> {
            JsonObject u = r.user();
            JsonObject o = byVerifyNumber(st, r.s("verify_number"));
            if (!str(st.corporations.get(str(o, "corporation_id")), "customer_id").equals(str(u, "id"))) {
                throw new ApiError("7", "没有核销该订单的权限");
            }
            if (!TO_SHIP.equals(str(o, "status")) || !str(o, "verify_by").isEmpty()) {
                throw new ApiError("1", "该订单已核销或不可核销");
            }
            o.addProperty("verify_by", str(u, "user_name"));
            o.addProperty("verify_time", now());
            o.addProperty("status", TO_RECEIVE);
            return text("核销成功");
        });
        s.route("order/get_verify_log", r -> {
            JsonObject u = r.user();
            JsonObject cor = st.corporations.get(str(u, "corporation_id"));
            String day = r.s("time");
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            Set<String> days = new HashSet<>();
            for (JsonObject o : MallStore.reversed(st.orders.where(x -> cor != null
                    && str(x, "corporation_id").equals(str(cor, "id")) && !str(x, "verify_time").isEmpty()))) {
                String vt = str(o, "verify_time");
                if (!day.isEmpty() && !vt.startsWith(day)) {
                    continue;
                }
                sum = sum.add(num(o, "total_price"));
                days.add(vt.substring(0, 10));
                rows.add(obj("id", str(o, "id"), "order_sn", str(o, "order_sn"), "total_price", str(o, "total_price"),
                        "verify_time", vt, "days", vt.substring(0, 10)));
            }
            JsonObject page = MallStore.page(rows, r);
            page.addProperty("total_amount", money(sum));
            page.addProperty("days_count", day.isEmpty() ? String.valueOf(days.size()) : String.valueOf(rows.size()));
            return page;
        });

        // ---------------------------------------------------------------- seller
        s.route("corporation/corporation_order_list", r -> {
            JsonObject c = ShopApi.ownCorporation(st, r, r.s("corporation_id"));
            String type = r.s("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : MallStore.reversed(st.orders.where(x -> str(x, "corporation_id").equals(str(c, "id"))))) {
                String ss = sellerStatus(str(o, "status"));
                boolean match = type.isEmpty() || "0".equals(type)
                        || "1".equals(type) && "1".equals(ss) || "2".equals(type) && "3".equals(ss)
                        || "3".equals(type) && "5".equals(ss) || "4".equals(type) && "6".equals(ss)
                        || "5".equals(type) && "7".equals(ss);
                if (match) {
                    rows.add(sellRow(st, o));
                }
            }
            return MallStore.page(rows, r);
        });
        s.route("corporation/corporation_order_detail", r -> {
            JsonObject u = r.user();
            JsonObject o = sellerOrder(st, u, r.s("order_id"));
            JsonObject buyer = st.users.get(str(o, "customer_id"));
            JsonObject info = obj("id", str(o, "id"), "status", sellerStatus(str(o, "status")),
                    "status_name", statusText(str(o, "status")), "order_sn", str(o, "order_sn"),
                    "user_name", str(buyer, "user_name"), "total_price", str(o, "total_price"),
                    "total_product_price", str(o, "total_product_price"), "place_at", str(o, "place_at"),
                    "pay_time", str(o, "pay_at"));
            JsonObject d = o.getAsJsonObject("delivery");
            JsonObject out = new JsonObject();
            out.add("order", info);
            out.add("order_delivery", obj("consignee", str(d, "consignee"), "contact_mobile", str(d, "mobile"),
                    "fulladdress", str(d, "address_for_name") + str(d, "address")));
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                items.add(obj("product_name", str(it, "product_name"), "quantity", str(it, "quantity"),
                        "goods_thumb", str(it, "goods_thumb"), "product_id", str(it, "product_id"),
                        "price", str(it, "price"), "sku_value", ""));
            }
            out.add("order_item", items);
            return out;
        });
        s.route("order/cancel_order_cor", r -> {
            JsonObject u = r.user();
            JsonObject o = sellerOrder(st, u, r.s("order_id"));
            cancel(st, o, st.users.get(str(o, "customer_id")));
            return text("订单已取消");
        });
        s.route("order/send_order_cor", r -> {
            JsonObject u = r.user();
            JsonObject o = sellerOrder(st, u, r.s("order_id"));
            if (!TO_SHIP.equals(str(o, "status"))) {
                throw new ApiError("1", "订单不是待发货状态");
            }
            o.addProperty("status", TO_RECEIVE);
            o.addProperty("deliver_at", now());
            return text("发货成功");
        });

        // ---------------------------------------------------------------- scan-to-pay at a shop
        s.route("order/check_code", r -> {
            JsonObject c = ShopApi.corporation(st, r.s("corporation_id"));
            JsonObject o = new JsonObject();
            o.add("corp_info", obj("corporation_name", str(c, "corporation_name"), "id", str(c, "id"),
                    "corp_customer_id", str(c, "customer_id"), "img_url", MallServer.SITE_URL + str(c, "img_url"),
                    "corp_id", str(c, "id")));
            return o;
        });
        s.route("order/check_sweep_product", r -> {
            JsonObject u = r.user();
            JsonObject c = ShopApi.corporation(st, r.s("corporation_id"));
            JsonObject p = sweepProduct(st, c, r.s("product_id"));
            BigDecimal price = num(r.p(), "price");
            if (price.signum() <= 0) {
                throw new ApiError("1", "请输入付款金额");
            }
            JsonObject o = new JsonObject();
            o.add("corporation", obj("corporation_name", str(c, "corporation_name")));
            o.add("prodcut", obj("name", p == null ? "到店付款" : str(p, "name"), "vip_price", money(price)));
            o.add("pay_account", payAccount(u, price));
            return o;
        });
        s.route("order/sweep_pay", r -> {
            JsonObject u = r.user();
            JsonObject c = ShopApi.corporation(st, r.s("corporation_id"));
            JsonObject p = sweepProduct(st, c, r.s("product_id"));
            BigDecimal price = num(r.p(), "price");
            if (price.signum() <= 0) {
                throw new ApiError("1", "请输入付款金额");
            }
            checkPayPassword(u, r.s("passwd"), "8");
            String wallet = wallet(r.s("wallet_type"));
            if (num(u, wallet).compareTo(price) < 0) {
                throw new ApiError("11", "余额不足");
            }
            String name = p == null ? "到店付款" : str(p, "name");
            JsonArray items = new JsonArray();
            items.add(obj("id", "1", "product_id", str(p, "id"), "product_name", name, "quantity", "1",
                    "price", money(price), "goods_thumb", str(p, "goods_img"), "sku_id", "0"));
            JsonObject o = obj("order_sn", st.serial(""), "customer_id", str(u, "id"), "corporation_id", str(c, "id"),
                    "status", DONE, "total_product_price", money(price), "freight", "0.00", "total_price", money(price),
                    "customer_remark", "扫码付款", "place_at", now(), "pay_at", now(), "wallet_type", wallet);
            o.add("items", items);
            o.add("delivery", new JsonObject());
            st.orders.add(o);
            st.moveMoney(u, wallet, price.negate(), "order", "扫码付款", str(o, "order_sn"), str(c, "corporation_name"));
            JsonObject owner = st.users.get(str(c, "customer_id"));
            if (owner != null) {
                st.moveMoney(owner, "cash", price, "sale", "扫码收款", str(o, "order_sn"), str(c, "corporation_name"));
            }
            return obj("order_sn", str(o, "order_sn"), "corporation_name", str(c, "corporation_name"),
                    "name", name, "price", money(price));
        });

        // ---------------------------------------------------------------- wallet top-up and spending
        s.route("charge/chargeSubmit", r -> {
            JsonObject u = r.user();
            BigDecimal amount = num(r.p(), "amount");
            if (amount.signum() <= 0) {
                throw new ApiError("1", "请输入充值金额");
            }
            // a recharge order waits for the payment provider, which never reports back here
            JsonObject c = st.charges.add(obj("customer_id", str(u, "id"), "chargeno", st.serial("CZ"),
                    "amount", money(amount), "payment_id", r.s("payment_id"), "status", "0", "created_at", now()));
            String txnTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
            return obj("tn", str(c, "chargeno"), "txn_time", txnTime, "chargeno", str(c, "chargeno"),
                    "amount", str(c, "amount"));
        });
        s.route("order/OrderSignature", r -> {
            JsonObject u = r.user();
            String tradeNo = r.s("out_trade_no");
            JsonObject c = st.charges.first(x -> str(x, "chargeno").equals(tradeNo) && str(x, "customer_id").equals(str(u, "id")));
            if (c == null) {
                throw new ApiError("1", "充值订单不存在");
            }
            String order = "app_id=" + r.s("app_id") + "&out_trade_no=" + tradeNo + "&total_amount=" + str(c, "amount");
            return obj("url", order, "64url", java.util.Base64.getEncoder().encodeToString(order.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        });
        s.route("charge/purchase_M", r -> {
            JsonObject u = r.user();
            BigDecimal amount = num(r.p(), "m_credit");
            if (amount.signum() <= 0) {
                throw new ApiError("1", "请输入购买数量");
            }
            checkPayPassword(u, r.s("pay_passwd"), "3");
            if (num(u, "cash").compareTo(amount) < 0) {
                throw new ApiError("11", "现金余额不足");
            }
            st.moveMoney(u, "cash", amount.negate(), "purchase_M", "购买提货权", "", "");
            st.moveMoney(u, "M_credit", amount, "purchase_M", "购买提货权", "", "");
            return text("购买成功");
        });
        s.route("charge/Withdrawals", r -> {
            JsonObject u = r.user();
            BigDecimal amount = num(r.p(), "cash");
            if (amount.signum() <= 0) {
                throw new ApiError("1", "请输入提现金额");
            }
            JsonObject card = st.cards.first(x -> str(x, "customer_id").equals(str(u, "id")));
            if (card == null || !"2".equals(str(card, "status"))) {
                throw new ApiError("1", "请先绑定银行卡");
            }
            checkPayPassword(u, r.s("password"), "3");
            if (num(u, "cash").compareTo(amount) < 0) {
                throw new ApiError("11", "现金余额不足");
            }
            st.moveMoney(u, "cash", amount.negate(), "withdraw", "提现到银行卡 " + str(card, "bank"), st.serial("TX"), "");
            return text("已提交审核");
        });
    }

    // -------------------------------------------------------------------- helpers

    static String statusText(String status) {
        switch (status) {
            case TO_PAY:
                return "待付款";
            case TO_SHIP:
                return "待发货";
            case TO_RECEIVE:
                return "待收货";
            case TO_COMMENT:
                return "待评价";
            case DONE:
                return "已完成";
            case CANCELLED:
                return "已取消";
            default:
                return "";
        }
    }

    /** The order list tabs send 0 all, 1 to pay, 4 to ship, 2 to receive, 3 to comment. */
    private static boolean matchesTab(String tab, String status) {
        switch (tab) {
            case "1":
                return TO_PAY.equals(status);
            case "4":
                return TO_SHIP.equals(status);
            case "2":
                return TO_RECEIVE.equals(status);
            case "3":
                return TO_COMMENT.equals(status);
            default:
                return true;
        }
    }

    /** Row status of the shop's sales list: 1 to pay (cancel), 3 to ship (send), 5 shipped, 6 done, 7 cancelled. */
    private static String sellerStatus(String status) {
        switch (status) {
            case TO_PAY:
                return "1";
            case TO_SHIP:
                return "3";
            case TO_RECEIVE:
                return "5";
            case CANCELLED:
                return "7";
            default:
                return "6";
        }
    }

    static String wallet(String type) {
        return "1".equals(type) ? "M_credit" : "3".equals(type) ? "credit" : "cash";
    }

    static void checkPayPassword(JsonObject u, String pw, String wrongType) throws ApiError {
        if (str(u, "pay_password").isEmpty()) {
            throw new ApiError("9", "请先设置支付密码");
        }
        if (!str(u, "pay_password").equals(pw)) {
            throw new ApiError(wrongType, "支付密码错误");
        }
    }

    private static JsonObject ownOrder(MallStore st, JsonObject u, String id) throws ApiError {
        JsonObject o = st.orders.get(id);
        if (o == null || !str(o, "customer_id").equals(str(u, "id"))) {
            throw new ApiError("1", "订单不存在");
        }
        return o;
    }

    private static JsonObject sellerOrder(MallStore st, JsonObject u, String id) throws ApiError {
        JsonObject o = st.orders.get(id);
        JsonObject c = o == null ? null : st.corporations.get(str(o, "corporation_id"));
        if (c == null || !str(c, "customer_id").equals(str(u, "id"))) {
            throw new ApiError("1", "订单不存在");
        }
        return o;
    }

    /** The product a shop's pay code names, if any (a code may name just the shop). */
    private static JsonObject sweepProduct(MallStore st, JsonObject c, String pid) throws ApiError {
        if (pid.isEmpty() || "0".equals(pid)) {
            return null;
        }
        JsonObject p = st.products.get(pid);
        if (p == null || !str(p, "corporation_id").equals(str(c, "id"))) {
            throw new ApiError("1", "商品不存在");
        }
        return p;
    }

    private static JsonObject byVerifyNumber(MallStore st, String code) throws ApiError {
        String c = code.contains("sure_verification/") ? code.substring(code.indexOf("sure_verification/") + 18) : code;
        JsonObject o = c.isEmpty() ? null : st.orders.first(x -> str(x, "verify_code").equals(c));
        if (o == null) {
            throw new ApiError("1", "核销码不存在");
        }
        return o;
    }

    /** Unpaid orders can be cancelled; the stock comes back. */
    private static void cancel(MallStore st, JsonObject o, JsonObject buyer) throws ApiError {
        if (!TO_PAY.equals(str(o, "status"))) {
            throw new ApiError("1", "订单不可取消");
        }
        o.addProperty("status", CANCELLED);
        o.addProperty("cancel_at", now());
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = st.products.get(str(it, "product_id"));
            if (p != null) {
                p.addProperty("stock", String.valueOf(num(p, "stock").intValue() + num(it, "quantity").intValue()));
            }
        }
    }

    /** On receipt the shop owner is paid the order total (into cash). */
    private static void settle(MallStore st, JsonObject o) {
        JsonObject cor = st.corporations.get(str(o, "corporation_id"));
        JsonObject owner = cor == null ? null : st.users.get(str(cor, "customer_id"));
        if (owner != null) {
            st.moveMoney(owner, "cash", num(o, "total_price"), "sale", "订单收入", str(o, "order_sn"),
                    str(cor, "corporation_name"));
        }
        MutualApi.settleRebates(st, o);
    }

    static JsonObject payAccount(JsonObject u, BigDecimal total) {
        JsonObject o = new JsonObject();
        String[][] wallets = {{"M_credit", "提货权"}, {"cash", "现金"}, {"credit", "易贝"}};
        for (String[] w : wallets) {
            o.add(w[0], obj("name", w[1], "commission", "0.00", "is_show", "1", "is_can_recharge", "1",
                    "recharge_amount", "0.00", "amount", money(num(u, w[0])), "pay_amount", money(total),
                    "recharge_status", "0"));
        }
        return o;
    }

    private static JsonObject orderRow(MallStore st, JsonObject o) {
        JsonObject cor = st.corporations.get(str(o, "corporation_id"));
        JsonArray items = o.getAsJsonArray("items");
        JsonObject first = items.get(0).getAsJsonObject();
        int count = 0;
        JsonArray infos = new JsonArray();
        for (JsonElement e : items) {
            count += num(e.getAsJsonObject(), "quantity").intValue();
            infos.add(obj("goods_name", str(e.getAsJsonObject(), "product_name"),
                    "goods_thumb", str(e.getAsJsonObject(), "goods_thumb")));
        }
        JsonObject row = obj("id", str(o, "id"), "order_sn", str(o, "order_sn"), "place_at", str(o, "place_at"),
                "total_price", str(o, "total_price"), "goods_thumb", str(first, "goods_thumb"),
                "goods_name", str(first, "product_name"), "corporation_name", str(cor, "corporation_name"),
                "status", statusText(str(o, "status")), "statusid", str(o, "status"));
        row.addProperty("total_count", count);
        row.addProperty("corporation_branch_id", 0);
        row.add("goods_information", infos);
        return row;
    }

    private static JsonObject orderDetail(MallStore st, JsonObject o, JsonObject buyer) {
        JsonObject cor = st.corporations.get(str(o, "corporation_id"));
        JsonObject out = obj("credit", money(num(buyer, "credit")), "M_credit", money(num(buyer, "M_credit")),
                "cash", money(num(buyer, "cash")));
        out.add("order_customer", obj("id", str(buyer, "id"), "parent_id", "0", "name", str(buyer, "user_name"),
                "email", "", "is_mc", "0", "is_vip", str(buyer, "is_vip")));
        JsonObject d = o.getAsJsonObject("delivery");
        out.add("order_delivery", obj("consignee", str(d, "consignee"), "address", str(d, "address"),
                "contact_mobile", str(d, "mobile"), "contact_phone", str(d, "phone"), "postcode", str(d, "postcode"),
                "province_id", str(d, "province_id"), "city_id", str(d, "city_id"), "district_id", str(d, "district_id"),
                "fulladdress", str(d, "address_for_name") + str(d, "address")));
        String code = str(o, "verify_code");
        JsonObject info = obj("id", str(o, "id"), "order_sn", str(o, "order_sn"), "corporation_id", str(o, "corporation_id"),
                "card_amount", "0", "card_name", "", "total_product_price", str(o, "total_product_price"),
                "payment", str(o, "wallet_type"), "total_price", str(o, "total_price"), "auto_freight_fee", str(o, "freight"),
                "actual_freight_fee", str(o, "freight"), "already_pay", str(o, "pay_at").isEmpty() ? "0" : "1",
                "status", statusText(str(o, "status")), "branch_name", "", "place_at", str(o, "place_at"),
                "customer_remark", str(o, "customer_remark"), "corporation_name", str(cor, "corporation_name"),
                "statusid", str(o, "status"), "verify_code", code, "verify_time", str(o, "verify_time"),
                "verify_number", code.isEmpty() ? "" : MallServer.SITE_URL + "index.php/_CLIENT/Order/sure_verification/" + code);
        if (!str(o, "verify_by").isEmpty()) {
            info.addProperty("verify_by", str(o, "verify_by"));
        }
        info.addProperty("order_type", 0);
        info.addProperty("corporation_branch_id", 0);
        out.add("order_info", info);
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("order_id", str(o, "id"));
            it.addProperty("productnum", str(it, "quantity"));
            it.add("sku_item", new JsonArray());
            items.add(it);
        }
        out.add("order_item", items);
        out.add("pay_account", payAccount(buyer, num(o, "total_price")));
        return out;
    }

    private static JsonObject sellRow(MallStore st, JsonObject o) {
        JsonObject buyer = st.users.get(str(o, "customer_id"));
        JsonArray items = new JsonArray();
        int qty = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            qty += num(it, "quantity").intValue();
            items.add(obj("id", str(it, "id"), "order_id", str(o, "id"), "product_id", str(it, "product_id"),
                    "product_name", str(it, "product_name"), "quantity", str(it, "quantity"), "price", str(it, "price"),
                    "goods_thumb", str(it, "goods_thumb"), "sku_value", "", "sku_id", str(it, "sku_id")));
        }
        JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject row = obj("id", str(o, "id"), "goods_thumb", str(first, "goods_thumb"),
                "product_name", str(first, "product_name"), "item_id_num", String.valueOf(items.size()),
                "status_name", statusText(str(o, "status")), "total_price", str(o, "total_price"),
                "user_name", str(buyer, "user_name"), "total_quantity", String.valueOf(qty),
                "status", sellerStatus(str(o, "status")));
        row.add("items", items);
        return row;
    }
}

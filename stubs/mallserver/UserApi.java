/*
 * Part of the shop-server stand-in (MallServer): the user/* and User/* paths of
 * data.service.UserService and util.LoginUtil — accounts, login, SMS codes, passwords, binding,
 * profile, cart, addresses, favourites, browsing history, wallet, logs and bank card.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.Req;
import static mallserver.MallServer.text;
import static mallserver.MallStore.money;
import static mallserver.MallStore.now;
import static mallserver.MallStore.num;
import static mallserver.MallStore.obj;
import static mallserver.MallStore.str;

final class UserApi {

    private UserApi() {
    }

    static void register(MallServer s) {
        MallStore st = s.store;

        // ---------------------------------------------------------------- login
        s.route("user/login", r -> {
            String name = r.s("username");
            JsonObject u = st.userByMobile(name);
            if (name.isEmpty() || r.s("password").isEmpty()) {
                throw new ApiError("1", "请输入账号和密码");
            }
            if (u == null || !str(u, "password").equals(r.s("password"))) {
                throw new ApiError("2", "账号或密码错误");
            }
            return loginInfo(st, r, u);
        });
        s.route("User/loginByTokenWakeUp", r -> {
            String t = r.s("api_token");
            if (!st.tokens.containsKey(t)) {
                t = r.token();
            }
            JsonObject u = t == null ? null : st.users.get(st.tokens.get(t));
            if (u == null) {
                throw new ApiError("2", "登录已失效，请重新登录");
            }
            u.addProperty("user_last_login", now());
            r.setToken = t;
            return loginResult(st, u, t);
        });
        s.route("user/other_login", r -> {
            String unionId = r.s("unionid");
            JsonObject u = unionId.isEmpty() ? null
                    : st.users.first(x -> str(x, "wechat_unionid").equals(unionId));
            if (u == null) {
                throw new ApiError("6", "该微信未绑定手机号");
            }
            u.addProperty("wechat_nickname", r.s("wechat_nickname"));
            u.addProperty("wechat_avatar", r.s("wechat_avatar"));
            return loginInfo(st, r, u);
        });
        s.route("User/oneKeyPhoneNumberVerification", r -> {
            throw new ApiError("1", "本机号码一键登录不可用，请使用密码登录");
        });
        s.route("user/register", r -> {
            String mobile = r.s("mobile").isEmpty() ? r.s("username") : r.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("1", "请输入正确的手机号");
            }
            if (st.userByMobile(mobile) != null) {
                throw new ApiError("1", "手机号已注册");
            }
            if (r.s("password").length() < 6) {
                throw new ApiError("1", "密码不能少于6位");
            }
            checkCode(st, mobile, code(r));
            JsonObject u = st.users.add(obj("mobile", mobile, "user_name", mobile, "password", r.s("password"),
                    "pay_password", "", "cash", "0.00", "M_credit", "0.00", "credit", "0.00", "is_vip", "0",
                    "cor_status", "0", "created_at", now()));
            return loginInfo(st, r, u);
        });
        s.route("user/sendMobile", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("1", "请输入正确的手机号");
            }
            boolean registered = st.userByMobile(mobile) != null;
            String status = r.s("status");
            if ("0".equals(status) && registered) {
                throw new ApiError("1", "手机号已注册");
            }
            if (("1".equals(status) || "2".equals(status) || "4".equals(status)) && !registered) {
                throw new ApiError("1", "手机号未注册");
            }
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codes.put(mobile, code);
            System.out.println("[mallserver] SMS code for " + mobile + ": " + code);
            return text("验证码已发送");
        });
        s.route("user/check_binding_by_type", r -> {
            String type = r.s("type");
            String object = r.s("object");
            JsonObject u;
            if ("wechat_account".equals(type) || "wechat".equals(type)) {
                u = object.isEmpty() ? null : st.users.first(x -> str(x, "wechat_unionid").equals(object));
            } else {
                u = st.userByMobile(object);
            }
            boolean wechatBound = u != null && !str(u, "wechat_unionid").isEmpty();
            return obj("is_registered", u != null ? "已注册" : "未注册",
                    "is_exist", wechatBound ? "已绑定" : "未绑定");
        });
        s.route("user/forgotPassword", r -> {
            JsonObject u = st.userByMobile(r.s("mobile"));
            if (u == null) {
                throw new ApiError("1", "手机号未注册");
            }
            checkCode(st, r.s("mobile"), code(r));
            setPassword(u, "password", r.s("password"));
            return text("密码修改成功");
        });
        s.route("user/updatePassword", r -> {
            JsonObject u = r.user();
            if (!r.s("mobile").isEmpty() && !r.s("mobile").equals(str(u, "mobile"))) {
                throw new ApiError("1", "手机号与当前账号不符");
            }
            checkCode(st, str(u, "mobile"), code(r));
            setPassword(u, "password", r.s("password"));
            return text("密码修改成功");
        });
        s.route("user/setPayPassword", r -> {
            JsonObject u = r.optUser();
            if (u == null) {
                u = st.userByMobile(r.s("mobile"));
            }
            if (u == null) {
                throw new ApiError("5", "请先登录");
            }
            checkCode(st, str(u, "mobile"), code(r));
            String pw = r.s("paypassword").isEmpty() ? r.s("password") : r.s("paypassword");
            if (!pw.matches("\\d{6}")) {
                throw new ApiError("1", "支付密码为6位数字");
            }
            u.addProperty("pay_password", pw);
            return text("支付密码设置成功");
        });

        // ---------------------------------------------------------------- WeChat binding
        s.route("user/check_binding", r -> {
            JsonObject u = r.user();
            boolean bound = !str(u, "wechat_unionid").isEmpty();
            return obj("user_id", str(u, "id"), "mobile", str(u, "mobile"), "username", str(u, "user_name"),
                    "wechat_account", bound ? "已绑定" : "未绑定", "wechat_nickname", str(u, "wechat_nickname"),
                    "alipay_account", "", "weibo_account", "", "qq_account", "");
        });
        s.route("user/other_binding", r -> {
            // type1/object1 and type2/object2 name the phone and the WeChat union id, in either order
            String mobile = "mobile".equals(r.s("type1")) ? r.s("object1") : r.s("object2");
            String unionId = "wechat".equals(r.s("type1")) ? r.s("object1") : r.s("object2");
            if (unionId.isEmpty()) {
                throw new ApiError("1", "微信信息缺失");
            }
            if (st.users.first(x -> str(x, "wechat_unionid").equals(unionId)) != null) {
                throw new ApiError("1", "该微信已绑定其他账号");
            }
            checkCode(st, mobile, code(r));
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                if (r.s("password").length() < 6) {
                    throw new ApiError("1", "密码不能少于6位");
                }
                u = st.users.add(obj("mobile", mobile, "user_name", mobile, "password", r.s("password"),
                        "pay_password", "", "cash", "0.00", "M_credit", "0.00", "credit", "0.00", "is_vip", "0",
                        "cor_status", "0", "created_at", now()));
            } else if (!str(u, "wechat_unionid").isEmpty()) {
                throw new ApiError("1", "该手机已绑定微信账号");
            }
            u.addProperty("wechat_unionid", unionId);
            u.addProperty("wechat_nickname", r.s("wechat_nickname"));
            u.addProperty("wechat_avatar", r.s("wechat_avatar"));
            if (r.optUser() == null) {
                r.setToken = st.issueToken(u);
            }
            return text("绑定成功");
        });
        s.route("user/unbundling", r -> {
            JsonObject u = r.user();
            checkCode(st, str(u, "mobile"), code(r));
            if (str(u, "wechat_unionid").isEmpty()) {
                throw new ApiError("1", "未绑定微信");
            }
            u.addProperty("wechat_unionid", "");
            return text("解绑成功");
        });

        // ---------------------------------------------------------------- profile
        s.route("user/getUserByUserId", r -> {
            JsonObject me = r.user();
            String id = r.s("userid");
            JsonObject u = id.isEmpty() ? me : st.users.get(id);
            if (u == null) {
                throw new ApiError("1", "用户不存在");
            }
            return userInfo(st, u, u == me ? r.token() : null);
        });
        s.route("user/get_UserAdvUrl", r -> {
            r.user();
            return obj("url", MallServer.SITE_URL + "index.php/_CLIENT/Help/index?token=" + r.token());
        });

        // ---------------------------------------------------------------- cart
        s.route("user/getCartAmount", r -> {
            JsonObject u = r.user();
            long n = 0;
            for (JsonObject c : cartOf(st, u)) {
                n += num(c, "quantity").longValue();
            }
            return obj("amount", String.valueOf(n), "customer_id", str(u, "id"));
        });
        s.route("user/getCart", r -> cartResponse(st, r.user()));
        s.route("user/initCart", r -> {
            JsonObject u = r.user();
            JsonArray lines = r.p().has("cartlist") && r.p().get("cartlist").isJsonArray()
                    ? r.p().getAsJsonArray("cartlist") : new JsonArray();
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                String pid = str(l, "product_id").isEmpty() ? str(l, "productId") : str(l, "product_id");
                String sku = str(l, "sku_id").isEmpty() ? str(l, "skuId") : str(l, "sku_id");
                try {
                    addToCart(st, u, pid, str(l, "quantity"), sku);
                } catch (ApiError skipped) {
                    // a guest line that can no longer be bought (gone, off sale, out of stock) is dropped
                }
            }
            return cartResponse(st, u);
        });
        s.route("user/addCart", r -> {
            JsonObject c = addToCart(st, r.user(), r.s("pid"), r.s("qty"), r.s("sku_id"));
            JsonObject p = st.products.get(str(c, "product_id"));
            return obj("id", str(c, "id"), "quantity", str(c, "quantity"), "price", str(p, "price"),
                    "freight", str(p, "freight"));
        });
        s.route("user/updateCart", r -> {
            JsonObject u = r.user();
            JsonObject c = st.cart.get(r.s("id"));
            if (c == null || !str(c, "customer_id").equals(str(u, "id"))) {
                throw new ApiError("1", "购物车商品不存在");
            }
            int qty = num(r.p(), "qty").intValue();
            if (qty <= 0) {
                st.cart.remove(str(c, "id"));
                return text("已删除");
            }
            JsonObject p = st.products.get(str(c, "product_id"));
            if (p != null && qty > num(p, "stock").intValue()) {
                throw new ApiError("1", "库存不足");
            }
            c.addProperty("quantity", String.valueOf(qty));
            return text("修改成功");
        });
        s.route("user/deleteCart", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (String id : (r.s("id") + "," + r.s("ids")).split(",")) {
                JsonObject c = st.cart.get(id.trim());
                if (c != null && str(c, "customer_id").equals(str(u, "id"))) {
                    st.cart.remove(id.trim());
                    n++;
                }
            }
            if (n == 0) {
                throw new ApiError("1", "购物车商品不存在");
            }
            return text("删除成功");
        });

        // ---------------------------------------------------------------- addresses
        s.route("user/getAddressByUserId", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : addressesOf(st, u)) {
                list.add(addressView(st, a));
            }
            return MallStore.page(list, 1, Math.max(1, list.size()));
        });
        s.route("user/createAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            fillAddress(st, a, r.p());
            a.addProperty("customer_id", str(u, "id"));
            a.addProperty("is_default", addressesOf(st, u).isEmpty() ? "1" : "0");
            a.addProperty("created_at", now());
            st.addresses.add(a);
            return text("添加成功");
        });
        s.route("user/updateAddressById", r -> {
            JsonObject a = ownAddress(st, r, r.s("addressid"));
            fillAddress(st, a, r.p());
            a.addProperty("updated_at", now());
            return text("修改成功");
        });
        s.route("user/deleteAddressById", r -> {
            JsonObject a = ownAddress(st, r, r.s("addressid"));
            st.addresses.remove(str(a, "id"));
            List<JsonObject> rest = addressesOf(st, r.user());
            if ("1".equals(str(a, "is_default")) && !rest.isEmpty()) {
                rest.get(0).addProperty("is_default", "1");
            }
            return text("删除成功");
        });
        s.route("user/updateDefaultAddress", r -> {
            JsonObject a = ownAddress(st, r, r.s("addressid"));
            boolean on = !"0".equals(r.s("isdefault"));
            for (JsonObject o : addressesOf(st, r.user())) {
                o.addProperty("is_default", on && o == a ? "1" : "0");
            }
            return text("设置成功");
        });

        // ---------------------------------------------------------------- favourites, history
        s.route("user/addFavourites", r -> {
            JsonObject u = r.user();
            JsonObject p = st.products.get(r.s("pid"));
            if (p == null) {
                throw new ApiError("1", "商品不存在");
            }
            if (favourite(st, u, r.s("pid")) == null) {
                st.favourites.add(obj("customer_id", str(u, "id"), "product_id", r.s("pid"), "created_at", now()));
            }
            return text("收藏成功");
        });
        s.route("user/checkFavourites", r -> {
            JsonObject u = r.user();
            r.replyMessage = favourite(st, u, r.s("pid")) != null ? "true" : "false";
            return text("");
        });
        s.route("user/deleteFavourites", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (String pid : (r.s("ids") + "," + r.s("pid")).split(",")) {
                JsonObject f = favourite(st, u, pid.trim());
                if (f != null) {
                    st.favourites.remove(str(f, "id"));
                    n++;
                }
            }
            if (n == 0) {
                throw new ApiError("1", "未收藏该商品");
            }
            return text("取消收藏成功");
        });
        s.route("user/getFavourites", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : MallStore.reversed(st.favourites.where(x -> str(x, "customer_id").equals(str(u, "id"))))) {
                JsonObject p = st.products.get(str(f, "product_id"));
                if (p != null) {
                    list.add(obj("id", str(f, "id"), "customer_id", str(u, "id"), "p_pay_type", "2",
                            "product_id", str(p, "id"), "goods_thumb", str(p, "goods_img"),
                            "product_name", str(p, "name"), "price", str(p, "price")));
                }
            }
            return MallStore.page(list, r);
        });
        s.route("user/getBrowsingHistoryList", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : MallStore.reversed(st.history.where(x -> str(x, "customer_id").equals(str(u, "id"))))) {
                JsonObject p = st.products.get(str(h, "product_id"));
                if (p != null) {
                    list.add(obj("id", str(h, "id"), "customer_id", str(u, "id"), "p_pay_type", "2",
                            "created_at", str(h, "created_at"), "product_id", str(p, "id"), "name", str(p, "name"),
                            "goods_thumb", str(p, "goods_img"), "vip_price", str(p, "price"),
                            "cate_id", str(p, "cat_id")));
                }
            }
            return MallStore.page(list, r);
        });
        s.route("user/deleteBrowsingHistory", r -> {
            JsonObject u = r.user();
            for (JsonObject h : st.history.where(x -> str(x, "customer_id").equals(str(u, "id")))) {
                st.history.remove(str(h, "id"));
            }
            return text("清除成功");
        });

        // ---------------------------------------------------------------- wallet
        s.route("user/getUserCreditById", r -> {
            JsonObject u = r.user();
            JsonObject card = st.cards.first(c -> str(c, "customer_id").equals(str(u, "id")));
            JsonObject w = obj("credit", money(num(u, "credit")), "M_credit", money(num(u, "M_credit")),
                    "cash", money(num(u, "cash")), "status", card == null ? "未绑定" : cardStatusText(card));
            w.addProperty("pay_pd_exist", !str(u, "pay_password").isEmpty());
            return w;
        });
        s.route("user/getUserLog", r -> {
            JsonObject u = r.user();
            // tab 1..3 of the record screen: M (提货权), cash, credit (预授提货权)
            String wallet = "2".equals(r.s("status")) ? "cash" : "3".equals(r.s("status")) ? "credit" : "M_credit";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : MallStore.reversed(st.logs.where(x -> str(x, "customer_id").equals(str(u, "id"))
                    && str(x, "wallet").equals(wallet)))) {
                rows.add(logView(l));
            }
            return MallStore.page(rows, r).get("listdate");
        });
        s.route("user/getUserMoneyLog", r -> walletLog(st, r, "cash"));
        s.route("user/getUserCreditLog", r -> walletLog(st, r, "M_credit"));
        s.route("user/getUserCurrencyLog", r -> walletLog(st, r, "credit"));
        s.route("user/load_card", r -> {
            JsonObject u = r.user();
            JsonObject c = st.cards.first(x -> str(x, "customer_id").equals(str(u, "id")));
            if (c == null) {
                throw new ApiError("1", "未绑定银行卡");
            }
            return c;
        });
        s.route("user/add_card", r -> {
            JsonObject u = r.user();
            String number = r.s("card_number").replace(" ", "");
            if (r.s("name").isEmpty() || !number.matches("\\d{12,19}")) {
                throw new ApiError("1", "请填写正确的姓名和银行卡号");
            }
            if (!r.s("identity").matches("\\d{17}[\\dXx]")) {
                throw new ApiError("1", "身份证号码格式不正确");
            }
            JsonObject c = st.cards.first(x -> str(x, "customer_id").equals(str(u, "id")));
            if (c != null && !"5".equals(str(c, "status"))) {
                throw new ApiError("1", "已绑定银行卡");
            }
            if (c == null) {
                c = st.cards.add(obj("customer_id", str(u, "id")));
            }
            c.addProperty("name", r.s("name"));
            c.addProperty("card_number", number);
            c.addProperty("identity", r.s("identity"));
            c.addProperty("address", r.s("address"));
            c.addProperty("bank", r.s("bank"));
            // no reviewer behind this stand-in: a well-formed card is approved at once
            c.addProperty("status", "2");
            return text("绑定成功");
        });
        s.route("user/tribe_list", r -> {
            r.user();
            return new JsonArray();
        });
    }

    // -------------------------------------------------------------------- helpers

    static JsonObject loginInfo(MallStore st, Req r, JsonObject u) {
        String t = st.issueToken(u);
        r.setToken = t;
        return loginResult(st, u, t);
    }

    static JsonObject loginResult(MallStore st, JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionid", token);
        o.add("sessions", userInfo(st, u, token));
        return o;
    }

    /** UserSimpleInfo; the order counts fill the "mine" badges (to pay, ship, receive, comment). */
    static JsonObject userInfo(MallStore st, JsonObject u, String token) {
        String id = str(u, "id");
        String corStatus = str(u, "cor_status").isEmpty() ? "0" : str(u, "cor_status");
        JsonObject o = new JsonObject();
        o.addProperty("user_in", true);
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("user_id", id);
        if (token != null) {
            o.addProperty("api_token", token);
        }
        o.addProperty("verify_status", "1".equals(str(u, "verify_status")));
        o.addProperty("mobile", str(u, "mobile"));
        o.addProperty("wechat_nickname", str(u, "wechat_nickname"));
        o.addProperty("cor_status", corStatus);
        o.addProperty("cor_status_message", "0".equals(corStatus) ? "" : "1".equals(corStatus) ? "店铺审核中"
                : "2".equals(corStatus) ? "店铺已开通" : "店铺审核未通过");
        o.addProperty("user_last_login", str(u, "user_last_login"));
        o.addProperty("wechat_avatar", str(u, "wechat_avatar"));
        o.addProperty("branch", 0);
        o.addProperty("shop", str(u, "shop_id"));
        o.addProperty("branch_id", "");
        o.addProperty("is_vip", str(u, "is_vip").isEmpty() ? "0" : str(u, "is_vip"));
        o.addProperty("corporation_id", str(u, "corporation_id"));
        JsonObject cor = st.corporations.get(str(u, "corporation_id"));
        o.addProperty("cor_type", cor == null ? "1" : str(cor, "cor_type"));
        String[] statuses = {OrderApi.TO_PAY, OrderApi.TO_SHIP, OrderApi.TO_RECEIVE, OrderApi.TO_COMMENT};
        for (int i = 0; i < statuses.length; i++) {
            String sid = statuses[i];
            int n = st.orders.where(x -> str(x, "customer_id").equals(id) && str(x, "status").equals(sid)).size();
            o.addProperty("status" + (i + 1) + "_rows", String.valueOf(n));
        }
        return o;
    }

    static String code(Req r) {
        for (String k : new String[]{"mobile_vertify", "mobilevertify", "verfity", "verify", "code"}) {
            if (!r.s(k).isEmpty()) {
                return r.s(k);
            }
        }
        return "";
    }

    /** An SMS code is good for one use. */
    static void checkCode(MallStore st, String mobile, String code) throws ApiError {
        String sent = st.codes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError("1", "验证码错误");
        }
        st.codes.remove(mobile);
    }

    private static void setPassword(JsonObject u, String key, String pw) throws ApiError {
        if (pw.length() < 6) {
            throw new ApiError("1", "密码不能少于6位");
        }
        u.addProperty(key, pw);
    }

    static List<JsonObject> cartOf(MallStore st, JsonObject u) {
        return st.cart.where(c -> str(c, "customer_id").equals(str(u, "id")));
    }

    /** Adds qty of a product to the user's cart, merging with a line of the same product and SKU. */
    static JsonObject addToCart(MallStore st, JsonObject u, String pid, String qtyText, String sku) throws ApiError {
        JsonObject p = st.products.get(pid);
        if (p == null || !"1".equals(str(p, "is_on_sale"))) {
            throw new ApiError("1", "商品不存在或已下架");
        }
        int qty = 0;
        try {
            qty = Integer.parseInt(qtyText.trim());
        } catch (NumberFormatException ignored) {
            // checked below
        }
        if (qty <= 0) {
            throw new ApiError("1", "商品数量不正确");
        }
        String skuId = sku == null || sku.isEmpty() ? "0" : sku;
        JsonObject line = st.cart.first(c -> str(c, "customer_id").equals(str(u, "id"))
                && str(c, "product_id").equals(pid) && str(c, "sku_id").equals(skuId));
        int total = qty + (line == null ? 0 : num(line, "quantity").intValue());
        if (total > num(p, "stock").intValue()) {
            throw new ApiError("1", "库存不足");
        }
        if (line == null) {
            line = st.cart.add(obj("customer_id", str(u, "id"), "product_id", pid, "sku_id", skuId,
                    "created_at", now()));
        }
        line.addProperty("quantity", String.valueOf(total));
        line.addProperty("updated_at", now());
        return line;
    }

    /** One cart line in the app's Cart shape (product and shop details joined in). */
    static JsonObject cartView(MallStore st, JsonObject c) {
        JsonObject p = st.products.get(str(c, "product_id"));
        JsonObject cor = p == null ? null : st.corporationOf(p);
        JsonObject o = obj("id", str(c, "id"), "customer_id", str(c, "customer_id"),
                "product_id", str(c, "product_id"), "sku_id", str(c, "sku_id"), "val_id", str(c, "sku_id"),
                "quantity", str(c, "quantity"), "price", str(p, "price"), "vip_price", str(p, "price"),
                "freight", str(p, "freight"), "product_name", str(p, "name"), "name", str(p, "name"),
                "img_goods", str(p, "goods_img"), "goods_thumb", str(p, "goods_img"),
                "corporation_id", str(cor, "id"), "cor_id", str(cor, "id"),
                "corporation_name", str(cor, "corporation_name"),
                "corporation_auto_freight", str(cor, "auto_freight"), "auto_freight_fee", str(cor, "auto_freight_fee"),
                "min_order", "1", "created_at", str(c, "created_at"));
        o.add("sku_item", new JsonArray());
        return o;
    }

    static JsonObject cartResponse(MallStore st, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cartOf(st, u)) {
            if (st.products.get(str(c, "product_id")) != null) {
                list.add(cartView(st, c));
            }
        }
        JsonObject page = MallStore.page(list, 1, Math.max(1, list.size()));
        page.addProperty("perpage", list.size());
        return page;
    }

    static List<JsonObject> addressesOf(MallStore st, JsonObject u) {
        List<JsonObject> list = st.addresses.where(a -> str(a, "customer_id").equals(str(u, "id")));
        list.sort((a, b) -> str(b, "is_default").compareTo(str(a, "is_default")));
        return list;
    }

    private static JsonObject ownAddress(MallStore st, Req r, String id) throws ApiError {
        JsonObject u = r.user();
        JsonObject a = st.addresses.get(id);
        if (a == null || !str(a, "customer_id").equals(str(u, "id"))) {
            throw new ApiError("1", "地址不存在");
        }
        return a;
    }

    private static void fillAddress(MallStore st, JsonObject a, JsonObject p) throws ApiError {
        if (str(p, "consignee").isEmpty() || str(p, "address").isEmpty()) {
            throw new ApiError("1", "请填写收货人和详细地址");
        }
        if (!str(p, "mobile").matches("1\\d{10}")) {
            throw new ApiError("1", "请输入正确的手机号");
        }
        for (String k : new String[]{"province_id", "city_id", "district_id"}) {
            if (st.regions.get(str(p, k)) == null) {
                throw new ApiError("1", "请选择所在地区");
            }
        }
        for (String k : new String[]{"consignee", "address_name", "province_id", "city_id", "district_id",
                "address", "mobile", "phone", "postcode"}) {
            a.addProperty(k, str(p, k));
        }
    }

    static String regionName(MallStore st, String id) {
        return str(st.regions.get(id), "region_name");
    }

    static JsonObject addressView(MallStore st, JsonObject a) {
        JsonObject o = a.deepCopy();
        String pn = regionName(st, str(a, "province_id"));
        String cn = regionName(st, str(a, "city_id"));
        String dn = regionName(st, str(a, "district_id"));
        o.addProperty("province_name", pn);
        o.addProperty("city_name", cn);
        o.addProperty("district_name", dn);
        o.addProperty("address_for_name", pn + cn + dn);
        return o;
    }

    static JsonObject favourite(MallStore st, JsonObject u, String pid) {
        return st.favourites.first(f -> str(f, "customer_id").equals(str(u, "id")) && str(f, "product_id").equals(pid));
    }

    static String cardStatusText(JsonObject card) {
        String s = str(card, "status");
        return "2".equals(s) ? "审核通过" : "1".equals(s) ? "审核中" : "审核未通过";
    }

    static JsonObject logView(JsonObject l) {
        BigDecimal amount = num(l, "amount");
        return obj("id", str(l, "id"), "customer_id", str(l, "customer_id"),
                "corporation_name", str(l, "corporation_name"), "amount", money(amount.abs()),
                "created_at", str(l, "created_at"), "type", amount.signum() >= 0 ? "1" : "2",
                "remark", str(l, "remark"), "order_no", str(l, "order_no"), "charge_no", str(l, "order_no"),
                "cash", money(amount.abs()), "credit", money(amount.abs()));
    }

    private static JsonElement walletLog(MallStore st, Req r, String wallet) throws ApiError {
        JsonObject u = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : MallStore.reversed(st.logs.where(x -> str(x, "customer_id").equals(str(u, "id"))
                && str(x, "wallet").equals(wallet)))) {
            rows.add(logView(l));
        }
        return MallStore.page(rows, r).get("listdate");
    }
}

/*
 * Part of the shop-server stand-in (MallServer): system/*, Help/*, products/*, corporation/*
 * (shops: info, follow, open, logo, own products), shop/* (distribution picks, mutual shop,
 * articles, shares) and Distribution/* (supplier) paths.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.ApiError;
import static mallserver.MallServer.Req;
import static mallserver.MallServer.text;
import static mallserver.MallStore.money;
import static mallserver.MallStore.now;
import static mallserver.MallStore.num;
import static mallserver.MallStore.obj;
import static mallserver.MallStore.str;

final class ShopApi {

    private ShopApi() {
    }

    static void register(MallServer s) {
        MallStore st = s.store;

        // ---------------------------------------------------------------- system
        s.route("system/versionControl", r -> {
            JsonObject v = st.version;
            return obj("id", "1", "type", r.s("type").isEmpty() ? "android" : r.s("type"),
                    "update_content", str(v, "message"), "update_time", str(v, "update_time"),
                    "create_time", str(v, "update_time"), "version_num", str(v, "version"),
                    "url", str(v, "url"), "system_img_url", MallServer.SITE_URL, "img_url", MallServer.SITE_URL,
                    "showUpdate", "0", "reWrite", "0", "api_url", MallServer.API_VERSION,
                    "site_url", MallServer.SITE_URL);
        });
        s.route("system/getVersion", r -> {
            JsonObject v = st.version;
            String server = str(v, "version");
            boolean newer = compareVersions(server, r.s("version_num")) > 0;
            JsonObject o = obj("message", str(v, "message"), "version", server, "url", str(v, "url"));
            o.addProperty("showupdate", newer ? 1 : 0);
            o.addProperty("forceupdate", newer && compareVersions(str(v, "min_version"), r.s("version_num")) > 0 ? 1 : 0);
            o.addProperty("rewrite", 0);
            return o;
        });
        s.route("system/getAppInfo", r -> appInfo(st, false));
        s.route("system/getHotAppInfo", r -> appInfo(st, true));
        s.route("system/getRegionById", r -> {
            String parent = r.s("region_id").isEmpty() ? "1" : r.s("region_id");
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject reg : st.regions.where(x -> str(x, "parent_id").equals(parent))) {
                list.add(obj("region_id", str(reg, "id"), "region_name", str(reg, "region_name"),
                        "region_type", str(reg, "region_type"), "parent_id", parent));
            }
            o.add("listdate", list);
            return o;
        });
        s.route("system/getHelpMenu", r -> new JsonArray());

        // ---------------------------------------------------------------- home, alleviation stores
        s.route("Help/get_poor_index", r -> {
            JsonObject o = new JsonObject();
            JsonArray navs = new JsonArray();
            for (JsonObject n : st.navs.rows.values()) {
                navs.add(obj("image", str(n, "image"), "name", str(n, "name"), "link", str(n, "link"),
                        "is_chain", str(n, "is_chain"), "load_app", str(n, "load_app")));
            }
            o.add("mid_nav_list", navs);
            JsonArray recommend = new JsonArray();
            JsonArray purchase = new JsonArray();
            for (JsonObject p : onSale(st)) {
                if ("1".equals(str(p, "is_commend"))) {
                    JsonObject g = goodsBrief(p);
                    g.addProperty("short_desc", str(p, "short_desc"));
                    recommend.add(g);
                }
                if ("1".equals(str(p, "is_purchase"))) {
                    purchase.add(goodsBrief(p));
                }
            }
            o.add("recommend_list", recommend);
            o.add("purchase_list", purchase);
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.categories.where(x -> str(x, "parent_id").isEmpty() || "0".equals(str(x, "parent_id")))) {
                cats.add(obj("name", str(c, "name"), "cat_id", str(c, "id")));
            }
            o.add("second_cat_list", cats);
            JsonArray ads = new JsonArray();
            for (JsonObject a : st.ads.rows.values()) {
                ads.add(obj("ad_id", str(a, "id"), "po_id", str(a, "id"), "title", str(a, "title"),
                        "img_url", str(a, "img_url"), "url", str(a, "url"), "is_blank", "0",
                        "sort_order", str(a, "id"), "corporation_id", str(a, "corporation_id")));
            }
            o.add("adList", ads);
            JsonArray help = new JsonArray();
            for (JsonObject c : helpStores(st)) {
                help.add(obj("name", str(c, "corporation_name"), "id", str(c, "id"),
                        "list_img", str(c, "banner_img"), "corp_id", str(c, "id")));
            }
            o.add("help_list", help);
            return o;
        });
        s.route("Help/get_poor_help_index", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : helpStores(st)) {
                list.add(obj("id", str(c, "id"), "name", str(c, "corporation_name"),
                        "list_img", str(c, "banner_img"), "corp_id", str(c, "id")));
            }
            return list;
        });
        s.route("Help/get_help_poor_banner", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : st.banners.rows.values()) {
                list.add(obj("link", str(b, "link"), "remark", str(b, "remark"), "banner_path", str(b, "banner_path")));
            }
            return list;
        });
        s.route("Help/get_poor_corporation_index", r -> {
            JsonObject c = corporation(st, r.s("corp_id"));
            JsonObject u = r.optUser();
            JsonObject fav = u == null ? null : corpFavourite(st, u, str(c, "id"));
            JsonObject o = obj("favourites_id", fav == null ? "" : str(fav, "id"),
                    "is_favourites", fav == null ? "0" : "1", "name", str(c, "corporation_name"),
                    "avatar_img", str(c, "img_url"), "banner_img", str(c, "banner_img"));
            o.addProperty("corp_id", num(c, "id").intValue());
            return o;
        });
        s.route("Help/get_corporation_product_list", r -> {
            JsonObject c = corporation(st, r.s("corp_id"));
            String key = r.s("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : onSale(st)) {
                if (str(p, "corporation_id").equals(str(c, "id")) && (key.isEmpty() || str(p, "name").contains(key))) {
                    list.add(goodsBrief(p));
                }
            }
            return MallStore.page(list, r);
        });

        // ---------------------------------------------------------------- products
        s.route("products/getHotKeyWord", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement k : st.hotKeywords) {
                list.add(obj("keyword", k.getAsString()));
            }
            JsonObject o = new JsonObject();
            o.add("cateid", list);
            return o;
        });
        MallServer.Route search = r -> productPage(st, r, r.s("key").isEmpty() ? r.s("keyword") : r.s("key"),
                firstOf(r, "cate_id", "section"), r.s("corporation_id"));
        s.route("products/search", search);
        s.route("products/getListByCateId", search);
        s.route("products/getListBySyn", search);
        s.route("products/getListByConditions", search);
        s.route("products/getSectionList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.categories.rows.values()) {
                JsonObject o = obj("title", str(c, "name"), "url", "", "img", str(c, "img"), "id", str(c, "id"));
                String id = str(c, "id");
                o.addProperty("isparent", st.categories.first(x -> str(x, "parent_id").equals(id)) != null ? 1 : 0);
                list.add(o);
            }
            return list;
        });
        s.route("products/getADList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.ads.rows.values()) {
                list.add(obj("title", str(a, "title"), "url", str(a, "url"), "imgurl", str(a, "img_url")));
            }
            return list;
        });

        // ---------------------------------------------------------------- shops: follow, info
        s.route("corporation/addfavourites", r -> {
            JsonObject u = r.user();
            JsonObject c = corporation(st, r.s("corporation_id"));
            if (corpFavourite(st, u, str(c, "id")) != null) {
                throw new ApiError("1", "已关注该店铺");
            }
            st.corpFavourites.add(obj("customer_id", str(u, "id"), "corporation_id", str(c, "id"), "created_at", now()));
            return text("关注成功");
        });
        s.route("corporation/deleteFavourites", r -> {
            JsonObject u = r.user();
            JsonObject f = corpFavourite(st, u, r.s("corporation_id"));
            if (f == null) {
                throw new ApiError("1", "未关注该店铺");
            }
            st.corpFavourites.remove(str(f, "id"));
            return text("取消关注成功");
        });
        s.route("corporation/getFavourites", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : MallStore.reversed(st.corpFavourites.where(x -> str(x, "customer_id").equals(str(u, "id"))))) {
                JsonObject c = st.corporations.get(str(f, "corporation_id"));
                if (c != null) {
                    list.add(obj("fid", str(c, "id"), "id", str(c, "id"), "corporation_name", str(c, "corporation_name"),
                            "img_url", str(c, "img_url"), "grade", str(c, "grade"), "corporationGrade", str(c, "grade"),
                            "created_at", str(f, "created_at")));
                }
            }
            return MallStore.page(list, r);
        });
        s.route("corporation/getSimpleinfobyid", r -> {
            JsonObject c = corporation(st, r.s("corporation_id"));
            JsonObject u = r.optUser();
            String cid = str(c, "id");
            JsonObject o = new JsonObject();
            JsonObject cor = c.deepCopy();
            cor.addProperty("shop_name", str(c, "corporation_name"));
            cor.addProperty("product_total", String.valueOf(st.products.where(p -> str(p, "corporation_id").equals(cid)
                    && "1".equals(str(p, "is_on_sale"))).size()));
            cor.addProperty("order_total", String.valueOf(st.orders.where(x -> str(x, "corporation_id").equals(cid)).size()));
            o.add("corporation", cor);
            o.addProperty("is_favourites", u != null && corpFavourite(st, u, cid) != null);
            o.addProperty("corporationGrade", str(c, "grade"));
            o.addProperty("show_goods_screen_menu", "1");
            JsonObject amount = obj("img_url", "");
            amount.addProperty("img_amount", 0);
            o.add("corp_amount", amount);
            o.add("month_amount", amount.deepCopy());
            JsonArray rec = new JsonArray();
            for (JsonObject p : onSale(st)) {
                if (str(p, "corporation_id").equals(cid) && "1".equals(str(p, "is_commend"))) {
                    rec.add(obj("id", str(p, "id"), "logo", str(p, "goods_img")));
                }
            }
            o.add("recommend", rec);
            return o;
        });
        s.route("corporation/didTapShop", r -> {
            JsonObject u = r.user();
            JsonObject c = st.corporations.get(str(u, "corporation_id"));
            if (c != null) {
                c.addProperty("visits", String.valueOf(num(c, "visits").intValue() + 1));
            }
            return text("ok");
        });

        // ---------------------------------------------------------------- opening a shop
        s.route("corporation/corporationInfo", r -> {
            JsonObject u = r.user();
            JsonObject c = st.corporations.get(str(u, "corporation_id"));
            if (c == null) {
                // no application yet: nothing to fill in (an empty type leaves the form as it is)
                return obj("cor_type", "");
            }
            return obj("id", str(c, "id"), "shop_name", str(c, "corporation_name"), "contact_name", str(c, "contact_name"),
                    "contact_mobile", str(c, "contact_mobile"), "idcard", "", "bus_licence_img", str(c, "bus_licence_img"),
                    "address", str(c, "address"), "main_service", str(c, "main_service"),
                    "requirement", str(c, "requirement"), "error_type", "", "approval_desc", str(c, "approval_desc"),
                    "approval_status", str(c, "approval_status"), "is_paied", str(c, "is_paied"),
                    "cor_type", str(c, "cor_type"));
        });
        s.route("corporation/createCorporation", r -> {
            JsonObject u = r.user();
            if ("2".equals(str(u, "cor_status"))) {
                throw new ApiError("1", "店铺已开通");
            }
            String type = "0".equals(r.s("cor_type")) ? "0" : "1";
            if (r.s("main_service").isEmpty()) {
                throw new ApiError("1", "请填写主营业务");
            }
            JsonObject c = st.corporations.get(str(u, "corporation_id"));
            if (c == null) {
                c = st.corporations.add(obj("customer_id", str(u, "id"), "created_at", now(), "grade", "1",
                        "auto_freight", "0", "auto_freight_fee", "0", "is_help", "0"));
                u.addProperty("corporation_id", str(c, "id"));
            }
            c.addProperty("cor_type", type);
            c.addProperty("main_service", r.s("main_service"));
            c.addProperty("approval_desc", "");
            if ("0".equals(type)) {
                if (r.s("shop_name").isEmpty() || r.s("contact_name").isEmpty() || !r.s("contact_mobile").matches("1\\d{10}")) {
                    throw new ApiError("1", "请完整填写企业信息");
                }
                byte[] licence = r.files.get("bus_licence_img");
                if (licence == null && str(c, "bus_licence_img").isEmpty()) {
                    throw new ApiError("1", "请上传营业执照");
                }
                if (licence != null) {
                    c.addProperty("bus_licence_img", st.saveUpload(licence));
                }
                c.addProperty("corporation_name", r.s("shop_name"));
                c.addProperty("contact_name", r.s("contact_name"));
                c.addProperty("contact_mobile", r.s("contact_mobile"));
                c.addProperty("requirement", r.s("requirement"));
                if (!"1".equals(str(c, "is_paied"))) {
                    c.addProperty("is_paied", "0");
                    c.addProperty("fee_order_sn", st.serial("KD"));
                }
                c.addProperty("approval_status", "1");
            } else {
                c.addProperty("corporation_name", str(u, "user_name") + "的小店");
                c.addProperty("contact_mobile", str(u, "mobile"));
                c.addProperty("is_paied", "1");
                // a personal shop waits for the owner's ID check (idcard_verification)
                c.addProperty("approval_status", "3");
            }
            u.addProperty("cor_status", "1");
            return obj("amount", "0".equals(type) ? str(st.service, "enterprise_fee") : "0.00",
                    "is_paied", str(c, "is_paied"), "approval_status", str(c, "approval_status"),
                    "order_sn", str(c, "fee_order_sn"), "cor_type", type);
        });
        s.route("corporation/idcard_verification", r -> {
            JsonObject u = r.user();
            JsonObject c = st.corporations.get(str(u, "corporation_id"));
            if (c == null) {
                throw new ApiError("1", "尚未申请开店");
            }
            byte[] face = r.files.get("idcard_face");
            byte[] back = r.files.get("idcard_back");
            if (face == null || back == null || face.length == 0 || back.length == 0) {
                c.addProperty("approval_status", "3");
                c.addProperty("approval_desc", "请上传身份证正反面照片");
                u.addProperty("cor_status", "3");
                return obj("approval_status", "3");
            }
            c.addProperty("idcard_face", st.saveUpload(face));
            c.addProperty("idcard_back", st.saveUpload(back));
            c.addProperty("approval_status", "2");
            c.addProperty("approval_date", now());
            u.addProperty("cor_status", "2");
            u.addProperty("verify_status", "1");
            return obj("approval_status", "2");
        });
        s.route("Corporation/alterCorporationLogo", r -> {
            JsonObject c = ownCorporation(st, r, r.s("corporation_id"));
            byte[] img = r.files.get("cor_logo_img");
            if (img == null || img.length == 0) {
                throw new ApiError("1", "请选择图片");
            }
            c.addProperty("img_url", st.saveUpload(img));
            return obj("img_url", str(c, "img_url"));
        });

        // ---------------------------------------------------------------- own products
        s.route("Corporation/easyCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.categories.where(x -> str(x, "parent_id").isEmpty() || "0".equals(str(x, "parent_id")))) {
                list.add(categoryTree(st, c));
            }
            return list;
        });
        s.route("Corporation/product_manange_release_save_v1", r -> {
            JsonObject c = ownCorporation(st, r, r.s("corporation_id"));
            JsonObject p = r.s("product_id").isEmpty() ? null : st.products.get(r.s("product_id"));
            if (p != null && !str(p, "corporation_id").equals(str(c, "id"))) {
                throw new ApiError("1", "无权编辑该商品");
            }
            if (r.s("name").isEmpty()) {
                throw new ApiError("1", "请填写商品名称");
            }
            BigDecimal price = num(r.p(), "vip_price");
            if (price.signum() <= 0) {
                throw new ApiError("1", "请填写正确的价格");
            }
            // the pictures kept (less those named in del_id), then the new uploads in the order sent
            List<String> dels = java.util.Arrays.asList(r.s("del_id").split(","));
            JsonArray pics = new JsonArray();
            for (String old : pictures(p)) {
                if (!dels.contains(old)) {
                    pics.add(old);
                }
            }
            for (int k = 0; r.files.containsKey(k == 0 ? "file[]" : "file[]#" + k); k++) {
                pics.add(st.saveUpload(r.files.get(k == 0 ? "file[]" : "file[]#" + k)));
            }
            if (pics.size() == 0) {
                throw new ApiError("1", "请添加照片");
            }
            if (p == null) {
                p = st.products.add(obj("corporation_id", str(c, "id"), "is_on_sale", "1", "salenum", "0",
                        "freight", "0.00", "created_at", now()));
            }
            p.add("pictures", pics);
            p.addProperty("goods_img", pics.get(0).getAsString());
            p.addProperty("name", r.s("name"));
            p.addProperty("short_desc", r.s("short_desc"));
            // "price" is what a buyer pays: the special price while one is set, else the retail price
            p.addProperty("price", money(price));
            p.addProperty("vip_price", money(price));
            p.addProperty("market_price", money(price));
            BigDecimal special = num(r.p(), "special_price");
            p.addProperty("special_price", money(special));
            p.addProperty("is_special_status", special.signum() > 0 ? "1" : "0");
            p.addProperty("special_price_start_at", special.signum() > 0 ? r.s("special_price_start_at") : "");
            p.addProperty("special_price_end_at", special.signum() > 0 ? r.s("special_price_end_at") : "");
            if (special.signum() > 0) {
                p.addProperty("price", money(special));
            }
            String stock = r.s("stock").isEmpty() ? r.s("fx_stock") : r.s("stock");
            p.addProperty("stock", String.valueOf(num(r.p(), "stock").intValue() > 0 ? num(r.p(), "stock").intValue()
                    : new BigDecimal(stock.isEmpty() ? "0" : stock).intValue()));
            if (!r.s("easy_category_id").isEmpty()) {
                p.addProperty("cat_id", r.s("easy_category_id"));
            }
            p.addProperty("rate_pro", "1".equals(r.s("is_copy_as_fx")) || !r.s("rate_pro").isEmpty() ? r.s("rate_pro") : "0");
            return text("发布成功");
        });
        s.route("corporation/product_manange_release", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("isSupplier", String.valueOf("1".equals(str(u, "supplier_status"))));
            o.add("tribe_list", new JsonArray());
            if (r.s("product_id").isEmpty()) {
                // releasing a new product: only the tribes and the supplier flag are read
                return o;
            }
            JsonObject c = ownCorporation(st, r, "");
            JsonObject p = st.products.get(r.s("product_id"));
            if (p == null || !str(p, "corporation_id").equals(str(c, "id")) || "-1".equals(str(p, "is_on_sale"))) {
                throw new ApiError("1", "商品不存在");
            }
            for (String k : new String[]{"id", "name", "short_desc", "special_price", "special_price_start_at",
                    "special_price_end_at", "rate_pro", "stock"}) {
                o.addProperty(k, str(p, k));
            }
            o.addProperty("vip_price", str(p, "vip_price").isEmpty() ? str(p, "price") : str(p, "vip_price"));
            o.addProperty("tribe_price", "0");
            JsonArray imgs = new JsonArray();
            for (String img : pictures(p)) {
                imgs.add(obj("id", img, "img_url", img));
            }
            o.add("product_img_data", imgs);
            JsonObject cat = st.categories.get(str(p, "cat_id"));
            o.add("easy_category", obj("id", str(cat, "id"), "name", str(cat, "name"), "parent_id", str(cat, "parent_id")));
            o.add("product_tribe_list", new JsonArray());
            return o;
        });
        s.route("corporation/product_manange_cor_v1", r -> {
            JsonObject c = ownCorporation(st, r, r.s("corporation_id"));
            String cid = str(c, "id");
            String type = r.s("type");
            List<JsonObject> list = new ArrayList<>();
            if (!"2".equals(type)) {
                for (JsonObject p : MallStore.reversed(st.products.where(x -> str(x, "corporation_id").equals(cid)
                        && !"-1".equals(str(x, "is_on_sale"))))) {
                    list.add(myProduct(p, cid, str(p, "is_on_sale"), "0"));
                }
            }
            if (!"1".equals(type)) {
                for (JsonObject pick : st.shopProducts.where(x -> str(x, "corporation_id").equals(cid))) {
                    JsonObject p = st.products.get(str(pick, "product_id"));
                    if (p != null) {
                        list.add(myProduct(p, cid, str(pick, "is_on_sale"), "1"));
                    }
                }
            }
            return MallStore.page(list, r);
        });
        s.route("corporation/product_manange_change_status", r -> {
            JsonObject c = ownCorporation(st, r, r.s("corporation_id"));
            JsonObject p = st.products.get(r.s("product_id"));
            if (p == null || !str(p, "corporation_id").equals(str(c, "id"))) {
                throw new ApiError("1", "商品不存在");
            }
            if ("delete".equals(r.s("action"))) {
                p.addProperty("is_on_sale", "-1");
                return text("删除成功");
            }
            p.addProperty("is_on_sale", "1".equals(r.s("status")) ? "1" : "0");
            return text("1".equals(r.s("status")) ? "上架成功" : "下架成功");
        });

        // ---------------------------------------------------------------- distribution picks
        s.route("shop/deal_product", r -> {
            JsonObject u = r.user();
            JsonObject c = st.corporations.get(str(u, "corporation_id"));
            if (c == null || !"2".equals(str(u, "cor_status"))) {
                throw new ApiError("1", "请先开通店铺");
            }
            JsonObject p = st.products.get(r.s("product_id"));
            if (p == null || num(p, "rate_pro").signum() <= 0) {
                throw new ApiError("1", "该商品不是分销商品");
            }
            if (str(p, "corporation_id").equals(str(c, "id"))) {
                throw new ApiError("1", "不能分销自己店铺的商品");
            }
            JsonObject pick = pick(st, str(c, "id"), str(p, "id"));
            String opt = r.s("opt_type");
            if ("3".equals(opt)) {
                if (pick == null) {
                    throw new ApiError("1", "未添加该商品");
                }
                st.shopProducts.remove(str(pick, "id"));
                return text("删除成功");
            }
            if (pick == null) {
                pick = st.shopProducts.add(obj("corporation_id", str(c, "id"), "product_id", str(p, "id"),
                        "created_at", now()));
            }
            pick.addProperty("is_on_sale", "2".equals(opt) ? "1" : "0");
            return text("操作成功");
        });
        s.route("shop/add_share", r -> {
            JsonObject u = r.user();
            st.shares.add(obj("customer_id", str(u, "id"), "type", r.s("type"), "communal_id", r.s("communal_id"),
                    "created_at", now()));
            if ("1".equals(r.s("type"))) {
                JsonObject a = st.articles.get(r.s("communal_id"));
                if (a != null) {
                    a.addProperty("share_times", String.valueOf(num(a, "share_times").intValue() + 1));
                }
            }
            return obj("time", String.valueOf(System.currentTimeMillis() / 1000));
        });

        // ---------------------------------------------------------------- supplier
        s.route("Distribution/supplier_status", r -> {
            JsonObject u = r.user();
            String status = str(u, "supplier_status");
            return obj("status", status.isEmpty() ? "0" : status, "fail_reason", str(u, "supplier_fail_reason"));
        });
        s.route("Distribution/supplier_save", r -> {
            JsonObject u = r.user();
            byte[] licence = r.files.get("bus_licence_img");
            if (licence == null || licence.length == 0) {
                throw new ApiError("1", "请上传营业执照");
            }
            String img = st.saveUpload(licence);
            // reviewed by staff later; until then the application is in progress
            u.addProperty("supplier_status", "3");
            u.addProperty("supplier_fail_reason", "");
            return obj("name", r.s("name"), "address", r.s("address"), "number", r.s("number"),
                    "credit", r.s("credit"), "img_url", img, "fail_reason", "", "status", "3");
        });

        MutualApi.register(s);
    }

    // -------------------------------------------------------------------- helpers

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static JsonObject appInfo(MallStore st, boolean hotOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject site : st.sites.rows.values()) {
            if (!hotOnly || "1".equals(str(site, "is_hot"))) {
                list.add(obj("id", str(site, "id"), "app_name", str(site, "app_name"), "letter", str(site, "letter"),
                        "site_url", MallServer.SITE_URL, "city_name", str(site, "city_name")));
            }
        }
        JsonObject o = new JsonObject();
        o.add("app", list);
        return o;
    }

    static List<JsonObject> onSale(MallStore st) {
        return st.products.where(p -> "1".equals(str(p, "is_on_sale")));
    }

    static List<JsonObject> helpStores(MallStore st) {
        return st.corporations.where(c -> "1".equals(str(c, "is_help")));
    }

    /** The short product shape of the home and alleviation lists. */
    static JsonObject goodsBrief(JsonObject p) {
        return obj("id", str(p, "id"), "name", str(p, "name"), "special_price", str(p, "special_price"),
                "vip_price", str(p, "vip_price").isEmpty() ? str(p, "price") : str(p, "vip_price"), "goods_img", str(p, "goods_img"),
                "is_special_status", str(p, "is_special_status"));
    }

    static JsonObject corporation(MallStore st, String id) throws ApiError {
        JsonObject c = st.corporations.get(id);
        if (c == null || !"2".equals(str(c, "approval_status"))) {
            throw new ApiError("1", "店铺不存在");
        }
        return c;
    }

    static JsonObject ownCorporation(MallStore st, Req r, String id) throws ApiError {
        JsonObject u = r.user();
        JsonObject c = st.corporations.get(id.isEmpty() ? str(u, "corporation_id") : id);
        if (c == null || !str(c, "customer_id").equals(str(u, "id"))) {
            throw new ApiError("1", "无权管理该店铺");
        }
        return c;
    }

    /** A product's pictures in order (their paths also serve as their ids); none for a new product. */
    static List<String> pictures(JsonObject p) {
        List<String> out = new ArrayList<>();
        if (p != null && p.has("pictures")) {
            for (JsonElement e : p.getAsJsonArray("pictures")) {
                out.add(e.getAsString());
            }
        } else if (p != null && !str(p, "goods_img").isEmpty()) {
            out.add(str(p, "goods_img"));
        }
        return out;
    }

    static JsonObject corpFavourite(MallStore st, JsonObject u, String cid) {
        return st.corpFavourites.first(f -> str(f, "customer_id").equals(str(u, "id")) && str(f, "corporation_id").equals(cid));
    }

    static boolean onShelf(JsonObject pick) {
        return pick != null && "1".equals(str(pick, "is_on_sale"));
    }

    static JsonObject pick(MallStore st, String cid, String pid) {
        return st.shopProducts.first(x -> str(x, "corporation_id").equals(cid) && str(x, "product_id").equals(pid));
    }

    private static String firstOf(Req r, String... keys) {
        for (String k : keys) {
            if (!r.s(k).isEmpty()) {
                return r.s(k);
            }
        }
        return "";
    }

    /** A category and all categories below it. */
    static List<String> categoryAndChildren(MallStore st, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            String parent = ids.get(i);
            for (JsonObject c : st.categories.where(x -> str(x, "parent_id").equals(parent))) {
                ids.add(str(c, "id"));
            }
        }
        return ids;
    }

    private static JsonObject categoryTree(MallStore st, JsonObject c) {
        JsonObject o = obj("id", str(c, "id"), "name", str(c, "name"), "parent_id", str(c, "parent_id"));
        JsonArray children = new JsonArray();
        String id = str(c, "id");
        for (JsonObject child : st.categories.where(x -> str(x, "parent_id").equals(id))) {
            children.add(categoryTree(st, child));
        }
        o.add("child_arr", children);
        return o;
    }

    /** Paged product search (ProductS rows), filtered by keyword, category and shop, sorted by n.orderBy. */
    static JsonObject productPage(MallStore st, Req r, String key, String cateId, String corpId) throws ApiError {
        List<String> cats = cateId.isEmpty() ? null : categoryAndChildren(st, cateId);
        boolean fxOnly = "1".equals(r.s("rate_pro"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : onSale(st)) {
            if (!key.isEmpty() && !str(p, "name").contains(key) && !str(p, "short_desc").contains(key)) {
                continue;
            }
            if (cats != null && !cats.contains(str(p, "cat_id"))) {
                continue;
            }
            if (!corpId.isEmpty() && !str(p, "corporation_id").equals(corpId) && !onShelf(pick(st, corpId, str(p, "id")))) {
                continue;
            }
            if (fxOnly && num(p, "rate_pro").signum() <= 0) {
                continue;
            }
            found.add(p);
        }
        String orderBy = MallServer.Req.parseObject(r.fields.get("n")).has("orderBy")
                ? str(MallServer.Req.parseObject(r.fields.get("n")), "orderBy") : "";
        Comparator<JsonObject> cmp = null;
        if (orderBy.startsWith("vip_price")) {
            cmp = Comparator.comparing(p -> num(p, "price"));
        } else if (orderBy.startsWith("sale_count")) {
            cmp = Comparator.comparing(p -> num(p, "salenum"));
        } else if (orderBy.startsWith("rate")) {
            cmp = Comparator.comparing(p -> num(p, "rate_pro"));
        }
        if (cmp != null) {
            found.sort(orderBy.endsWith("_down") ? cmp.reversed() : cmp);
        }
        JsonObject u = r.optUser();
        String myCorp = u == null ? "" : str(u, "corporation_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : found) {
            JsonObject row = productS(st, p, myCorp);
            if (!corpId.isEmpty()) {
                // in a shop's listing only the goods it distributes for other shops count as "fx"
                row.addProperty("is_fx", str(p, "corporation_id").equals(corpId) ? "0" : "1");
            }
            rows.add(row);
        }
        JsonObject page = MallStore.page(rows, r);
        if (!corpId.isEmpty()) {
            page.add("fx_data", obj("my_fx_id", myCorp, "fx_id", corpId));
        }
        return page;
    }

    static JsonObject productS(MallStore st, JsonObject p, String myCorp) {
        BigDecimal commission = num(p, "price").multiply(num(p, "rate_pro")).divide(new BigDecimal(100));
        JsonObject o = obj("id", str(p, "id"), "name", str(p, "name"),
                "price", str(p, "price"), "vip_price", str(p, "price"), "market_price", str(p, "market_price"),
                "goods_thumb", str(p, "goods_img"), "image_name", str(p, "goods_img"), "path", "",
                "month_sale", str(p, "salenum"), "cat_id", str(p, "cat_id"), "is_hot", str(p, "is_hot"),
                "is_new", str(p, "is_new"), "is_commend", str(p, "is_commend"), "p_pay_type", "2",
                "is_fx", num(p, "rate_pro").signum() > 0 ? "1" : "0", "rate_pro_price", money(commission),
                "is_vip", "0", "distance", "", "latitude", "", "longitude", "", "width", "", "height", "", "file_ext", "");
        o.addProperty("in_shop", !myCorp.isEmpty() && pick(st, myCorp, str(p, "id")) != null);
        return offer(o, p);
    }

    /** The special offer ("show_name" and "show_price") is sent only while one is on. */
    private static JsonObject offer(JsonObject o, JsonObject p) {
        if ("1".equals(str(p, "is_special_status"))) {
            o.addProperty("show_name", "¥");
            o.addProperty("show_price", str(p, "special_price"));
        }
        return o;
    }

    private static JsonObject myProduct(JsonObject p, String cid, String onSale, String fx) {
        BigDecimal commission = num(p, "price").multiply(num(p, "rate_pro")).divide(new BigDecimal(100));
        return offer(obj("corporation_id", cid, "created_at", str(p, "created_at"), "id", str(p, "id"),
                "is_on_sale", onSale, "img_url", str(p, "goods_img"), "is_fx", fx, "is_sku", "0",
                "name", str(p, "name"), "rate_pro", str(p, "rate_pro"), "rate_pro_price", money(commission),
                "salenum", str(p, "salenum"), "stock", str(p, "stock"), "tribe_price", "0",
                "vip_price", str(p, "price"), "is_can_edit", "1".equals(fx) ? "0" : "1",
                "sale_right_tips", ""), p);
    }
}

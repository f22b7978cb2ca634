/*
 * Part of the shop-server stand-in (MallServer): the web side the app opens in its web views —
 * the product detail page (whose buttons call back into DetailActivity through "#buy#>",
 * "#add_to_cart#>", "#communal#>", "#share_product#>" and "#name#>" marker links), the agreement
 * and help pages, articles (whose share() calls back through "#share_article#>"), the user's mutual
 * shop (products through "product_id#>", share() through "#share_shop#>") — and the images:
 * uploads as sent, seeded image paths as plain one-colour placeholders.
 */
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static mallserver.MallStore.now;
import static mallserver.MallStore.obj;
import static mallserver.MallStore.str;

final class Pages {

    private Pages() {
    }

    /** Serves a page or image for path; false when there is none. */
    static boolean serve(MallServer s, HttpExchange ex, String path) throws IOException {
        MallStore st = s.store;
        String lower = path.toLowerCase();
        byte[] upload;
        synchronized (st) {
            upload = st.uploads.get(path);
        }
        if (upload != null) {
            MallServer.reply(ex, 200, "image/jpeg", upload);
            return true;
        }
        if (lower.startsWith("images/") && (lower.endsWith(".png") || lower.endsWith(".jpg"))) {
            MallServer.reply(ex, 200, "image/png", placeholder(path));
            return true;
        }
        String html = null;
        synchronized (st) {
            if (lower.contains("_client/goods/detailapp/") || lower.contains("_client/goods/detail/")
                    || lower.contains("_client/distribution/goods_detail/")) {
                String rest = path.substring(lower.indexOf("detail"));
                String[] parts = rest.split("/");
                JsonObject p = parts.length > 1 ? st.products.get(parts[1]) : null;
                if (p != null) {
                    recordVisit(s, ex, p);
                    html = productPage(st, p);
                }
            } else if (lower.endsWith("agreement/app_seragreement")) {
                html = page("服务协议", str(st.service, "service_agreement"));
            } else if (lower.endsWith("agreement/app_pripolicy")) {
                html = page("隐私政策", str(st.service, "privacy_policy"));
            } else if (lower.contains("_client/help/index")) {
                html = page("帮助中心", str(st.service, "help") + "<p>客服电话：" + esc(str(st.service, "phone")) + "</p>");
            } else if (lower.contains("_client/article/detail/")) {
                JsonObject a = st.articles.get(path.substring(lower.indexOf("/detail/") + 8));
                if (a != null) {
                    // share(), which the app calls after the server took the share, hands the article back to it
                    html = page(str(a, "title"), esc(str(a, "content")) + "<script>\nvar A="
                            + MallServer.GSON.toJson(obj("name", str(a, "title"), "logo", str(a, "logo"), "desc", str(a, "content")))
                            + ";\nfunction share(){window.location.href='app://article#share_article#>name='+A.name+'@logo='+A.logo"
                            + "+'@desc='+A.desc+'@url='+window.location.href;}\n</script>");
                }
            } else if (lower.contains("_client/shop/info")) {
                JsonObject shop = ownShop(st, ex);
                if (shop != null) {
                    html = shopPage(st, shop);
                }
            }
        }
        if (html == null) {
            return false;
        }
        MallServer.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** A product page opened by a logged-in user (session cookie) goes into their browsing history. */
    private static void recordVisit(MallServer s, HttpExchange ex, JsonObject p) {
        MallStore st = s.store;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return;
        }
        for (String c : cookie.split(";")) {
            String v = c.substring(c.indexOf('=') + 1).trim();
            String uid = st.tokens.get(v);
            if (uid != null) {
                JsonObject old = st.history.first(h -> str(h, "customer_id").equals(uid) && str(h, "product_id").equals(str(p, "id")));
                if (old != null) {
                    st.history.remove(str(old, "id"));
                    old.remove("id");
                }
                st.history.add(obj("customer_id", uid, "product_id", str(p, "id"), "created_at", now()));
                return;
            }
        }
    }

    /** The mutual shop of the user whose session cookie the request carries, or null. */
    private static JsonObject ownShop(MallStore st, HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String c : cookie == null ? new String[0] : cookie.split(";")) {
            String uid = st.tokens.get(c.substring(c.indexOf('=') + 1).trim());
            if (uid != null) {
                return st.shops.first(x -> str(x, "customer_id").equals(uid));
            }
        }
        return null;
    }

    /** A mutual shop's page: its products link back through "product_id#>", share() through "#share_shop#>". */
    private static String shopPage(MallStore st, JsonObject shop) {
        StringBuilder body = new StringBuilder();
        if (shop.has("products")) {
            for (JsonElement e : shop.getAsJsonArray("products")) {
                JsonObject p = st.products.get(str(e.getAsJsonObject(), "product_id"));
                if (p != null && "1".equals(str(e.getAsJsonObject(), "status"))) {
                    body.append("<p><a href=\"app://shop/product_id#>?id=").append(esc(str(p, "id"))).append("\">")
                            .append(esc(str(p, "name"))).append("</a> ¥").append(esc(str(p, "price"))).append("</p>");
                }
            }
        }
        body.append("<script>\nvar S=").append(MallServer.GSON.toJson(obj("name", str(shop, "name"), "desc", str(shop, "name"))))
                .append(";\nfunction share(){window.location.href='app://shop#share_shop#>name='+S.name+'@desc='+S.desc")
                .append("+'@url='+window.location.href;}\n</script>");
        return page(str(shop, "name"), body.toString());
    }

    private static String productPage(MallStore st, JsonObject p) {
        JsonObject c = st.corporationOf(p);
        String body = "<img src=\"/" + esc(str(p, "goods_img")) + "\" style=\"width:100%\">"
                + "<h2>" + esc(str(p, "name")) + "</h2><p style=\"color:#e4393c\">¥" + esc(str(p, "price")) + "</p>"
                + "<p>" + esc(str(p, "short_desc")) + "</p><p>店铺：<a href=\"app://shop<#enterCorporation#>corporation_id="
                + esc(str(c, "id")) + "\">" + esc(str(c, "corporation_name")) + "</a></p>"
                + "<p>库存：" + esc(str(p, "stock")) + "　运费：¥" + esc(str(p, "freight")) + "</p>"
                + "<p>数量：<input id=\"qty\" type=\"number\" value=\"1\" min=\"1\"></p>"
                + "<script>\n"
                + "var P=" + MallServer.GSON.toJson(obj("id", str(p, "id"), "name", str(p, "name"), "img", str(p, "goods_img"),
                        "price", str(p, "price"), "cor", str(c, "id"), "cor_name", str(c, "corporation_name"),
                        "freight", str(p, "freight"), "desc", str(p, "short_desc"),
                        "url", MallServer.SITE_URL + "index.php/_CLIENT/goods/detail/" + str(p, "id"))) + ";\n"
                + "function e(v){return encodeURIComponent(v);}\n"
                + "function q(){return document.getElementById('qty').value||'1';}\n"
                + "function go(m){window.location.href='app://goods/'+m;}\n"
                + "function tail(){return '&val_0&cor_'+e(P.cor)+'&cor_name='+e(P.cor_name)+'&attr_sku=&freight='+e(P.freight);}\n"
                + "function add_to_cart(){go('#add_to_cart#>id='+e(P.id)+'&qty='+q()+'&price='+e(P.price)+'&pname='+e(P.name)+'&imgurl='+e(P.img)+tail());}\n"
                + "function buy(){go('#buy#>id='+e(P.id)+'&qty='+q()+'&pname='+e(P.name)+'&imgurl='+e(P.img)+'&price='+e(P.price)+tail());}\n"
                + "function is_shop_pro(){go('#communal#>id='+e(P.id));}\n"
                + "function getShareInfo(){go('#name#>name='+e(P.name)+'&desc='+e(P.desc)+'&img='+e(P.img));}\n"
                + "function share(){go('#share_product#>name='+e(P.name)+'@desc='+e(P.desc)+'@logo='+e(P.img)+'@url='+e(P.url));}\n"
                + "</script>";
        return page(str(p, "name"), body);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small one-colour PNG; the colour follows the path so different images look different. */
    private static byte[] placeholder(String path) throws IOException {
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

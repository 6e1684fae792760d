// Stand-in backend (tests, local start): home pages, categories, search, product detail, comments and favourites.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static backend.Db.s;

public class HomeApi {

    static void register(BackendServer s) {
        int i = 0;
        for (JsonElement e : s.db.list("images")) s.db.files.put(e.getAsString(), png(i++));
        s.on("C", "getIndex", HomeApi::getIndex);
        s.on("C", "getNotReadMessageCount", HomeApi::getNotReadMessageCount);
        s.on("C", "getFrontCategorys", HomeApi::getFrontCategorys);
        s.on("C", "search", HomeApi::search);
        s.on("C", "getKjByPackageUuid", HomeApi::getKjByPackageUuid);
        s.on("C", "getProductDetailPage", HomeApi::getProductDetailPage);
        s.on("C", "getComments", HomeApi::getComments);
        s.on("C", "getProductFavorite", HomeApi::getProductFavorite);
        s.on("C", "addProductFavorite", HomeApi::addProductFavorite);
        s.on("C", "deleteProductFavorite", HomeApi::deleteProductFavorite);
    }

    /** a small PNG in a colour of its own, for the seed's image keys */
    private static byte[] png(int n) {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.13f) % 1f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- shared by the areas ----

    static JsonObject product(Call c, String uuid) throws Fail {
        JsonObject p = uuid.isEmpty() ? null : c.db.find("products", "uuid", uuid);
        if (p == null) throw new Fail("1", "课程不存在");
        return p;
    }

    /** published products (a store's audit may hold some back) */
    static List<JsonObject> published(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.db.list("products")) if (isPublished(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean isPublished(JsonObject p) {
        return s(p, "auditState").isEmpty() || "2".equals(s(p, "auditState"));
    }

    static double price(JsonObject p) {
        return number(s(p, "price"));
    }

    /** the text as a number, 0 when it is none */
    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the caller has a paid order for the product, or the product is their own school's */
    static boolean bought(Call c, JsonObject product) {
        JsonObject u = c.user();
        if (u == null) return false;
        if ("store".equals(c.kind()) && s(u, "storeUuid").equals(s(product, "storeUuid"))) return true;
        for (JsonObject o : c.db.where("orders", "customerUuid", s(u, "uuid"))) {
            if (s(o, "productUuid").equals(s(product, "uuid")) && "5".equals(s(o, "state"))) return true;
        }
        return false;
    }

    /** free product, free trial lesson, or bought */
    static boolean canLearn(Call c, JsonObject product, JsonObject division) {
        return price(product) == 0 || "1".equals(s(division, "canFree")) || bought(c, product);
    }

    /** the lesson's time window: -1 not started, 0 running, 1 over (lessons without times count as over) */
    static int liveState(JsonObject division) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            long now = System.currentTimeMillis();
            if (now < f.parse(s(division, "startTime")).getTime()) return -1;
            return now <= f.parse(s(division, "endTime")).getTime() ? 0 : 1;
        } catch (ParseException e) {
            return 1;
        }
    }

    /** the caller's saved progress on a lesson, or null */
    static JsonObject progress(Call c, String divisionUuid) {
        JsonObject u = c.user();
        if (u == null) return null;
        for (JsonObject r : c.db.where("playRecords", "divisionUuid", divisionUuid)) {
            if (s(r, "customerUuid").equals(s(u, "uuid"))) return r;
        }
        return null;
    }

    /** the product type's tag icon key */
    static String tag(JsonObject p) {
        return "tag_" + s(p, "productType") + ".png";
    }

    static JsonObject paging(int nowPage, int pageShow, int total) {
        JsonObject pager = new JsonObject();
        pager.addProperty("nowPage", nowPage);
        pager.addProperty("pageShow", pageShow);
        pager.addProperty("totalNum", total);
        pager.addProperty("totalPage", (total + pageShow - 1) / pageShow);
        return pager;
    }

    /** the paging fields with the page's rows under the key */
    static JsonObject paging(int nowPage, int pageShow, int total, String key, JsonArray rows) {
        JsonObject pager = paging(nowPage, pageShow, total);
        pager.add(key, rows);
        return pager;
    }

    static <T> List<T> page(List<T> all, int nowPage, int pageShow) {
        int from = Math.min(all.size(), (nowPage - 1) * pageShow);
        return all.subList(from, Math.min(all.size(), from + pageShow));
    }

    // ---- home pages ----

    private static JsonObject getIndex(Call c) throws Fail {
        return page(c, c.p("mobPageNo"));
    }

    private static JsonObject page(Call c, String page) throws Fail {
        JsonObject r = new JsonObject();
        switch (page) {
            case "homepage_android":
                r.add("banner", ads(c, page, "banner"));
                r.add("firstAd", ads(c, page, "firstAd"));
                r.add("secondAd", ads(c, page, "secondAd"));
                List<JsonArray> windows = slots(c, page, new JsonObject(), false);
                r.add("firstItemWindow", windows.isEmpty() ? new JsonArray() : windows.get(0));
                return r;
            case "homepage_product": {
                List<JsonArray> lists = slots(c, page, r, true);
                for (int i = 0; i < lists.size() && i < 6; i++) r.add("products0" + (i + 1), lists.get(i));
                return r;
            }
            case "makepage":
                r.add("makeAds", ads(c, page, "makeAds"));
                return r;
            case "livepage": {
                JsonArray products = new JsonArray();
                for (JsonArray a : slots(c, page, r, true)) products.add(a);
                r.add("products", products);
                return r;
            }
            default:
                throw new Fail("1", "页面不存在: " + page);
        }
    }

    private static List<JsonObject> sorted(Call c, String list, String page, String slot) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.db.where(list, "page", page)) if (slot == null || slot.equals(s(o, "slot"))) out.add(o);
        out.sort(Comparator.comparingInt(o -> o.has("position") ? o.get("position").getAsInt() : 0));
        return out;
    }

    private static JsonArray ads(Call c, String page, String slot) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : sorted(c, "ads", page, slot)) {
            JsonObject action = new JsonObject();
            action.addProperty("actionCode", s(ad, "actionCode"));
            action.addProperty("actionId", s(ad, "actionId"));
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", c.image(s(ad, "imageKey")));
            o.addProperty("actionType", action.toString());
            a.add(o);
        }
        return a;
    }

    /** the page's product slots in order; their titles go to productTitles */
    private static List<JsonArray> slots(Call c, String page, JsonObject r, boolean numericPrice) {
        List<JsonArray> lists = new ArrayList<>();
        JsonArray titles = new JsonArray();
        for (JsonObject slot : sorted(c, "indexSlots", page, null)) {
            JsonArray a = new JsonArray();
            for (JsonElement id : slot.getAsJsonArray("products")) {
                JsonObject p = c.db.find("products", "uuid", id.getAsString());
                if (p != null && isPublished(p)) a.add(card(c, p, numericPrice));
            }
            lists.add(a);
            titles.add(s(slot, "title"));
        }
        r.add("productTitles", titles);
        return lists;
    }

    private static JsonObject card(Call c, JsonObject p, boolean numericPrice) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", s(p, "uuid"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("brandName", s(p, "brandName"));
        if (numericPrice) o.addProperty("price", price(p));
        else o.addProperty("price", s(p, "price"));
        o.addProperty("imageUrl", c.image(s(p, "imageKey")));
        o.addProperty("productIconUrl", c.image(tag(p)));
        o.addProperty("saleCount", p.has("saleCount") ? p.get("saleCount").getAsInt() : 0);
        return o;
    }

    private static JsonObject getNotReadMessageCount(Call c) throws Fail {
        JsonObject u = c.needUser();
        int n = 0;
        for (JsonObject m : c.db.where("messages", "receiveUser", s(u, "uuid"))) if ("2".equals(s(m, "readStatus"))) n++;
        JsonObject r = new JsonObject();
        r.addProperty("sysCount", n);
        return r;
    }

    // ---- catalogue ----

    private static JsonObject category(Call c, JsonObject cat, int depth) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"uuid", "categoryName", "parentUuid", "icon"}) o.addProperty(f, s(cat, f));
        o.addProperty("iconPath", c.image(s(cat, "icon")));
        o.addProperty("position", cat.has("position") ? cat.get("position").getAsInt() : 0);
        JsonArray sub = new JsonArray();
        if (depth < 2) {
            for (JsonObject child : children(c, s(cat, "uuid"))) sub.add(category(c, child, depth + 1));
        }
        o.add("subCategoryList", sub);
        return o;
    }

    private static List<JsonObject> children(Call c, String parent) {
        List<JsonObject> l = c.db.where("categories", "parentUuid", parent);
        l.sort(Comparator.comparingInt(o -> o.has("position") ? o.get("position").getAsInt() : 0));
        return l;
    }

    private static JsonObject getFrontCategorys(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : children(c, "")) list.add(category(c, cat, 0));
        JsonObject r = new JsonObject();
        r.add("categoryList", list);
        return r;
    }

    /** the category's name path "A>B" */
    static String catNames(Call c, String uuid) {
        JsonObject cat = c.db.find("categories", "uuid", uuid);
        if (cat == null) return "";
        String parent = catNames(c, s(cat, "parentUuid"));
        return parent.isEmpty() ? s(cat, "categoryName") : parent + ">" + s(cat, "categoryName");
    }

    /** the product's category is the given one or lies below it */
    private static boolean inCategory(Call c, String catUuid, String wanted) {
        for (int i = 0; i < 5 && !catUuid.isEmpty(); i++) {
            if (catUuid.equals(wanted)) return true;
            JsonObject cat = c.db.find("categories", "uuid", catUuid);
            catUuid = s(cat, "parentUuid");
        }
        return false;
    }

    private static JsonObject search(Call c) {
        String key = c.p("searchKey").trim().toLowerCase(Locale.ROOT);
        String cat = c.p("categoryUuid");
        String type = c.p("productType");
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : published(c)) {
            String text = (s(p, "name") + " " + s(p, "brandName") + " " + catNames(c, s(p, "categoryUuid"))).toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && !text.contains(key)) continue;
            if (!cat.isEmpty() && !inCategory(c, s(p, "categoryUuid"), cat)) continue;
            if (!type.isEmpty() && !type.equals(s(p, "productType"))) continue;
            hits.add(p);
        }
        JsonArray products = new JsonArray();
        for (JsonObject p : page(hits, nowPage, pageShow)) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(p, "uuid"));
            o.addProperty("skuNo", s(p, "uuid"));
            o.addProperty("name", s(p, "name"));
            o.addProperty("desc", s(p, "desc"));
            o.addProperty("price", price(p));
            o.addProperty("marketPrice", Double.parseDouble("0" + s(p, "marketPrice").replaceAll("[^0-9.]", "")));
            o.addProperty("vipShow", "true".equals(s(p, "vipShow")));
            o.addProperty("vipTitle", s(p, "vipTitle"));
            o.addProperty("pic", c.image(s(p, "imageKey")));
            o.addProperty("productIconUrl", tag(p));
            o.addProperty("catNames", catNames(c, s(p, "categoryUuid")));
            JsonObject store = c.db.find("stores", "uuid", s(p, "storeUuid"));
            o.addProperty("storeUuid", s(p, "storeUuid"));
            o.addProperty("storeName", s(store, "storeName"));
            products.add(o);
        }
        JsonObject wm = new JsonObject();
        wm.add("pager", paging(nowPage, pageShow, hits.size()));
        JsonObject r = new JsonObject();
        r.add("products", products);
        r.addProperty("totalNum", hits.size());
        r.add("wm", wm);
        return r;
    }

    private static JsonObject getKjByPackageUuid(Call c) throws Fail {
        JsonObject pkg = c.db.find("resourcePackages", "uuid", c.p("packageUuid"));
        if (pkg == null) throw new Fail("1", "资源包不存在");
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : pkg.getAsJsonArray("products")) {
            JsonObject p = c.db.find("products", "uuid", id.getAsString());
            if (p != null) items.add(p);
        }
        JsonArray results = new JsonArray();
        for (JsonObject p : page(items, nowPage, pageShow)) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(p, "uuid"));
            o.addProperty("productUuid", s(p, "uuid"));
            o.addProperty("skuNo", s(p, "uuid"));
            o.addProperty("name", s(p, "name"));
            o.addProperty("courseName", s(p, "name"));
            o.addProperty("courseLecturer", s(p, "brandName"));
            o.addProperty("coursePicKey", c.image(s(p, "imageKey")));
            o.addProperty("type", s(p, "productType"));
            results.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("pager", paging(nowPage, pageShow, items.size(), "results", results));
        return r;
    }

    // ---- product detail ----

    private static JsonObject getProductDetailPage(Call c) throws Fail {
        JsonObject p = product(c, c.p("productUuid"));
        String uuid = s(p, "uuid");
        boolean bought = bought(c, p);
        boolean offlineOnly = "true".equals(s(p, "offlineOnly"));
        JsonObject info = new JsonObject();
        info.addProperty("productUuid", uuid);
        info.addProperty("productName", s(p, "name"));
        info.addProperty("desc", s(p, "desc"));
        info.addProperty("shopPrice", price(p) == 0 ? "0" : s(p, "price"));
        info.addProperty("vipShow", "true".equals(s(p, "vipShow")));
        info.addProperty("vipTitle", s(p, "vipTitle"));
        info.addProperty("onlineBuyShow", !bought && !offlineOnly);
        info.addProperty("unlineBuyShow", !bought && offlineOnly);
        info.addProperty("adminCanBuy", "true".equals(s(p, "adminCanBuy")));
        info.addProperty("needLogin", s(p, "needLogin").isEmpty() ? "Y" : s(p, "needLogin"));
        info.addProperty("bigImageUrl", c.image(s(p, "imageKey")));
        info.addProperty("productIconUrl", tag(p));
        String fav = "";
        JsonObject u = c.user();
        if (u != null) {
            for (JsonObject f : c.db.where("favorites", "customerUuid", s(u, "uuid"))) {
                if (s(f, "productUuid").equals(uuid)) fav = s(f, "uuid");
            }
        }
        info.addProperty("productFavoriteUuid", fav);

        JsonArray chapters = new JsonArray();
        JsonObject divisions = new JsonObject();
        JsonObject buttons = new JsonObject();
        List<JsonObject> chs = c.db.where("chapters", "productUuid", uuid);
        chs.sort(Comparator.comparingInt(o -> o.has("position") ? o.get("position").getAsInt() : 0));
        for (JsonObject ch : chs) {
            JsonArray list = new JsonArray();
            int ratioSum = 0;
            List<JsonObject> ds = c.db.where("divisions", "chapterUuid", s(ch, "uuid"));
            for (JsonObject d : ds) {
                JsonObject rec = progress(c, s(d, "uuid"));
                int ratio = rec == null ? 0 : rec.get("playRatio").getAsInt();
                ratioSum += ratio;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"uuid", "name", "productType", "productUuid", "chapterUuid", "canFree", "classTime", "startTime", "endTime"}) {
                    o.addProperty(f, s(d, f));
                }
                o.addProperty("playRatio", String.valueOf(ratio));
                o.addProperty("currentTime", rec == null ? 0 : rec.get("currentTime").getAsDouble());
                o.addProperty("duration", rec != null ? rec.get("duration").getAsDouble() : d.has("duration") ? d.get("duration").getAsDouble() : 0);
                list.add(o);
                buttons.add(s(d, "uuid"), buttonShow(c, p, d));
            }
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(ch, "uuid"));
            o.addProperty("name", s(ch, "name"));
            o.addProperty("productUuid", uuid);
            o.addProperty("playRatio", ds.isEmpty() ? 0 : ratioSum / ds.size());
            chapters.add(o);
            divisions.add(s(ch, "uuid"), list);
        }
        JsonObject play = new JsonObject();
        play.add("productChapters", chapters);
        play.add("productDivisions", divisions);
        play.add("buttonShowMap", buttons);
        info.add("productPlay", play);
        JsonObject r = new JsonObject();
        r.addProperty("imagePrefix", c.server.host() + "/fileserver/image/");
        r.add("productDetailInfo", info);
        return r;
    }

    private static JsonObject buttonShow(Call c, JsonObject p, JsonObject d) {
        boolean can = canLearn(c, p, d);
        String type = s(d, "productType");
        int live = liveState(d);
        JsonObject b = new JsonObject();
        b.addProperty("canPlay", can && "01".equals(type));
        b.addProperty("canPdf", can && "03".equals(type));
        b.addProperty("canDownload", can && "03".equals(type));
        b.addProperty("canLivePlay", can && "05".equals(type) && live <= 0);
        b.addProperty("canStart", "05".equals(type) && live == 0);
        b.addProperty("canPlayBack", can && "05".equals(type) && live > 0);
        b.addProperty("canExam", can && "true".equals(s(d, "canExam")));
        return b;
    }

    private static JsonObject getComments(Call c) throws Fail {
        JsonObject p = product(c, c.p("productUuid"));
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = c.db.where("comments", "productUuid", s(p, "uuid"));
        JsonArray list = new JsonArray();
        for (JsonObject m : page(all, nowPage, pageShow)) {
            JsonObject who = c.db.find("customers", "uuid", s(m, "customerUuid"));
            JsonObject app = new JsonObject();
            app.addProperty("appTime", s(m, "appTime"));
            app.addProperty("appContent", s(m, "content").isEmpty() ? s(m, "appContent") : s(m, "content"));
            app.addProperty("appScore", s(m, "appScore"));
            JsonObject o = new JsonObject();
            o.addProperty("customerName", who != null ? s(who, "customerName") : s(m, "customerName"));
            o.addProperty("customerImage", c.image(who != null ? s(who, "image") : s(m, "customerImage")));
            o.add("productAppraise", app);
            list.add(o);
        }
        JsonObject wm = new JsonObject();
        wm.add("pager", paging(nowPage, pageShow, all.size()));
        JsonObject r = new JsonObject();
        r.addProperty("allCount", String.valueOf(all.size()));
        r.add("list", list);
        r.add("wm", wm);
        return r;
    }

    // ---- favourites ----

    private static JsonObject getProductFavorite(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = c.db.where("favorites", "customerUuid", s(u, "uuid"));
        JsonArray products = new JsonArray();
        for (JsonObject f : page(all, nowPage, pageShow)) {
            JsonObject p = c.db.find("products", "uuid", s(f, "productUuid"));
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(f, "uuid"));
            o.addProperty("productUuid", s(f, "productUuid"));
            o.addProperty("name", s(p, "name"));
            o.addProperty("brandName", s(p, "brandName"));
            o.addProperty("imageUrl", p == null ? "" : c.image(s(p, "imageKey")));
            o.addProperty("price", s(p, "price"));
            o.addProperty("saleCount", s(p, "saleCount"));
            products.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("products", products);
        r.addProperty("totalNum", String.valueOf(all.size()));
        r.addProperty("totalPage", (all.size() + pageShow - 1) / pageShow);
        return r;
    }

    private static JsonObject addProductFavorite(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject p = product(c, c.p("productUuid"));
        JsonObject fav = null;
        for (JsonObject f : c.db.where("favorites", "customerUuid", s(u, "uuid"))) {
            if (s(f, "productUuid").equals(s(p, "uuid"))) fav = f;
        }
        if (fav == null) {
            fav = new JsonObject();
            fav.addProperty("uuid", c.db.uuid());
            fav.addProperty("customerUuid", s(u, "uuid"));
            fav.addProperty("productUuid", s(p, "uuid"));
            fav.addProperty("createOpeTime", Db.now());
            c.db.list("favorites").add(fav);
        }
        JsonObject r = new JsonObject();
        r.addProperty("productFavoriteUuid", s(fav, "uuid"));
        r.addProperty("state", "true");
        r.addProperty("message", "收藏成功");
        return r;
    }

    private static JsonObject deleteProductFavorite(Call c) throws Fail {
        JsonObject u = c.needUser();
        String favUuid = c.p("productFavoriteUuid");
        String productUuid = c.p("productUuid");
        for (JsonObject f : c.db.where("favorites", "customerUuid", s(u, "uuid"))) {
            if (s(f, "uuid").equals(favUuid) || (favUuid.isEmpty() && s(f, "productUuid").equals(productUuid))) {
                c.db.list("favorites").remove(f);
                JsonObject r = new JsonObject();
                r.addProperty("state", "false");
                r.addProperty("message", "已取消收藏");
                return r;
            }
        }
        throw new Fail("1", "收藏不存在");
    }
}

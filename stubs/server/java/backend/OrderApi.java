// Stand-in backend (tests, local start): the member centre: orders, re-pay, cancel, invoices, reviews, my courses and sales.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Db.s;

public class OrderApi {

    static void register(BackendServer s) {
        s.on("C", "getOrderListsByCustomerUuid", OrderApi::getOrderListsByCustomerUuid);
        s.on("C", "toOrderPayApp", OrderApi::toOrderPayApp);
        s.on("C", "cancelOrder", OrderApi::cancelOrder);
        s.on("C", "getCustomerAddInvoice", OrderApi::getCustomerAddInvoice);
        s.on("C", "saveCustomerOrderInvoice", OrderApi::saveCustomerOrderInvoice);
        s.on("C", "addProductApp", OrderApi::addProductApp);
        s.on("C", "getCustomerProductRelList", OrderApi::getCustomerProductRelList);
        s.on("C", "resourcePackageList", OrderApi::resourcePackageList);
        s.on("C", "mySaleProducts", OrderApi::mySaleProducts);
        s.on("C", "getProductSaleDetail", OrderApi::getProductSaleDetail);
    }

    /** the caller's orders (offline applications are no orders to pay), newest first */
    private static List<JsonObject> orders(Call c, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.db.where("orders", "customerUuid", s(u, "uuid"))) {
            if (!"02".equals(s(o, "productType"))) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "createOpeTime")).reversed());
        return out;
    }

    private static boolean reviewed(Call c, JsonObject order) {
        return c.db.find("comments", "orderDetailUuid", s(order, "orderDetailUuid")) != null;
    }

    private static JsonObject row(Call c, JsonObject o) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"uuid", "orderId", "productUuid", "skuNo", "courseName", "courseLecturer",
                "payPrice", "createOpeTime", "orderDetailUuid"}) {
            r.addProperty(f, s(o, f));
        }
        boolean paid = "5".equals(s(o, "state"));
        r.addProperty("coursePicKey", c.image(s(o, "coursePicKey")));
        r.addProperty("courseNumber", String.valueOf(c.db.where("divisions", "productUuid", s(o, "productUuid")).size()));
        r.addProperty("toInvoicingButton", paid && !"true".equals(s(o, "invoiced")) && HomeApi.number(s(o, "payPrice")) > 0);
        r.addProperty("appraiseState", paid && !reviewed(c, o) ? "2" : "1");
        r.addProperty("type", s(o, "productType"));
        return r;
    }

    private static JsonObject getOrderListsByCustomerUuid(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : orders(c, u)) {
            if (c.p("orderState").isEmpty() || c.p("orderState").equals(s(o, "state"))) all.add(o);
        }
        JsonArray results = new JsonArray();
        for (JsonObject o : HomeApi.page(all, nowPage, pageShow)) results.add(row(c, o));
        JsonObject r = new JsonObject();
        r.add("pager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    private static JsonObject ownOrder(Call c, String field, String value) throws Fail {
        JsonObject u = c.needUser();
        JsonObject o = value.isEmpty() ? null : c.db.find("orders", field, value);
        if (o == null || !s(o, "customerUuid").equals(s(u, "uuid"))) throw new Fail("1", "订单不存在");
        return o;
    }

    /** re-pay an unpaid order by its orderId; billing stays with the pay requests (which answer unpaid) */
    private static JsonObject toOrderPayApp(Call c) throws Fail {
        JsonObject o = ownOrder(c, "orderId", c.p("orderNo"));
        if (!"1".equals(s(o, "state"))) throw new Fail("1", "订单已支付或已取消");
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", s(o, "orderId"));
        r.addProperty("payMainNo", s(o, "payMainNo"));
        r.addProperty("totalMoney", s(o, "totalMoney"));
        return r;
    }

    private static JsonObject cancelOrder(Call c) throws Fail {
        JsonObject o = ownOrder(c, "uuid", c.p("orderUuid"));
        if (!"1".equals(s(o, "state"))) throw new Fail("1", "只能取消待支付的订单");
        o.addProperty("state", "6");
        o.addProperty("cancelTime", Db.now());
        return null;
    }

    /** "省 市 区" from the area ids (an unknown id stands for itself) */
    static String addressName(Call c, String... ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            if (id.isEmpty()) continue;
            JsonObject a = c.db.find("areas", "areaId", id);
            if (b.length() > 0) b.append(' ');
            b.append(a == null ? id : s(a, "areaName"));
        }
        return b.toString();
    }

    /** the caller's last saved invoice profile (pre-fills the form), absent when there is none */
    private static JsonObject getCustomerAddInvoice(Call c) throws Fail {
        JsonObject u = c.needUser();
        List<JsonObject> all = c.db.where("invoiceProfiles", "customerUuid", s(u, "uuid"));
        JsonObject r = new JsonObject();
        if (!all.isEmpty()) {
            JsonObject p = all.get(all.size() - 1).deepCopy();
            p.remove("customerUuid");
            p.addProperty("addressName", addressName(c, s(p, "province"), s(p, "city"), s(p, "region")));
            r.add("customerAndInvoiceModel", p);
        }
        return r;
    }

    private static JsonObject saveCustomerOrderInvoice(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject o = ownOrder(c, "orderId", c.p("orderId"));
        if (!"5".equals(s(o, "state"))) throw new Fail("1", "订单未支付，不能申请发票");
        if ("true".equals(s(o, "invoiced"))) throw new Fail("1", "该订单已申请过发票");
        String type = c.p("invoiceType");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("1", "请选择发票类型");
        if (c.p("companyName").trim().isEmpty()) throw new Fail("1", "请填写发票抬头");
        if ("2".equals(type) && (c.p("taxNo").trim().isEmpty() || c.p("bank").trim().isEmpty() || c.p("bankAccount").trim().isEmpty())) {
            throw new Fail("1", "专用发票请填写税号、开户银行和银行账号");
        }
        if (c.p("customerName").trim().isEmpty() || c.p("mobile").trim().isEmpty() || c.p("region").isEmpty()) {
            throw new Fail("1", "请填写收票人、电话和地址");
        }
        JsonObject profile = c.db.find("invoiceProfiles", "uuid", c.p("customerAddInvoiceUuid"));
        if (profile == null || !s(profile, "customerUuid").equals(s(u, "uuid"))) {
            profile = new JsonObject();
            profile.addProperty("uuid", c.db.uuid());
            profile.addProperty("customerUuid", s(u, "uuid"));
            c.db.list("invoiceProfiles").add(profile);
        }
        profile.addProperty("invoiceType", type);
        profile.addProperty("companyName", c.p("companyName").trim());
        profile.addProperty("taxpayerIdCode", c.p("taxNo").trim());
        profile.addProperty("bank", c.p("bank").trim());
        profile.addProperty("bankAccount", c.p("bankAccount").trim());
        profile.addProperty("reciveman", c.p("customerName").trim());
        profile.addProperty("recivemanmobile", c.p("mobile").trim());
        for (String f : new String[]{"province", "city", "region", "registerAddress", "registerMobile"}) profile.addProperty(f, c.p(f));
        profile.addProperty("address", c.p("place").trim());
        JsonObject invoice = profile.deepCopy();
        invoice.addProperty("uuid", c.db.uuid());
        invoice.addProperty("customerAddInvoiceUuid", s(profile, "uuid"));
        invoice.addProperty("orderId", s(o, "orderId"));
        invoice.addProperty("amount", s(o, "payPrice"));
        invoice.addProperty("addressName", addressName(c, c.p("province"), c.p("city"), c.p("region")));
        invoice.addProperty("state", "1");
        invoice.addProperty("createOpeTime", Db.now());
        c.db.list("orderInvoices").add(invoice);
        o.addProperty("invoiced", true);
        return null;
    }

    /** a review of a paid order's course; it shows in the product's comments */
    private static JsonObject addProductApp(Call c) throws Fail {
        JsonObject o = ownOrder(c, "orderDetailUuid", c.p("orderDetailUuid"));
        if (!"5".equals(s(o, "state"))) throw new Fail("1", "订单未支付，不能评价");
        if (reviewed(c, o)) throw new Fail("1", "该订单已评价");
        int score = c.page("appScore", 0);
        if (score < 1 || score > 5) throw new Fail("1", "请选择评分");
        if (c.p("content").length() > 300) throw new Fail("1", "评价内容不能超过300字");
        JsonObject m = new JsonObject();
        m.addProperty("uuid", c.db.uuid());
        m.addProperty("orderDetailUuid", s(o, "orderDetailUuid"));
        m.addProperty("productUuid", s(o, "productUuid"));
        m.addProperty("customerUuid", s(o, "customerUuid"));
        m.addProperty("appScore", String.valueOf(score));
        m.addProperty("content", c.p("content").trim());
        m.addProperty("appTime", Db.now());
        c.db.list("comments").add(m);
        o.addProperty("appraiseState", "1");
        return null;
    }

    private static boolean matches(String text, String key) {
        return key.isEmpty() || text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    /** bought courses: the caller's paid orders */
    private static JsonObject getCustomerProductRelList(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        String key = c.p("productName").trim();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : orders(c, u)) {
            if ("5".equals(s(o, "state")) && matches(s(o, "courseName"), key)) all.add(o);
        }
        JsonArray results = new JsonArray();
        for (JsonObject o : HomeApi.page(all, nowPage, pageShow)) {
            JsonObject r = row(c, o);
            r.addProperty("name", s(o, "courseName"));
            r.addProperty("fromType", c.p("fromType"));
            results.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("pager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    /** VIP resource packages of the caller's school (or of none), by name */
    private static JsonObject resourcePackageList(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.db.list("resourcePackages")) {
            JsonObject k = e.getAsJsonObject();
            String store = s(k, "storeUuid");
            if ((store.isEmpty() || store.equals(s(u, "storeUuid"))) && matches(s(k, "name"), c.p("name").trim())) all.add(k);
        }
        JsonArray results = new JsonArray();
        for (JsonObject k : HomeApi.page(all, nowPage, pageShow)) {
            JsonArray ids = k.getAsJsonArray("products");
            JsonObject first = ids.size() == 0 ? null : c.db.find("products", "uuid", ids.get(0).getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("uuid", s(k, "uuid"));
            r.addProperty("name", s(k, "name"));
            r.addProperty("courseName", s(k, "name"));
            r.addProperty("courseNumber", String.valueOf(ids.size()));
            r.addProperty("coursePicKey", first == null ? "" : c.image(s(first, "imageKey")));
            r.addProperty("createOpeTime", s(k, "createOpeTime"));
            results.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("pager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    private static int sold(Call c, JsonObject p, String since) {
        int n = 0;
        for (JsonObject o : c.db.where("orders", "productUuid", s(p, "uuid"))) {
            if ("5".equals(s(o, "state")) && s(o, "createOpeTime").compareTo(since) >= 0) n++;
        }
        return n;
    }

    /** courses on sale by the caller's school, with their paid sales */
    private static JsonObject mySaleProducts(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : HomeApi.published(c)) {
            if (!s(u, "storeUuid").isEmpty() && s(u, "storeUuid").equals(s(p, "storeUuid"))
                    && matches(s(p, "name"), c.p("productName").trim())) {
                all.add(p);
            }
        }
        JsonObject store = c.db.find("stores", "uuid", s(u, "storeUuid"));
        JsonArray results = new JsonArray();
        for (JsonObject p : HomeApi.page(all, nowPage, pageShow)) {
            JsonObject r = new JsonObject();
            r.addProperty("uuid", s(p, "uuid"));
            r.addProperty("skuNo", s(p, "uuid"));
            r.addProperty("productName", s(p, "name"));
            r.addProperty("brandName", s(p, "brandName"));
            r.addProperty("productType", s(p, "productType"));
            r.addProperty("imageKey", c.image(s(p, "imageKey")));
            r.addProperty("shopPrice", HomeApi.price(p));
            r.addProperty("soldNum", sold(c, p, ""));
            r.addProperty("storeUuid", s(p, "storeUuid"));
            r.addProperty("storeName", s(store, "storeName"));
            r.addProperty("createOpeTime", s(p, "createOpeTime"));
            results.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("pPager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    /** one course's paid sales today, this month and in all */
    private static JsonObject getProductSaleDetail(Call c) throws Fail {
        c.needUser();
        JsonObject p = HomeApi.product(c, c.p("productUuid"));
        String today = Db.now().substring(0, 10);
        JsonObject info = new JsonObject();
        info.addProperty("productUuid", s(p, "uuid"));
        info.addProperty("productName", s(p, "name"));
        info.addProperty("shopPrice", HomeApi.price(p) == 0 ? "0" : s(p, "price"));
        info.addProperty("bigImageUrl", c.image(s(p, "imageKey")));
        JsonObject r = new JsonObject();
        r.add("productDetailInfo", info);
        r.addProperty("todaySaleCount", String.valueOf(sold(c, p, today)));
        r.addProperty("monthSaleCount", String.valueOf(sold(c, p, today.substring(0, 8))));
        r.addProperty("totalSaleCount", String.valueOf(sold(c, p, "")));
        return r;
    }
}

// Stand-in backend (tests, local start): placing an order and the payment-info requests (billing answers unpaid).
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import static backend.Db.s;

/**
 * Places orders and answers the two payment-info calls. Each payment call finds the caller's order
 * by payMainNo, logs an attempt in payments and returns locally made data. No code here moves an
 * order past state 1.
 */
public class PayApi {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.on("C", "saveProductOrderApp", PayApi::saveProductOrderApp);
        s.on("C", "getUnionPayAppPayInfo", PayApi::getUnionPayAppPayInfo);
        s.on("C", "getOpenWeixinSignOrderInfo", PayApi::getOpenWeixinSignOrderInfo);
    }

    private static String number(String prefix) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return prefix + f.format(new Date()) + String.format("%04d", RANDOM.nextInt(10000));
    }

    /** "01" buys online: an unpaid order (state 1); "02" applies offline: the same with the contact fields */
    private static JsonObject saveProductOrderApp(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject p = HomeApi.product(c, c.p("productUuid"));
        String type = c.p("productType");
        if (!"01".equals(type) && !"02".equals(type)) throw new Fail("1", "未知的下单类型");
        if ("store".equals(c.kind()) && !"true".equals(s(p, "adminCanBuy"))) throw new Fail("1", "该课程不支持学校购买");
        if (HomeApi.price(p) == 0) throw new Fail("1", "免费课程无需购买");
        if (HomeApi.bought(c, p)) throw new Fail("1", "您已购买过该课程");
        for (JsonObject o : c.db.where("orders", "customerUuid", s(u, "uuid"))) {
            if (s(o, "productUuid").equals(s(p, "uuid")) && "1".equals(s(o, "state"))) {
                throw new Fail("1", "您有该课程的未支付订单，请前往支付");
            }
        }
        if ("02".equals(type)) {
            if (c.p("cusName").trim().isEmpty() || c.p("cusMobile").trim().isEmpty()) throw new Fail("1", "请填写联系人和电话");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uuid", c.db.uuid());
        o.addProperty("orderId", number(""));
        o.addProperty("payMainNo", number("PM"));
        o.addProperty("customerUuid", s(u, "uuid"));
        o.addProperty("accountKind", c.kind());
        o.addProperty("productUuid", s(p, "uuid"));
        o.addProperty("skuNo", s(p, "uuid"));
        o.addProperty("orderDetailUuid", c.db.uuid());
        o.addProperty("productType", type);
        o.addProperty("state", "1");
        o.addProperty("totalMoney", s(p, "price"));
        o.addProperty("payPrice", s(p, "price"));
        o.addProperty("courseName", s(p, "name"));
        o.addProperty("courseLecturer", s(p, "brandName"));
        o.addProperty("coursePicKey", s(p, "imageKey"));
        o.addProperty("appraiseState", "1");
        o.addProperty("invoiced", false);
        o.addProperty("createOpeTime", Db.now());
        for (String f : new String[]{"cusName", "cusMobile", "cusEmail", "companyName"}) o.addProperty(f, c.p(f).trim());
        c.db.list("orders").add(o);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", s(o, "orderId"));
        r.addProperty("payMainNo", s(o, "payMainNo"));
        r.addProperty("totalMoney", s(o, "totalMoney"));
        r.addProperty("message", "02".equals(type) ? "申请已提交" : "下单成功");
        return r;
    }

    /** the caller's unpaid order with that payMainNo; the attempt is recorded and the order stays unpaid */
    private static JsonObject attempt(Call c, String channel) throws Fail {
        JsonObject u = c.needUser();
        JsonObject order = c.db.find("orders", "payMainNo", c.p("payMainNo"));
        if (order == null || !s(order, "customerUuid").equals(s(u, "uuid"))) throw new Fail("1", "订单不存在");
        if (!"1".equals(s(order, "state"))) throw new Fail("1", "订单已支付或已取消");
        JsonObject a = new JsonObject();
        a.addProperty("uuid", c.db.uuid());
        a.addProperty("payMainNo", s(order, "payMainNo"));
        a.addProperty("channel", channel);
        a.addProperty("orderType", c.p("orderType"));
        a.addProperty("totalMoney", s(order, "totalMoney"));
        a.addProperty("createOpeTime", Db.now());
        c.db.list("payments").add(a);
        return a;
    }

    private static JsonObject getUnionPayAppPayInfo(Call c) throws Fail {
        JsonObject a = attempt(c, "unionpay");
        // This tn is made locally, whereas a real one comes from UnionPay's gateway, so it cannot
        // start a real payment.
        String tn = number("TN");
        a.addProperty("tn", tn);
        JsonObject r = new JsonObject();
        r.addProperty("tn", tn);
        r.addProperty("totalMoney", s(a, "totalMoney"));
        return r;
    }

    private static JsonObject getOpenWeixinSignOrderInfo(Call c) throws Fail {
        JsonObject a = attempt(c, "weixin");
        JsonObject conf = c.db.data.getAsJsonObject("appConfig");
        JsonObject sign = new JsonObject();
        sign.addProperty("appid", s(conf, "wxAppId"));
        sign.addProperty("mch_id", s(conf, "wxMchId"));
        sign.addProperty("prepay_id", "wx" + c.db.uuid());
        sign.addProperty("nonce_str", c.db.uuid());
        sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The prepay_id is invented and the sign is an MD5 of four joined values, whereas WeChat
        // Pay issues prepay_id itself and signs the sorted key=value pairs with the merchant key.
        sign.addProperty("sign", AccountApi.md5(s(sign, "appid") + s(sign, "prepay_id") + s(sign, "nonce_str") + s(sign, "timestamp")).toUpperCase());
        a.addProperty("prepay_id", s(sign, "prepay_id"));
        JsonObject r = new JsonObject();
        r.add("signOrderInfo", sign);
        r.addProperty("totalMoney", s(a, "totalMoney"));
        return r;
    }
}

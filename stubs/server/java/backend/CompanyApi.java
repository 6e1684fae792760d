// Stand-in backend (tests, local start): the school side: teachers, classes, students, scores, school courses, notices and audits.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Db.s;

public class CompanyApi {

    static void register(BackendServer s) {
        s.on("S", "getAllStoreAccountByAdmin", CompanyApi::getAllStoreAccountByAdmin);
        s.on("S", "getGroupListByStoreAdmin", CompanyApi::getGroupListByStoreAdmin);
        s.on("S", "getStudentListByTagUuid", CompanyApi::getStudentListByTagUuid);
        s.on("S", "getGroupScoreListByCustomerUuid", CompanyApi::getGroupScoreListByCustomerUuid);
        s.on("S", "getBoughtProduct", c -> products(c, "bought"));
        s.on("S", "getSharedProduct", c -> products(c, "shared"));
        s.on("S", "getPublishedProduct", c -> products(c, "published"));
        s.on("S", "toPublishMessage", CompanyApi::toPublishMessage);
        s.on("S", "savePublishMessage", CompanyApi::savePublishMessage);
        s.on("S", "getStockMessageListByType", CompanyApi::getStockMessageListByType);
        s.on("S", "getWaitAuditStoreCustomerTagList", CompanyApi::getWaitAuditStoreCustomerTagList);
        s.on("S", "getWaitAuditProduct", CompanyApi::getWaitAuditProduct);
        s.on("H", "getShareExaminationPaperListByAuditState", CompanyApi::getShareExaminationPaperListByAuditState);
        s.on("S", "auditStoreCustomerTag", c -> audit(c, pending(c, "classes", c.p("storeCustomerTagUuid")), c.p("auditNote")));
        s.on("H", "toEditPaper", c -> audit(c, pending(c, "sharedPapers", c.p("paperUuid")), c.p("auditNote")));
        s.on("S", "storeAudit", CompanyApi::storeAudit);
    }

    /** the calling school account (a store login) */
    static JsonObject account(Call c) throws Fail {
        JsonObject a = c.needUser();
        if (!"store".equals(c.kind())) throw new Fail("1", "请使用学校账号登录");
        return a;
    }

    private static boolean admin(JsonObject a) {
        return "1".equals(s(a, "isAdmin"));
    }

    private static JsonObject getAllStoreAccountByAdmin(Call c) throws Fail {
        JsonObject a = account(c);
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : c.db.where("storeAccounts", "storeUuid", s(a, "storeUuid"))) if (!admin(t)) all.add(t);
        JsonArray list = new JsonArray();
        for (JsonObject t : HomeApi.page(all, nowPage, pageShow)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"uuid", "loginName", "name", "mobile", "storeUuid", "isAdmin", "roleName"}) o.addProperty(f, s(t, f));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", HomeApi.paging(nowPage, pageShow, all.size(), "list", list));
        return r;
    }

    // ---- classes, students, scores ----

    /** a class member: the customer's account when there is one, else the member row's own name and mobile */
    private static JsonObject student(Call c, JsonObject member) {
        JsonObject u = c.db.find("customers", "uuid", s(member, "customerUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("uuid", s(member, "customerUuid"));
        o.addProperty("customerName", u == null ? s(member, "customerName") : s(u, "realName").isEmpty() ? s(u, "customerName") : s(u, "realName"));
        o.addProperty("mobile", u == null ? s(member, "mobile") : s(u, "mobile"));
        return o;
    }

    private static List<JsonObject> students(Call c, JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.db.where("classStudents", "classUuid", s(group, "uuid"))) out.add(student(c, m));
        return out;
    }

    private static JsonObject group(Call c, JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"uuid", "tagName", "storeUuid", "storeAccountUuid", "sortName", "auditState", "auditNote", "createOpeTime", "opeTime"}) {
            o.addProperty(f, s(g, f));
        }
        o.addProperty("storeAccountName", s(c.db.find("storeAccounts", "uuid", s(g, "storeAccountUuid")), "name"));
        o.addProperty("customerCount", students(c, g).size());
        return o;
    }

    /** the school's classes in the audit state; a teacher sees only the classes in their charge */
    static List<JsonObject> groups(Call c, JsonObject a, String auditState) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : c.db.where("classes", "storeUuid", s(a, "storeUuid"))) {
            if (auditState.equals(s(g, "auditState")) && (admin(a) || s(g, "storeAccountUuid").equals(s(a, "uuid")))) out.add(g);
        }
        return out;
    }

    private static JsonObject getGroupListByStoreAdmin(Call c) throws Fail {
        JsonArray data = new JsonArray();
        for (JsonObject g : groups(c, account(c), "2")) data.add(group(c, g));
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private static JsonObject getStudentListByTagUuid(Call c) throws Fail {
        JsonObject a = account(c);
        JsonObject g = c.db.find("classes", "uuid", c.p("storeCustomerTagUuid"));
        if (g == null || !s(g, "storeUuid").equals(s(a, "storeUuid"))) throw new Fail("1", "班级不存在");
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = students(c, g);
        JsonArray results = new JsonArray();
        for (JsonObject o : HomeApi.page(all, nowPage, pageShow)) results.add(o);
        JsonObject r = new JsonObject();
        r.add("data", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        r.add("data2", group(c, g));
        return r;
    }

    /** a student's exam scores: a school sees those taken at the school, a customer their own */
    private static JsonObject getGroupScoreListByCustomerUuid(Call c) throws Fail {
        JsonObject u = c.needUser();
        boolean store = "store".equals(c.kind());
        String who = c.p("customerUuid").isEmpty() ? s(u, "uuid") : c.p("customerUuid");
        if (!store && !who.equals(s(u, "uuid"))) throw new Fail("1", "只能查看自己的成绩");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : c.db.where("examScores", "customerUuid", who)) {
            if (!store || s(e, "storeUuid").equals(s(u, "storeUuid"))) all.add(e);
        }
        all.sort(Comparator.comparing((JsonObject e) -> s(e, "createOpeTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject e : HomeApi.page(all, c.page("nowPage", 1), c.page("pageShow", 10))) data.add(e.deepCopy());
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    // ---- school courses ----

    /** a school course's row: the fields its lists and the audit queue share */
    private static JsonObject course(Call c, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", s(p, "uuid"));
        o.addProperty("skuNo", s(p, "uuid"));
        o.addProperty("productName", s(p, "name"));
        o.addProperty("brandName", s(p, "brandName"));
        o.addProperty("imageKey", c.image(s(p, "imageKey")));
        o.addProperty("categoryName", HomeApi.catNames(c, s(p, "categoryUuid")));
        return o;
    }

    /** bought: the school's purchases and its accounts' paid orders; shared: shared by its students; published: its courses on sale */
    private static JsonObject products(Call c, String kind) throws Fail {
        JsonObject a = account(c);
        String store = s(a, "storeUuid");
        Map<String, JsonObject> found = new LinkedHashMap<>();
        if ("published".equals(kind)) {
            for (JsonObject p : HomeApi.published(c)) if (store.equals(s(p, "storeUuid"))) found.put(s(p, "uuid"), p);
        } else {
            for (JsonObject sp : c.db.where("storeProducts", "storeUuid", store)) {
                JsonObject p = c.db.find("products", "uuid", s(sp, "productUuid"));
                if (kind.equals(s(sp, "kind")) && p != null) found.put(s(p, "uuid"), p);
            }
        }
        if ("bought".equals(kind)) {
            for (JsonObject t : c.db.where("storeAccounts", "storeUuid", store)) {
                for (JsonObject o : c.db.where("orders", "customerUuid", s(t, "uuid"))) {
                    JsonObject p = c.db.find("products", "uuid", s(o, "productUuid"));
                    if ("5".equals(s(o, "state")) && p != null) found.put(s(p, "uuid"), p);
                }
            }
        }
        String key = c.p("productName").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : found.values()) if (s(p, "name").toLowerCase(Locale.ROOT).contains(key)) all.add(p);
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        JsonArray results = new JsonArray();
        for (JsonObject p : HomeApi.page(all, nowPage, pageShow)) results.add(course(c, p));
        JsonObject r = new JsonObject();
        r.add("pPager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    // ---- notices ----

    private static JsonObject toPublishMessage(Call c) throws Fail {
        JsonObject a = account(c);
        JsonArray classList = new JsonArray();
        for (JsonObject g : c.db.where("classes", "storeUuid", s(a, "storeUuid"))) {
            if ("2".equals(s(g, "auditState"))) classList.add(group(c, g));
        }
        JsonArray teacherList = new JsonArray();
        for (JsonObject t : c.db.where("storeAccounts", "storeUuid", s(a, "storeUuid"))) {
            if (s(t, "uuid").equals(s(a, "uuid"))) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"uuid", "loginName", "name", "isAdmin"}) o.addProperty(f, s(t, f));
            teacherList.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("classList", classList);
        r.add("teacherList", teacherList);
        return r;
    }

    /** type "0" everyone at the school, "1" its principals, "2" one teacher, "3" one class (its students and head teacher) */
    private static JsonObject savePublishMessage(Call c) throws Fail {
        JsonObject a = account(c);
        String store = s(a, "storeUuid");
        String title = c.p("title").trim();
        String content = c.p("content").trim();
        if (title.isEmpty() || content.isEmpty()) throw new Fail("1", "请填写标题和内容");
        List<JsonObject> accounts = new ArrayList<>();
        List<JsonObject> customers = new ArrayList<>();
        String type = c.p("type");
        if ("0".equals(type) || "1".equals(type)) {
            for (JsonObject t : c.db.where("storeAccounts", "storeUuid", store)) {
                if (!s(t, "uuid").equals(s(a, "uuid")) && ("0".equals(type) || admin(t))) accounts.add(t);
            }
            if ("0".equals(type)) {
                for (JsonObject g : c.db.where("classes", "storeUuid", store)) customers.addAll(students(c, g));
            }
        } else if ("2".equals(type)) {
            JsonObject t = c.db.find("storeAccounts", "uuid", c.p("receiveUser"));
            if (t == null || !store.equals(s(t, "storeUuid"))) throw new Fail("1", "请选择讲师");
            accounts.add(t);
        } else if ("3".equals(type)) {
            JsonObject g = c.db.find("classes", "uuid", c.p("storeCustomerTagUuid"));
            if (g == null || !store.equals(s(g, "storeUuid"))) throw new Fail("1", "请选择班级");
            JsonObject head = c.db.find("storeAccounts", "uuid", s(g, "storeAccountUuid"));
            if (head != null && !s(head, "uuid").equals(s(a, "uuid"))) accounts.add(head);
            customers.addAll(students(c, g));
        } else {
            throw new Fail("1", "请选择接收对象");
        }
        for (JsonObject t : accounts) MessageApi.send(c, a, t, false, title, content);
        for (JsonObject u : customers) MessageApi.send(c, a, u, true, title, content);
        JsonObject r = new JsonObject();
        r.addProperty("receiveCount", accounts.size() + customers.size());
        return r;
    }

    /** the school's to-do notices of one type ("1" from the principal, "2" others) */
    private static JsonObject getStockMessageListByType(Call c) throws Fail {
        JsonObject a = account(c);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : c.db.where("stockMessages", "storeUuid", s(a, "storeUuid"))) if (c.p("type").equals(s(m, "type"))) all.add(m);
        all.sort(Comparator.comparing((JsonObject m) -> s(m, "createOpeTime")).reversed());
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 20);
        JsonArray results = new JsonArray();
        for (JsonObject m : HomeApi.page(all, nowPage, pageShow)) results.add(m.deepCopy());
        JsonObject page = new JsonObject();
        page.addProperty("totalNum", String.valueOf(all.size()));
        page.addProperty("totalPage", String.valueOf((all.size() + pageShow - 1) / pageShow));
        page.add("results", results);
        JsonObject r = new JsonObject();
        r.add("page", page);
        return r;
    }

    // ---- audits ----

    private static JsonObject getWaitAuditStoreCustomerTagList(Call c) throws Fail {
        List<JsonObject> all = groups(c, account(c), "1");
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        JsonArray results = new JsonArray();
        for (JsonObject g : HomeApi.page(all, nowPage, pageShow)) results.add(group(c, g));
        JsonObject r = new JsonObject();
        r.add("data", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    /** courses awaiting the school's audit: uploads held in storeProducts and catalogue rows with auditState "1" */
    private static List<JsonObject> waitingProducts(Call c, String store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : c.db.where("storeProducts", "storeUuid", store)) {
            if ("upload".equals(s(sp, "kind")) && "1".equals(s(sp, "auditState"))) out.add(sp);
        }
        for (JsonObject p : c.db.where("products", "storeUuid", store)) if ("1".equals(s(p, "auditState"))) out.add(p);
        return out;
    }

    private static JsonObject getWaitAuditProduct(Call c) throws Fail {
        JsonObject a = account(c);
        List<JsonObject> all = waitingProducts(c, s(a, "storeUuid"));
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        JsonArray results = new JsonArray();
        for (JsonObject p : HomeApi.page(all, nowPage, pageShow)) {
            JsonObject o = course(c, p);
            for (String f : new String[]{"createOpeTime", "productType", "canShare", "adviceNote", "auditState", "storeUuid"}) {
                o.addProperty(f, s(p, f));
            }
            o.addProperty("classTime", (int) HomeApi.number(s(p, "classTime")));
            o.addProperty("shopPrice", HomeApi.price(p));
            results.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("pPager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    private static JsonObject getShareExaminationPaperListByAuditState(Call c) throws Fail {
        JsonObject a = account(c);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : c.db.where("sharedPapers", "storeUuid", s(a, "storeUuid"))) if ("1".equals(s(x, "auditState"))) all.add(x);
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        JsonArray results = new JsonArray();
        for (JsonObject x : HomeApi.page(all, nowPage, pageShow)) results.add(x.deepCopy());
        JsonObject r = new JsonObject();
        r.add("data", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    /** the school's row in the list that still awaits audit */
    private static JsonObject pending(Call c, String list, String uuid) throws Fail {
        JsonObject a = account(c);
        JsonObject row = c.db.find(list, "uuid", uuid);
        if (row == null || !s(row, "storeUuid").equals(s(a, "storeUuid"))) throw new Fail("1", "审核对象不存在");
        if (!"1".equals(s(row, "auditState"))) throw new Fail("1", "该申请已审核");
        return row;
    }

    /** "2" passes, "3" rejects (with a reason); the row leaves the queue */
    private static JsonObject audit(Call c, JsonObject row, String note) throws Fail {
        String state = c.p("auditState");
        if (!"2".equals(state) && !"3".equals(state)) throw new Fail("1", "请选择审核结果");
        if ("3".equals(state) && note.trim().isEmpty()) throw new Fail("1", "请填写驳回原因");
        row.addProperty("auditState", state);
        row.addProperty("auditNote", note.trim());
        row.addProperty("auditTime", Db.now());
        row.addProperty("auditor", s(c.user(), "uuid"));
        return null;
    }

    /** a passed upload joins the catalogue as the school's published course */
    private static JsonObject storeAudit(Call c) throws Fail {
        JsonObject a = account(c);
        JsonObject row = null;
        for (JsonObject p : waitingProducts(c, s(a, "storeUuid"))) if (s(p, "uuid").equals(c.p("productUuid"))) row = p;
        if (row == null) throw new Fail("1", "审核对象不存在");
        audit(c, row, c.p("note"));
        if ("2".equals(c.p("auditState")) && "upload".equals(s(row, "kind"))) {
            JsonObject p = row.deepCopy();
            for (String f : new String[]{"kind", "auditNote", "auditTime", "auditor", "adviceNote", "storeAccountUuid"}) p.remove(f);
            c.db.list("products").add(p);
        }
        return null;
    }
}

// Stand-in backend (tests, local start): talent service: job ads (public and a school's own), publishing and the school's powers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Db.s;

/**
 * Public C calls see only ads in state 2. S calls are held to the caller's own school through
 * CompanyApi.account. addRecruit stores new ads straight into state 2 once the school's
 * recruitPower is "true".
 */
public class RecruitApi {

    static void register(BackendServer s) {
        s.on("C", "getRecruitList", c -> list(c, false));
        s.on("S", "getRecruitList", c -> list(c, true));
        s.on("C", "getRecruitDetailByUuid", c -> detail(c, false));
        s.on("S", "getRecruitDetailByUuid", c -> detail(c, true));
        s.on("S", "addRecruit", RecruitApi::addRecruit);
        s.on("S", "getStoreServePower", RecruitApi::getStoreServePower);
    }

    /** public: approved ads (state "2"); a school's: its own ads, of the asked state; both by keyword */
    private static JsonObject list(Call c, boolean own) throws Fail {
        String store = null;
        if (own) {
            JsonObject a = CompanyApi.account(c);
            // the app sends the storeAccountUuid as storeUuid
            JsonObject who = c.db.find("storeAccounts", "uuid", c.p("storeUuid"));
            store = who != null ? s(who, "storeUuid") : s(a, "storeUuid");
            if (!store.equals(s(a, "storeUuid"))) throw new Fail("1", "只能查看本校的招聘信息");
        }
        String state = own ? c.p("state") : "2";
        String key = c.p("searchName").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.db.list("recruits")) {
            JsonObject r = e.getAsJsonObject();
            String text = (s(r, "jobPost") + " " + s(r, "storeName") + " " + s(r, "addressName")).toLowerCase(Locale.ROOT);
            if ((store == null || store.equals(s(r, "storeUuid"))) && (state.isEmpty() || state.equals(s(r, "state"))) && text.contains(key)) {
                all.add(r);
            }
        }
        all.sort(Comparator.comparing((JsonObject r) -> s(r, "createOpeTime")).reversed());
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        JsonArray results = new JsonArray();
        for (JsonObject r : HomeApi.page(all, nowPage, pageShow)) results.add(r.deepCopy());
        JsonObject r = new JsonObject();
        r.add("pager", HomeApi.paging(nowPage, pageShow, all.size(), "results", results));
        return r;
    }

    private static JsonObject detail(Call c, boolean own) throws Fail {
        JsonObject rec = c.db.find("recruits", "uuid", c.p("recruitUuid"));
        if (rec != null && own && !s(rec, "storeUuid").equals(s(CompanyApi.account(c), "storeUuid"))) rec = null;
        if (rec == null || (!own && !"2".equals(s(rec, "state")))) throw new Fail("1", "招聘信息不存在");
        JsonObject r = new JsonObject();
        r.add("recruit", rec.deepCopy());
        return r;
    }

    /** the params come nested under "recruitDTO"; a school with recruit power publishes at once */
    private static JsonObject addRecruit(Call outer) throws Fail {
        JsonElement dto = outer.params.get("recruitDTO");
        Call c = new Call(outer.server, dto != null && dto.isJsonObject() ? dto.getAsJsonObject() : outer.params);
        JsonObject a = CompanyApi.account(c);
        JsonObject store = c.db.find("stores", "uuid", s(a, "storeUuid"));
        if (!"true".equals(s(store, "recruitPower"))) throw new Fail("1", "贵校没有发布招聘信息的权限");
        for (String f : new String[]{"jobPost", "monthlyPay", "contactMobile", "jobInfo", "region"}) {
            if (c.p(f).trim().isEmpty()) throw new Fail("1", "请填写完整的招聘信息");
        }
        JsonObject r = new JsonObject();
        r.addProperty("uuid", c.db.uuid());
        r.addProperty("storeUuid", s(store, "uuid"));
        r.addProperty("storeName", s(store, "storeName"));
        for (String f : new String[]{"jobPost", "jobNumber", "genderRequired", "monthlyPay", "province", "city", "region", "place",
                "ageRequired", "jobYear", "deliverEmail", "contactMobile", "jobInfo", "qualifications"}) {
            r.addProperty(f, c.p(f).trim());
        }
        r.addProperty("addressName", OrderApi.addressName(c, c.p("province"), c.p("city"), c.p("region")));
        r.addProperty("appJobInfo", "<p>" + c.p("jobInfo").trim().replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br/>") + "</p>");
        r.addProperty("state", "2");
        r.addProperty("stateName", "已发布");
        r.addProperty("createOper", s(a, "uuid"));
        r.addProperty("createOpeTime", Db.now());
        c.db.list("recruits").add(r);
        JsonObject reply = new JsonObject();
        reply.addProperty("recruitUuid", s(r, "uuid"));
        return reply;
    }

    /** a school login gets its school's powers; customers and visitors have none */
    private static JsonObject getStoreServePower(Call c) {
        JsonObject store = "store".equals(c.kind()) ? c.db.find("stores", "uuid", s(c.user(), "storeUuid")) : null;
        JsonObject d = new JsonObject();
        d.addProperty("iurPower", "true".equals(s(store, "iurPower")));
        d.addProperty("recruitPower", "true".equals(s(store, "recruitPower")));
        JsonObject r = new JsonObject();
        r.add("data", d);
        return r;
    }
}

// Stand-in backend (tests, local start): messages and class notices (the list HomeApi's unread count reads).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Db.s;

public class MessageApi {

    static void register(BackendServer s) {
        s.on("C", "getSystemMessage", MessageApi::getSystemMessage);
        s.on("C", "getMessageDeatils", MessageApi::getMessageDeatils);
        s.on("C", "updateMessageReadStatus", MessageApi::updateMessageReadStatus);
        s.on("S", "getInnerMessageList", MessageApi::getInnerMessageList);
    }

    /** the messages the account received, newest first */
    static List<JsonObject> received(Call c, String accountUuid) {
        List<JsonObject> all = c.db.where("messages", "receiveUser", accountUuid);
        all.sort(Comparator.comparing((JsonObject m) -> s(m, "sendTime")).reversed());
        return all;
    }

    /** a new unread message for one receiver (a customer or a store account) */
    static void send(Call c, JsonObject from, JsonObject to, boolean toCustomer, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("uuid", c.db.uuid());
        m.addProperty("accountType", toCustomer ? "1" : "2");
        m.addProperty("messageType", "2");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("sendUser", s(from, "uuid"));
        m.addProperty("sendUserName", s(from, "name").isEmpty() ? s(from, "loginName") : s(from, "name"));
        m.addProperty("sendTime", Db.now());
        m.addProperty("receiveUser", s(to, "uuid"));
        m.addProperty("receiveUserName", toCustomer ? s(to, "customerName") : s(to, "loginName"));
        m.addProperty("readStatus", "2");
        c.db.list("messages").add(m);
    }

    private static JsonObject item(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"uuid", "title", "content", "messageType", "sendUser", "sendUserName", "sendTime",
                "receiveUser", "receiveUserName", "readStatus", "accountType"}) {
            o.addProperty(f, s(m, f));
        }
        o.addProperty("readStatusName", "1".equals(s(m, "readStatus")) ? "已读" : "未读");
        return o;
    }

    private static JsonObject getSystemMessage(Call c) throws Fail {
        JsonObject u = c.needUser();
        int nowPage = c.page("nowPage", 1);
        int pageShow = c.page("pageShow", 10);
        List<JsonObject> all = received(c, s(u, "uuid"));
        JsonArray list = new JsonArray();
        for (JsonObject m : HomeApi.page(all, nowPage, pageShow)) list.add(item(m));
        JsonObject wm = new JsonObject();
        wm.add("pager", HomeApi.paging(nowPage, pageShow, all.size()));
        JsonObject r = new JsonObject();
        r.add("messageList", list);
        r.add("wm", wm);
        return r;
    }

    /** the caller's own message (customers and store accounts both read theirs here) */
    private static JsonObject own(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject m = c.db.find("messages", "uuid", c.p("messageUuid"));
        if (m == null || !s(m, "receiveUser").equals(s(u, "uuid"))) throw new Fail("1", "消息不存在");
        return m;
    }

    private static JsonObject getMessageDeatils(Call c) throws Fail {
        JsonObject r = new JsonObject();
        r.add("innerMessage", item(own(c)));
        return r;
    }

    private static JsonObject updateMessageReadStatus(Call c) throws Fail {
        own(c).addProperty("readStatus", "1");
        return null;
    }

    /** the class notices the calling store account received (no paging fields: the app asks page after page) */
    private static JsonObject getInnerMessageList(Call c) throws Fail {
        JsonObject u = CompanyApi.account(c);
        JsonArray data = new JsonArray();
        for (JsonObject m : HomeApi.page(received(c, s(u, "uuid")), c.page("nowPage", 1), c.page("pageShow", 10))) {
            data.add(item(m));
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }
}

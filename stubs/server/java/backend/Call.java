// Stand-in backend (tests, local start): one request as a handler sees it (params, caller, state).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Call {
    public final JsonObject params;
    public final Db db;
    public final BackendServer server;
    /** names under /fileserver/image/ of the files that came with a multipart request */
    public final List<String> files = new ArrayList<>();

    public Call(BackendServer server, JsonObject params) {
        this.server = server;
        this.db = server.db;
        this.params = params;
    }

    /** the param as a string; "" when absent, JSON null or the text "null" */
    public String p(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return "";
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return "null".equals(s) ? "" : s;
    }

    public int page(String key, int dflt) {
        try {
            int n = Integer.parseInt(p(key).trim());
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** the session of the token/sessionId in params, or null */
    public JsonObject session() {
        JsonObject s = db.sessions.get(p("token"));
        return s != null ? s : db.sessions.get(p("sessionId"));
    }

    /** "customer", "store" or null */
    public String kind() {
        JsonObject s = session();
        return s == null ? null : s.get("kind").getAsString();
    }

    /** the account the token/sessionId belong to (a "customers" or "storeAccounts" row), or null */
    public JsonObject user() {
        JsonObject s = session();
        if (s == null) return null;
        String list = "store".equals(s.get("kind").getAsString()) ? "storeAccounts" : "customers";
        return db.find(list, "uuid", s.get("uuid").getAsString());
    }

    public JsonObject needUser() throws Fail {
        JsonObject u = user();
        if (u == null) throw new Fail("1001", "请先登录");
        return u;
    }

    /** absolute URL of a file key served under /fileserver/image/ (a full URL stays as it is) */
    public String image(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key == null ? "" : key;
        return server.host() + "/fileserver/image/" + key;
    }
}

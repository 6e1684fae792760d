// Stand-in backend (tests, local start): the in-memory state, seeded from the class-path resource /seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Db {
    public final JsonObject data;
    /** sessions by token and by sessionId: {token, sessionId, kind, uuid} */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** files served at /fileserver/image/<name> */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public Db() {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public JsonObject find(String list, String field, String value) {
        List<JsonObject> l = where(list, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    public String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** opens a session for the account ("customer" or "store"); returns the new token */
    public String login(JsonObject account, String kind) {
        JsonObject s = new JsonObject();
        s.addProperty("token", uuid());
        s.addProperty("sessionId", uuid());
        s.addProperty("kind", kind);
        s.addProperty("uuid", account.get("uuid").getAsString());
        sessions.put(s.get("token").getAsString(), s);
        sessions.put(s.get("sessionId").getAsString(), s);
        return s.get("token").getAsString();
    }

    /** the field as a string, "" when absent or null */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** the time now as "yyyy-MM-dd HH:mm:ss" (GMT+8, as the app shows it) */
    public static String now() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        return f.format(new java.util.Date());
    }

    /** ends every session of the account */
    public void logout(String accountUuid) {
        sessions.values().removeIf(s -> s.get("uuid").getAsString().equals(accountUuid));
    }
}

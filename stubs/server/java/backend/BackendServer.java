// Stand-in backend (tests, local start): the app's server replaced by an in-memory one on 127.0.0.1 (JDK HttpServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    public final Db db = new Db();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        AccountApi.register(s);
        HomeApi.register(s);
        LearnApi.register(s);
        PayApi.register(s);
        OrderApi.register(s);
        MessageApi.register(s);
        CompanyApi.register(s);
        RecruitApi.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(System.getProperty("backend.port", "18080")));
        System.out.println("backend stand-in listening on " + s.host());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** base "C" (customer), "S" (store), "H" (h5); "U" is the upload path */
    public void on(String base, String method, Handler h) {
        handlers.put(base + ":" + method, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/fileserver/image/")) {
                byte[] f = db.files.get(path.substring("/fileserver/image/".length()));
                String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, f == null ? 404 : 200, type, f == null ? new byte[0] : f);
                return;
            }
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String base;
            String method;
            if (path.equals("/api/app/appCall")) {
                base = "C";
                method = query.get("method");
            } else if (path.startsWith("/api/store/app/appCall/")) {
                base = "S";
                method = path.substring("/api/store/app/appCall/".length());
            } else if (path.equals("/api/h5/h5Call")) {
                base = "H";
                method = query.get("method");
            } else if (path.startsWith("/api/h5/h5Call/")) {
                base = "H";
                method = path.substring("/api/h5/h5Call/".length());
            } else if (path.equals("/api/app/uploadAndUpdate")) {
                base = "U";
                method = "uploadAndUpdate";
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new HashMap<>(query);
            Call call;
            if (ctype != null && ctype.startsWith("multipart/form-data")) {
                Map<String, byte[]> fileParts = new HashMap<>();
                multipart(body, ctype, fields, fileParts);
                call = new Call(this, params(fields));
                for (Map.Entry<String, byte[]> f : fileParts.entrySet()) {
                    String name = db.uuid() + ext(f.getKey());
                    db.files.put(name, f.getValue());
                    call.files.add(name);
                }
            } else {
                fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
                call = new Call(this, params(fields));
            }
            reply(ex, call, base, method);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject r = new JsonObject();
            r.addProperty("code", "500");
            r.addProperty("return_code", "500");
            r.addProperty("message", "服务器错误: " + e);
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void reply(HttpExchange ex, Call call, String base, String method) throws IOException {
        JsonObject r;
        Handler h = method == null ? null : handlers.get(base + ":" + method);
        try {
            if (h == null) throw new Fail("404", "未知的请求: " + method);
            r = h.handle(call);
            if (r == null) r = new JsonObject();
            if (!r.has("code")) r.addProperty("code", "0");
            if (!r.has("return_code")) r.addProperty("return_code", r.get("code").getAsString());
            if (!r.has("message")) r.addProperty("message", "成功");
        } catch (Fail f) {
            r = new JsonObject();
            r.addProperty("code", f.code);
            r.addProperty("return_code", f.code);
            r.addProperty("message", f.getMessage());
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    /** the jsonParam field parsed as the params; other fields are added as strings */
    private static JsonObject params(Map<String, String> fields) {
        JsonObject p = new JsonObject();
        String jp = fields.remove("jsonParam");
        for (Map.Entry<String, String> e : fields.entrySet()) p.addProperty(e.getKey(), e.getValue());
        if (jp != null && !jp.trim().isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(jp);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON: the request keeps its plain fields
            }
        }
        return p;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                // a malformed pair is skipped
            }
        }
        return m;
    }

    /** splits a multipart body into text fields and file parts (file name -> bytes) */
    private static void multipart(byte[] body, String ctype, Map<String, String> fields, Map<String, byte[]> files) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) files.put(file.isEmpty() ? "upload" : file, bytes);
            else if (name != null) fields.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String ext(String fileName) {
        int i = fileName.lastIndexOf('.');
        return i < 0 ? ".jpg" : fileName.substring(i).toLowerCase();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}

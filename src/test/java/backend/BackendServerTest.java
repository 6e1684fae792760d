package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in over HTTP in its wire format: form field jsonParam in, code/return_code/message out.
 */
public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static byte[] http(String path, String type, byte[] body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(server.host() + path).openConnection();
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", type);
            try (OutputStream o = con.getOutputStream()) {
                o.write(body);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject post(String path, JsonObject params) throws Exception {
        byte[] body = ("jsonParam=" + URLEncoder.encode(params.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8);
        byte[] reply = http(path, "application/x-www-form-urlencoded", body);
        return JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject customer(String method, JsonObject params) throws Exception {
        return post("/api/app/appCall?requestFrom=android&method=" + method, params);
    }

    private static JsonObject login(String mobile, String password) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("mobile", mobile);
        p.addProperty("password", AccountApi.md5(password));
        p.addProperty("loginType", "1");
        return customer("customerToLogin", p);
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownMethod() throws Exception {
        JsonObject bad = login("13800000001", "wrong");
        assertEquals("1", bad.get("return_code").getAsString());
        assertEquals("用户名或密码错误", bad.get("message").getAsString());
        JsonObject none = customer("noSuchMethod", new JsonObject());
        assertEquals("404", none.get("code").getAsString());
    }

    @Test
    public void buyingLeavesAnUnpaidOrderAndProgressComesBack() throws Exception {
        JsonObject ok = login("13800000001", "123456");
        assertEquals("0", ok.get("return_code").getAsString());
        JsonObject p = new JsonObject();
        p.addProperty("token", ok.get("token").getAsString());
        p.addProperty("sessionId", ok.get("sessionId").getAsString());
        p.addProperty("productUuid", "p0000000000000000000000000000003");
        p.addProperty("productType", "01");
        JsonObject order = customer("saveProductOrderApp", p);
        assertEquals("99.00", order.get("totalMoney").getAsString());
        p.addProperty("payMainNo", order.get("payMainNo").getAsString());
        assertTrue(customer("getUnionPayAppPayInfo", p).get("tn").getAsString().length() > 0);
        JsonObject detail = customer("getProductDetailPage", p).getAsJsonObject("productDetailInfo");
        assertTrue(detail.get("onlineBuyShow").getAsBoolean());

        p.addProperty("productUuid", "p0000000000000000000000000000001");
        p.addProperty("divisionUuid", "d0000000000000000000000000000002");
        p.addProperty("duration", "1200");
        p.addProperty("currentTime", "300");
        customer("savePlayRatio", p);
        JsonObject lesson = customer("getProductDetailPage", p).getAsJsonObject("productDetailInfo")
                .getAsJsonObject("productPlay").getAsJsonObject("productDivisions")
                .getAsJsonArray("h0000000000000000000000000000002").get(0).getAsJsonObject();
        assertEquals(300.0, lesson.get("currentTime").getAsDouble(), 0);
        assertEquals("25", lesson.get("playRatio").getAsString());
    }

    @Test
    public void uploadIsServedBack() throws Exception {
        byte[] file = {1, 2, 3, 4, 5};
        String b = "----b";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"jsonParam\"\r\n\r\n{\"token\":\"\"}\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"userupfile\"; filename=\"a.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        byte[] reply = http("/api/app/uploadAndUpdate", "multipart/form-data; boundary=" + b, body.toByteArray());
        JsonObject r = JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("0", r.get("return_code").getAsString());
        String image = r.get("image").getAsString();
        assertArrayEquals(file, http(image.substring(server.host().length()), null, null));
    }
}

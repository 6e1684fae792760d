// Stand-in backend (tests, local start): learning requests (questionnaire, PDF preview, player data, play progress).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import static backend.Db.s;

public class LearnApi {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.on("C", "checkAnswer", LearnApi::checkAnswer);
        s.on("C", "getQuestions", LearnApi::getQuestions);
        s.on("C", "answerQuestion", LearnApi::answerQuestion);
        s.on("C", "previewPDF", LearnApi::previewPDF);
        s.on("C", "getPalyerData", LearnApi::getPalyerData);
        s.on("C", "savePlayRatio", LearnApi::savePlayRatio);
    }

    private static boolean answered(Call c, JsonObject u, String productUuid) {
        for (JsonObject a : c.db.where("answers", "customerUuid", s(u, "uuid"))) {
            if (s(a, "productUuid").equals(productUuid)) return true;
        }
        return false;
    }

    /** rsp "false" until the caller has answered the product's questionnaire */
    private static JsonObject checkAnswer(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject p = HomeApi.product(c, c.p("productUuid"));
        JsonObject r = new JsonObject();
        r.addProperty("rsp", String.valueOf(answered(c, u, s(p, "uuid"))));
        return r;
    }

    private static JsonObject getQuestions(Call c) throws Fail {
        HomeApi.product(c, c.p("productUuid"));
        JsonArray data = new JsonArray();
        for (JsonElement e : c.db.list("questions")) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(e.getAsJsonObject(), "uuid"));
            o.addProperty("question", s(e.getAsJsonObject(), "question"));
            data.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private static JsonObject answerQuestion(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject p = HomeApi.product(c, c.p("productUuid"));
        JsonElement list = c.params.get("questionList");
        try {
            if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Fail("1", "请回答问卷");
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject() || s(e.getAsJsonObject(), "answer").trim().isEmpty()) throw new Fail("1", "请回答全部问题");
        }
        JsonObject a = new JsonObject();
        a.addProperty("uuid", c.db.uuid());
        a.addProperty("customerUuid", s(u, "uuid"));
        a.addProperty("productUuid", s(p, "uuid"));
        a.add("questionList", list);
        a.addProperty("createOpeTime", Db.now());
        c.db.list("answers").add(a);
        JsonObject r = new JsonObject();
        r.addProperty("message", "提交成功");
        return r;
    }

    /** the lesson, its product, and the caller's right to it */
    private static JsonObject lesson(Call c) throws Fail {
        JsonObject d = c.db.find("divisions", "uuid", c.p("divisionUuid"));
        if (d == null) throw new Fail("1", "课时不存在");
        JsonObject p = HomeApi.product(c, s(d, "productUuid"));
        if (!HomeApi.canLearn(c, p, d)) throw new Fail("1", "true".equals(s(p, "vipShow")) ? "此课程仅限 VIP 会员学习" : "请您购买课程");
        return d;
    }

    /** a one-page PDF made here for the textbook lesson, served under /fileserver/image/ */
    private static JsonObject previewPDF(Call c) throws Fail {
        JsonObject d = lesson(c);
        if (!"03".equals(s(d, "productType"))) throw new Fail("1", "该课时不是教材");
        String name = s(d, "uuid") + ".pdf";
        c.db.files.computeIfAbsent(name, k -> pdf("Lesson " + s(d, "uuid")));
        JsonObject r = new JsonObject();
        r.addProperty("pdfUrlKey", c.image(name));
        return r;
    }

    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** a running live lesson gets its stream address; a video or a finished live lesson gets its VOD data */
    private static JsonObject getPalyerData(Call c) throws Fail {
        JsonObject d = lesson(c);
        JsonObject r = new JsonObject();
        JsonObject play = new JsonObject();
        r.addProperty("productUuid", s(d, "productUuid"));
        if ("05".equals(s(d, "productType")) && HomeApi.liveState(d) <= 0) {
            boolean on = HomeApi.liveState(d) == 0;
            r.addProperty("canPlay", on);
            if (on) {
                String stream = c.server.host() + "/" + s(d, "flv");
                play.addProperty("FLV", stream);
                play.addProperty("HLS", stream.replace(".flv", ".m3u8"));
            }
            r.add("playMap", play);
            if (!on) r.addProperty("message", "直播未开始,敬请期待");
            return r;
        }
        if (s(d, "fileId").isEmpty()) throw new Fail("1", "该课时没有视频");
        String t = Long.toHexString(System.currentTimeMillis() / 1000 + 7200);
        String us = Integer.toHexString(RANDOM.nextInt());
        r.addProperty("canPlay", true);
        r.addProperty("appId", d.has("appId") ? d.get("appId").getAsInt() : 0);
        r.addProperty("fileId", s(d, "fileId"));
        play.addProperty("t", t);
        play.addProperty("us", us);
        play.addProperty("exper", 0);
        play.addProperty("sign", AccountApi.md5(s(d, "fileId") + t + us));
        r.add("playMap", play);
        return r;
    }

    /** stores the caller's position; getProductDetailPage returns it as the lesson's currentTime and playRatio */
    private static JsonObject savePlayRatio(Call c) throws Fail {
        JsonObject u = c.needUser();
        JsonObject d = c.db.find("divisions", "uuid", c.p("divisionUuid"));
        if (d == null) throw new Fail("1", "课时不存在");
        double duration = HomeApi.number(c.p("duration"));
        if (duration <= 0 && d.has("duration")) duration = d.get("duration").getAsDouble();
        double current = Math.max(0, HomeApi.number(c.p("currentTime")));
        int ratio = duration <= 0 ? 0 : (int) Math.min(100, Math.round(current * 100 / duration));
        JsonObject rec = HomeApi.progress(c, s(d, "uuid"));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("uuid", c.db.uuid());
            rec.addProperty("customerUuid", s(u, "uuid"));
            rec.addProperty("productUuid", s(d, "productUuid"));
            rec.addProperty("divisionUuid", s(d, "uuid"));
            c.db.list("playRecords").add(rec);
        }
        rec.addProperty("duration", duration);
        rec.addProperty("currentTime", current);
        rec.addProperty("playRatio", ratio);
        rec.addProperty("opeTime", Db.now());
        JsonObject r = new JsonObject();
        r.addProperty("playRatio", String.valueOf(ratio));
        r.addProperty("currentTime", current);
        return r;
    }
}

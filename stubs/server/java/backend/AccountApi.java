// Stand-in backend (tests, local start): account requests (logins, SMS codes, passwords, profile, upload, app settings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;

import static backend.Db.s;

public class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        s.on("C", "customerToLogin", AccountApi::customerToLogin);
        s.on("S", "storeLogin", AccountApi::storeLogin);
        s.on("C", "customerRegister", AccountApi::customerRegister);
        // the register screen and the change-mobile screen both ask for a code for a phone not yet registered
        s.on("C", "getMobileCode", AccountApi::newMobileCode);
        s.on("C", "getMobileCancelCode", AccountApi::getMobileCancelCode);
        s.on("C", "getMobileCodeForFindPwd", AccountApi::getMobileCodeForFindPwd);
        s.on("C", "resetCustomerPwd", AccountApi::resetCustomerPwd);
        s.on("C", "updatePwdByOldPwd", AccountApi::updatePwdByOldPwd);
        s.on("S", "updatePassword", AccountApi::updatePassword);
        s.on("C", "updateMobile", AccountApi::updateMobile);
        s.on("C", "getCustomerInfo", AccountApi::getCustomerInfo);
        s.on("C", "updateCustomerInfo", AccountApi::updateCustomerInfo);
        s.on("C", "getCustomerBaseOption", AccountApi::getCustomerBaseOption);
        s.on("C", "cancelCheck", AccountApi::cancelCheck);
        s.on("C", "setCustomerCancel", AccountApi::setCustomerCancel);
        s.on("S", "saveStoreResidentApply", AccountApi::saveStoreResidentApply);
        s.on("U", "uploadAndUpdate", AccountApi::uploadAndUpdate);
        s.on("C", "uploadHeadImage", AccountApi::uploadHeadImage);
        s.on("C", "appCheckUpdate", c -> config(c, "version", "isUpdate", "androidAddress"));
        s.on("C", "appTalentService", c -> config(c, "appTalentService"));
    }

    /** lowercase hex MD5 of the UTF-8 bytes, as the app's HexUtil.getEncryptedPwd sends a login password */
    static String md5(String p) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(p.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the logged-in customer, or Fail 1001 */
    static JsonObject customer(Call c) throws Fail {
        JsonObject u = c.needUser();
        if (!"customer".equals(c.kind())) throw new Fail("1001", "请先以会员身份登录");
        return u;
    }

    private static JsonObject customerByMobile(Call c, String mobile) {
        return mobile.isEmpty() ? null : c.db.find("customers", "mobile", mobile);
    }

    private static String mobile(Call c, String key) throws Fail {
        String m = c.p(key).trim();
        if (!m.matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号码");
        return m;
    }

    private static void needText(String value, String what) throws Fail {
        if (value.trim().isEmpty()) throw new Fail("1", what + "不能为空");
    }

    /** issues a new 6-digit code for (mobile, purpose) and keeps it; the request that uses it must carry it (the "SMS" is a console line) */
    private static JsonObject issue(Call c, String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonArray codes = c.db.list("smsCodes");
        for (JsonObject o : c.db.where("smsCodes", "mobile", mobile)) {
            if (s(o, "purpose").equals(purpose)) codes.remove(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("purpose", purpose);
        o.addProperty("code", code);
        codes.add(o);
        System.out.println("SMS to " + mobile + ": " + code);
        JsonObject r = new JsonObject();
        r.addProperty("mobile", mobile);
        r.addProperty("message", "验证码已发送");
        return r;
    }

    /** checks the code issued for (mobile, purpose) and uses it up */
    private static void useCode(Call c, String mobile, String purpose, String code) throws Fail {
        for (JsonObject o : c.db.where("smsCodes", "mobile", mobile)) {
            if (s(o, "purpose").equals(purpose)) {
                if (!s(o, "code").equals(code.trim())) break;
                c.db.list("smsCodes").remove(o);
                return;
            }
        }
        throw new Fail("1", "验证码错误");
    }

    private static JsonObject newMobileCode(Call c) throws Fail {
        String m = mobile(c, "mobile");
        if (customerByMobile(c, m) != null) throw new Fail("37", "该手机号已注册");
        return issue(c, m, "mobile");
    }

    /** a code for the logged-in customer's own phone */
    private static JsonObject getMobileCancelCode(Call c) throws Fail {
        JsonObject u = customer(c);
        String m = mobile(c, "mobile");
        if (!m.equals(s(u, "mobile"))) throw new Fail("1", "请输入已绑定的手机号码");
        return issue(c, m, "cancel");
    }

    private static JsonObject customerToLogin(Call c) throws Fail {
        String name = c.p("mobile").trim();
        needText(name, "用户名");
        JsonObject u = customerByMobile(c, name);
        if (u == null) u = c.db.find("customers", "customerName", name);
        if (u == null || !md5(s(u, "password")).equalsIgnoreCase(c.p("password"))) throw new Fail("1", "用户名或密码错误");
        JsonObject session = c.db.sessions.get(c.db.login(u, "customer"));
        JsonObject store = c.db.find("stores", "uuid", s(u, "storeUuid"));
        JsonObject r = new JsonObject();
        r.addProperty("token", s(session, "token"));
        r.addProperty("sessionId", s(session, "sessionId"));
        r.addProperty("isStudent", s(u, "isStudent").isEmpty() ? "0" : s(u, "isStudent"));
        r.addProperty("accountName", s(u, "accountName").isEmpty() ? s(u, "customerName") : s(u, "accountName"));
        r.addProperty("storeName", s(store, "storeName"));
        r.addProperty("tagName", s(u, "tagName"));
        r.addProperty("realName", s(u, "realName"));
        JsonObject m = new JsonObject();
        for (String f : new String[]{"uuid", "mobile", "customerName", "customerType", "realName"}) m.addProperty(f, s(u, f));
        r.add("customer", m);
        return r;
    }

    private static JsonObject storeLogin(Call c) throws Fail {
        JsonObject a = c.db.find("storeAccounts", "loginName", c.p("loginName").trim());
        if (a == null || !md5(s(a, "password")).equalsIgnoreCase(c.p("password"))) throw new Fail("1", "用户名或密码错误");
        JsonObject store = c.db.find("stores", "uuid", s(a, "storeUuid"));
        if (store == null) throw new Fail("1", "账号所属学校不存在");
        JsonObject session = c.db.sessions.get(c.db.login(a, "store"));
        String storeUuid = s(store, "uuid");
        int teachers = 0;
        for (JsonObject o : c.db.where("storeAccounts", "storeUuid", storeUuid)) if (!"1".equals(s(o, "isAdmin"))) teachers++;
        List<JsonObject> classes = CompanyApi.groups(c, a, "2");
        int students = 0;
        for (JsonObject g : classes) students += c.db.where("classStudents", "classUuid", s(g, "uuid")).size();
        JsonObject m = new JsonObject();
        m.addProperty("storeUuid", storeUuid);
        m.addProperty("storeAccountUuid", s(a, "uuid"));
        m.addProperty("loginName", s(a, "loginName"));
        m.addProperty("employeName", s(a, "name"));
        m.addProperty("roleName", s(a, "roleName"));
        m.addProperty("isAdmin", s(a, "isAdmin"));
        m.addProperty("storeName", s(store, "storeName"));
        m.addProperty("storeLogo", c.image(s(store, "storeLogo")));
        m.addProperty("isPlatform", s(store, "isPlatform"));
        m.addProperty("iurPower", "true".equals(s(store, "iurPower")));
        m.addProperty("recruitPower", "true".equals(s(store, "recruitPower")));
        m.addProperty("classCount", String.valueOf(classes.size()));
        m.addProperty("studentCount", String.valueOf(students));
        m.addProperty("teacherCount", String.valueOf(teachers));
        JsonObject r = new JsonObject();
        r.addProperty("token", s(session, "token"));
        r.addProperty("sessionId", s(session, "sessionId"));
        r.add("storeMsg", m);
        return r;
    }

    private static JsonObject customerRegister(Call c) throws Fail {
        String m = mobile(c, "mobile");
        String name = c.p("userName").trim();
        needText(name, "用户名");
        needText(c.p("password"), "密码");
        if (customerByMobile(c, m) != null) throw new Fail("37", "该手机号已注册");
        if (c.db.find("customers", "customerName", name) != null || c.db.find("customers", "mobile", name) != null) {
            throw new Fail("1", "该用户名已被使用");
        }
        useCode(c, m, "mobile", c.p("captcha"));
        JsonObject u = new JsonObject();
        u.addProperty("uuid", c.db.uuid());
        u.addProperty("mobile", m);
        u.addProperty("customerName", name);
        u.addProperty("password", c.p("password"));
        u.addProperty("pwdStrength", c.p("pwdStrength"));
        u.addProperty("realName", "");
        u.addProperty("nickName", "");
        u.addProperty("customerType", "2");
        u.addProperty("isStudent", "0");
        u.addProperty("accountName", name);
        u.addProperty("storeUuid", "");
        u.addProperty("tagName", "");
        u.addProperty("companyName", c.p("companyName"));
        u.addProperty("sex", "0");
        u.addProperty("education", "");
        u.addProperty("industry", "");
        u.addProperty("hobby", "");
        u.addProperty("image", "");
        u.addProperty("requestSource", c.p("requestSource"));
        u.addProperty("createOpeTime", Db.now());
        c.db.list("customers").add(u);
        JsonObject r = new JsonObject();
        r.addProperty("message", "注册成功");
        return r;
    }

    private static JsonObject getMobileCodeForFindPwd(Call c) throws Fail {
        String m = mobile(c, "mobile");
        if (customerByMobile(c, m) == null) throw new Fail("1", "该手机号未注册");
        return issue(c, m, "findPwd");
    }

    private static JsonObject resetCustomerPwd(Call c) throws Fail {
        String m = mobile(c, "mobile");
        JsonObject u = customerByMobile(c, m);
        if (u == null) throw new Fail("1", "该手机号未注册");
        needText(c.p("password"), "密码");
        useCode(c, m, "findPwd", c.p("captcha"));
        u.addProperty("password", c.p("password"));
        u.addProperty("pwdStrength", c.p("pwdStrength"));
        return null;
    }

    private static JsonObject updatePwdByOldPwd(Call c) throws Fail {
        JsonObject u = customer(c);
        if (!s(u, "password").equals(c.p("oldPwd"))) throw new Fail("1", "原密码错误");
        needText(c.p("password"), "新密码");
        u.addProperty("password", c.p("password"));
        u.addProperty("pwdStrength", c.p("pwdStrength"));
        return null;
    }

    private static JsonObject updatePassword(Call c) throws Fail {
        JsonObject a = CompanyApi.account(c);
        if (!s(a, "password").equals(c.p("oldPassword"))) throw new Fail("1", "原密码错误");
        needText(c.p("newPassword"), "新密码");
        a.addProperty("password", c.p("newPassword"));
        return null;
    }

    private static JsonObject updateMobile(Call c) throws Fail {
        JsonObject u = customer(c);
        String m = mobile(c, "mobile");
        JsonObject other = customerByMobile(c, m);
        if (other != null && other != u) throw new Fail("1", "该手机号已注册");
        useCode(c, m, "mobile", c.p("captcha"));
        u.addProperty("mobile", m);
        return null;
    }

    private static JsonObject getCustomerInfo(Call c) throws Fail {
        JsonObject u = customer(c);
        JsonObject info = new JsonObject();
        for (String f : new String[]{"uuid", "customerName", "realName", "nickName", "mobile", "sex", "education",
                "companyName", "industry", "hobby", "customerType"}) {
            info.addProperty(f, s(u, f));
        }
        info.addProperty("image", c.image(s(u, "image")));
        JsonObject r = new JsonObject();
        r.add("customerInfo", info);
        return r;
    }

    private static JsonObject updateCustomerInfo(Call c) throws Fail {
        JsonObject u = customer(c);
        for (String f : new String[]{"realName", "nickName", "companyName", "education", "industry", "hobby"}) {
            if (c.params.has(f)) u.addProperty(f, c.p(f));
        }
        if (c.params.has("gender")) u.addProperty("sex", c.p("gender"));
        return null;
    }

    private static JsonObject getCustomerBaseOption(Call c) {
        JsonObject options = c.db.data.getAsJsonObject("baseOptions");
        JsonObject r = new JsonObject();
        for (String list : new String[]{"educationList", "interestList", "postionList"}) {
            JsonArray a = new JsonArray();
            if (options != null && options.has(list)) {
                for (JsonElement e : options.getAsJsonArray(list)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("value", e.getAsString());
                    a.add(o);
                }
            }
            r.add(list, a);
        }
        return r;
    }

    private static JsonObject cancelCheck(Call c) throws Fail {
        JsonObject u = customer(c);
        String m = c.p("mobile").trim();
        if (!m.equals(s(u, "mobile"))) throw new Fail("1", "请输入已绑定的手机号码");
        useCode(c, m, "cancel", c.p("code"));
        u.addProperty("cancelChecked", true);
        return null;
    }

    /** the account is removed; its sessions end and a later login fails */
    private static JsonObject setCustomerCancel(Call c) throws Fail {
        JsonObject u = customer(c);
        if (!"true".equals(s(u, "cancelChecked"))) throw new Fail("1", "请先验证手机号");
        c.db.list("customers").remove(u);
        c.db.logout(s(u, "uuid"));
        JsonObject r = new JsonObject();
        r.addProperty("state", "true");
        r.addProperty("message", "账号已注销");
        return r;
    }

    private static JsonObject saveStoreResidentApply(Call c) throws Fail {
        needText(c.p("companyName"), "单位名称");
        needText(c.p("contractMan"), "联系人");
        String m = mobile(c, "mobile");
        JsonObject o = new JsonObject();
        o.addProperty("uuid", c.db.uuid());
        o.addProperty("companyName", c.p("companyName").trim());
        o.addProperty("contractMan", c.p("contractMan").trim());
        o.addProperty("mobile", m);
        o.addProperty("createOpeTime", Db.now());
        c.db.list("storeResidentApplies").add(o);
        JsonObject r = new JsonObject();
        r.addProperty("message", "申请已提交");
        return r;
    }

    /** multipart upload: the core has stored the files; the reply names them */
    private static JsonObject uploadAndUpdate(Call c) throws Fail {
        if (c.files.isEmpty()) throw new Fail("1", "请选择要上传的图片");
        JsonArray pics = new JsonArray();
        for (String f : c.files) {
            JsonObject o = new JsonObject();
            o.addProperty("image", c.image(f));
            o.addProperty("imageKey", f);
            pics.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("image", c.image(c.files.get(0)));
        r.add("pics", pics);
        r.addProperty("message", "上传成功");
        return r;
    }

    private static JsonObject uploadHeadImage(Call c) throws Fail {
        JsonObject u = customer(c);
        String image = c.p("image").trim();
        needText(image, "头像");
        u.addProperty("image", image);
        return null;
    }

    private static JsonObject config(Call c, String... fields) {
        JsonObject conf = c.db.data.getAsJsonObject("appConfig");
        JsonObject r = new JsonObject();
        for (String f : fields) r.addProperty(f, s(conf, f));
        return r;
    }
}

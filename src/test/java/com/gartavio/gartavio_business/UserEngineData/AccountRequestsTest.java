package com.gartavio.gartavio_business.UserEngineData;

import android.app.Application;
import android.os.Looper;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBaseResponse;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.Models.UserResponse;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account requests through UserEngineData and the real MKNetwork, against the stand-in server
 * started in-process. Tests that change an account register their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRequestsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        GartavioLib.getInstance().init(RuntimeEnvironment.getApplication(), server.host(), false);
    }

    /** what a listener got; ok stays null until a callback ran */
    private static final class Reply implements QWBusinessObjectListener {
        Boolean ok;
        QWBaseObject object;

        @Override
        public void onSuccessListener(QWBaseObject object) {
            this.object = object;
            ok = true;
        }

        @Override
        public void onErrorListener(QWBaseObject object) {
            this.object = object;
            ok = false;
        }
    }

    /** idles the main looper (where MKNetwork posts its callbacks) until the reply came, at most 10 s */
    private static Reply await(Reply reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (reply.ok == null) {
            assertTrue("no callback within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return reply;
    }

    private static Reply login(String name, String password) throws InterruptedException {
        Reply r = new Reply();
        UserEngineData.customerToLogin(name, password, "1", r);
        return await(r);
    }

    /** a code for the phone, then the account, as RegisterActivity asks for them */
    private static Reply register(String mobile, String userName, String password) throws InterruptedException {
        Reply code = new Reply();
        UserEngineData.getMobileCode(mobile, code);
        assertTrue(await(code).ok);
        Reply r = new Reply();
        UserEngineData.customerRegister("示范职业学院", mobile, code.object.getCaptcha(), userName, password, "1", mobile, r);
        return await(r);
    }

    /** posts as LogoutActivity does: MKNetwork directly with the common params */
    private static Reply postAsLogout(String method, String key, String value, String key2, String value2) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>(ApiUtils.getCommonParams());
        params.put(key, value);
        if (key2 != null) params.put(key2, value2);
        final Reply r = new Reply();
        MKNetwork.getInstance().qw_Post(method, false, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String body) {
                QWBaseResponse response = QWBaseResponse.parseModel(body, QWBaseResponse.class);
                if (response.getCode().equals("0")) r.onSuccessListener(response);
                else r.onErrorListener(response);
            }

            @Override
            public void onError() {
            }
        });
        return await(r);
    }

    private static JsonObject customer(String mobile) {
        return server.db.find("customers", "mobile", mobile);
    }

    @Test
    public void registerThenLogin() throws Exception {
        Reply taken = new Reply();
        UserEngineData.getMobileCode("13800000001", taken);
        assertEquals("37", await(taken).object.getCode());

        assertTrue(register("13900000011", "lisi", "abc123").ok);
        JsonObject u = customer("13900000011");
        assertEquals("lisi", u.get("customerName").getAsString());

        Reply r = login("lisi", "abc123");
        assertTrue(r.ok);
        String token = QWStorage.getStringValue("token", "");
        assertEquals(((UserResponse) r.object).getToken(), token);
        assertEquals(u.get("uuid").getAsString(), server.db.sessions.get(token).get("uuid").getAsString());
        assertEquals("1", QWStorage.getStringValue("loginType", ""));
        assertEquals("13900000011", QWStorage.getStringValue("userMobile", ""));
        assertEquals(u.get("uuid").getAsString(), UserEngineData.getUserModel().getUuid());
        assertTrue(UserEngineData.isLogin());
    }

    @Test
    public void wrongPasswordRefusedWithServerMessage() throws Exception {
        Reply r = login("zhangsan", "wrong");
        assertFalse(r.ok);
        assertEquals("用户名或密码错误", r.object.getMessage());
        assertEquals("", QWStorage.getStringValue("token", ""));
        assertFalse(UserEngineData.isLogin());
    }

    @Test
    public void findPasswordResetsIt() throws Exception {
        Reply code = new Reply();
        UserEngineData.getMobileCodeForFindPwd("13800000001", code);
        assertTrue(await(code).ok);

        Reply wrong = new Reply();
        UserEngineData.resetCustomerPwd("13800000001", "654321", "x", "1", wrong);
        assertEquals("验证码错误", await(wrong).object.getMessage());

        Reply reset = new Reply();
        UserEngineData.resetCustomerPwd("13800000001", "654321", code.object.getCaptcha(), "1", reset);
        assertTrue(await(reset).ok);
        assertEquals("654321", customer("13800000001").get("password").getAsString());
        assertFalse(login("zhangsan", "123456").ok);
        assertTrue(login("13800000001", "654321").ok);
    }

    @Test
    public void changeMobile() throws Exception {
        assertTrue(register("13900000021", "wangwu", "abc123").ok);
        assertTrue(login("wangwu", "abc123").ok);
        String uuid = UserEngineData.getUserModel().getUuid();

        Reply code = new Reply();
        UserEngineData.getMobileCodeForNewMobile("13900000022", code);
        assertTrue(await(code).ok);
        Reply r = new Reply();
        UserEngineData.updateMobile("13900000022", code.object.getCaptcha(), r);
        assertTrue(await(r).ok);

        assertNull(customer("13900000021"));
        assertEquals(uuid, customer("13900000022").get("uuid").getAsString());
        assertTrue(login("13900000022", "abc123").ok);
    }

    @Test
    public void cancelAccountThenLoginFails() throws Exception {
        assertTrue(register("13900000031", "zhaoliu", "abc123").ok);
        assertTrue(login("zhaoliu", "abc123").ok);
        String sessionId = QWStorage.getStringValue("sessionId", "");

        assertFalse(postAsLogout("setCustomerCancel", "param", sessionId, null, null).ok);
        Reply code = postAsLogout("getMobileCancelCode", "mobile", "13900000031", null, null);
        assertTrue(code.ok);
        assertTrue(postAsLogout("cancelCheck", "mobile", "13900000031", "code", code.object.getCaptcha()).ok);
        Reply r = postAsLogout("setCustomerCancel", "param", sessionId, null, null);
        assertTrue(r.ok);
        assertEquals("账号已注销", r.object.getMessage());

        assertNull(customer("13900000031"));
        assertNull(server.db.sessions.get(sessionId));
        assertEquals("用户名或密码错误", login("zhaoliu", "abc123").object.getMessage());
    }

    @Test
    public void storeLogin() throws Exception {
        Reply r = new Reply();
        UserEngineData.storeLogin("admin", "admin123", r);
        assertTrue(await(r).ok);

        String token = QWStorage.getStringValue("token", "");
        assertEquals("store", server.db.sessions.get(token).get("kind").getAsString());
        assertEquals("2", QWStorage.getStringValue("loginType", ""));
        assertEquals(server.host() + "/fileserver/image/store_logo.png", QWStorage.getStringValue("StoreHead", ""));
        assertNotNull(UserEngineData.getStoreUserModel());
        assertEquals("1", UserEngineData.getStoreUserModel().getIsAdmin());
        assertEquals("示范职业学院", UserEngineData.getStoreUserModel().getStoreName());
        assertTrue(UserEngineData.isLogin());

        Reply wrong = new Reply();
        UserEngineData.storeLogin("teacher", "admin123", wrong);
        assertEquals("用户名或密码错误", await(wrong).object.getMessage());
    }
}

/*
 * Robolectric tests for login state, stored user models and the error path of network calls. Each
 * test writes models into QWStorage through the context set in setUp and then checks isLogin, the
 * stored models and the common request parameters. The network test points GartavioLib.URL_HOST
 * first at a local HttpServer that answers with empty replies and then at the same port after it
 * is stopped, waiting with ServerTestBase.await for each listener callback.
 */
package com.gartavio.gartavio_business.UserEngineData;

import android.app.Application;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.Base.UploadPhotoListener;
import com.gartavio.gartavio_business.PayEngineData.Models.UploadImageResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.Gson;
import com.obbetro.college.ServerTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserEngineDataTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // Must run before any QWStorage call, because the helpers below pass GartavioLib.CONTEXT.
        GartavioLib.CONTEXT = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a UserModel from JSON holding only the uuid, so every other field keeps its default.
     */
    private void saveCustomer(String uuid) {
        QWStorage.setObjectValue(GartavioLib.CONTEXT, UserEngineData.STORAGE_KEY_USER_DATA,
                gson.fromJson("{\"uuid\":\"" + uuid + "\"}", UserModel.class));
    }

    /**
     * The store model goes under the literal key "storeUserModel".
     */
    private void saveStore(String storeUuid) {
        QWStorage.setObjectValue(GartavioLib.CONTEXT, "storeUserModel",
                gson.fromJson("{\"storeUuid\":\"" + storeUuid + "\"}", StoreUserModel.class));
    }

    @Test
    public void loggedOutHasEmptyCommonParams() {
        // With nothing saved, the token and sessionId parameters are expected to be empty strings,
        // not null.
        assertFalse(UserEngineData.isLogin());
        assertEquals("", ApiUtils.getCommonParams().get("token"));
        assertEquals("", ApiUtils.getCommonParams().get("sessionId"));
    }

    @Test
    public void customerModelDecidesEvenWithStoreModel() {
        saveCustomer("c1");
        assertTrue(UserEngineData.isLogin());
        saveStore("s1");
        // A customer model with an empty uuid makes isLogin false even though a store model with a
        // uuid is saved.
        saveCustomer("");
        assertFalse(UserEngineData.isLogin());
        // Once the customer model is removed, the store model alone makes isLogin true.
        UserEngineData.clearUserData();
        assertTrue(UserEngineData.isLogin());
        UserEngineData.clearStoreUserData();
        assertFalse(UserEngineData.isLogin());
    }

    @Test
    public void clearUserAllDataDropsModelsAndToken() {
        saveCustomer("c1");
        saveStore("s1");
        QWStorage.setStringValue("token", "t1");
        QWStorage.setStringValue("loginType", "1");
        // Drops both models and the token, while the loginType value is expected to survive, as
        // asserted below.
        UserEngineData.clearUserAllData();
        assertFalse(UserEngineData.isLogin());
        assertNull(UserEngineData.getUserModel());
        assertNull(UserEngineData.getStoreUserModel());
        assertEquals("", ApiUtils.getCommonParams().get("token"));
        assertEquals("1", QWStorage.getStringValue("loginType", ""));
    }

    /** what a member's login hears: "success" or the error's message */
    private String login() {
        // A one-element array lets the anonymous listener write the result, since captured locals
        // must be effectively final.
        String[] heard = {null};
        UserEngineData.customerToLogin("13800000001", "123456", "1", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                heard[0] = "success";
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                heard[0] = object.getMessage();
            }
        });
        // Callbacks arrive asynchronously, so this waits until one of them has set a value.
        ServerTestBase.await(() -> heard[0] != null);
        return heard[0];
    }

    @Test
    public void failedCallsEndInTheirErrorCallbacks() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for URL_HOST.
        HttpServer emptyReplies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        emptyReplies.createContext("/", ex -> {
            // A length of -1 sends the 200 status with no body, so every reply carries no data and
            // the login is expected to hear "网络异常".
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        emptyReplies.start();
        GartavioLib.URL_HOST = "http://127.0.0.1:" + emptyReplies.getAddress().getPort();
        try {
            assertEquals("网络异常", login());
            String[] upload = {null};
            // With an empty file list and empty replies, the upload is expected to end in
            // uploadPhotoFailed.
            PayEngineData.uploadPhoto(new ArrayList<File>(), new UploadPhotoListener() {
                @Override
                public void uploadPhotoSuccess(UploadImageResponse.UpLoadImageModel[] responseDatas) {
                    upload[0] = "success";
                }

                @Override
                public void uploadPhotoFailed(String msg) {
                    upload[0] = "failed";
                }
            });
            ServerTestBase.await(() -> upload[0] != null);
            assertEquals("failed", upload[0]);
        } finally {
            // Stopped in finally so the server is shut even when an assertion fails; afterwards
            // nothing answers on that port.
            emptyReplies.stop(0);
        }
        // nothing listens on the port any more
        assertEquals("网络异常", login());
        // A failed login leaves no user logged in.
        assertFalse(UserEngineData.isLogin());
    }
}

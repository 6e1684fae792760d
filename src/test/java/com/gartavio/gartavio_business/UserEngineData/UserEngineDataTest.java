package com.gartavio.gartavio_business.UserEngineData;

import android.app.Application;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        GartavioLib.CONTEXT = RuntimeEnvironment.getApplication();
    }

    private void saveCustomer(String uuid) {
        QWStorage.setObjectValue(GartavioLib.CONTEXT, UserEngineData.STORAGE_KEY_USER_DATA,
                gson.fromJson("{\"uuid\":\"" + uuid + "\"}", UserModel.class));
    }

    private void saveStore(String storeUuid) {
        QWStorage.setObjectValue(GartavioLib.CONTEXT, "storeUserModel",
                gson.fromJson("{\"storeUuid\":\"" + storeUuid + "\"}", StoreUserModel.class));
    }

    @Test
    public void loggedOutHasEmptyCommonParams() {
        assertFalse(UserEngineData.isLogin());
        assertEquals("", ApiUtils.getCommonParams().get("token"));
        assertEquals("", ApiUtils.getCommonParams().get("sessionId"));
    }

    @Test
    public void customerModelDecidesEvenWithStoreModel() {
        saveCustomer("c1");
        assertTrue(UserEngineData.isLogin());
        saveStore("s1");
        saveCustomer("");
        assertFalse(UserEngineData.isLogin());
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
        UserEngineData.clearUserAllData();
        assertFalse(UserEngineData.isLogin());
        assertNull(UserEngineData.getUserModel());
        assertNull(UserEngineData.getStoreUserModel());
        assertEquals("", ApiUtils.getCommonParams().get("token"));
        assertEquals("1", QWStorage.getStringValue("loginType", ""));
    }
}

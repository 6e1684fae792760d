/*
 * Covers three password flows: the SMS reset on FindPasswordActivity with its success screen, the
 * member change on ChangePasswordActivity, and the school-account change on
 * ManagerChangePasswordActivity with its image code. Each test seeds or reuses an account in the
 * fake server, logs in where needed and fills the form through a helper. It then asserts one of
 * two outcomes. A refusal must show its toast and leave the stored password unchanged. A success
 * must put the new password on the server, log the account in again and start MainActivity, while
 * the stored password stays empty.
 */
package com.obbetro.college.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.ManagerChangePasswordActivity;
import com.obbetro.college.enter.activity.SuccessActivity;
import com.obbetro.college.mine.activity.ChangePasswordActivity;
import com.obbetro.college.mine.activity.FindPasswordActivity;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.utils.VerifyCode;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B5, B6, B9: find the password by SMS, change it as member and as school account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest extends AccountScreenBase {

    /**
     * Opens the member change screen with from set to 1 and fills the old, new and repeated
     * password in that order; pressing confirm is left to the caller.
     */
    private static Activity changePassword(String oldPwd, String newPwd, String rePwd) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("from", "1");
        Activity a = Robolectric.buildActivity(ChangePasswordActivity.class, i).setup().get();
        type(a, R.id.et_change_password_old, oldPwd);
        type(a, R.id.et_change_password_password, newPwd);
        type(a, R.id.et_change_password_repassword, rePwd);
        return a;
    }

    /**
     * The school version takes no extras and adds an image-code field, filled from the VerifyCode
     * singleton so that it matches the code the screen was given.
     */
    private static Activity managerChangePassword(String oldPwd, String newPwd, String rePwd) {
        Activity a = Robolectric.buildActivity(ManagerChangePasswordActivity.class).setup().get();
        type(a, R.id.et_change_password_old, oldPwd);
        type(a, R.id.et_change_password_new, newPwd);
        type(a, R.id.et_change_password_renew, rePwd);
        // the code drawn on the image, as the person reads it
        type(a, R.id.et_verify_code, VerifyCode.getInstance().getCode().toUpperCase());
        return a;
    }

    @Test
    public void findPasswordThenSuccessScreen() {
        // The record returned here is read again later, and its password field must show the
        // server's value after each step.
        JsonObject u = customer("13900000201", "findpwd", "old111");
        Activity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(a, R.id.et_find_phone, "13900000201");
        // Requesting the code for the phone comes first; smsCode then supplies the code for that
        // phone that the server accepts.
        assertEquals("验证码发送成功", clickForToast(a, R.id.tv_find_getcaptcha));
        type(a, R.id.et_find_captcha, smsCode("13900000201"));
        type(a, R.id.et_find_password, "new222");
        type(a, R.id.et_find_repassword, "new223");
        // New passwords that differ, new222 against new223, are caught by the screen before
        // anything is sent.
        assertEquals("请确保两次输入密码一致", clickForToast(a, R.id.tv_find));
        type(a, R.id.et_find_repassword, "new222");
        // the server checks the code; the reply to the request for it carried none
        type(a, R.id.et_find_captcha, "wrong");
        assertEquals("验证码错误", clickForToast(a, R.id.tv_find));
        // A wrong code leaves the stored password as it was.
        assertEquals("old111", u.get("password").getAsString());
        type(a, R.id.et_find_captcha, smsCode("13900000201"));
        click(a, R.id.tv_find);
        // The reset is detected through the next started Intent. The one-element array lets the
        // lambda keep what it read, because a lambda may only capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals("new222", u.get("password").getAsString());

        // The started Intent is passed to SuccessActivity unchanged. That screen shows the
        // changed-password title with no content, and its go-home button leads to the member
        // login, not to MainActivity.
        Activity success = Robolectric.buildActivity(SuccessActivity.class, next[0]).setup().get();
        assertEquals("密码修改成功", ((TextView) success.findViewById(R.id.tv_success_title)).getText().toString());
        assertEquals(View.GONE, success.findViewById(R.id.tv_success_content).getVisibility());
        click(success, R.id.tv_go_home);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.LOGINTYPE_MYFRAGMENT, login.getStringExtra("type"));
    }

    @Test
    public void memberChangesPasswordAndIsLoggedInAgain() {
        JsonObject u = customer("13900000202", "changepwd", "old111");
        // The member is logged in with the old password first; the change then logs them in again
        // with the new one.
        login("1", false, "changepwd", "old111");
        Activity a = changePassword("old111", "new333", "new333");
        click(a, R.id.tv_change_password_confirm);
        // Waiting on isFinishing lets both the change and the login that follows it complete
        // before anything is asserted.
        await(a::isFinishing);
        // Two toasts appear in order: the change first, the login last.
        assertTrue(ShadowToast.showedToast("修改密码成功"));
        assertEquals("会员登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new333", u.get("password").getAsString());
        assertEquals("", QWStorage.getStringValue("passwordh", ""));    // the password is not kept
        assertEquals(u.get("uuid").getAsString(), UserEngineData.getUserModel().getUuid());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** new passwords that differ stay on the screen; a wrong old one gets the server's message */
    @Test
    public void memberChangeRefused() {
        JsonObject u = customer("13900000203", "refusepwd", "old111");
        login("1", false, "refusepwd", "old111");
        Activity a = changePassword("old111", "new444", "new445");
        // The mismatch between the new and the repeated password is refused by the screen itself,
        // while the old password is only checked by the server.
        assertEquals("请确保新密码一致", clickForToast(a, R.id.tv_change_password_confirm));
        a = changePassword("bad111", "new444", "new444");
        assertEquals("原密码错误", clickForToast(a, R.id.tv_change_password_confirm));
        assertFalse(a.isFinishing());
        // Neither refusal touched the password stored on the server.
        assertEquals("old111", u.get("password").getAsString());
    }

    @Test
    public void schoolAccountChangesPasswordAndIsLoggedInAgain() {
        login("2", true, "teacher", "teacher123");
        Activity a = managerChangePassword("teacher123", "teacher456", "teacher456");
        // A store account's change ends like a member's, except that the admin login toast comes
        // last.
        click(a, R.id.tv_change_password_confirm);
        await(a::isFinishing);
        assertTrue(ShadowToast.showedToast("修改密码成功"));
        assertEquals("管理员登录成功", ShadowToast.getTextOfLatestToast());

        // The account is read back from storeAccounts by loginName, so its password and uuid can
        // be compared with the session under the saved token.
        JsonObject account = server.db.find("storeAccounts", "loginName", "teacher");
        assertEquals("teacher456", account.get("password").getAsString());
        assertEquals("", QWStorage.getStringValue("password", ""));     // the password is not kept
        assertEquals(account.get("uuid").getAsString(),
                server.db.sessions.get(QWStorage.getStringValue("token", "")).get("uuid").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** a wrong image code stays on the screen; a wrong old password gets the server's message */
    @Test
    public void schoolAccountChangeRefused() {
        login("2", true, "admin", "admin123");
        Activity a = managerChangePassword("admin123", "admin456", "admin456");
        // Overwriting the helper's correct image code makes the screen refuse before the old
        // password is checked.
        type(a, R.id.et_verify_code, "0000"); // the image never shows a 0
        assertEquals("请输入正确的验证码", clickForToast(a, R.id.tv_change_password_confirm));
        // A fresh screen with a correct image code but a wrong old password gets the server's
        // message.
        a = managerChangePassword("bad123", "admin456", "admin456");
        assertEquals("原密码错误", clickForToast(a, R.id.tv_change_password_confirm));
        // After both refusals the admin password on the server is unchanged and no other screen
        // was started.
        assertEquals("admin123", server.db.find("storeAccounts", "loginName", "admin").get("password").getAsString());
        assertNull(nextStarted());
    }
}

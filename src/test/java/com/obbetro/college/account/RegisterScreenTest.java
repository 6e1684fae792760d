/*
 * Exercises RegisterActivity from the SMS request to the login that follows registration. filled
 * requests a code, sees the button turn into a countdown, and fills every field with a valid
 * value, ticking the agreement box. Each test then changes one thing to trigger one check. The
 * successful test submits the form as filled and expects a new customer, a login as that customer
 * and a start of MainActivity.
 */
package com.obbetro.college.account;

import android.app.Activity;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.mine.activity.RegisterActivity;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** B4: RegisterActivity sends the SMS code, checks the form, registers and logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest extends AccountScreenBase {

    /** the form filled as a person would, the code asked for and typed as it came */
    private static Activity filled(String phone, String name) {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_register_phone, phone);
        assertEquals("验证码发送成功", clickForToast(a, R.id.tv_register_getcaptcha));
        // A successful request turns the code button into a countdown. Only the suffix is checked
        // because the number of seconds left varies.
        assertTrue(((TextView) a.findViewById(R.id.tv_register_getcaptcha)).getText().toString().endsWith("秒后重新发送"));
        type(a, R.id.et_register_captcha, smsCode(phone));
        type(a, R.id.et_register_username, name);
        type(a, R.id.et_register_unit, "示范职业学院");
        type(a, R.id.et_register_password, "abc123");
        type(a, R.id.et_register_repassword, "abc123");
        // One click ticks the agreement box, which starts unticked; formChecksRefuse clicks it
        // again to untick it.
        a.findViewById(R.id.cb_register).performClick();
        return a;
    }

    @Test
    public void registersAndLogsIn() {
        Activity a = filled("13900000101", "注册学员");
        click(a, R.id.tv_register);
        await(a::isFinishing);
        // The registration toast is followed by a member login toast, so the new account is logged
        // in without a separate login step.
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals("会员登录成功", ShadowToast.getTextOfLatestToast());

        JsonObject u = server.db.find("customers", "mobile", "13900000101");
        assertEquals("注册学员", u.get("customerName").getAsString());
        assertEquals("示范职业学院", u.get("companyName").getAsString());
        assertEquals(u.get("uuid").getAsString(), UserEngineData.getUserModel().getUuid());
        // usernameh keeps the phone number used to register, while passwordh stays empty.
        assertEquals("13900000101", QWStorage.getStringValue("usernameh", ""));
        assertEquals("", QWStorage.getStringValue("passwordh", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** a wrong SMS code, passwords that differ, a short name and the agreement unticked stay on the screen */
    @Test
    public void formChecksRefuse() {
        Activity a = filled("13900000102", "lisi");
        // Each refusal is provoked by breaking one field and repairing it before the next, so the
        // message can be tied to the field just changed.
        type(a, R.id.et_register_repassword, "abc124");
        assertEquals("请确保两次输入密码一致", clickForToast(a, R.id.tv_register));
        type(a, R.id.et_register_repassword, "abc123");
        type(a, R.id.et_register_captcha, "wrong");
        assertEquals("验证码错误", clickForToast(a, R.id.tv_register));   // the server checks it
        type(a, R.id.et_register_captcha, smsCode("13900000102"));
        type(a, R.id.et_register_username, "李");
        assertEquals("用户名长度不能少于4位", clickForToast(a, R.id.tv_register));
        type(a, R.id.et_register_username, "李四");
        // After the name is replaced, a second click unticks the agreement, which gives the last
        // refusal.
        a.findViewById(R.id.cb_register).performClick();
        assertEquals("您尚未同意<<用户注册协议>>", clickForToast(a, R.id.tv_register));
        assertFalse(a.isFinishing());
        // None of the refusals created a customer for this phone.
        assertNull(server.db.find("customers", "mobile", "13900000102"));
    }

    /** a phone already registered gets the server's message and no code */
    @Test
    public void takenPhoneRefused() {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This number already belongs to a seeded customer, so the code request itself is refused
        // and the button keeps its initial label with no countdown.
        type(a, R.id.et_register_phone, "13800000001");
        assertEquals("该手机号已注册", clickForToast(a, R.id.tv_register_getcaptcha));
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.tv_register_getcaptcha)).getText().toString());
    }
}

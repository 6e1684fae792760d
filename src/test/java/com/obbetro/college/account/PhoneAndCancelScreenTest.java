/*
 * Tests binding a new phone on BindPhoneActivity and cancelling the account on LogoutActivity,
 * each for a freshly seeded and logged-in customer. Both flows ask for an SMS code, type the code
 * smsCode gives for the phone, and confirm. Success is checked on the server's record and in
 * QWStorage. A refusal is checked by its toast and by the record staying as it was. Cancelling
 * adds a confirmation dialog whose positive button must be pressed before the account is removed.
 */
package com.obbetro.college.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.mine.activity.BindPhoneActivity;
import com.obbetro.college.mine.activity.LogoutActivity;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B7, B8: bind another phone, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndCancelScreenTest extends AccountScreenBase {

    /**
     * Opens the bind screen and checks that the old-phone row is shown for a logged-in member. It
     * then types the old and new numbers and asserts that the code was sent, leaving the code
     * itself to the caller.
     */
    private static Activity bindPhone(String oldMobile, String newMobile) {
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mobile_old).getVisibility());
        type(a, R.id.et_bind_phone_mobile_old, oldMobile);
        type(a, R.id.et_bind_phone_mobile, newMobile);
        assertEquals("发送验证码成功", clickForToast(a, R.id.tv_bind_phone_send_code));
        return a;
    }

    @Test
    public void bindsAnotherPhone() {
        JsonObject u = customer("13900000301", "bindphone", "abc123");
        login("1", false, "bindphone", "abc123");
        Activity a = bindPhone("13900000301", "13900000302");
        // The code typed is the one issued for the new number, not for the old one.
        type(a, R.id.et_bind_phone_code, smsCode("13900000302"));
        assertEquals("绑定手机号成功", clickForToast(a, R.id.tv_bind_phone_confirm));
        assertTrue(a.isFinishing());
        // Success updates both the server's mobile field and userMobile in QWStorage.
        assertEquals("13900000302", u.get("mobile").getAsString());
        assertEquals("13900000302", QWStorage.getStringValue("userMobile", ""));
    }

    /** a wrong old phone is refused on the screen, a wrong SMS code with the server's message */
    @Test
    public void bindPhoneRefused() {
        JsonObject u = customer("13900000303", "bindwrong", "abc123");
        login("1", false, "bindwrong", "abc123");
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // An old number other than the bound one is refused as soon as the code is requested,
        // before the confirm step is reached.
        type(a, R.id.et_bind_phone_mobile_old, "13900000399");
        type(a, R.id.et_bind_phone_mobile, "13900000304");
        assertEquals("请输入正确的已绑手机号码", clickForToast(a, R.id.tv_bind_phone_send_code));
        a = bindPhone("13900000303", "13900000304");
        type(a, R.id.et_bind_phone_code, "wrong");
        assertEquals("验证码错误", clickForToast(a, R.id.tv_bind_phone_confirm));
        assertFalse(a.isFinishing());
        // After the wrong code the record still holds the original number.
        assertEquals("13900000303", u.get("mobile").getAsString());
    }

    @Test
    public void cancelsTheAccount() {
        customer("13900000305", "cancelme", "abc123");
        login("1", false, "cancelme", "abc123");
        // The session id is read before cancelling so that its removal from the server's sessions
        // can be checked afterwards.
        String sessionId = QWStorage.getStringValue("sessionId", "");
        Activity a = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The screen shows the bound phone itself, so the code goes to that number without any
        // typing.
        assertEquals("13900000305", ((TextView) a.findViewById(R.id.tv_logout_phone)).getText().toString());
        assertEquals("验证码发送成功", clickForToast(a, R.id.tv_logout_get_code));
        type(a, R.id.et_logout_code, smsCode("13900000305"));
        click(a, R.id.tv_logout_next);
        // Next opens a confirmation dialog once the code has passed; its message is checked before
        // the positive button is pressed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证成功，确认注销账号?", shadowOf(dialog).getMessage().toString());
        // Toasts are cleared first so that the latest toast read after finishing comes from the
        // cancellation.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);

        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        // The customer and its session are gone, nobody is logged in, and usernameh reads as
        // empty; the default x would have shown if the key had been missing.
        assertNull(server.db.find("customers", "customerName", "cancelme"));
        assertNull(server.db.sessions.get(sessionId));
        assertFalse(UserEngineData.isLogin());
        assertEquals("", QWStorage.getStringValue("usernameh", "x"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** without a code asked for the screen says so; a wrong code gets the server's message */
    @Test
    public void cancelRefused() {
        customer("13900000306", "cancelwrong", "abc123");
        login("1", false, "cancelwrong", "abc123");
        Activity a = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        type(a, R.id.et_logout_code, "123456");
        // A code typed without one having been requested is refused by the screen.
        assertEquals("请获取验证码", clickForToast(a, R.id.tv_logout_next));
        // Requesting a code first lets the wrong code reach the server. Its refusal opens no
        // dialog and keeps the customer.
        clickForToast(a, R.id.tv_logout_get_code);
        type(a, R.id.et_logout_code, "wrong");
        assertEquals("验证码错误", clickForToast(a, R.id.tv_logout_next));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(server.db.find("customers", "customerName", "cancelwrong"));
    }
}

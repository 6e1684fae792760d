/*
 * Fills in LocateActivity's join application and submits it to the test server, then checks the
 * stored record and the cleared form. A second test checks that an empty name or a wrong image
 * code is refused before anything is sent.
 */
package com.obbetro.college.account;

import android.app.Activity;
import android.widget.EditText;

import com.obbetro.college.R;
import com.obbetro.college.home.activity.LocateActivity;
import com.obbetro.college.utils.VerifyCode;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** B10: LocateActivity sends an application to join as school or company. */
@RunWith(RobolectricTestRunner.class)
public class JoinApplyScreenTest extends AccountScreenBase {

    /**
     * Each form row shares the inner id item_et_right_text, so the row is found first and then its
     * EditText.
     */
    private static EditText row(Activity a, int rowId) {
        return a.findViewById(rowId).findViewById(R.id.item_et_right_text);
    }

    /**
     * The image code is read from the VerifyCode singleton, so a filled form passes the code check
     * unless a test overwrites it.
     */
    private static Activity filled(String company) {
        Activity a = Robolectric.buildActivity(LocateActivity.class).setup().get();
        row(a, R.id.company_name).setText(company);
        row(a, R.id.contractMan).setText("王老师");
        row(a, R.id.mobile).setText("13900000401");
        type(a, R.id.et_verify_code, VerifyCode.getInstance().getCode());
        return a;
    }

    @Test
    public void appliesAndTheApplicationIsKept() {
        Activity a = filled("示范机床厂");
        // clickForToast waits for the toast that the server's reply brings.
        assertEquals("提交成功", clickForToast(a, R.id.tv_enter));
        // The server must now hold the application with the typed contact and mobile.
        JsonObject apply = server.db.find("storeResidentApplies", "companyName", "示范机床厂");
        assertEquals("王老师", apply.get("contractMan").getAsString());
        assertEquals("13900000401", apply.get("mobile").getAsString());
        // After success the form is cleared, including the image code.
        assertEquals("", row(a, R.id.company_name).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.et_verify_code)).getText().toString());
    }

    /** an empty field or a wrong image code sends nothing */
    @Test
    public void formChecksRefuse() {
        // An empty company name is refused with its own toast.
        Activity a = filled("");
        assertEquals("请输入公司名称", clickForToast(a, R.id.tv_enter));
        a = filled("拒绝机床厂");
        type(a, R.id.et_verify_code, "0000"); // the image never shows a 0
        assertEquals("请输入正确的验证码", clickForToast(a, R.id.tv_enter));
        // Nothing reached the server for the refused form.
        assertNull(server.db.find("storeResidentApplies", "companyName", "拒绝机床厂"));
    }
}

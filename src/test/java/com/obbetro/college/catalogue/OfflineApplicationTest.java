/*
 * Covers the offline sign-up form, OfflineApplicationActivity, for a product flagged offlineOnly.
 * withOfflineCourse adds that product to server.db once; fill types the four fields and taps
 * confirm. The tests check either the success toast, the finished screen and the stored order row,
 * or for bad input the toast naming the first failing field, with no order stored and the screen
 * left open.
 */
package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.OfflineApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C14: signing up offline for a course sold offline only, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class OfflineApplicationTest extends CatalogueTestBase {
    /**
     * Uuid of the offline-only product that withOfflineCourse adds; the first test opens it
     * through ProductDetailTest.open.
     */
    static final String P_OFFLINE = "p-cat-offline";

    static Activity form(String product) {
        // The form takes the product uuid in the uuid extra.
        return Robolectric.buildActivity(OfflineApplicationActivity.class, new Intent().putExtra("uuid", product)).setup().get();
    }

    static void fill(Activity a, String name, String phone, String mail, String company) {
        ((EditText) a.findViewById(R.id.et_offline_application_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_offline_application_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_offline_application_email)).setText(mail);
        ((EditText) a.findViewById(R.id.et_offline_application_company)).setText(company);
        // Every call taps confirm, so each fill is one full submit attempt.
        a.findViewById(R.id.tv_offline_application_confirm).performClick();
    }

    /** a course of its own that is sold offline only */
    static void withOfflineCourse() {
        // The lookup keeps repeated calls from adding the product twice; nothing removes it
        // afterwards.
        if (server.db.find("products", "uuid", P_OFFLINE) != null) return;
        server.db.list("products").add(obj("uuid", P_OFFLINE, "name", "数控实训营（线下）", "productType", "01",
                "price", "199.00", "offlineOnly", "true", "storeUuid", "s0000000000000000000000000000001"));
    }

    @Test
    public void offlineCourseSignsUpFromItsPage() {
        withOfflineCourse();
        String me = newMember();
        Activity page = ProductDetailTest.open(P_OFFLINE);
        // With offlineOnly set, the page shows the offline button and hides the buy button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_detail_off).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_detail_buy).getVisibility());
        page.findViewById(R.id.tv_detail_off).performClick();
        Intent next = started(page, OfflineApplicationActivity.class);

        // The intent the page started is used to build the form, so it gets exactly the extras the
        // page set.
        Activity a = Robolectric.buildActivity(OfflineApplicationActivity.class, next).setup().get();
        assertEquals("线下报名", text(a, R.id.tv_title));
        // The name has spaces on both sides and the stored cusName is checked without them, so the
        // form trims it.
        fill(a, " 王五 ", "13912345678", "wangwu@example.com", "示范机械厂");
        await(a::isFinishing);
        assertEquals("线下报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.db.find("orders", "customerUuid", me);
        assertEquals(P_OFFLINE, order.get("productUuid").getAsString());
        assertEquals("02", order.get("productType").getAsString());
        assertEquals("王五", order.get("cusName").getAsString());
        assertEquals("示范机械厂", order.get("companyName").getAsString());
    }

    @Test
    public void formChecksEachFieldInTurnBeforeSending() {
        withOfflineCourse();
        String me = newMember();
        Activity a = form(P_OFFLINE);
        // Rows follow the form's check order and each breaks one field while those before it are
        // valid: blank name, empty or short phone, empty or malformed mail, blank company; the
        // last column is the expected toast.
        String[][] cases = {
                {"  ", "13912345678", "a@example.com", "厂", "请输入姓名"},
                {"王五", "", "a@example.com", "厂", "请输入手机号码"},
                {"王五", "1391234", "a@example.com", "厂", "请输入正确的手机号码"},
                {"王五", "13912345678", "", "厂", "请输入邮箱"},
                {"王五", "13912345678", "a@", "厂", "请输入正确的邮箱地址"},
                {"王五", "13912345678", "a@example.com", " ", "请输入公司名称"}};
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // settle lets pending work run before checking that no attempt finished the screen or
        // stored an order.
        settle();
        assertFalse(a.isFinishing());
        assertTrue(server.db.where("orders", "customerUuid", me).isEmpty());
    }
}

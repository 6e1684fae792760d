/*
 * Drives the web page activities through Robolectric and checks what they load and what the page
 * bridge does. Each test builds a WebViewActivity or WebViewHomeActivity with open, which passes
 * the url and a comma-separated param as extras. It then reads results back from the shadowed
 * WebView: the last loaded URL through loaded, and the object registered under the JavaScript name
 * "android" through bridge. Bridge methods are called with JSON strings, as a page would send
 * them, and the outcome is read from the next started intent, values in QWStorage, dialogs, toasts
 * or rows in the shared server.db. Tests that need a member call memberLogin first.
 */
package com.obbetro.college.h5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.obbetro.college.company.activity.StudentMarkActivity;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.enter.fragment.ClassRoomFragment;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs I1–I2: the web pages with the params their callers pass, and the "android" bridge called
 * as a page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends ServerTestBase {

    /**
     * Runs the activity through setup, so it is created, started and resumed and its first page
     * load has happened before the controller is returned. Callers keep the controller when they
     * later need to pause and resume the activity.
     */
    private static ActivityController<? extends WebViewActivity> open(Class<? extends WebViewActivity> cls, String url, String param) {
        Intent i = new Intent().putExtra("url", url).putExtra("param", param);
        return Robolectric.buildActivity(cls, i).setup();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    private static AndroidInterface bridge(Activity a) {
        // Fetches the bridge from the shadow's registry by the name "android", the name pages call
        // it by. The cast fails if an object of another type is registered under that name.
        return (AndroidInterface) shadowOf(web(a)).getJavascriptInterface("android");
    }

    private static Uri loaded(Activity a) {
        // Parsing the last loaded URL lets a test compare the path and each query parameter on its
        // own instead of matching the whole string.
        return Uri.parse(shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void pagesTakeTitleAndIdsFromTheCallersParam() {
        // Each row holds the param, the expected title, id1 and id2. For example, "评卷列表,c1"
        // expects the title "评卷列表", id1 "c1" and no id2: the first comma-separated part becomes
        // the title and the later parts fill id1 and id2 in order.
        String[][] cases = {
                {"随堂测验,d1,p1", "随堂测验", "d1", "p1"},
                {"评卷列表,c1", "评卷列表", "c1", null},
                {"产学研", "产学研", null, null}};
        for (String[] c : cases) {
            Activity a = open(WebViewActivity.class, "https://college.example/H5/html/x.html", c[0]).get();
            assertEquals(c[1], text(a, R.id.tv_title));
            Uri u = loaded(a);
            assertEquals("/H5/html/x.html", u.getPath());
            assertEquals(c[2], u.getQueryParameter("id1"));
            assertEquals(c[3], u.getQueryParameter("id2"));
            // With nobody logged in, the loaded URL carries no token at all.
            assertNull(u.getQueryParameter("token"));
        }
        // After a member logs in, the same kind of page gets the stored token, the member's uuid
        // and customerType "03" as query parameters.
        memberLogin("13800000001", "123456");
        Uri u = loaded(open(WebViewActivity.class, "https://college.example/H5/html/school/myexam.html", "").get());
        assertEquals(QWStorage.getStringValue("token", ""), u.getQueryParameter("token"));
        assertEquals("u0000000000000000000000000000001", u.getQueryParameter("customerUuid"));
        assertEquals("03", u.getQueryParameter("customerType"));
    }

    @Test
    public void homePageAsksForLoginAndReloadsWithIt() {
        ActivityController<? extends WebViewActivity> home = open(WebViewHomeActivity.class,
                "https://college.example/H5/html/learning/learn-list.html", "");
        Activity a = home.get();
        // The page sends the URL it wants to come back to and a caUuid. The bridge stores caUuid
        // and starts LoginActivity with that URL and type "1".
        bridge(a).getLoginData("{\"comeUrl\":\"learning/learn-list.html\",\"caUuid\":\"ca-1\"}");
        assertEquals("ca-1", QWStorage.getStringValue("caUuid", ""));
        Intent next = started(a, LoginActivity.class);
        assertEquals("learning/learn-list.html", next.getStringExtra("url"));
        assertEquals("1", next.getStringExtra("type"));

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        // await polls until the login screen finishes, which happens only after the login against
        // the test server has completed.
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        // the page that asked is of the home kind, so that kind is reopened
        Intent back = started(login, WebViewHomeActivity.class);
        // The relative comeUrl returns joined to a base address, so the reopened URL is built from
        // it rather than copied from the home page's own URL.
        assertEquals("https://learning.example/H5/html/learning/learn-list.html", back.getStringExtra("url"));

        // Pausing and resuming the first home page makes it load again, now carrying the logged-in
        // member's uuid, and leaves the isCanRefresh static false.
        home.pause().resume();
        assertEquals("u0000000000000000000000000000001", loaded(a).getQueryParameter("customerUuid"));
        assertFalse(WebViewHomeActivity.isCanRefresh);
    }

    @Test
    public void toComePageOpensThePageOfEachType() {
        Activity a = open(WebViewActivity.class, "https://college.example/H5/html/x.html", "").get();
        AndroidInterface js = bridge(a);
        // Each row holds a businessType, the FragmentName stored before the call, and the expected
        // tab tag. "02" opens MyFragment unless SchoolCompanyFragment's tag is already stored, and
        // "03" opens SchoolCompanyFragment unless MyFragment's tag is stored.
        String[][] tabs = {
                {"01", "", HomeFragment.TAG},
                {"02", "", MyFragment.TAG},
                {"02", SchoolCompanyFragment.TAG, SchoolCompanyFragment.TAG},
                {"03", "", SchoolCompanyFragment.TAG},
                {"03", MyFragment.TAG, MyFragment.TAG},
                {"07", "", ClassRoomFragment.TAG}};
        for (String[] t : tabs) {
            // FragmentName is reset before every call because the expected tab for "02" and "03"
            // depends on it. The loop also checks that the bridge stores the tag it chose.
            QWStorage.putStringValue(a, "FragmentName", t[1]);
            js.toComePage("{\"businessType\":\"" + t[0] + "\"}");
            assertEquals(t[2], started(a, MainActivity.class).getStringExtra("tag"));
            assertEquals(t[2], QWStorage.getStringValue("FragmentName", ""));
        }
        // Types "04" and "05" open a detail screen instead of MainActivity, passing dataFile1 as
        // productUuid or as uuid.
        js.toComePage("{\"businessType\":\"04\",\"dataFile1\":\"p-1\"}");
        assertEquals("p-1", started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
        js.toComePage("{\"businessType\":\"05\",\"dataFile1\":\"s-1\"}");
        assertEquals("s-1", started(a, StudentMarkActivity.class).getStringExtra("uuid"));
        js.toComeCourseDetails("{\"productUuid\":\"p-2\"}");
        assertEquals("p-2", started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
    }

    @Test
    public void payTypeOpensPaySheetWhichAnswersUnpaid() throws InterruptedException {
        memberLogin("13800000001", "123456");
        // The order is seeded for the logged-in member in state "1". The test later checks that
        // choosing a payment channel leaves that state alone.
        JsonObject order = new JsonObject();
        order.addProperty("payMainNo", "PM-H5-1");
        order.addProperty("orderId", "H5-1");
        order.addProperty("customerUuid", "u0000000000000000000000000000001");
        order.addProperty("state", "1");
        order.addProperty("totalMoney", "99");
        server.db.list("orders").add(order);

        Activity a = open(WebViewActivity.class, "https://college.example/H5/html/x.html", "").get();
        AndroidInterface js = bridge(a);
        // a page calls the bridge on a thread of its own, not the main one
        Thread page = new Thread(() -> js.toComePage("{\"businessType\":\"06\",\"dataFile1\":\"H5-1\",\"dataFile2\":\"PM-H5-1\",\"dataFile3\":\"99\"}"));
        page.start();
        page.join();
        // The page thread is joined first, then idling the main looper runs whatever the bridge
        // queued for the main thread, so the sheet exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("订单号: H5-1", ((TextView) sheet.findViewById(R.id.tv_dialog_orderid)).getText().toString());
        assertEquals("￥  99", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        // Picking the union pay row before pressing pay leads to the alert asking to install the
        // union pay control.
        sheet.findViewById(R.id.ll_unionpay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("完成购买需要安装银联支付控件，是否安装？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A payment is recorded under payMainNo for the "unionpay" channel, while the order's
        // state is still "1".
        assertEquals("PM-H5-1", server.db.find("payments", "channel", "unionpay").get("payMainNo").getAsString());
        assertEquals("1", order.get("state").getAsString());
    }

    @Test
    public void payingWithoutAMemberSaysItFailed() {
        // With no member logged in, paying with the default channel and then with union pay each
        // end in the "获取支付信息失败" toast.
        Activity a = open(WebViewActivity.class, "https://college.example/H5/html/x.html", "").get();
        bridge(a).toComePage("{\"businessType\":\"06\",\"dataFile1\":\"H5-2\",\"dataFile2\":\"PM-H5-2\",\"dataFile3\":\"99\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> "获取支付信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast here makes the second await wait for a new toast instead of passing
        // on the first one.
        ShadowToast.reset();
        sheet.findViewById(R.id.ll_unionpay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> "获取支付信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownTypeBadJsonAndTitleChangeOpenNothing() {
        // An unknown type "08", text that is not JSON, an empty productUuid and changeTitle must
        // not start any screen or open any dialog, and the title taken from the param stays as it
        // was.
        Activity a = open(WebViewActivity.class, "https://college.example/H5/html/x.html", "考试认证").get();
        AndroidInterface js = bridge(a);
        js.toComePage("{\"businessType\":\"08\"}");
        js.toComePage("not json");
        js.toComeCourseDetails("{\"productUuid\":\"\"}");
        js.changeTitle("{\"title\":\"新标题\"}");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("考试认证", text(a, R.id.tv_title));
    }
}

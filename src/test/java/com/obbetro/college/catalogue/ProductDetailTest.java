/*
 * Opens ProductDetailActivity for seed or freshly added products and checks its price, buy and
 * offline buttons, lesson and comment tabs, favourite icon, share board and pay flow. open()
 * builds the page with productUuid and type 1 and waits for the title; buy() reads the buy label
 * only when it is visible; tapBuy waits out the click guard first. Login state comes from
 * memberLogin, storeLogin or newMember before a page is opened, and the tests read the orders,
 * payments and favorites rows in server.db to confirm what the page sent. Paying goes only as far
 * as the WeChat or UnionPay step, so orders stay in state 1.
 */
package com.obbetro.college.catalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C10–C13: the product page, its buttons by login kind and flags, favourite, share and buying up to the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends CatalogueTestBase {

    static Activity open(String uuid) {
        Activity a = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productUuid", uuid).putExtra("type", 1)).setup().get();
        // A non-empty title shows the product reply was handled; an unknown uuid never fills it,
        // so that case is built without this helper.
        await(() -> text(a, R.id.tv_title).length() > 0);
        return a;
    }

    static String buy(Activity a) {
        TextView buy = a.findViewById(R.id.tv_detail_buy);
        // A hidden button reads as an empty string, which the tests use to mean no buy option.
        return buy.getVisibility() == View.VISIBLE ? buy.getText().toString() : "";
    }

    /** a tap past the buy button's double-click guard (one second) */
    static void tapBuy(Activity a) throws InterruptedException {
        // 1100 ms clears the one-second window with 100 ms to spare, so a tap right after the page
        // opens is not dropped.
        Thread.sleep(1100);
        a.findViewById(R.id.tv_detail_buy).performClick();
    }

    static int collectIcon(Activity a) {
        // The two mipmap icons are told apart by the resource id the drawable was created from, as
        // the shadow reports it.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_detail_collect)).getDrawable()).getCreatedFromResId();
    }

    /** the pay sheet the buy button brings up once the order is made */
    static Dialog paySheet() {
        // The latest dialog may be some other dialog, so the sheet is recognised by its tv_pay
        // view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageShowsLessonsSummaryAndComments() {
        Activity a = open(P_VIDEO);
        assertEquals("数控编程入门", text(a, R.id.tv_title));
        assertEquals("¥ 0", text(a, R.id.tv_detail_price));
        assertEquals("", buy(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_detail_off).getVisibility());
        TabLayout tabs = a.findViewById(R.id.tl_product_detail);
        // The three tab titles joined with no separator.
        assertEquals("课程简介评价", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());

        RecyclerView lessons = lay((RecyclerView) a.findViewById(R.id.rcv_detail_lesson));
        // Chapters and their sections share the lesson list, four rows in all.
        assertEquals(4, lessons.getAdapter().getItemCount());
        assertNotNull(find(lessons, "第一章 基础知识"));
        assertNotNull(find(lessons, "2.1 G代码编程实例"));
        WebView summary = a.findViewById(R.id.wv_detail_summary);
        // The summary reaches the WebView through loadDataWithBaseURL, so its HTML is read from
        // the shadow's last such call.
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("坐标系、G代码与M代码"));

        tabs.getTabAt(2).select();
        RecyclerView comments = a.findViewById(R.id.rcv_detail_evaluate);
        // Two children: the header row with the comment count, and one comment.
        await(() -> lay(comments).getChildCount() == 2);
        assertEquals("共 1 条评论", text(comments.getChildAt(0), R.id.tv_detail_evaluate_count));
        assertNotNull(find(comments, "讲得清楚，适合入门。"));
        assertNotNull(find(comments, "李明"));

        // An unknown uuid with no type extra gives the not-found toast.
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("productUuid", "p-none")).setup();
        await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSharedLinkOpensThePageAndBackGoesHome() {
        // The share link carries the uuid as a query parameter rather than an extra.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://share.example/H5/html/sharedownoad/download.html?productUuid=" + P_PDF));
        Activity a = Robolectric.buildActivity(ProductDetailActivity.class, link).setup().get();
        await(() -> "机器人操作教材".equals(text(a, R.id.tv_title)));
        // Back on a page opened from a link starts MainActivity on the home fragment's tag and
        // finishes the page.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeFragment.TAG, started(a, MainActivity.class).getStringExtra("tag"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void buttonsFollowTheLoginKindAndTheFlags() throws Exception {
        Activity out = open(P_LIVE);
        assertEquals("立即购买", buy(out));
        assertEquals("¥ 99.00", text(out, R.id.tv_detail_price));
        tapBuy(out);
        // Logged out, both buy and favourite open login with url set to QWproduct_ plus the uuid;
        // favourite also passes the my-fragment login type.
        assertEquals("QWproduct_" + P_LIVE, started(out, LoginActivity.class).getStringExtra("url"));
        out.findViewById(R.id.iv_detail_collect).performClick();
        Intent login = started(out, LoginActivity.class);
        assertEquals("QWproduct_" + P_LIVE, login.getStringExtra("url"));
        assertEquals(LoginActivity.LOGINTYPE_MYFRAGMENT, login.getStringExtra("type"));

        memberLogin("13800000001", "123456");
        // After paidOrder the member's PDF course shows as bought with the favourite icon, while
        // the live course still offers buying.
        paidOrder("u0000000000000000000000000000001", "2024-03-20 10:30:00");
        Activity owner = open(P_PDF);
        assertEquals("已购买", buy(owner));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.iv_detail_collect).getVisibility());
        assertEquals("立即购买", buy(open(P_LIVE)));
        JsonObject vip = obj("uuid", "p-cat-vip", "name", "VIP 课程", "price", "59.00", "vipTitle", "VIP 专享");
        // vipShow must be a JSON boolean, so it is set with addProperty; with it the price slot
        // shows vipTitle and the buy button is hidden.
        vip.addProperty("vipShow", true);
        server.db.list("products").add(vip);
        Activity forVip = open("p-cat-vip");
        assertEquals("VIP 专享", text(forVip, R.id.tv_detail_price));
        assertEquals("", buy(forVip));

        // a school admin owns its own school's courses and gets no favourite
        storeLogin("admin", "admin123");
        // The admin's school owns P_LIVE, so it reads as bought and no favourite icon is shown.
        Activity school = open(P_LIVE);
        assertEquals("已购买", buy(school));
        assertEquals(View.GONE, school.findViewById(R.id.iv_detail_collect).getVisibility());
        // With adminCanBuy false, another school's course offers neither buying nor offline
        // sign-up.
        Activity closed = open(otherSchoolCourse("p-cat-closed", false));
        assertEquals("", buy(closed));
        assertEquals(View.GONE, closed.findViewById(R.id.tv_detail_off).getVisibility());
    }

    /** a course of another school, sold online for 88.00 */
    static String otherSchoolCourse(String uuid, boolean adminCanBuy) {
        JsonObject p = obj("uuid", uuid, "name", "焊接机器人编程", "productType", "01", "price", "88.00", "storeUuid", "s-cat-other");
        // adminCanBuy is stored as a JSON boolean for the page to read.
        p.addProperty("adminCanBuy", adminCanBuy);
        server.db.list("products").add(p);
        return uuid;
    }

    @Test
    public void aSchoolAdminBuysAnotherSchoolsCourseUpToPaying() throws Exception {
        storeLogin("admin", "admin123");
        // With adminCanBuy true the admin can buy; the order is stored with accountKind store and
        // the payment row with channel weixin.
        Activity a = open(otherSchoolCourse("p-cat-open", true));
        tapBuy(a);
        paySheet().findViewById(R.id.tv_pay).performClick();
        JsonObject order = server.db.find("orders", "productUuid", "p-cat-open");
        assertEquals("store", order.get("accountKind").getAsString());
        // Without WeChat installed the attempt ends in a toast and the order stays in state 1.
        await(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("weixin", server.db.find("payments", "payMainNo", order.get("payMainNo").getAsString()).get("channel").getAsString());
        assertEquals("1", order.get("state").getAsString());
    }

    @Test
    public void onlyAPayResultIsReportedAsOne() {
        ProductDetailActivity a = (ProductDetailActivity) open(P_VIDEO);
        // Request code 10103 is not the pay request, so no dialog appears; request 10 with a
        // pay_result of cancel gives the user-cancelled message.
        a.onActivityResult(10103, Activity.RESULT_OK, new Intent());    // e.g. a share's result
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void favouriteAndUnfavourite() {
        // A fresh member starts with no favourite, so the icon starts unselected and the favorites
        // table gains then loses one row.
        String me = newMember();
        Activity a = open(P_VIDEO);
        assertEquals(R.mipmap.icon_detail_collect, collectIcon(a));
        a.findViewById(R.id.iv_detail_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_detail_collect_select, collectIcon(a));
        assertEquals(1, server.db.where("favorites", "customerUuid", me).size());

        // A second page for the same product shows the selected icon with no click, so the state
        // comes from the server.
        Activity again = open(P_VIDEO);
        assertEquals(R.mipmap.icon_detail_collect_select, collectIcon(again));
        again.findViewById(R.id.iv_detail_collect).performClick();
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_detail_collect, collectIcon(again));
        assertEquals(0, server.db.where("favorites", "customerUuid", me).size());
    }

    @Test
    public void shareOffersThreePlatformsAndSaysWhenItFails() {
        Activity a = open(P_VIDEO);
        a.findViewById(R.id.iv_detail_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board lists three platforms with WeChat at index 1; clicking it here ends in the
        // failure toast.
        assertEquals(3, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(1));
        shadowOf(board).clickOnItem(1);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingMakesAnOrderAndPayingEndsUnpaid() throws Exception {
        String me = newMember();
        Activity a = open(P_LIVE);
        tapBuy(a);
        Dialog sheet = paySheet();
        // The member's only order is the one the tap just made.
        JsonObject order = server.db.where("orders", "customerUuid", me).get(0);
        assertEquals("订单号: " + order.get("orderId").getAsString(),
                text(sheet.getWindow().getDecorView(), R.id.tv_dialog_orderid));
        // The amount uses the full-width yen sign followed by two spaces.
        assertEquals("￥  99.00", text(sheet.getWindow().getDecorView(), R.id.tv_money));
        assertNotNull(find(sheet.getWindow().getDecorView(), "请在24小时内完成支付，否则订单会被自动取消"));

        // UnionPay asks to install its control; the sheet stays open so WeChat is tried next, and
        // each attempt adds a payment row for the same payMainNo, giving two.
        sheet.findViewById(R.id.ll_unionpay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("完成购买需要安装银联支付控件，是否安装？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        sheet.findViewById(R.id.ll_wechat).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        await(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.db.where("payments", "payMainNo", order.get("payMainNo").getAsString()).size());
        assertEquals("1", order.get("state").getAsString());
    }

    @Test
    public void anOpenUnpaidOrderSendsTheBuyerToTheirOrders() throws Exception {
        String me = newMember();
        // An existing state 1 order for this buyer and product makes the tap open the unpaid tab
        // of the order list instead of creating a second order.
        server.db.list("orders").add(obj("uuid", "o-cat-open", "customerUuid", me, "productUuid", P_LIVE, "state", "1"));
        Activity a = open(P_LIVE);
        tapBuy(a);
        await(() -> "您有该课程的未支付订单，请前往支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("UnPayFrag", started(a, MyOrderActivity.class).getStringExtra("isUnPayFrag"));
        assertEquals(1, server.db.where("orders", "customerUuid", me).size());
    }
}

/*
 * Exercises the member's order list and the flows started from an order card: paying, cancelling,
 * applying for an invoice and rating. Orders are either written straight into server data or made
 * through the catalogue's order call. The test then finds each order's card by its number, taps
 * buttons inside that card, and checks the toasts, dialogs, started intents and stored records.
 * The pending order helper reuses an unpaid order when one exists, so repeated calls in one test
 * share it.
 */
package com.obbetro.college.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.mine.activity.ApplyReceiptActivity;
import com.obbetro.college.mine.activity.DiscussActivity;
import com.obbetro.college.mine.activity.MyOrderActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.Db;

import static backend.Db.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G4 orders, G5 paying a pending order, G6 cancelling it, G7 invoice, G8 rating. */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest extends MineTestBase {
    private static final String LIVE_COURSE = "p0000000000000000000000000000003";
    private static final String ME = "u0000000000000000000000000000001";

    /** The member's unpaid order of the live course, made as the catalogue makes one. */
    private static JsonObject pendingOrder() {
        // An unpaid order, state "1", that the member already has for the live course is returned
        // as it is, so no second one is made.
        for (JsonObject o : server.db.where("orders", "productUuid", LIVE_COURSE)) {
            if (ME.equals(s(o, "customerUuid")) && "1".equals(s(o, "state"))) {
                return o;
            }
        }
        final String[] orderNo = new String[1];
        // Otherwise one is created through the library's order call, and the reply is read as a
        // save-order response to get its number.
        HomeEngineData.saveProductOrderApp("", "", LIVE_COURSE, "01", "", "",
                onReply(o -> orderNo[0] = ((com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse) o).getOrderNo()));
        await(() -> orderNo[0] != null);
        // The order is looked up by that number in server data, so tests can read and check its
        // fields.
        return server.db.find("orders", "orderId", orderNo[0]);
    }

    /** More of the member's orders in the state, older than those the tests make: a second page under them. */
    private static void olderOrders(int n, String state) {
        for (int i = 0; i < n; i++) {
            // Each order is made as paid at an early fixed time, then its state is overwritten;
            // being older, these sort below the orders the test made.
            paidOrder(ME, "2020-01-01 00:00:00").addProperty("state", state);
        }
    }

    /** The rows of the list that shows the card, once every reply is in. */
    private static int rowsWith(View card) {
        settle();
        // The card's parent is the RecyclerView, because card climbs until that holds.
        return ((RecyclerView) card.getParent()).getAdapter().getItemCount();
    }

    private static MyOrderActivity orders(String tab) {
        Intent intent = new Intent().putExtra("isUnPayFrag", tab);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // Two hundred milliseconds of the main looper give the first page's request time to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return a;
    }

    /** The order card that shows this order number. */
    private static View card(Activity a, JsonObject order) {
        String text = "订单号: " + s(order, "orderId");
        await(() -> find(a, text) != null);
        View v = find(a, text);
        // The climb stops at the direct child of the RecyclerView, so taps and finds stay inside
        // this one order's card.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void ordersListPaidPendingAndCancelled() {
        login();
        JsonObject pending = pendingOrder();
        JsonObject paidOne = paidOrder(ME, Db.now());
        // Eleven older paid orders plus the two above exceed one page, so ten rows show that only
        // the first page was asked for.
        olderOrders(11, "5");
        MainActivity main = mineTab();
        tap(main, "我的订单");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The centre opens the list on the "Main" tab.
        assertEquals("Main", intent.getStringExtra("isUnPayFrag"));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        View paid = card(orders, paidOne);
        assertEquals(10, rowsWith(paid));   // the first page, asked for once
        assertNotNull(find(paid, "机器人操作教材"));
        assertNotNull(find(paid, "¥ 49.00"));

        tap(orders, "待支付");
        View unpaid = card(orders, pending);
        assertNotNull(find(unpaid, "去支付"));
        assertNotNull(find(unpaid, "取消订单"));

        tap(orders, "已取消");
        View cancelled = card(orders, server.db.find("orders", "uuid", "o0000000000000000000000000000002"));
        assertNotNull(find(cancelled, "数控维修直播课"));
        // A cancelled order offers no cancel button.
        assertNull(find(cancelled, "取消订单"));
    }

    @Test
    public void payingAPendingOrderShowsThePaySheetAndStaysUnpaid() {
        login();
        JsonObject order = pendingOrder();
        MyOrderActivity orders = orders("UnPayFrag");
        tap(card(orders, order), "去支付");
        await(() -> find(dialog(), "订单号: " + s(order, "orderId")) != null);
        View sheet = dialog();
        // The sheet shows the live course's price and the order number.
        assertNotNull(find(sheet, "￥  99.00"));
        int before = server.db.list("payments").size();

        tap(sheet, "立即支付");      // WeChat, the default: not installed here
        // Each pay tap must add one payment request to server data, whatever the device then does
        // with it.
        await(() -> server.db.list("payments").size() == before + 1);
        tap(sheet, "银联支付");
        tap(sheet, "立即支付");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The other channel asks to install its payment plug-in.
        assertEquals("完成购买需要安装银联支付控件，是否安装？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both requests are recorded in tap order with their channel names.
        assertEquals(Arrays.asList("weixin", "unionpay"), Arrays.asList(
                s(server.db.list("payments").get(before).getAsJsonObject(), "channel"),
                s(server.db.list("payments").get(before + 1).getAsJsonObject(), "channel")));
        // Paying is never completed here, so the order stays in state "1".
        assertEquals("1", s(order, "state"));
    }

    @Test
    public void cancellingAPendingOrderMovesItToCancelled() {
        login();
        JsonObject order = pendingOrder();
        // Eleven more unpaid orders push the list past one page of ten.
        olderOrders(11, "1");
        MyOrderActivity orders = orders("UnPayFrag");
        assertEquals(10, rowsWith(card(orders, order)));
        tap(card(orders, order), "取消订单");
        await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling sets the order's state to "6", and its card then leaves the unpaid list.
        assertEquals("6", s(order, "state"));
        await(() -> find(orders, "订单号: " + s(order, "orderId")) == null);
        // A fresh list, opened on the cancelled tab, shows the order there.
        MyOrderActivity again = orders("Main");
        tap(again, "已取消");
        card(again, order);
    }

    @Test
    public void invoiceIsPrefilledCheckedAndSent() {
        login();
        JsonObject order = paidOrder(ME, Db.now());
        MyOrderActivity orders = orders("Main");
        tap(card(orders, order), "申请发票");
        Intent intent = shadowOf(orders).getNextStartedActivity();
        ApplyReceiptActivity receipt = open(ApplyReceiptActivity.class, intent);
        await(() -> find(receipt, "示范职业学院") != null);
        // The form comes prefilled with the order, the saved invoice details, the contact and the
        // region.
        assertTrue(texts(receipt).containsAll(Arrays.asList("机器人操作教材", "1课时", "91110000MA0000000X", "普通发票",
                "张三", "13800000001", "北京市 北京市 海淀区", "学院路1号")));

        tap(receipt, "发送申请");        // 注册地址 is still empty
        assertEquals("请填写注册地址", ShadowToast.getTextOfLatestToast());
        field(receipt, R.id.receipt_registered_address).setText("北京市海淀区学院路1号");
        field(receipt, R.id.receipt_registered_phone).setText("01062000000");
        field(receipt, R.id.receipt_bank).setText("工商银行海淀支行");
        tap(receipt, "发送申请");
        // The bank account is the next field checked once the earlier ones are filled.
        assertEquals("请填写银行账户", ShadowToast.getTextOfLatestToast());
        field(receipt, R.id.receipt_card).setText("6222000000000000");

        tap(receipt, "普通发票");
        tap(dialog(), "确定");          // the wheel starts on 专用发票
        // The asterisk on the bank label shows that the chosen type needs a bank.
        assertNotNull(find(receipt, "开户银行*"));
        // The type picker is kept so the wait can tell when the region picker has replaced it.
        Dialog typePicker = ShadowDialog.getLatestDialog();
        tap(receipt, "北京市 北京市 海淀区");
        await(() -> ShadowDialog.getLatestDialog() != typePicker);
        tap(dialog(), "确定");          // province
        tap(dialog(), "确定");          // city
        tap(dialog(), "确定");          // county: the first, 东城区
        assertNotNull(find(receipt, "北京市 北京市 东城区"));

        tap(receipt, "发送申请");
        await(() -> find(dialog(), "发票申请已发送,请耐心等待!") != null);
        tap(dialog(), "好的");
        assertEquals("发票申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(receipt.isFinishing());
        JsonObject invoice = server.db.find("orderInvoices", "orderId", s(order, "orderId"));
        // The chosen type is stored as "2", with the bank account and region that were entered.
        assertEquals("2", s(invoice, "invoiceType"));
        assertEquals("6222000000000000", s(invoice, "bankAccount"));
        assertEquals("110101", s(invoice, "region"));
        assertEquals("iv000000000000000000000000000001", s(invoice, "customerAddInvoiceUuid"));

        // the next form comes filled with all of it, 专用发票 too, and goes as it is
        JsonObject second = paidOrder(ME, Db.now());
        MyOrderActivity again = orders("Main");
        tap(card(again, second), "申请发票");
        ApplyReceiptActivity next = open(ApplyReceiptActivity.class, shadowOf(again).getNextStartedActivity());
        await(() -> find(next, "北京市海淀区学院路1号") != null);
        assertTrue(texts(next).containsAll(Arrays.asList("专用发票", "01062000000")));
        tap(next, "发送申请");
        await(() -> server.db.find("orderInvoices", "orderId", s(second, "orderId")) != null);
        // The second form, sent untouched, is stored as type "2" too.
        assertEquals("2", s(server.db.find("orderInvoices", "orderId", s(second, "orderId")), "invoiceType"));
    }

    private static EditText field(Activity a, int row) {
        // Every form row reuses one layout, so the text box is looked up inside the given row.
        return a.findViewById(row).findViewById(R.id.item_et_right_text);
    }

    @Test
    public void ratingNeedsTextAndIsSaved() {
        login();
        JsonObject order = paidOrder(ME, Db.now());
        ActivityController<MyOrderActivity> list = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("isUnPayFrag", "Main")).setup();
        MyOrderActivity orders = list.get();
        tap(card(orders, order), "评价订单");
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // The review screen gets the order detail uuid under the "orderUuid" extra.
        assertEquals(s(order, "orderDetailUuid"), intent.getStringExtra("orderUuid"));
        DiscussActivity discuss = open(DiscussActivity.class, intent);

        tap(discuss, "提交");
        // Empty text is refused before anything is sent.
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        ((SimpleRatingBar) discuss.findViewById(R.id.ratingbar)).setRating(5);
        assertEquals("优秀", ((TextView) discuss.findViewById(R.id.tv_discuss_type)).getText().toString());
        ((EditText) discuss.findViewById(R.id.et_discuss_content)).setText("讲得清楚");
        // The counter reads four characters out of 300.
        assertEquals("4/300字", ((TextView) discuss.findViewById(R.id.tv_discuss_num)).getText().toString());
        tap(discuss, "提交");
        await(() -> find(dialog(), "订单评价成功啦!") != null);
        tap(dialog(), "好的");
        assertTrue(discuss.isFinishing());
        JsonObject comment = server.db.find("comments", "orderDetailUuid", s(order, "orderDetailUuid"));
        // The score is stored as "5", next to the text.
        assertEquals("5", s(comment, "appScore"));
        assertEquals("讲得清楚", s(comment, "content"));

        // back on the list the card shows 已评论, which opens no review
        list.pause().resume();
        await(() -> find(orders, "已评论") != null);
        settle();
        find(card(orders, order), "已评论").performClick();
        // Tapping the 已评论 label starts no screen.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    /** a school account has no member model; its unpaid order still goes to the pay request */
    @Test
    public void schoolAccountPaysAPendingOrder() {
        storeLogin("admin", "admin123");
        // A paid order is made for the school account, then set back to unpaid with a payMainNo of
        // PM plus its order number.
        JsonObject order = paidOrder("a0000000000000000000000000000001", Db.now());
        order.addProperty("state", "1");
        order.addProperty("payMainNo", "PM" + s(order, "orderId"));
        MyOrderActivity orders = orders("UnPayFrag");
        tap(card(orders, order), "去支付");
        await(() -> find(dialog(), "订单号: " + s(order, "orderId")) != null);
        int before = server.db.list("payments").size();
        tap(dialog(), "立即支付");
        await(() -> server.db.list("payments").size() == before + 1);
        // The payment request carries the order's payMainNo.
        assertEquals(s(order, "payMainNo"), s(server.db.list("payments").get(before).getAsJsonObject(), "payMainNo"));
    }
}

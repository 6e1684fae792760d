package com.obbetro.college.learning;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.obbetro.college.home.activity.ProductDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

import static org.robolectric.Shadows.shadowOf;

/** Accounts, products and the lesson list of the product page for the learning tests. */
abstract class LessonTestBase extends ServerTestBase {
    static final String D_TRIAL = "d0000000000000000000000000000001";
    static final String D_EXAM = "d0000000000000000000000000000002";
    static final String D_PDF = "d0000000000000000000000000000003";
    static final String D_LIVE = "d0000000000000000000000000000004";
    private static int serial;

    /** a new member of its own, a learner of the seeded school, logged in; returns its uuid */
    static String newLearner() {
        return newMember("realName", "学员" + (++serial), "storeUuid", "s0000000000000000000000000000001");
    }

    /** the member has a paid order for the product */
    static void bought(String customer, String product) {
        paidOrder(customer, Db.now()).addProperty("productUuid", product);
    }

    /** the member has answered the product's questionnaire */
    static void answered(String customer, String product) {
        server.db.list("answers").add(obj("uuid", server.db.uuid(), "customerUuid", customer, "productUuid", product));
    }

    /** a product with one chapter and one lesson of the type; returns the product uuid */
    static String product(String type, String price, boolean vip, String start, String end) {
        String p = "p-learn-" + (++serial), h = "h-learn-" + serial;
        JsonObject product = obj("uuid", p, "name", "课程" + serial, "productType", type, "price", price, "needLogin", "Y",
                "storeUuid", "s0000000000000000000000000000001", "vipTitle", vip ? "VIP 专享" : "");
        product.addProperty("vipShow", vip);
        server.db.list("products").add(product);
        server.db.list("chapters").add(obj("uuid", h, "productUuid", p, "name", "第一章"));
        server.db.list("divisions").add(obj("uuid", "d-learn-" + serial, "chapterUuid", h, "productUuid", p, "name", "课时" + serial,
                "productType", type, "canFree", "0", "startTime", start, "endTime", end, "fileId", "f" + serial,
                "flv", "live/" + serial + ".flv"));
        return p;
    }

    static ProductDetailActivity openProduct(String productUuid) {
        Intent intent = new Intent().putExtra("productUuid", productUuid).putExtra("type", ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
        intent.setClassName("com.obbetro.college", ProductDetailActivity.class.getName());
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        RecyclerView lessons = page.findViewById(R.id.rcv_detail_lesson);
        await(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0);
        return page;
    }

    /** taps the lesson row at the list position; returns the screen it starts, or null */
    static Intent tapLesson(ProductDetailActivity page, int position) {
        ShadowToast.reset();
        RecyclerView lessons = page.findViewById(R.id.rcv_detail_lesson);
        lessons.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }
}

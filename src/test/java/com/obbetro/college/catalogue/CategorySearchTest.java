/*
 * Drives AssortmentActivity and SearchActivity against the fake server's categories and products.
 * SearchActivity is opened through search with a from extra, and that value picks the listing.
 * home gives keyword search with history, more lists every product, a category uuid lists that
 * category, and resourceUUID= followed by a uuid lists a resource package. The helpers read
 * results from the laid-out result list and wait for the count line to name the expected total,
 * because results appear only after the request completes. Tests that change the server's data
 * restore it in a finally block.
 */
package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.obbetro.college.R;
import com.obbetro.college.home.activity.AssortmentActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C5 and C6: the category screen, and search by keyword, "more", category and resource package with its history. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest extends CatalogueTestBase {

    static Activity search(String from) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("from", from)).setup().get();
    }

    /**
     * Names of the result rows, each followed by ';'. The list is laid out first so that the
     * RecyclerView has made its rows.
     */
    static String rows(Activity a) {
        return texts(list(a, R.id.rv_search_fruit), R.id.tv_live_name);
    }

    /**
     * Waits until the count line reads exactly that total, e.g. n = 2 gives 共搜索到 2 个相关课程. Any
     * other count keeps the wait going.
     */
    static void awaitCount(Activity a, int n) {
        await(() -> ("共搜索到 " + n + " 个相关课程").equals(text(a, R.id.tv_fruit)));
    }

    static void typeAndSearch(Activity a, String key) {
        ((EditText) a.findViewById(R.id.navigation_search_et)).setText(key);
        a.findViewById(R.id.tv_right).performClick();
    }

    /**
     * The history chips are the direct children of lbl_history, so id 0 makes texts read each
     * child's own text.
     */
    static String chips(Activity a) {
        return texts((ViewGroup) a.findViewById(R.id.lbl_history), 0);
    }

    @Test
    public void categoriesShowTwoLevelsAndATagOpensItsSearch() {
        Activity a = Robolectric.buildActivity(AssortmentActivity.class).setup().get();
        // Waits for the two first-level rows; until another row is clicked, the second level shows
        // the children of the first.
        await(() -> list(a, R.id.rv_category_first).getChildCount() == 2);
        assertEquals("教育分类", text(a, R.id.tv_title));
        assertEquals("数控技术;机器人;", texts(list(a, R.id.rv_category_first), R.id.left_item_name));
        assertEquals("数控编程;数控维修;", texts(list(a, R.id.rv_category_second), R.id.tv_assortment_head));
        list(a, R.id.rv_category_first).getChildAt(1).performClick();
        assertEquals("机器人操作;", texts(list(a, R.id.rv_category_second), R.id.tv_assortment_head));

        list(a, R.id.rv_category_first).getChildAt(0).performClick();
        // Tags sit in a flow layout inside each second-level row. Clicking one starts
        // SearchActivity with that tag's category uuid as from.
        ViewGroup tags = list(a, R.id.rv_category_second).getChildAt(0).findViewById(R.id.id_flowlayout);
        assertEquals("G代码;宏程序;", texts(tags, 0));
        tags.getChildAt(0).performClick();
        assertEquals("c0000000000000000000000000000111", started(a, SearchActivity.class).getStringExtra("from"));

        // With categories removed from the server's data the screen lists nothing. settle lets the
        // request finish before counting, and finally puts the data back for later tests.
        JsonElement categories = server.db.data.remove("categories");
        try {
            Activity none = Robolectric.buildActivity(AssortmentActivity.class).setup().get();
            settle();
            assertEquals(0, list(none, R.id.rv_category_first).getChildCount());
        } finally {
            server.db.data.add("categories", categories);
        }
    }

    @Test
    public void keywordSearchListsHitsAndKeepsAHistoryThatClears() {
        Activity a = search("home");
        // From home, with no history yet, the history panel is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_assortment).getVisibility());
        // The keyword with a space in it still matches both 数控 products, and the history chip
        // keeps it as 数控, without the space.
        typeAndSearch(a, "数 控");
        awaitCount(a, 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(a));
        // The second row is the live course; its price shows with the ￥ sign and one decimal.
        assertEquals("￥99.0", text(list(a, R.id.rv_search_fruit).getChildAt(1), R.id.tv_live_spectator));
        list(a, R.id.rv_search_fruit).getChildAt(1).performClick();
        assertEquals(P_LIVE, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
        // back first closes the results of a Chinese keyword and shows the history, then the screen
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rv_search_fruit).getVisibility());
        assertEquals("数控;", chips(a));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());

        // A new screen from home reads back the saved history. After pausing and resuming it, the
        // panel is visible with the chip.
        ActivityController<SearchActivity> back = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("from", "home")).setup();
        back.pause().resume();
        Activity again = back.get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_assortment).getVisibility());
        assertEquals("数控;", chips(again));
        ((ViewGroup) again.findViewById(R.id.lbl_history)).getChildAt(0).performClick();
        awaitCount(again, 2);
        again.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_assortment).getVisibility());
        assertEquals("", chips(search("home")));
    }

    @Test
    public void theSearchKeySearchesTheTypedWordAndPagingStopsAtTheLastPage() {
        Activity a = search("resourceUUID=k0000000000000000000000000000001");
        await(() -> list(a, R.id.rv_search_fruit).getChildCount() == 2);
        ((EditText) a.findViewById(R.id.navigation_search_et)).setText("机器人");
        a.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        awaitCount(a, 1);
        assertEquals("机器人操作教材;", rows(a));

        // Eleven extra products share one keyword, so the results need more than one page; they
        // are removed again in finally.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            added.add(obj("uuid", "p-cat-page-" + i, "name", "钳工 " + i, "productType", "01", "price", "1.00"));
        }
        for (JsonObject p : added) server.db.list("products").add(p);
        try {
            typeAndSearch(a, "钳工");
            awaitCount(a, 11);
            View refresh = laidOut(a).findViewById(R.id.srLayout);
            // An upward drag of 600 loads the next page until the adapter holds all 11.
            drag(refresh, -600);
            await(() -> list(a, R.id.rv_search_fruit).getAdapter().getItemCount() == 11);
            settle();
            // Dialogs are reset so that a loading dialog from any further request would be the
            // latest one.
            ShadowDialog.reset();
            drag(laidOut(a).findViewById(R.id.srLayout), -600);    // the last page is in: no request
            settle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            for (JsonObject p : added) server.db.list("products").remove(p);
        }
    }

    @Test
    public void moreCategoryAndPackageListings() {
        Activity more = search("more");
        awaitCount(more, 3);
        assertEquals("数控编程入门;机器人操作教材;数控维修直播课;", rows(more));
        // A downward drag of 600 refreshes the list; the same three rows show, and none are added
        // twice.
        drag(laidOut(more).findViewById(R.id.srLayout), 600);    // a refresh lists the same
        settle();
        assertEquals("数控编程入门;机器人操作教材;数控维修直播课;", rows(more));

        // A category uuid lists only that category's two products.
        Activity category = search("c0000000000000000000000000000001");
        awaitCount(category, 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(category));

        Activity pkg = search("resourceUUID=k0000000000000000000000000000001");
        await(() -> list(pkg, R.id.rv_search_fruit).getChildCount() == 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(pkg));
        View row = list(pkg, R.id.rv_search_fruit).getChildAt(1);
        // In a package listing the live product's row shows its teacher line, and clicking the row
        // opens that product.
        assertEquals("讲师：李老师", text(row, R.id.tv_live_peo));
        row.performClick();
        assertEquals(P_LIVE, started(pkg, ProductDetailActivity.class).getStringExtra("productUuid"));
    }

    @Test
    public void noHitsShowTheEmptyViewAndAnEmptyKeywordIsRefused() {
        Activity a = search("home");
        typeAndSearch(a, "焊接");
        // No match gives a count of 0 and shows the empty status view.
        awaitCount(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.uikit_status_empty).getVisibility());
        // A keyword made only of spaces is refused with a toast.
        typeAndSearch(a, "  ");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());

        Activity pkg = search("resourceUUID=k-none-of-these-packages");
        // An unknown package uuid shows the error status view, whose text is then checked.
        await(() -> pkg.findViewById(R.id.uikit_status_error).getVisibility() == View.VISIBLE);
        assertEquals("资源包不存在", text(pkg, R.id.uikit_status_error_text));
    }
}

package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.home.activity.AssortmentActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** C5 and C6: the category screen, and search by keyword, "more", category and resource package with its history. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest extends CatalogueTestBase {

    static Activity search(String from) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("from", from)).setup().get();
    }

    static RecyclerView list(Activity a, int id) {
        return lay((RecyclerView) a.findViewById(id));
    }

    /** the names of the result rows */
    static String rows(Activity a) {
        RecyclerView list = list(a, R.id.rv_search_fruit);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_live_name)).getText()).append(';');
        }
        return b.toString();
    }

    static void awaitCount(Activity a, int n) {
        await(() -> ("共搜索到 " + n + " 个相关课程").equals(str(a, R.id.tv_fruit)));
    }

    static void typeAndSearch(Activity a, String key) {
        ((EditText) a.findViewById(R.id.navigation_search_et)).setText(key);
        a.findViewById(R.id.tv_right).performClick();
    }

    static String chips(Activity a) {
        ViewGroup flow = a.findViewById(R.id.lbl_history);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) b.append(((TextView) flow.getChildAt(i)).getText()).append(';');
        return b.toString();
    }

    @Test
    public void categoriesShowTwoLevelsAndATagOpensItsSearch() {
        Activity a = Robolectric.buildActivity(AssortmentActivity.class).setup().get();
        await(() -> list(a, R.id.rv_category_first).getChildCount() == 2);
        assertEquals("教育分类", str(a, R.id.tv_title));
        RecyclerView second = list(a, R.id.rv_category_second);
        assertEquals(2, second.getChildCount());
        assertEquals("数控编程", ((TextView) second.getChildAt(0).findViewById(R.id.tv_assortment_head)).getText().toString());
        ViewGroup tags = second.getChildAt(0).findViewById(R.id.id_flowlayout);
        assertEquals(2, tags.getChildCount());

        list(a, R.id.rv_category_first).getChildAt(1).performClick();
        second = list(a, R.id.rv_category_second);
        assertEquals(1, second.getChildCount());
        assertEquals("机器人操作", ((TextView) second.getChildAt(0).findViewById(R.id.tv_assortment_head)).getText().toString());

        list(a, R.id.rv_category_first).getChildAt(0).performClick();
        tags = list(a, R.id.rv_category_second).getChildAt(0).findViewById(R.id.id_flowlayout);
        assertEquals("G代码", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        assertEquals("c0000000000000000000000000000111", started(a, SearchActivity.class).getStringExtra("from"));
    }

    @Test
    public void keywordSearchListsHitsAndKeepsAHistoryThatClears() {
        Activity a = search("home");
        assertEquals(View.GONE, a.findViewById(R.id.ll_assortment).getVisibility());
        typeAndSearch(a, "数 控");
        awaitCount(a, 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(a));
        assertEquals("￥99.0", ((TextView) list(a, R.id.rv_search_fruit).getChildAt(1).findViewById(R.id.tv_live_spectator)).getText().toString());
        list(a, R.id.rv_search_fruit).getChildAt(1).performClick();
        assertEquals(P_LIVE, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));

        Activity again = search("home");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_assortment).getVisibility());
        assertEquals("数控;", chips(again));
        ((ViewGroup) again.findViewById(R.id.lbl_history)).getChildAt(0).performClick();
        awaitCount(again, 2);
        again.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_assortment).getVisibility());
        assertEquals("", chips(search("home")));
    }

    @Test
    public void moreCategoryAndPackageListings() {
        Activity more = search("more");
        awaitCount(more, 3);
        assertEquals("数控编程入门;机器人操作教材;数控维修直播课;", rows(more));

        Activity category = search("c0000000000000000000000000000001");
        awaitCount(category, 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(category));

        Activity pkg = search("resourceUUID=k0000000000000000000000000000001");
        await(() -> list(pkg, R.id.rv_search_fruit).getChildCount() == 2);
        assertEquals("数控编程入门;数控维修直播课;", rows(pkg));
        View row = list(pkg, R.id.rv_search_fruit).getChildAt(1);
        assertEquals("讲师：李老师", ((TextView) row.findViewById(R.id.tv_live_peo)).getText().toString());
        row.performClick();
        assertEquals(P_LIVE, started(pkg, ProductDetailActivity.class).getStringExtra("productUuid"));
    }

    @Test
    public void noHitsShowTheEmptyViewAndAnEmptyKeywordIsRefused() {
        Activity a = search("home");
        typeAndSearch(a, "焊接");
        awaitCount(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.uikit_status_empty).getVisibility());
        typeAndSearch(a, "  ");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
    }
}

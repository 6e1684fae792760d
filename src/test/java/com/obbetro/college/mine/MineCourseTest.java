/*
 * Covers the member's favourites, course lists and a course's sales figures against the test
 * server. Favourites are added through the library call as the logged-in member, and paid orders
 * are written straight into server data before login. After that, each test works only through the
 * screens and checks both their text and the server records.
 */
package com.obbetro.college.mine;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.mine.activity.CourseDetailsActivity;
import com.obbetro.college.mine.activity.MyCollectActivity;
import com.obbetro.college.mine.activity.TradingCoursesActivity;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G9 favourites, G10 my courses, G11 a course's sales. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseTest extends MineTestBase {

    /**
     * Adds the product to the logged-in member's favourites through the business library, the same
     * way the catalogue would.
     */
    private static void favourite(String productUuid) {
        call(l -> HomeEngineData.addProductFavorite(productUuid, l));
    }

    @Test
    public void favouritesListOpenAndRemove() {
        login();
        favourite("p0000000000000000000000000000001");
        favourite("p0000000000000000000000000000003");
        MainActivity main = mineTab();
        tap(main, "我的收藏");
        MyCollectActivity collect = open(MyCollectActivity.class, shadowOf(main).getNextStartedActivity());
        // The wait keys on the second favourite, so both rows are on screen before checking.
        await(() -> find(collect, "数控维修直播课") != null);
        assertTrue(texts(collect).containsAll(Arrays.asList("我的收藏", "数控编程入门", "课程讲师：李老师")));

        tap(collect, "数控编程入门");
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p0000000000000000000000000000001", detail.getStringExtra("productUuid"));

        // The remove tap hits the first card, the one for 数控编程入门, so only that product leaves the
        // list.
        tap(collect, "取消收藏");
        await(() -> find(collect, "数控编程入门") == null);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(collect, "数控维修直播课"));
        // The logged-in member keeps exactly one favourite in server data.
        assertEquals(1, server.db.where("favorites", "customerUuid", "u0000000000000000000000000000001").size());
    }

    @Test
    public void myCoursesShowBoughtAndOnSaleAndOpenSalesFigures() {
        // One order is the member's and one belongs to another customer; both feed the course's
        // sales figures.
        paidOrder("u0000000000000000000000000000001", "2024-03-20 10:30:00");
        paidOrder("u0000000000000000000000000000011", "2024-04-02 09:00:00");
        login();
        MainActivity main = mineTab();
        tap(main, "我的课程");
        TradingCoursesActivity courses = open(TradingCoursesActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> find(courses, "机器人操作教材") != null);
        // This member's user type shows no VIP tab.
        assertNull(find(courses, "VIP课程"));
        assertTrue(texts(courses).containsAll(Arrays.asList("我的课程", "已购课程", "在售课程", "￥49.00")));

        tap(courses, "在售课程");
        await(() -> find(courses, "数控维修直播课") != null);
        assertNotNull(find(courses, "数控编程入门"));
        tap(courses, "数控维修直播课");
        Intent intent = shadowOf(courses).getNextStartedActivity();
        assertEquals("p0000000000000000000000000000003", intent.getStringExtra("productUuid"));

        // The started intent is reused with its productUuid swapped, so the details screen shows
        // the course that has the two orders.
        CourseDetailsActivity detail = open(CourseDetailsActivity.class,
                intent.putExtra("productUuid", "p0000000000000000000000000000002"));
        await(() -> find(detail, "机器人操作教材") != null);
        assertEquals("￥ 49.00", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // Neither order is dated today, so today's count is 0 while the total is 2.
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_today)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_altogether)).getText().toString());
    }

    @Test
    public void schoolMembersAlsoSeeVipPackagesAndCanSearch() {
        login();
        QWStorage.setStringValue("user_type", "5");        // what the centre stores for customerType 3
        TradingCoursesActivity courses = open(TradingCoursesActivity.class, new Intent());
        await(() -> find(courses, "数控VIP资源包") != null);
        assertTrue(texts(courses).containsAll(Arrays.asList("VIP课程", "已购课程", "在售课程")));
        tap(courses, "数控VIP资源包");
        Intent search = shadowOf(courses).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A VIP package opens search, passing its resource uuid in the "from" extra.
        assertEquals("resourceUUID=k0000000000000000000000000000001", search.getStringExtra("from"));

        tap(courses, "在售课程");
        await(() -> find(courses, "数控维修直播课") != null);
        // Rows on several pages can share ids, so the walk climbs from an on-sale row to the page
        // that holds the search box, and counts are taken only there.
        View page = (View) find(courses, "数控维修直播课").getParent();
        while (page.findViewById(R.id.vip_navigation_search_et) == null) {
            page = (View) page.getParent();
        }
        View onSale = page;
        settle();
        assertEquals(3, count(onSale, R.id.rcv_trading_courses));
        EditText key = onSale.findViewById(R.id.vip_navigation_search_et);
        key.setText("直播");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for 直播 narrows the on-sale list from three rows to one.
        await(() -> count(onSale, R.id.rcv_trading_courses) == 1);
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A blank key leaves the filtered list at one row.
        assertEquals(1, count(onSale, R.id.rcv_trading_courses));
    }
}

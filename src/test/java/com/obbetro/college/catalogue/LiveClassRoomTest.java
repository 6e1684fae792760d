/*
 * Checks three listing screens against the seed data: the live listing in LiveTelecastActivity,
 * the alliance list both as MainActivity's class tab and as ClassRoomActivity, and
 * ClassRoomDetailActivity filtered by a type extra. Each test builds its screen with Robolectric,
 * waits for the list to fill from the server, then reads row texts and follows clicks to the
 * intent they start. The pull test removes and re-adds the makepage ad and switches the shadow
 * network off and on, to show that a pull which returns nothing or fails still ends, so a later
 * pull can load again.
 */
package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.enter.fragment.ClassRoomFragment;
import com.obbetro.college.home.activity.ClassRoomActivity;
import com.obbetro.college.home.activity.ClassRoomDetailActivity;
import com.obbetro.college.home.activity.LiveTelecastActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** C7–C9: the live listing, the FANUC alliance tab and screen, and the products of one type. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassRoomTest extends CatalogueTestBase {

    @Test
    public void liveListingHasItsTabsAndOpensTheLiveCourse() {
        Activity a = Robolectric.buildActivity(LiveTelecastActivity.class).setup().get();
        XTabLayout tabs = a.findViewById(R.id.tablayout);
        // The listing opens on its first tab, which holds the one live course.
        await(() -> list(a, R.id.rcv).getChildCount() == 1);
        assertEquals("在线直播", text(a, R.id.tv_title));
        assertEquals("正在直播", tabs.getTabAt(0).getText());
        assertEquals("精彩回放", tabs.getTabAt(2).getText());
        // There are exactly three tabs, so index 3 is null.
        assertNull(tabs.getTabAt(3));
        RecyclerView rows = list(a, R.id.rcv);
        assertEquals("数控维修直播课;", texts(rows, R.id.tv_live_name));
        assertEquals("课程讲师:李老师", text(rows.getChildAt(0), R.id.tv_live_peo));
        rows.getChildAt(0).findViewById(R.id.tv_live_study).performClick();
        Intent detail = started(a, ProductDetailActivity.class);
        assertEquals(P_LIVE, detail.getStringExtra("productUuid"));
        // The study button opens the detail screen in its live broadcast mode, not the type 1 used
        // for other products.
        assertEquals(ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST, detail.getIntExtra("type", -1));

        tabs.getTabAt(1).select();
        // The middle tab has no rows in the seed data, so its adapter count drops to zero.
        await(() -> list(a, R.id.rcv).getAdapter().getItemCount() == 0);
        a.findViewById(R.id.iv_right).performClick();
        // The search icon sends an empty from rather than a keyword.
        assertEquals("", started(a, SearchActivity.class).getStringExtra("from"));
    }

    @Test
    public void allianceTabAndScreenShowItsAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_item_class).performClick();
        // rv_classroom exists only once the class tab's fragment has made its view, hence the null
        // check inside the wait.
        await(() -> main.findViewById(R.id.rv_classroom) != null && list(main, R.id.rv_classroom).getChildCount() == 1);
        View tab = main.findViewById(R.id.rv_classroom);
        while (tab.findViewById(R.id.tv_title) == null) tab = (View) tab.getParent();
        assertEquals("FANUC联盟", text(tab, R.id.tv_title));
        list(main, R.id.rv_classroom).getChildAt(0).performClick();
        assertEquals(P_PDF, started(main, ProductDetailActivity.class).getStringExtra("productUuid"));

        Activity a = Robolectric.buildActivity(ClassRoomActivity.class).setup().get();
        await(() -> list(a, R.id.rv_classroom).getChildCount() == 1);
        assertEquals("FANUC联盟", text(a, R.id.tv_title));
        list(a, R.id.rv_classroom).getChildAt(0).performClick();
        assertEquals(P_PDF, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
        a.findViewById(R.id.iv_right).performClick();
        started(a, SearchActivity.class);
    }

    @Test
    public void anEmptyOrOfflinePullEndsSoTheNextPullLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_item_class).performClick();
        await(() -> main.findViewById(R.id.rv_classroom) != null && list(main, R.id.rv_classroom).getChildCount() == 1);
        // The fragment is found by its tag so the drag lands on the tab's own refresh layout.
        View pull = main.getSupportFragmentManager().findFragmentByTag(ClassRoomFragment.TAG).getView().findViewById(R.id.srLayout);
        Activity screen = Robolectric.buildActivity(ClassRoomActivity.class).setup().get();
        await(() -> list(screen, R.id.rv_classroom).getChildCount() == 1);
        // Both screens are laid out before the drags so their pull views have a real size.
        laidOut(main);
        View[] pulls = {pull, laidOut(screen).findViewById(R.id.srLayout)};
        Activity[] screens = {main, screen};

        JsonObject ad = server.db.find("ads", "page", "makepage");
        // Each round pulls once with the makepage ad removed and lets that empty reply settle,
        // then puts the ad back and pulls again; the second pull must bring the row back.
        for (int i = 0; i < 2; i++) {
            server.db.list("ads").remove(ad);
            drag(pulls[i], 600);
            settle();
            server.db.list("ads").add(ad);
            drag(pulls[i], 600);
            Activity a = screens[i];
            await(() -> list(a, R.id.rv_classroom).getChildCount() == 1);
        }

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline, the pull must still end with the network toast; the network is then restored
        // and one more pull must show the list again.
        shadowOf(cm).setActiveNetworkInfo(null);
        drag(pull, 600);
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(cm).setActiveNetworkInfo(network);
        drag(pull, 600);
        // isShown also requires the list and its ancestors to be visible, so the list must be on
        // screen again, not only hold a row.
        await(() -> list(main, R.id.rv_classroom).isShown() && list(main, R.id.rv_classroom).getChildCount() == 1);
    }

    @Test
    public void typeListsShowOnlyProductsOfThatType() {
        // Each case pairs a type extra with the one product name expected; the title repeats the
        // type and the list must hold that product alone.
        String[][] cases = {{"视频", "数控编程入门"}, {"教材", "机器人操作教材"}, {"直播", "数控维修直播课"}};
        for (String[] c : cases) {
            Activity a = Robolectric.buildActivity(ClassRoomDetailActivity.class,
                    new Intent().putExtra("type", c[0])).setup().get();
            await(() -> list(a, R.id.rcv).getChildCount() > 0);
            assertEquals(c[0], text(a, R.id.tv_title));
            assertEquals(c[1] + ";", texts(list(a, R.id.rcv), R.id.tv_live_name));
        }
    }
}

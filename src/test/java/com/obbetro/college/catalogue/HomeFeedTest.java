package com.obbetro.college.catalogue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.h5.WebViewHomeActivity;
import com.obbetro.college.home.activity.LiveTelecastActivity;
import com.obbetro.college.home.activity.MessageCenterActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** C1–C4: the home tab's feed, its ads, its category tiles and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends CatalogueTestBase {

    /** MainActivity on the home tab, its feed filled */
    static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> other(a) != null && other(a).getTabCount() > 0);
        return a;
    }

    static View feed(MainActivity a) {
        return lay((View) a.findViewById(R.id.rcv_index));
    }

    static TabLayout other(MainActivity a) {
        return feed(a).findViewById(R.id.tablayout);
    }

    static RecyclerView grid(MainActivity a, int id) {
        return lay((RecyclerView) feed(a).findViewById(id));
    }

    static ViewPager bannerPager(MainActivity a) {
        return (ViewPager) ((Banner) feed(a).findViewById(R.id.banner)).getChildAt(0);
    }

    static void clickBanner(MainActivity a, int position) throws Exception {
        Field f = Banner.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnBannerListener) f.get(feed(a).findViewById(R.id.banner))).OnBannerClick(position);
    }

    static String cardTitles(RecyclerView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            b.append(((TextView) card.findViewById(R.id.tv_home_recommend_title)).getText()).append(' ')
                    .append(((TextView) card.findViewById(R.id.tv_home_recommend_volume)).getText()).append(';');
        }
        return b.toString();
    }

    @Test
    public void feedShowsItsSectionsSwitchesTabsAndRefreshes() {
        MainActivity a = home();
        assertEquals(2, bannerPager(a).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) feed(a).findViewById(R.id.mav_auto)).getChildCount());
        assertEquals(1, ((ViewPager) feed(a).findViewById(R.id.item_viewpager)).getAdapter().getCount());
        assertEquals(4, grid(a, R.id.rcv_category).getAdapter().getItemCount());
        assertEquals("数控编程入门 ￥0;机器人操作教材 ￥49.00;", cardTitles(grid(a, R.id.rcv_course)));
        TabLayout tabs = other(a);
        assertEquals(3, tabs.getTabCount());
        assertEquals("视频课程", tabs.getTabAt(0).getText());
        assertEquals("数控编程入门 ￥0.0;", cardTitles(grid(a, R.id.rcv_other)));
        tabs.getTabAt(2).select();
        assertEquals("数控维修直播课 ￥99.0;", cardTitles(grid(a, R.id.rcv_other)));

        feed(a).findViewById(R.id.tv_program_more).performClick();
        assertEquals("more", started(a, SearchActivity.class).getStringExtra("from"));
        grid(a, R.id.rcv_course).getChildAt(1).findViewById(R.id.rl_home_recommend).performClick();
        assertEquals(P_PDF, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));

        // a banner added on the server shows after a pull, and its web action opens the page
        JsonObject ad = new JsonObject();
        for (String[] kv : new String[][]{{"uuid", "ad-home-web"}, {"page", "homepage_android"}, {"slot", "banner"},
                {"imageKey", "banner_1.png"}, {"actionCode", "A_0"}, {"actionId", "https://college.example/H5/html/news.html"}}) {
            ad.addProperty(kv[0], kv[1]);
        }
        ad.addProperty("position", 3);
        server.db.list("ads").add(ad);
        ((SmartRefreshLayout) a.findViewById(R.id.srLayout)).autoRefresh();
        await(() -> bannerPager(a).getAdapter().getCount() == 3);
        server.db.list("ads").remove(ad);
    }

    @Test
    public void adsOpenByTheirActionCode() throws Exception {
        MainActivity a = home();
        clickBanner(a, 0);
        Intent detail = started(a, ProductDetailActivity.class);
        assertEquals(P_VIDEO, detail.getStringExtra("productUuid"));
        assertEquals(1, detail.getIntExtra("type", -1));
        clickBanner(a, 1);
        assertEquals("c0000000000000000000000000000001", started(a, SearchActivity.class).getStringExtra("from"));

        ViewGroup heralds = feed(a).findViewById(R.id.mav_auto);
        heralds.getChildAt(0).findViewById(R.id.iv_herald).performClick();
        assertEquals("数控", started(a, SearchActivity.class).getStringExtra("from"));
        heralds.getChildAt(1).findViewById(R.id.iv_herald).performClick();
        assertEquals("resourceUUID=k0000000000000000000000000000001", started(a, SearchActivity.class).getStringExtra("from"));

        ViewPager cards = feed(a).findViewById(R.id.item_viewpager);
        lay(cards);
        cards.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        assertEquals(P_LIVE, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
    }

    @Test
    public void categoryTilesOpenTheirScreens() {
        MainActivity a = home();
        RecyclerView tiles = grid(a, R.id.rcv_category);
        String[] names = {"F+培训", "在线直播", "考试认证", "产学研"};
        Class<?>[] screens = {WebViewHomeActivity.class, LiveTelecastActivity.class, WebViewActivity.class, WebViewActivity.class};
        String[] pages = {"learning/learn-list.html", null, "certification/certificate-index.html", "iur/iur-index.html"};
        for (int i = 0; i < names.length; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.tv_nav_list_item)).getText().toString());
            tile.findViewById(R.id.ll_nav_list_item).performClick();
            Intent next = started(a, screens[i]);
            if (pages[i] != null) {
                assertEquals("https://college.example/H5/html/" + pages[i], next.getStringExtra("url"));
            }
        }
    }

    @Test
    public void unreadBadgeShowsForMembersOnly() throws Exception {
        MainActivity out = home();
        assertEquals(View.GONE, out.findViewById(R.id.iv_right).getVisibility());

        member();
        MainActivity in = home();
        View bell = in.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, bell.getVisibility());
        View badge = ((ViewGroup) bell.getParent()).getChildAt(1);
        Field number = badge.getClass().getDeclaredField("number");
        number.setAccessible(true);
        await(() -> {
            try {
                return number.getInt(badge) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        bell.performClick();
        started(in, MessageCenterActivity.class);

        admin();
        MainActivity school = home();
        assertEquals(View.GONE, school.findViewById(R.id.iv_right).getVisibility());
    }
}

/*
 * Drives MainActivity's home tab through Robolectric against the shared test server and checks
 * what the feed shows and where its taps lead. home() builds the activity and waits until loaded()
 * sees both the banner reply and the product-title reply in the HomeAdapter. The other helpers
 * then search the laid-out rcv_index list for the banner, ad strip, card pager, tiles, course grid
 * and product tabs. Some tests change server.db rows before or after loading and put them back, so
 * the seed data stays as later tests expect. The offline test swaps the active NetworkInfo out on
 * the shadow ConnectivityManager and back in before retrying.
 */
package com.obbetro.college.catalogue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.h5.WebViewHomeActivity;
import com.obbetro.college.home.activity.LiveTelecastActivity;
import com.obbetro.college.home.activity.MessageCenterActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.adapter.HomeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C1–C4: the home tab's feed, its ads, its category tiles and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends CatalogueTestBase {

    /** MainActivity on the home tab, both replies of its feed in */
    static MainActivity home() {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment and its requests start here.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning earlier would let later lookups meet an adapter whose sections are still null.
        await(() -> loaded(a));
        return a;
    }

    /**
     * The feed counts as loaded only once the banner list and the product tab titles are both
     * non-null; either one alone is not enough.
     */
    static boolean loaded(MainActivity a) {
        HomeAdapter feed = (HomeAdapter) ((RecyclerView) a.findViewById(R.id.rcv_index)).getAdapter();
        return feed.getResponses().getBanner() != null && feed.getProductResponse().getProductTitles() != null;
    }

    /**
     * Every section lookup goes through here, so the feed list is passed through lay and the views
     * searched are those of its current layout.
     */
    static View feed(MainActivity a) {
        return lay((View) a.findViewById(R.id.rcv_index));
    }

    static TabLayout tabs(MainActivity a) {
        return feed(a).findViewById(R.id.tablayout);
    }

    static RecyclerView grid(MainActivity a, int id) {
        return lay((RecyclerView) feed(a).findViewById(id));
    }

    static ViewPager banner(MainActivity a) {
        // The Banner keeps its pages in a ViewPager as its first child, so that pager's page count
        // is the number of banner ads shown.
        return (ViewPager) ((Banner) feed(a).findViewById(R.id.banner)).getChildAt(0);
    }

    static void clickBanner(MainActivity a, int position) throws Exception {
        // Banner has no public way to fire a page click, so its private listener field is read by
        // reflection and the app's handler is called with the page position.
        Field f = Banner.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnBannerListener) f.get(feed(a).findViewById(R.id.banner))).OnBannerClick(position);
    }

    /**
     * Each attached card becomes its title, a space and its volume text, then a semicolon; two
     * cards give a string such as "数控编程入门 ￥0;机器人操作教材 ￥49.00;". Only attached children count.
     */
    static String cards(RecyclerView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            b.append(text(grid.getChildAt(i), R.id.tv_home_recommend_title)).append(' ')
                    .append(text(grid.getChildAt(i), R.id.tv_home_recommend_volume)).append(';');
        }
        return b.toString();
    }

    /** the number the bell's badge shows */
    static int badge(MainActivity a) {
        // The badge is taken as the second child of the bell icon's parent.
        View badge = ((ViewGroup) a.findViewById(R.id.iv_right).getParent()).getChildAt(1);
        try {
            // Any reflection failure is turned into an assertion failure, so the helper can be
            // used inside await lambdas.
            return (Integer) field(badge, "number");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedShowsItsSectionsSwitchesTabsAndRefreshes() throws Exception {
        MainActivity a = home();
        // The counts come from the seed data: two banner ads, two heralds in mav_auto, one page in
        // item_viewpager and four category tiles.
        assertEquals(2, banner(a).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) feed(a).findViewById(R.id.mav_auto)).getChildCount());
        assertEquals(1, ((ViewPager) feed(a).findViewById(R.id.item_viewpager)).getAdapter().getCount());
        assertEquals(4, grid(a, R.id.rcv_category).getChildCount());
        // The course grid writes the free price as ￥0 while the tab grid below writes ￥0.0 for the
        // same course, so the two sections format prices differently.
        assertEquals("数控编程入门 ￥0;机器人操作教材 ￥49.00;", cards(grid(a, R.id.rcv_course)));
        assertEquals(3, tabs(a).getTabCount());
        assertEquals("视频课程", tabs(a).getTabAt(0).getText());
        assertEquals("数控编程入门 ￥0.0;", cards(grid(a, R.id.rcv_other)));
        // Selecting the third tab replaces the rcv_other cards with that tab's products, here the
        // live course.
        tabs(a).getTabAt(2).select();
        assertEquals("数控维修直播课 ￥99.0;", cards(grid(a, R.id.rcv_other)));

        feed(a).findViewById(R.id.tv_program_more).performClick();
        assertEquals("more", started(a, SearchActivity.class).getStringExtra("from"));
        // The second course card is the PDF course, so its uuid is what reaches the detail screen.
        grid(a, R.id.rcv_course).getChildAt(1).findViewById(R.id.rl_home_recommend).performClick();
        assertEquals(P_PDF, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));

        // a banner added on the server shows after a pull, and its web action opens the page
        JsonObject ad = obj("uuid", "ad-home-web", "page", "homepage_android", "slot", "banner", "imageKey", "banner_1.png",
                "actionCode", "A_0", "actionId", "https://college.example/H5/html/news.html");
        // With position 3 the new ad is expected third, which is why index 2 is clicked below.
        ad.addProperty("position", 3);
        server.db.list("ads").add(ad);
        ((SmartRefreshLayout) a.findViewById(R.id.srLayout)).autoRefresh();
        await(() -> banner(a).getAdapter().getCount() == 3);
        // The row is removed as soon as the refreshed count is seen so later tests keep two
        // banners; the adapter already holds the ad, so the click below still reaches it.
        server.db.list("ads").remove(ad);
        clickBanner(a, 2);
        assertEquals("https://college.example/H5/html/news.html", started(a, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void withoutANetworkTheFeedSaysSoAndARetryLoadsIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be put back before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no active network the toast and the error view appear during setup itself, with no
        // wait.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The error view is a sibling of the feed list under its parent, not an item inside the
        // list.
        View error = ((View) a.findViewById(R.id.rcv_index).getParent()).findViewById(R.id.uikit_status_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The network is restored before the retry click, so the retry can load the feed and the
        // error view is hidden again.
        shadowOf(cm).setActiveNetworkInfo(network);
        error.performClick();
        await(() -> loaded(a));
        assertEquals(3, tabs(a).getTabCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aFeedWithoutProductTabsStillShows() {
        // Removing every homepage_product slot leaves the product tabs without data; the removed
        // rows are kept so the finally block restores them even if an assertion fails.
        List<JsonObject> slots = server.db.where("indexSlots", "page", "homepage_product");
        for (JsonObject slot : slots) server.db.list("indexSlots").remove(slot);
        try {
            MainActivity a = home();
            assertEquals(0, tabs(a).getTabCount());
            assertEquals(0, grid(a, R.id.rcv_other).getChildCount());
            // The tabs and their grid stay empty while the course grid still shows its two cards.
            assertEquals(2, grid(a, R.id.rcv_course).getChildCount());
        } finally {
            for (JsonObject slot : slots) server.db.list("indexSlots").add(slot);
        }
    }

    @Test
    public void aFeedLaidOutBeforeItsRepliesShowsEmptySections() {
        // A fresh HomeAdapter on a throwaway list is laid out before any reply reaches it, so the
        // card pager binds with no data and must report zero pages.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView early = new RecyclerView(a);
        early.setLayoutManager(new LinearLayoutManager(a));
        early.setAdapter(new HomeAdapter(a));
        lay(early);
        assertEquals(0, ((ViewPager) early.findViewById(R.id.item_viewpager)).getAdapter().getCount());
    }

    @Test
    public void adsOpenByTheirActionCode() throws Exception {
        MainActivity a = home();
        // Banner 0 carries a product action and opens the detail screen with type 1; banner 1
        // carries a search action whose id goes in the from extra.
        clickBanner(a, 0);
        Intent detail = started(a, ProductDetailActivity.class);
        assertEquals(P_VIDEO, detail.getStringExtra("productUuid"));
        assertEquals(1, detail.getIntExtra("type", -1));
        clickBanner(a, 1);
        assertEquals("c0000000000000000000000000000001", started(a, SearchActivity.class).getStringExtra("from"));

        ViewGroup heralds = feed(a).findViewById(R.id.mav_auto);
        // The first herald passes a keyword to search and the second a resourceUUID query, each as
        // the from extra.
        heralds.getChildAt(0).findViewById(R.id.iv_herald).performClick();
        assertEquals("数控", started(a, SearchActivity.class).getStringExtra("from"));
        heralds.getChildAt(1).findViewById(R.id.iv_herald).performClick();
        assertEquals("resourceUUID=k0000000000000000000000000000001", started(a, SearchActivity.class).getStringExtra("from"));

        // The card pager is laid out on its own so its page views exist before the icon is
        // clicked.
        ViewGroup cards = lay((ViewGroup) feed(a).findViewById(R.id.item_viewpager));
        cards.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        assertEquals(P_LIVE, started(a, ProductDetailActivity.class).getStringExtra("productUuid"));
    }

    @Test
    public void categoryTilesOpenTheirScreens() {
        MainActivity a = home();
        RecyclerView tiles = grid(a, R.id.rcv_category);
        // The three arrays are parallel by index: tile name, screen it starts, and page path
        // appended to the H5 base URL, null where no url is checked.
        String[] names = {"F+培训", "在线直播", "考试认证", "产学研"};
        Class<?>[] screens = {WebViewHomeActivity.class, LiveTelecastActivity.class, WebViewActivity.class, WebViewActivity.class};
        String[] pages = {"learning/learn-list.html", null, "certification/certificate-index.html", "iur/iur-index.html"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(tiles.getChildAt(i), R.id.tv_nav_list_item));
            tiles.getChildAt(i).findViewById(R.id.ll_nav_list_item).performClick();
            Intent next = started(a, screens[i]);
            if (pages[i] != null) assertEquals("https://college.example/H5/html/" + pages[i], next.getStringExtra("url"));
        }
    }

    @Test
    public void unreadBadgeShowsForMembersOnly() {
        // Logged out, the bell is hidden.
        assertEquals(View.GONE, home().findViewById(R.id.iv_right).getVisibility());

        memberLogin("13800000001", "123456");
        MainActivity in = home();
        assertEquals(View.VISIBLE, in.findViewById(R.id.iv_right).getVisibility());
        // The unread count is awaited because it is set after the activity has been built.
        await(() -> badge(in) == 1);
        in.findViewById(R.id.iv_right).performClick();
        started(in, MessageCenterActivity.class);

        // past 99 unread the badge stays at 99
        String many = newMember();
        // 120 message rows are added for a fresh member, more than the badge's cap of 99.
        for (int i = 0; i < 120; i++) {
            server.db.list("messages").add(obj("uuid", "m-cat-" + i, "receiveUser", many, "readStatus", "2"));
        }
        MainActivity busy = home();
        await(() -> badge(busy) == 99);

        // A store login hides the bell again.
        storeLogin("admin", "admin123");
        assertEquals(View.GONE, home().findViewById(R.id.iv_right).getVisibility());
    }
}

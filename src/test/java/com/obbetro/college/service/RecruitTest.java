/*
 * Drives the talent-service screens against the test server from ServerTestBase: the tab on
 * MainActivity, the keyword search screen, an ad's detail and the publish form. Each test builds
 * its activities with Robolectric and uses await to poll until server replies have reached the
 * views. It then checks both the views, found by id, and the rows the server stored in server.db.
 * The publish tests log in with storeLogin first, and the contact test logs a member in halfway.
 * talentTabHiddenWhenServerSaysNo edits the server's shared appConfig record and puts it back in a
 * finally block, so later tests still get the tab.
 */
package com.obbetro.college.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.service.activity.PersonnelPublishActivity;
import com.obbetro.college.service.activity.RecruitDetailActivity;
import com.obbetro.college.service.activity.RecruitSearchActivity;
import com.obbetro.college.service.fragment.ServiceFragment;
import com.obbetro.college.utils.PageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs E1–E4: the 人才服务 tab's job list, search, an ad's detail and publishing an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest extends ServerTestBase {

    /**
     * The uuid of the seeded ad. The test expects it as the list's last row and as the detail
     * screen's "playType" extra.
     */
    private static final String AD = "r0000000000000000000000000000001";

    /** MainActivity on the 人才服务 tab, once the server has said the tab shows and the list came. */
    private View serviceTab(MainActivity main) {
        View tab = main.findViewById(R.id.tab_item_service);
        // The tab stays hidden until the server's config reply makes it visible, so the click
        // waits for that.
        await(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        // The fragment is looked up by tag after the click. Both f and its view are assumed
        // non-null, so if the click adds no ServiceFragment the test fails here with a
        // NullPointerException.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(ServiceFragment.TAG);
        View root = f.getView();
        RecyclerView rv = root.findViewById(R.id.rv_service);
        // Waiting for a non-empty adapter lets callers index rows at once.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return root;
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so
        // laidOut(rv, 1920) runs first to give row i a view holder.
        return laidOut(rv, 1920).findViewHolderForAdapterPosition(i);
    }

    @Test
    public void talentTabListsAdsAndOpensDetailAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = serviceTab(main);
        assertEquals("人才服务", text(root, R.id.tv_title));
        // a visitor has no recruit power: no 发布
        await(() -> root.findViewById(R.id.tv_right).getVisibility() == View.GONE);
        RecyclerView rv = root.findViewById(R.id.rv_service);
        // The seeded ad is the last row because the list is newest first;
        // schoolPublishesAdThatThenListed finds a new ad at row 0.
        View first = row(rv, rv.getAdapter().getItemCount() - 1).itemView;
        assertEquals("数控实训指导教师", text(first, R.id.tv_service_name));
        assertEquals("北京市 北京市 海淀区", text(first, R.id.tv_service_address));
        // The row's inner root view holds the click listener. The started intent is then read back
        // from the shadow instead of being launched.
        first.findViewById(R.id.root).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecruitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AD, next.getStringExtra("playType"));
        root.findViewById(R.id.navigation_search_et).performClick();
        assertEquals(RecruitSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void talentTabHiddenWhenServerSaysNo() {
        JsonObject conf = server.db.data.getAsJsonObject("appConfig");
        // appConfig is the server's live record, so "0" applies to every MainActivity built after
        // this line. The finally block restores "1" even when an assert fails.
        conf.addProperty("appTalentService", "0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // the tab starts hidden: the reply has come and not shown it
            settle();
            View tab = main.findViewById(R.id.tab_item_service);
            assertEquals(View.GONE, tab.getVisibility());
        } finally {
            conf.addProperty("appTalentService", "1");
        }
    }

    @Test
    public void searchByKeyword() throws Exception {
        RecruitSearchActivity a = Robolectric.buildActivity(RecruitSearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.navigation_search_et);
        // a pull with no keyword toasts and ends: the next pull refreshes again
        SmartRefreshLayout pull = a.findViewById(R.id.srLayout);
        // autoRefresh returns true when it starts a pull. With no keyword, the screen toasts
        // instead of querying.
        assertTrue(pull.autoRefresh());
        await(() -> "关键字不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // await retries autoRefresh until it starts again, which proves the empty-keyword pull was
        // finished and not left running.
        await(pull::autoRefresh);
        // The right-hand button runs the same empty-keyword check as the pull.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = a.findViewById(R.id.rv_search);
        et.setText("没有的岗位");
        a.findViewById(R.id.tv_right).performClick();
        await(() -> a.findViewById(R.id.uikit_status_empty).isShown());
        // the pull's late refresh asked for the same keyword: its reply lands before the next search
        settle();
        // an empty result has no page 2 for a pull up to ask for
        assertEquals(1, ((PageUtil) field(a, "pageUtil")).getNowPage());
        et.setText("数控");
        a.findViewById(R.id.tv_right).performClick();
        // The test expects exactly one seeded ad to match "数控", and its company is checked next.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("示范职业学院", text(row(rv, 0).itemView, R.id.tv_service_company));
        // clearing the text closes the screen
        et.setText("");
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailShowsContactOnlyWhenLoggedIn() {
        Intent i = new Intent().putExtra("playType", AD);
        Activity a = Robolectric.buildActivity(RecruitDetailActivity.class, i).setup().get();
        // The detail fields fill from a server reply, so the test waits for the position text
        // before reading the others.
        await(() -> text(a.getWindow().getDecorView(), R.id.tv_recruit_position).length() > 0);
        View v = a.getWindow().getDecorView();
        assertEquals("8000-12000/月", text(v, R.id.tv_recruit_pay));
        assertEquals("工作年限: 3年以上", text(v, R.id.tv_recruit_year));
        assertEquals("登录查看信息", text(v, R.id.tv_recruit_phone));
        v.findViewById(R.id.tv_recruit_phone).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Activity b is built new with the same intent, so its request is made after memberLogin
        // has stored the member's session. The phone and email then show instead of the login
        // prompt.
        memberLogin("13800000001", "123456");
        Activity b = Robolectric.buildActivity(RecruitDetailActivity.class, i).setup().get();
        View w = b.getWindow().getDecorView();
        await(() -> text(w, R.id.tv_recruit_position).length() > 0);
        assertEquals("13800000099", text(w, R.id.tv_recruit_phone));
        assertEquals("hr@school.example", text(w, R.id.tv_recruit_email));
    }

    /** Clicks 确定 on the latest picker dialog. */
    private static void pick() {
        // Each call answers the newest shown dialog. Pickers opened in turn, such as the three
        // after tv_address, are therefore confirmed one at a time.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The path follows the picker stub's layout. The content's first child is the vertical
        // root, and its first child is the button bar. The bar holds cancel, a spacer and submit,
        // so index 2 is 确定.
        ViewGroup bar = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(0);
        bar.getChildAt(2).performClick();
        // Waiting for dismissal keeps the next pick from finding this same dialog again.
        await(() -> !d.isShowing());
    }

    @Test
    public void schoolPublishesAdThatThenListed() {
        // storeLogin logs in the seeded store account, which has recruit power, so 发布 appears on
        // the tab.
        storeLogin("admin", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = serviceTab(main);
        TextView publish = root.findViewById(R.id.tv_right);
        await(() -> publish.getVisibility() == View.VISIBLE);
        assertEquals("发布", publish.getText().toString());
        publish.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the publish screen is built by hand from
        // the recorded one.
        PersonnelPublishActivity a = Robolectric.buildActivity(PersonnelPublishActivity.class, next).setup().get();
        type(a, R.id.et_jobPost, "机器人运维工程师");
        type(a, R.id.et_jobNumber, "3");
        type(a, R.id.et_monthlyPay, "9000");
        type(a, R.id.et_ageRequired, "22-35");
        type(a, R.id.et_jobYear, "1年");
        type(a, R.id.et_shisu, "包食宿");
        type(a, R.id.et_email, "job@school.example");
        type(a, R.id.et_contactMobile, "13800000088");
        type(a, R.id.et_jobInfo, "维护工业机器人");
        // Each picker is confirmed at its first item. That gives 男 for gender, and for tv_kind the
        // qualification that the stored row later shows as 大专.
        a.findViewById(R.id.tv_genderRequired).performClick();
        pick();
        a.findViewById(R.id.tv_kind).performClick();
        pick();
        // The address takes three pickers in turn, each confirmed at its first entry, which yields
        // 北京市 北京市 东城区.
        a.findViewById(R.id.tv_address).performClick();
        pick();
        pick();
        pick();
        assertEquals("男", text(a.getWindow().getDecorView(), R.id.tv_genderRequired));
        assertEquals("北京市 北京市 东城区", text(a.getWindow().getDecorView(), R.id.tv_address));
        a.findViewById(R.id.tv_save).performClick();
        // The wait is for the newest dialog to be the confirmation, which has a title view, rather
        // than the last picker.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals("发布成功", ((TextView) ok.findViewById(R.id.title)).getText().toString());
        ok.findViewById(R.id.submit).performClick();
        assertTrue(a.isFinishing());

        // The stored row is checked as well as the screen. qualifications came from the picker,
        // place from et_shisu, and storeUuid from the logged-in store.
        JsonObject ad = server.db.find("recruits", "jobPost", "机器人运维工程师");
        assertEquals("大专", ad.get("qualifications").getAsString());
        assertEquals("包食宿", ad.get("place").getAsString());
        assertEquals("s0000000000000000000000000000001", ad.get("storeUuid").getAsString());
        // the new ad is in the public list, newest first
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = serviceTab(again).findViewById(R.id.rv_service);
        assertEquals("机器人运维工程师", text(row(rv, 0).itemView, R.id.tv_service_name));
        assertEquals("北京市 北京市 东城区", text(row(rv, 0).itemView, R.id.tv_service_address));
    }

    @Test
    public void publishStopsAtTheFirstMissingOrBadField() {
        storeLogin("admin", "admin123");
        PersonnelPublishActivity a = Robolectric.buildActivity(PersonnelPublishActivity.class).setup().get();
        // The row count taken here is compared at the end to prove that no rejected save posted an
        // ad.
        int before = server.db.list("recruits").size();
        View save = a.findViewById(R.id.tv_save);
        save.performClick();
        assertEquals("招聘岗位不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_jobPost, "x");
        type(a, R.id.et_jobNumber, "1");
        a.findViewById(R.id.tv_genderRequired).performClick();
        pick();
        type(a, R.id.et_monthlyPay, "1");
        type(a, R.id.et_ageRequired, "1");
        type(a, R.id.et_shisu, "1");
        // Job post, number, gender, pay, age and board are filled here, so the next check to fail
        // is the qualification. The blank et_jobYear does not stop the save at this point.
        save.performClick();
        assertEquals("学历要求不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_kind).performClick();
        pick();
        // The email format is checked before the phone, and the work address is checked last,
        // after the job description.
        type(a, R.id.et_email, "not-an-email");
        save.performClick();
        assertEquals("请电子邮箱格式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_email, "a@b.cn");
        type(a, R.id.et_contactMobile, "12345");
        save.performClick();
        assertEquals("请检查电话号码格式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_contactMobile, "13800000088");
        type(a, R.id.et_jobInfo, "y");
        save.performClick();
        assertEquals("工作地址不能为空", ShadowToast.getTextOfLatestToast());
        // settle lets any request a save might have sent finish before the count is compared.
        settle();
        assertEquals(before, server.db.list("recruits").size());
        assertFalse(a.isFinishing());
    }
}

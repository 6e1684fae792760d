/*
 * Checks the school-company tab of MainActivity after a store login, for the admin and the teacher
 * accounts. companyTab opens the tab and waits for its list. The tests then compare the header
 * texts and tile counts by role and follow each tile and row to the screen it starts. They also
 * check the unread badge on the notices tile against the MESSAGENUM value kept in QWStorage.
 */
package com.obbetro.college.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.ClassMessageActivity;
import com.obbetro.college.company.activity.ClassMessageDetailActivity;
import com.obbetro.college.company.activity.ManagerChangePasswordActivity;
import com.obbetro.college.company.activity.MyClassActivity;
import com.obbetro.college.company.activity.MyVerifyActivity;
import com.obbetro.college.company.activity.PlatformServiceActivity;
import com.obbetro.college.company.activity.SchoolSubjectsActivity;
import com.obbetro.college.company.activity.TeacherInfoActivity;
import com.obbetro.college.company.activity.TeachersActivity;
import com.obbetro.college.company.activity.TodoActivity;
import com.obbetro.college.company.adapter.SchoolCompanyCateListAdapter;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.mine.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** F1: the 校企通道 tab after a store login: header counts, tiles by role, the notice badge, where tiles and rows lead. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDashboardTest extends SchoolTestBase {

    private static View companyTab(MainActivity main) {
        // Tapping the bottom tab shows SchoolCompanyFragment, looked up by its TAG. The 班级通知 entry
        // is awaited so callers read a filled list.
        main.findViewById(R.id.tab_item_company).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag(SchoolCompanyFragment.TAG).getView();
        await(() -> row(main, tab, R.id.rcv_school_company, "班级通知") != null);
        return tab;
    }

    @Test
    public void principalSeesSchoolCountsAllFourTilesAndWhereEachLeads() {
        storeLogin("admin", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = companyTab(main);
        assertEquals("示范职业学院", text(tab, R.id.tv_school_compant_name));
        assertEquals("admin", text(tab, R.id.tv_school_company_name));
        assertEquals("校企超级管理员", text(tab, R.id.tv_school_company_job));
        // one teacher; students of the two classes that passed audit (3 + 1)
        assertEquals("教师:  1人", text(tab, R.id.tv_school_company_teacher));
        assertEquals("学生:  4人", text(tab, R.id.tv_school_company_student));
        // The admin gets four tiles; the teacher test below gets three, without 所有教师.
        assertEquals(4, count(tab, R.id.rcv_school_company_cate));

        // Each pair is a tile label and the screen its tap must start. getNextStartedActivity
        // removes the intent it returns, so each pass of the loop checks only the start caused by
        // its own tap.
        Object[][] tiles = {{"所有班级", MyClassActivity.class}, {"学校课程", SchoolSubjectsActivity.class},
                {"所有教师", TeachersActivity.class}, {"班级通知", ClassMessageActivity.class}};
        for (Object[] t : tiles) {
            row(main, tab, R.id.rcv_school_company_cate, (String) t[0]).performClick();
            assertEquals(((Class<?>) t[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The same check runs for the seven rows of the list below the tiles.
        Object[][] rows = {{"待办事宜", TodoActivity.class}, {"我的审核", MyVerifyActivity.class},
                {"平台服务", PlatformServiceActivity.class}, {"班级消息", ClassMessageDetailActivity.class},
                {"教师信息", TeacherInfoActivity.class}, {"修改密码", ManagerChangePasswordActivity.class},
                {"设置", SettingActivity.class}};
        for (Object[] r : rows) {
            row(main, tab, R.id.rcv_school_company, (String) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void teacherSeesOwnClassCountsThreeTilesAndTheUnreadBadge() throws Exception {
        storeLogin("teacher", "teacher123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = companyTab(main);
        assertEquals("校企管理员", text(tab, R.id.tv_school_company_job));
        // For a teacher, the header counts the teacher's own classes and their students in place
        // of teachers and students.
        assertEquals("班级:  1个", text(tab, R.id.tv_school_company_teacher));
        assertEquals("学生总数:  3人", text(tab, R.id.tv_school_company_student));
        assertEquals(3, count(tab, R.id.rcv_school_company_cate));
        assertNull(row(main, tab, R.id.rcv_school_company_cate, "所有教师"));

        // m3 is the teacher's one unread notice
        await(() -> QWStorage.getIntValue("MESSAGENUM", 0) == 1);
        View tile = row(main, tab, R.id.rcv_school_company_cate, "班级通知");
        // The badge sits in the tile image's parent as its last child. Its private number field is
        // read reflectively.
        ViewGroup box = (ViewGroup) tile.findViewById(R.id.iv_school_compant_cate_list_img).getParent();
        QBadgeView badge = (QBadgeView) box.getChildAt(box.getChildCount() - 1);
        assertEquals(1, field(badge, "number"));

        // rebound once that notice is read: still one badge on the tile, showing none
        QWStorage.setIntValue("MESSAGENUM", 0);
        ((SchoolCompanyCateListAdapter) ((RecyclerView) tab.findViewById(R.id.rcv_school_company_cate)).getAdapter()).setType("0");
        // With MESSAGENUM now 0, setType("0") and a layout pass rebind the tile. Two children in
        // the box means the rebind kept the one badge instead of adding a second, and that badge's
        // number is now 0.
        laidOut(main);
        assertEquals(2, box.getChildCount());
        assertEquals(0, field(badge, "number"));
    }
}

/*
 * Walks the school's list screens as the admin, a teacher or a member. It covers classes down to
 * one student's scores, school courses in three tabs with paging and search, and teachers with
 * edit and reset. It also covers class notices, platform ads, to-do notices and the teacher info
 * pages. Each test builds its screen with Robolectric, waits for rows, then reads texts and counts
 * through the base class helpers. Pulls are made with drag, where positive refreshes and negative
 * loads the next page, and still reads whether the refresh layout is busy.
 */
package com.obbetro.college.company;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.ClassMessageActivity;
import com.obbetro.college.company.activity.EditTeacherActivity;
import com.obbetro.college.company.activity.MyClassActivity;
import com.obbetro.college.company.activity.MyClassDetailedActivity;
import com.obbetro.college.company.activity.PlatformServiceActivity;
import com.obbetro.college.company.activity.ResetTeacherActivity;
import com.obbetro.college.company.activity.SchoolSubjectsActivity;
import com.obbetro.college.company.activity.StudentMarkActivity;
import com.obbetro.college.company.activity.TeacherAccountActivity;
import com.obbetro.college.company.activity.TeacherInfoActivity;
import com.obbetro.college.company.activity.TeacherPersonalActivity;
import com.obbetro.college.company.activity.TeachersActivity;
import com.obbetro.college.company.activity.TodoActivity;
import com.obbetro.college.company.adapter.TeachersAdapter;
import com.obbetro.college.company.viewholder.TeachersViewHolder;
import com.obbetro.college.home.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F2–F5 and F10–F12: the school's lists, read through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolListsTest extends SchoolTestBase {

    /**
     * An explicit intent for the screen, so tests can add extras such as type before building the
     * activity.
     */
    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** whether the refresh layout is still "refreshing" or "loading" */
    private static boolean still(View refreshLayout, String state) {
        // Reads the refresh layout's private boolean refreshing or loading field reflectively.
        try {
            return (Boolean) field(refreshLayout, state);
        } catch (Exception e) {
            // Failures surface as an unchecked AssertionError, so callers such as the await
            // conditions below need declare no exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void classesThenStudentsThenScores() {
        storeLogin("admin", "admin123");
        // type is passed here as the String "1"; SchoolSubjectsActivity below gets the int 1
        // instead.
        MyClassActivity classes = Robolectric.buildActivity(MyClassActivity.class, start(MyClassActivity.class).putExtra("type", "1")).setup().get();
        View root = classes.getWindow().getDecorView();
        await(() -> row(classes, root, R.id.rv_myclass, "数控2301班") != null);
        View g1 = row(classes, root, R.id.rv_myclass, "数控2301班");
        assertEquals("班主任: 李老师", text(g1, R.id.tv_class_teacher));
        // Each class row shows its own student count: three here and one for the other class.
        assertEquals("全班共3人", text(g1, R.id.tv_class_stu));
        assertEquals("全班共1人", text(row(classes, root, R.id.rv_myclass, "机器人2302班"), R.id.tv_class_stu));
        g1.findViewById(R.id.ll_item_class).performClick();

        MyClassDetailedActivity students = next(classes, MyClassDetailedActivity.class);
        View sRoot = students.getWindow().getDecorView();
        assertEquals("数控2301班", text(sRoot, R.id.tv_title));
        assertEquals("全班共3人", text(sRoot, R.id.tv_detail_num));
        // All three students are awaited before any of them is clicked.
        await(() -> count(sRoot, R.id.rv_myclassdetail) == 3 && row(students, sRoot, R.id.rv_myclassdetail, "李明") != null);
        assertNotNull(row(students, sRoot, R.id.rv_myclassdetail, "张三"));
        row(students, sRoot, R.id.rv_myclassdetail, "李明").findViewById(R.id.item_class_detail).performClick();

        StudentMarkActivity marks = next(students, StudentMarkActivity.class);
        View mRoot = marks.getWindow().getDecorView();
        await(() -> row(marks, mRoot, R.id.rv_mark, "数控编程期中考试") != null);
        drag(mRoot.findViewById(R.id.srLayout), -600);     // past the last page
        settle();
        // A pull past the last page keeps the list shown with its one score, neither emptied nor
        // doubled.
        assertTrue(mRoot.findViewById(R.id.rv_mark).isShown());
        assertEquals(1, count(mRoot, R.id.rv_mark));
        assertEquals("78", text(row(marks, mRoot, R.id.rv_mark, "数控编程期中考试"), R.id.tv_student_mark));
    }

    @Test
    public void aClassWithoutStudentsOpensNothing() {
        // A class with no students: its row reads 0 people, and tapping it only shows a toast and
        // starts no screen.
        own("classes", "g0000000000000000000000000000002", "g-empty-test", "tagName", "空班测试");
        storeLogin("admin", "admin123");
        MyClassActivity classes = Robolectric.buildActivity(MyClassActivity.class, start(MyClassActivity.class).putExtra("type", "1")).setup().get();
        View root = classes.getWindow().getDecorView();
        await(() -> row(classes, root, R.id.rv_myclass, "空班测试") != null);
        View row = row(classes, root, R.id.rv_myclass, "空班测试");
        assertEquals("全班共0人", text(row, R.id.tv_class_stu));
        row.findViewById(R.id.ll_item_class).performClick();
        assertEquals("班级里面还没有学生哦!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(classes).getNextStartedActivity());
    }

    @Test
    public void aTeacherWithoutClassesPullsBothWaysAndTheSpinnersStop() {
        // A new school, plus an account attached to it through storeUuid, gives a teacher with no
        // classes, so the list shows the empty state.
        own("stores", "s0000000000000000000000000000001", "s-empty-test", "storeName", "空校测试");
        own("storeAccounts", "a0000000000000000000000000000002", "a-empty-test", "loginName", "empty-test").addProperty("storeUuid", "s-empty-test");
        storeLogin("empty-test", "teacher123");
        MyClassActivity classes = Robolectric.buildActivity(MyClassActivity.class, start(MyClassActivity.class).putExtra("type", "1")).setup().get();
        View empty = classes.findViewById(com.gartavio.gartavio_uikit.R.id.uikit_status_empty);
        await(empty::isShown);
        View sr = laidOut(classes).findViewById(R.id.srLayout);
        // A pull down to refresh and then a pull up for the next page on the empty list. Each
        // spinner must stop, and the empty view must stay shown.
        drag(sr, 600);
        await(() -> !still(sr, "refreshing"));
        drag(sr, -600);
        await(() -> !still(sr, "loading"));
        assertTrue(empty.isShown());
    }

    @Test
    public void schoolCoursesInThreeListsWithSearch() {
        // Eleven added courses plus three already on sale make 14: a first page of 10, then 4 more
        // after one pull.
        for (int i = 0; i < 11; i++) {      // 14 courses on sale: two pages
            own("products", P_VIDEO, "p-more-" + i, "name", "数控编程" + i);
        }
        storeLogin("admin", "admin123");
        SchoolSubjectsActivity a = Robolectric.buildActivity(SchoolSubjectsActivity.class, start(SchoolSubjectsActivity.class).putExtra("type", 1)).setup().get();
        // Tab 0 and tab 1 each hold one course; tab 2 lists the courses on sale. Each tab has its
        // own list and search box.
        View bought = page(a, R.id.vp_school_subjects, 0);
        await(() -> row(a, bought, R.id.rcv_school_subjects, "数控维修直播课") != null);
        assertEquals(1, count(bought, R.id.rcv_school_subjects));
        View shared = page(a, R.id.vp_school_subjects, 1);
        await(() -> row(a, shared, R.id.rcv_school_subjects, "数控编程入门") != null);
        assertEquals(1, count(shared, R.id.rcv_school_subjects));
        View onSale = page(a, R.id.vp_school_subjects, 2);
        await(() -> count(onSale, R.id.rcv_school_subjects) == 10);
        laidOut(a);
        drag(onSale.findViewById(R.id.srl_school_subjects), -600);
        await(() -> count(onSale, R.id.rcv_school_subjects) == 14);

        ((EditText) onSale.findViewById(R.id.et_school_subjects_search)).setText("机器人");
        onSale.findViewById(R.id.tv_school_subjects_search).performClick();
        await(() -> count(onSale, R.id.rcv_school_subjects) == 1);
        View found = row(a, onSale, R.id.rcv_school_subjects, "机器人操作教材");
        found.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void backFirstClearsTheSearchThenLeaves() {
        storeLogin("admin", "admin123");
        SchoolSubjectsActivity a = Robolectric.buildActivity(SchoolSubjectsActivity.class, start(SchoolSubjectsActivity.class).putExtra("type", 1)).setup().get();
        View shared = page(a, R.id.vp_school_subjects, 1);
        await(() -> count(shared, R.id.rcv_school_subjects) == 1);
        ((EditText) shared.findViewById(R.id.et_school_subjects_search)).setText("没有这门课");
        shared.findViewById(R.id.tv_school_subjects_search).performClick();
        await(() -> count(shared, R.id.rcv_school_subjects) == 0);

        // Enter is ignored. Back with a search term is consumed (it returns true), clears the
        // shown tab's term and reloads its full list of one. Only a second Back finishes the
        // screen.
        a.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(a.isFinishing());       // only Back clears, and that of the tab shown
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        assertEquals("", ((EditText) shared.findViewById(R.id.et_school_subjects_search)).getText().toString());
        await(() -> count(shared, R.id.rcv_school_subjects) == 1);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void teachersListedEditedAndReset() {
        storeLogin("admin", "admin123");
        TeachersActivity a = Robolectric.buildActivity(TeachersActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        await(() -> row(a, root, R.id.rv_teachers, "teacher") != null);
        // Two rows: the list's header plus this school's one teacher. The member test below shows
        // the header alone.
        assertEquals(2, count(root, R.id.rv_teachers));
        View teacher = row(a, root, R.id.rv_teachers, "teacher");
        assertEquals("李老师", text(teacher, R.id.tv_teacher_name));

        // The edit screen is prefilled with the teacher's name. Saving asks for confirmation and
        // then reports with a toast.
        teacher.findViewById(R.id.tv_teacher_edit).performClick();
        EditTeacherActivity edit = next(a, EditTeacherActivity.class);
        assertEquals("李老师", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李老师", text(edit.findViewById(R.id.edit_name), R.id.item_et_right_text));
        edit.findViewById(R.id.tv_right).performClick();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved instanceof ConfirmDialog && saved.isShowing());
        saved.findViewById(com.gartavio.gartavio_uikit.R.id.submit).performClick();
        assertEquals("保存了", ShadowToast.getTextOfLatestToast());

        // The same list row opens the reset screen, whose action also asks for confirmation.
        teacher.findViewById(R.id.tv_teacher_reset).performClick();
        ResetTeacherActivity reset = next(a, ResetTeacherActivity.class);
        assertEquals("李老师", text(reset.getWindow().getDecorView(), R.id.tv_title));
        reset.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // the same teachers in an adapter without a header start at its first row
        TeachersAdapter bare = new TeachersAdapter(a);
        // bare gets the list adapter's teacher models. The screen's own adapter has its header at
        // position 0, but bare has none, so position 0 binds the first teacher and shows its login
        // id.
        bare.setQWAllTeacherInfoListModels(((TeachersAdapter) ((RecyclerView) a.findViewById(R.id.rv_teachers)).getAdapter()).getQWAllTeacherInfoListModels());
        TeachersViewHolder first = bare.createViewHolder((RecyclerView) a.findViewById(R.id.rv_teachers), bare.getItemViewType(0));
        bare.bindViewHolder(first, 0);
        assertEquals("teacher", first.getTv_teacher_id().getText().toString());
    }

    @Test
    public void aMemberOpeningTheTeacherListSeesNoSchoolsTeachers() {
        // The admin's list is loaded first, so the member's screen below is checked right after a
        // school list was shown.
        storeLogin("admin", "admin123");
        TeachersActivity school = Robolectric.buildActivity(TeachersActivity.class).setup().get();
        await(() -> row(school, school.getWindow().getDecorView(), R.id.rv_teachers, "teacher") != null);
        memberLogin("13800000001", "123456");
        TeachersActivity a = Robolectric.buildActivity(TeachersActivity.class).setup().get();
        settle();
        // After the member login, the screen shows the empty state and only its header, with none
        // of the school's teachers.
        assertTrue(a.findViewById(com.gartavio.gartavio_uikit.R.id.uikit_status_empty).isShown());
        assertEquals(1, count(a.getWindow().getDecorView(), R.id.rv_teachers));     // the header alone
    }

    @Test
    public void teacherSeesClassNoticesWithReadLabels() throws Exception {
        storeLogin("teacher", "teacher123");
        ClassMessageActivity a = Robolectric.buildActivity(ClassMessageActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("班级通知", text(root, R.id.tv_title));
        await(() -> row(a, root, R.id.rv_message, "教研会议通知") != null);
        View m3 = row(a, root, R.id.rv_message, "教研会议通知");
        assertEquals("发信人: 王校长", text(m3, R.id.tv_msg_type));
        // This notice is unread for the teacher.
        assertEquals("未读", field(m3.findViewById(R.id.clv_corner), "text1"));

        View sr = laidOut(a).findViewById(R.id.srLayout);
        drag(sr, -600);                     // past the last page
        await(() -> !still(sr, "loading"));
        // After a pull past the last page, the notices already loaded stay visible.
        assertTrue(m3.isShown());
        // Logging the account out on the server makes the next page request fail. The spinner
        // still stops, and the error view shows the server's login message.
        server.db.logout("a0000000000000000000000000000002");    // the next page fails
        drag(sr, -600);
        await(() -> !still(sr, "loading"));
        assertEquals("请先登录", text(root, com.gartavio.gartavio_uikit.R.id.uikit_status_error_text));
    }

    @Test
    public void platformServiceShowsTheSchoolsAds() {
        storeLogin("admin", "admin123");
        PlatformServiceActivity a = Robolectric.buildActivity(PlatformServiceActivity.class).setup().get();
        View ads = page(a, R.id.ns_pager, 0);
        await(() -> row(a, ads, R.id.rv_service, "数控实训指导教师") != null);
        // ll_nopower stays hidden when the school has ads to show.
        assertEquals(View.GONE, ads.findViewById(R.id.ll_nopower).getVisibility());
        assertEquals("8000-12000", text(row(a, ads, R.id.rv_service, "数控实训指导教师"), R.id.tv_service_salary));
        // with the school's IUR power its second page loads the school's own IUR list
        WebView iur = page(a, R.id.ns_pager, 1).findViewById(R.id.webView);
        // The second page loads the school's IUR list into a WebView, with a token query parameter
        // after the page address.
        await(() -> shadowOf(iur).getLastLoadedUrl() != null);
        assertTrue(shadowOf(iur).getLastLoadedUrl().startsWith("https://portal.example/H5/html/iur/myiurlist.html?token="));
    }

    @Test
    public void todoNoticesByType() {
        storeLogin("admin", "admin123");
        TodoActivity a = Robolectric.buildActivity(TodoActivity.class).setup().get();
        View principal = page(a, R.id.vp_todo, 0);
        // Tab 0 holds two to-do notices and tab 1 holds one.
        await(() -> count(principal, R.id.rcv_todo) == 2);
        assertNotNull(row(a, principal, R.id.rcv_todo, "关于期末考试安排的通知"));
        View other = page(a, R.id.vp_todo, 1);
        await(() -> count(other, R.id.rcv_todo) == 1);
        assertNotNull(row(a, other, R.id.rcv_todo, "实训室设备检修通知"));
    }

    @Test
    public void teacherInfoAndItsTwoPages() {
        storeLogin("admin", "admin123");
        TeacherInfoActivity a = Robolectric.buildActivity(TeacherInfoActivity.class).setup().get();
        assertEquals("教师信息", text(a.getWindow().getDecorView(), R.id.tv_title));
        // Each info row opens its own screen, which is checked by its title.
        a.findViewById(R.id.tv_teacher_personal_info).performClick();
        assertEquals("个人信息", text(next(a, TeacherPersonalActivity.class).getWindow().getDecorView(), R.id.tv_title));
        a.findViewById(R.id.tv_teacher_account_info).performClick();
        assertEquals("账户设置", text(next(a, TeacherAccountActivity.class).getWindow().getDecorView(), R.id.tv_title));
    }
}

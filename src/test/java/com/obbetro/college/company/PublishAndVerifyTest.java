/*
 * Drives a teacher publishing a notice and an admin working the three audit queues, checking
 * results both on screen and in server.db records. pickSecond and publishScreen prepare the
 * publish form, and submitOnConfirm closes a screen through its success dialog. queue and pending
 * open a queue tab and one of its rows. Audit outcomes are read from the auditState and auditNote
 * fields of records made with own, and each audit test ends by reopening MyVerifyActivity to see
 * the item gone.
 */
package com.obbetro.college.company;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.google.gson.JsonObject;
import com.obbetro.college.R;
import com.obbetro.college.company.activity.ClassMessageActivity;
import com.obbetro.college.company.activity.MyCourseDetailActivity;
import com.obbetro.college.company.activity.MyVerifyActivity;
import com.obbetro.college.company.activity.MyVerifyDetailActivity;
import com.obbetro.college.company.activity.PublishInfoActivity;
import com.obbetro.college.company.activity.VerifyActivity;
import com.obbetro.college.h5.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F6 publishing a notice; F7–F9 the review queues, their details, passing and rejecting. */
@RunWith(RobolectricTestRunner.class)
public class PublishAndVerifyTest extends SchoolTestBase {

    /** taps 确定 on the picker the row opens: it takes the preselected second entry */
    private static void pickSecond(Activity a, int rowId) {
        // The row's click shows a picker dialog, and ShadowDialog.getLatestDialog returns the
        // newest dialog, which is the picker just opened.
        a.findViewById(rowId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        find(picker.getWindow().getDecorView(), "确定", false).performClick();
    }

    private static PublishInfoActivity publishScreen() throws Exception {
        PublishInfoActivity a = Robolectric.buildActivity(PublishInfoActivity.class).setup().get();
        // classList is the screen's private list, read reflectively. The form is returned only
        // once it holds two classes, so the address picker has a second entry to take.
        List<?> classes = (List<?>) field(a, "classList");
        await(() -> classes.size() == 2);
        return a;
    }

    private static void submitOnConfirm(Activity screen) {
        // The dialog is awaited because it comes after the request. Tapping its submit button must
        // leave the screen finishing.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(com.gartavio.gartavio_uikit.R.id.submit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void teacherPublishesToAClassAndItsHeadTeacherReadsIt() throws Exception {
        storeLogin("teacher", "teacher123");
        PublishInfoActivity a = publishScreen();
        pickSecond(a, R.id.ll_recipients);
        // The second recipient kind reads 班级, and the second address entry is a class given by
        // name.
        assertEquals("班级", text(a.getWindow().getDecorView(), R.id.tv_publish_recipients));
        pickSecond(a, R.id.ll_address);
        assertEquals("机器人2302班", text(a.getWindow().getDecorView(), R.id.tv_publish_address));
        ((EditText) a.findViewById(R.id.et_register_titile)).setText("实训周安排");
        ((EditText) a.findViewById(R.id.et_register_content)).setText("下周一起进行数控实训。");
        // tv_right is the title bar action that sends the form; the confirmation dialog follows
        // it.
        a.findViewById(R.id.tv_right).performClick();
        submitOnConfirm(a);
        // the class's student and its head teacher (王校长) receive it
        assertNotNull(received("u0000000000000000000000000000013", "实训周安排"));
        assertNotNull(received("a0000000000000000000000000000001", "实训周安排"));

        // The admin's class notice list then shows the new notice, with the publishing teacher as
        // sender.
        storeLogin("admin", "admin123");
        ClassMessageActivity notices = Robolectric.buildActivity(ClassMessageActivity.class).setup().get();
        View root = notices.getWindow().getDecorView();
        await(() -> row(notices, root, R.id.rv_message, "实训周安排") != null);
        assertEquals("发信人: 李老师", text(row(notices, root, R.id.rv_message, "实训周安排"), R.id.tv_msg_type));
    }

    private static JsonObject received(String who, String title) {
        // Scans the messages stored for one receiver and returns the first whose title matches, or
        // null when none does. Callers treat null as "not delivered".
        for (JsonObject m : server.db.where("messages", "receiveUser", who)) if (title.equals(m.get("title").getAsString())) return m;
        return null;
    }

    @Test
    public void publishingNeedsTitleContentAndReceiverBeforeAnyRequest() throws Exception {
        storeLogin("teacher", "teacher123");
        // The stored message count is taken first. The last assertion requires it unchanged, so
        // none of the five send attempts below may create a message.
        int before = server.db.list("messages").size();
        PublishInfoActivity a = publishScreen();
        EditText title = a.findViewById(R.id.et_register_titile);
        EditText content = a.findViewById(R.id.et_register_content);
        content.setText("内容");
        // Checks run in a fixed order. With the title empty, the title toast comes first even
        // though content is set; content is checked next, then the receiver.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        title.setText("标题");
        content.setText("");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // no recipient kind picked yet
        content.setText("内容");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("收信人不能为空", ShadowToast.getTextOfLatestToast());
        // 班级 picked but no class
        pickSecond(a, R.id.ll_recipients);
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("收信人不能为空", ShadowToast.getTextOfLatestToast());
        // a class picked before the kind: the server refuses it, the screen doesn't crash
        PublishInfoActivity b = publishScreen();
        type(b, R.id.et_register_titile, "标题");
        type(b, R.id.et_register_content, "内容");
        pickSecond(b, R.id.ll_address);
        b.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(before, server.db.list("messages").size());
    }

    @Test
    public void threeQueuesWithPendingItems() {
        storeLogin("admin", "admin123");
        MyVerifyActivity a = Robolectric.buildActivity(MyVerifyActivity.class).setup().get();
        // Tab 0 holds pending classes, tab 1 courses and tab 2 papers.
        assertEquals(1, count(queue(a, 0, "数控2401班"), R.id.rcv));
        View courses = page(a, R.id.ns_pager, 1);
        await(() -> count(courses, R.id.rcv) == 2 && row(a, courses, R.id.rcv, "PLC编程基础") != null);
        // Course length is shown as hours and minutes.
        assertEquals("时长: 1小时35分钟", text(row(a, courses, R.id.rcv, "PLC编程基础"), R.id.tv_verify_course_time));
        View papers = page(a, R.id.ns_pager, 2);
        await(() -> count(papers, R.id.rcv) == 2 && row(a, papers, R.id.rcv, "数控编程期中试卷") != null);
        View paper = row(a, papers, R.id.rcv, "数控编程期中试卷");
        assertEquals("李老师", text(paper, R.id.tv_verify_exam_teacher));
        paper.findViewById(R.id.tv_verify_exam_see).performClick();
        // A paper row's view button starts WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classAndCourseUnderReviewShowTheirDetails() {
        storeLogin("admin", "admin123");
        MyVerifyActivity a = Robolectric.buildActivity(MyVerifyActivity.class).setup().get();
        MyVerifyDetailActivity detail = pending(a, 0, "数控2401班", R.id.rl_verify_class, MyVerifyDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        await(() -> row(detail, root, R.id.rcv_vdetail, "陈静") != null);
        assertEquals("数控2401班", text(root, R.id.tv_vdetail_name));
        // The header count matches the two students listed below, who are found by name and by
        // login.
        assertEquals("共2人", text(root, R.id.tv_vdetail_number));
        assertEquals("创建教师: 李老师", text(root, R.id.tv_vdetail_teacher));
        assertNotNull(row(detail, root, R.id.rcv_vdetail, "13800000015"));
        detail.findViewById(R.id.tv_vdetail_verify).performClick();
        // The audit button starts the next screen with type 班级 here, and with 课程 from the course
        // detail below.
        assertEquals("班级", shadowOf(detail).getNextStartedActivity().getStringExtra("type"));

        MyCourseDetailActivity course = pending(a, 1, "工业机器人维护手册", R.id.ll_verify_course, MyCourseDetailActivity.class);
        View cRoot = course.getWindow().getDecorView();
        assertEquals("工业机器人维护手册", text(cRoot, R.id.tv_vcourse_name));
        assertEquals("教材", text(cRoot, R.id.tv_vcourse_type));
        // Zero hours are still written out: 45 minutes shows as 0小时45分钟.
        assertEquals("0小时45分钟", text(cRoot, R.id.tv_vcourse_time));
        assertEquals("否", text(cRoot, R.id.tv_detail_share));
        course.findViewById(R.id.tv_vdetail_verify).performClick();
        assertEquals("课程", shadowOf(course).getNextStartedActivity().getStringExtra("type"));
    }

    /** the school's review queue at the tab, once it shows the name */
    private static View queue(MyVerifyActivity a, int tab, String name) {
        // Returns the tab's page only after a row with the name shows, so callers always see a
        // loaded list.
        View q = page(a, R.id.ns_pager, tab);
        await(() -> row(a, q, R.id.rcv, name) != null);
        return q;
    }

    /** taps the body of the queue's row that shows the name; returns the detail screen it opens */
    private static <T extends Activity> T pending(MyVerifyActivity a, int tab, String name, int body, Class<T> detail) {
        // body is the id of the clickable part of the row: rl_verify_class for classes and
        // ll_verify_course for courses.
        row(a, queue(a, tab, name), R.id.rcv, name).findViewById(body).performClick();
        return next(a, detail);
    }

    @Test
    public void passingAClassTakesItOffTheQueue() {
        // A new class record that shows in the class queue. g is the stored record, read again
        // after the pass.
        JsonObject g = own("classes", "g0000000000000000000000000000003", "g-pass-test", "tagName", "待通过班");
        storeLogin("admin", "admin123");
        MyVerifyActivity a = Robolectric.buildActivity(MyVerifyActivity.class).setup().get();
        MyVerifyDetailActivity detail = pending(a, 0, "待通过班", R.id.rl_verify_class, MyVerifyDetailActivity.class);
        detail.findViewById(R.id.tv_vdetail_verify).performClick();
        VerifyActivity verify = next(detail, VerifyActivity.class);
        // ll_pass picks the pass result, et_cause takes the note, and goverify_quit submits.
        verify.findViewById(R.id.ll_pass).performClick();
        ((EditText) verify.findViewById(R.id.et_cause)).setText("材料齐全");
        verify.findViewById(R.id.goverify_quit).performClick();
        submitOnConfirm(verify);
        // A pass stores auditState 2. The rejection test below shows 1 before the audit and 3
        // after a rejection.
        assertEquals("2", g.get("auditState").getAsString());

        MyVerifyActivity again = next(verify, MyVerifyActivity.class);
        // The queue is first awaited on a row that stays in it. A null here therefore means the
        // passed class left the list, not that the list had not loaded yet.
        assertNull(row(again, queue(again, 0, "数控2401班"), R.id.rcv, "待通过班"));
    }

    @Test
    public void rejectingACourseNeedsAReasonAndThenTakesItOffTheQueue() {
        JsonObject p = own("storeProducts", "p0000000000000000000000000000011", "p-reject-test", "name", "待驳回课");
        storeLogin("admin", "admin123");
        MyVerifyActivity a = Robolectric.buildActivity(MyVerifyActivity.class).setup().get();
        MyCourseDetailActivity course = pending(a, 1, "待驳回课", R.id.ll_verify_course, MyCourseDetailActivity.class);
        course.findViewById(R.id.tv_vdetail_verify).performClick();
        VerifyActivity verify = next(course, VerifyActivity.class);
        verify.findViewById(R.id.ll_not).performClick();
        verify.findViewById(R.id.goverify_quit).performClick();
        // Rejecting with an empty reason stops at a toast. After settle the record still reads 1,
        // so nothing was changed on the server.
        assertEquals("审核原因不能为空!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("1", p.get("auditState").getAsString());

        ((EditText) verify.findViewById(R.id.et_cause)).setText("课程简介不完整");
        verify.findViewById(R.id.goverify_quit).performClick();
        submitOnConfirm(verify);
        assertEquals("3", p.get("auditState").getAsString());
        // The rejection reason is stored as auditNote.
        assertEquals("课程简介不完整", p.get("auditNote").getAsString());

        MyVerifyActivity again = next(verify, MyVerifyActivity.class);
        // As above, the queue is awaited on the course that stays before the rejected one is
        // looked for.
        assertNull(row(again, queue(again, 1, "PLC编程基础"), R.id.rcv, "待驳回课"));
    }
}

/*
 * Robolectric tests of a member's message centre. A member logs in, messages() opens the list
 * through the home tab's bell, and the tests check read labels and paging by pages of ten rows.
 * They also check that opening a message's detail sets its stored readStatus to "1" and lowers the
 * count from unread() by one. Without a login, starting the list opens LoginActivity instead.
 */
package com.obbetro.college.company;

import android.app.Activity;
import android.view.View;

import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.google.gson.JsonObject;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.home.activity.MessageCenterActivity;
import com.obbetro.college.home.activity.MessageDetailActivity;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H1 and H2: a member's messages, one of them read, the unread count after it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends SchoolTestBase {

    /**
     * Asks HomeEngineData for the unread count with the argument "1" and returns getSysCount from
     * the HomeResponse the callback gets.
     */
    private static int unread() {
        // A one-slot array lets the callback write the result. The value -1 marks "no reply yet",
        // so the await below returns only once a real count of 0 or more has arrived.
        final int[] n = {-1};
        HomeEngineData.getNotReadMessageCount("1", onReply(o -> n[0] = ((HomeResponse) o).getSysCount()));
        await(() -> n[0] >= 0);
        return n[0];
    }

    /** the message list, opened by the home tab's bell */
    private static MessageCenterActivity messages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bell = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).getView().findViewById(R.id.iv_right);
        await(() -> bell.getVisibility() == View.VISIBLE);
        bell.performClick();
        return next(main, MessageCenterActivity.class);
    }

    @Test
    public void memberSeesMessagesWithReadLabels() throws Exception {
        memberLogin("13800000001", "123456");
        MessageCenterActivity a = messages();
        View root = a.getWindow().getDecorView();
        assertEquals("消息", text(root, R.id.tv_title));
        // Rows arrive after the screen is built, so both titles are awaited before any label is
        // read. text1 is the corner label's private field, read reflectively.
        await(() -> row(a, root, R.id.rv_message, "欢迎加入") != null && row(a, root, R.id.rv_message, "课程上新") != null);
        assertEquals("未读", field(row(a, root, R.id.rv_message, "欢迎加入").findViewById(R.id.clv_corner), "text1"));
        View m2 = row(a, root, R.id.rv_message, "课程上新");
        assertEquals("已读", field(m2.findViewById(R.id.clv_corner), "text1"));
        assertEquals("发信人: 王校长", text(m2, R.id.tv_msg_type));

        // Each record gets a distinct id, from m-page-0 to m-page-11, with receiveUser set to the
        // new member.
        String me = newMember();            // twelve messages: two pages
        for (int i = 0; i < 12; i++) {
            own("messages", "m0000000000000000000000000000001", "m-page-" + i, "receiveUser", me);
        }
        ActivityController<MessageCenterActivity> c = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        View list = c.get().getWindow().getDecorView();
        settle();
        assertEquals(10, count(list, R.id.rv_message));
        // One upward drag of 600 on the laid-out refresh layout loads the next page: 10 rows
        // become 12, so the second page holds the last two.
        drag(laidOut(c.get()).findViewById(R.id.srLayout), -600);
        settle();
        assertEquals(12, count(list, R.id.rv_message));
        // Ten rows rather than twelve or more after resume shows that the list replaces its rows
        // with a fresh first page instead of appending to them.
        c.pause().resume();                 // back on the screen: the first page again, asked for once
        settle();
        assertEquals(10, count(list, R.id.rv_message));
    }

    @Test
    public void theMessageListAsksForALoginFirst() {
        MessageCenterActivity.actionStart(RuntimeEnvironment.getApplication());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingAMessageMarksItReadAndTheUnreadCountFalls() {
        memberLogin("13800000001", "123456");
        // m is the stored record itself, so its readStatus can be watched below. Its content is
        // set here so the detail text is known in advance.
        JsonObject m = own("messages", "m0000000000000000000000000000001", "m-read-test", "title", "读后即已读");
        m.addProperty("content", "这条消息读过就不再算未读。");
        int before = unread();

        MessageCenterActivity a = messages();
        View root = a.getWindow().getDecorView();
        await(() -> row(a, root, R.id.rv_message, "读后即已读") != null);
        row(a, root, R.id.rv_message, "读后即已读").findViewById(R.id.rl_message_item).performClick();
        Activity d = next(a, MessageDetailActivity.class);
        // Both the detail text and a stored readStatus of "1" are awaited, so the count below is
        // taken after the read mark is saved.
        await(() -> text(d.getWindow().getDecorView(), R.id.tv_msg_detail).length() > 0 && "1".equals(m.get("readStatus").getAsString()));
        assertEquals("这条消息读过就不再算未读。", text(d.getWindow().getDecorView(), R.id.tv_msg_detail));
        assertEquals("发信人: 系统消息", text(d.getWindow().getDecorView(), R.id.tv_msg_detaill_type));
        // The count must drop by exactly one; for example, 3 unread before gives 2 after.
        assertEquals(before - 1, unread());
    }
}

package com.obbetro.college.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.google.gson.JsonObject;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.obbetro.college.home.activity.MessageCenterActivity;
import com.obbetro.college.home.activity.MessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** H1 and H2: a member's message list, one message read, the unread count after it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends ServerTestBase {

    static void login(String mobile, String password) {
        final boolean[] done = new boolean[1];
        UserEngineData.customerToLogin(mobile, password, "1", listener(done));
        await(() -> done[0]);
    }

    static QWBusinessObjectListener listener(final boolean[] done) {
        return new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject o) {
                done[0] = true;
            }

            @Override
            public void onErrorListener(QWBaseObject o) {
                throw new AssertionError(o.getMessage());
            }
        };
    }

    static int unread() {
        final int[] n = {-1};
        HomeEngineData.getNotReadMessageCount("1", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject o) {
                n[0] = ((HomeResponse) o).getSysCount();
            }

            @Override
            public void onErrorListener(QWBaseObject o) {
                throw new AssertionError(o.getMessage());
            }
        });
        await(() -> n[0] >= 0);
        return n[0];
    }

    /** the row showing the title, or null */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (title.equals(((TextView) v.findViewById(R.id.tv_msg_title)).getText().toString())) return v;
        }
        return null;
    }

    static String corner(View row) throws Exception {
        Field f = row.findViewById(R.id.clv_corner).getClass().getDeclaredField("text1");
        f.setAccessible(true);
        return (String) f.get(row.findViewById(R.id.clv_corner));
    }

    static RecyclerView messages(Activity a) {
        RecyclerView list = a.findViewById(R.id.rv_message);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void memberSeesMessagesWithReadLabels() throws Exception {
        login("13800000001", "123456");
        Activity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = messages(a);
        await(() -> row(messages(a), "欢迎加入") != null && row(messages(a), "课程上新") != null);
        assertEquals("消息", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未读", corner(row(list, "欢迎加入")));
        assertEquals("已读", corner(row(list, "课程上新")));
        assertEquals("发信人: 王校长", ((TextView) row(list, "课程上新").findViewById(R.id.tv_msg_type)).getText().toString());
    }

    @Test
    public void readingAMessageMarksItReadAndTheUnreadCountFalls() {
        login("13800000001", "123456");
        JsonObject m = server.db.find("messages", "uuid", "m0000000000000000000000000000001").deepCopy();
        m.addProperty("uuid", "m-read-test");
        m.addProperty("title", "读后即已读");
        m.addProperty("content", "这条消息读过就不再算未读。");
        server.db.list("messages").add(m);
        int before = unread();

        Activity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> row(messages(a), "读后即已读") != null);
        row(messages(a), "读后即已读").findViewById(R.id.rl_message_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity d = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        TextView content = d.findViewById(R.id.tv_msg_detail);
        await(() -> content.getText().length() > 0 && "1".equals(m.get("readStatus").getAsString()));
        assertEquals("这条消息读过就不再算未读。", content.getText().toString());
        assertEquals("发信人: 系统消息", ((TextView) d.findViewById(R.id.tv_msg_detaill_type)).getText().toString());
        assertEquals(before - 1, unread());
    }
}

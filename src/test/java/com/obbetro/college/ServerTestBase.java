package com.obbetro.college;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on this machine for a test class and points the app at it through
 * the server-address setting, which BaseApplication reads when Robolectric creates it.
 */
public abstract class ServerTestBase {
    /** seeded products: a video course, a PDF course and a live course */
    protected static final String P_VIDEO = "p0000000000000000000000000000001";
    protected static final String P_PDF = "p0000000000000000000000000000002";
    protected static final String P_LIVE = "p0000000000000000000000000000003";

    protected static BackendServer server;
    private static int members;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("gartavio.host", server.host());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds: replies come back from
     * okhttp's threads, and views lay out on the looper's frames.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles the main looper until the app's network client has no call queued or running and their
     * replies have been handled: whatever a request the screen sent would change has changed.
     */
    public static void settle() {
        Dispatcher calls;
        try {
            calls = ((OkHttpClient) field(MKNetwork.getInstance(), "client")).dispatcher();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        do {
            await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** a listener that hands the reply on and fails the test on an error reply */
    public static QWBusinessObjectListener onReply(Consumer<QWBaseObject> then) {
        return new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject o) {
                then.accept(o);
            }

            @Override
            public void onErrorListener(QWBaseObject o) {
                throw new AssertionError(o.getMessage());
            }
        };
    }

    /** makes the app's call with such a listener and returns when its reply has come */
    public static void call(Consumer<QWBusinessObjectListener> request) {
        boolean[] done = {false};
        request.accept(onReply(o -> done[0] = true));
        await(() -> done[0]);
    }

    /** logs a member in through the app's own login call */
    public static void memberLogin(String mobile, String password) {
        call(l -> UserEngineData.customerToLogin(mobile, password, "1", l));
    }

    /** logs a school account in through the app's own store login call */
    public static void storeLogin(String name, String password) {
        call(l -> UserEngineData.storeLogin(name, password, l));
    }

    /** a record of the test's own for the server's state, from keys and values */
    public static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** a member of the test's own, as the register screen would leave it, with more fields as keys and values */
    public static JsonObject customer(String mobile, String name, String password, String... fields) {
        JsonObject u = obj("uuid", server.db.uuid(), "mobile", mobile, "customerName", name, "password", password, "storeUuid", "");
        for (int i = 0; i < fields.length; i += 2) u.addProperty(fields[i], fields[i + 1]);
        server.db.list("customers").add(u);
        return u;
    }

    /** a new member of the test's own (password 123456, more fields as keys and values), logged in; returns its uuid */
    public static String newMember(String... fields) {
        int n = ++members;
        String mobile = "1370000" + (1000 + n);
        JsonObject u = customer(mobile, "member-" + n, "123456", fields);
        memberLogin(mobile, "123456");
        return u.get("uuid").getAsString();
    }

    /**
     * The member's paid order of the PDF course, made at the time ("yyyy-MM-dd HH:mm:ss"): the
     * seed's orders of it (o…001) are unpaid, and billing here never pays one.
     */
    public static JsonObject paidOrder(String customer, String time) {
        JsonObject o = server.db.find("orders", "uuid", "o0000000000000000000000000000001").deepCopy();
        o.addProperty("uuid", server.db.uuid());
        o.addProperty("orderId", String.valueOf(System.nanoTime()));
        o.addProperty("orderDetailUuid", server.db.uuid());
        o.addProperty("customerUuid", customer);
        o.addProperty("state", "5");
        o.addProperty("createOpeTime", time);
        server.db.list("orders").add(o);
        return o;
    }

    /** measures and lays the view out 1080 wide and the height tall, so lists make their rows */
    public static <T extends View> T laidOut(T v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    /** lays the screen out tall enough for every row to be bound */
    public static <T extends Activity> T laidOut(T a) {
        laidOut(a.getWindow().getDecorView(), 6000);
        return a;
    }

    /** drags a finger over the laid-out view as a person would: dy > 0 pulls down (refresh), dy < 0 up (load more) */
    public static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], v.getWidth() / 2f, v.getHeight() / 2f + (i == 0 ? 0 : dy), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** the first shown TextView under root that reads exactly the text, or null */
    public static TextView find(View root, String text) {
        return find(root, text, true);
    }

    /** the first TextView under root that reads exactly the text, shown or (when shown is false) not, or null */
    public static TextView find(View root, String text, boolean shown) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && (!shown || root.isShown())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), text, shown);
            if (t != null) return t;
        }
        return null;
    }

    /** the texts of the shown, non-empty TextViews under root, in order */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** the text of the TextView with the id under root */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** types the text into the EditText with the id */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** the number of items the adapter of the list with the id under root holds */
    public static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** the activity the screen started last, which must be of the class */
    public static Intent started(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** the value of the object's own field of the name, private or not */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

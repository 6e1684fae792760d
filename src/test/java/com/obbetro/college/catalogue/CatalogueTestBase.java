package com.obbetro.college.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.google.gson.JsonObject;
import com.obbetro.college.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Seeded products, logins and screen look-ups for the catalogue tests. */
abstract class CatalogueTestBase extends ServerTestBase {
    static final String P_VIDEO = "p0000000000000000000000000000001";
    static final String P_PDF = "p0000000000000000000000000000002";
    static final String P_LIVE = "p0000000000000000000000000000003";

    private static int serial;

    static void member() {
        member("13800000001");
    }

    static void member(String mobile) {
        boolean[] done = {false};
        UserEngineData.customerToLogin(mobile, "123456", "1", listener(done));
        await(() -> done[0]);
    }

    static void admin() {
        boolean[] done = {false};
        UserEngineData.storeLogin("admin", "admin123", listener(done));
        await(() -> done[0]);
    }

    /** a new member of its own, logged in; returns its uuid */
    static String newMember() {
        String uuid = "u-cat-" + (++serial), mobile = "1370000" + (1000 + serial);
        server.db.list("customers").add(obj("uuid", uuid, "mobile", mobile, "customerName", uuid, "password", "123456"));
        member(mobile);
        return uuid;
    }

    /** a record of its own for the server's state */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static QWBusinessObjectListener listener(boolean[] done) {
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

    /** measures and lays the view out on a phone-sized screen, so lists make their rows */
    static <T extends View> T lay(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
        return v;
    }

    static RecyclerView list(Activity a, int id) {
        return lay((RecyclerView) a.findViewById(id));
    }

    /** the shown TextView under root with exactly this text, or null */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** the texts of the children's TextViews with the id (the child itself for 0), each followed by ';' */
    static String texts(ViewGroup g, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            b.append(((TextView) (id == 0 ? g.getChildAt(i) : g.getChildAt(i).findViewById(id))).getText()).append(';');
        }
        return b.toString();
    }

    static String str(Activity a, int id) {
        return str(a.getWindow().getDecorView(), id);
    }

    /** the text of the TextView with the id under root */
    static String str(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the activity the screen started last, which must be of the class */
    static Intent started(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}

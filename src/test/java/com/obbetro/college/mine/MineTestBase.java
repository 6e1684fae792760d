package com.obbetro.college.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Member centre tests: logs the seeded member in through the app's own login call and finds
 * views by the text a person reads on the screen.
 */
abstract class MineTestBase extends ServerTestBase {

    /** Logs in as the seeded member 13800000001 (zhangsan) and returns when the reply is stored. */
    static void login() {
        final boolean[] done = new boolean[1];
        UserEngineData.customerToLogin("13800000001", "123456", "1", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject o) {
                done[0] = true;
            }

            @Override
            public void onErrorListener(QWBaseObject o) {
                throw new AssertionError(o.getMessage());
            }
        });
        await(() -> done[0]);
        // what the login screen keeps for MainActivity's re-login; the privacy notice was agreed to
        QWStorage.setStringValue("usernameh", "13800000001");
        QWStorage.setStringValue("passwordh", "123456");
        QWStorage.setBooleanValue("yinsiIsFirstUse", false);
    }

    /** MainActivity with the 会员 tab tapped, its rows loaded. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_item_mine).performClick();
        await(() -> find(main, "张三") != null);
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        layout(a);
        return a;
    }

    /** Lays the window out tall enough for every list row to be bound. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    static TextView find(Activity a, String text) {
        layout(a);
        return find(a.getWindow().getDecorView(), text);
    }

    /** The first shown TextView holding exactly this text. */
    static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the text as a person would: the tap lands on the nearest view that takes it. */
    static void tap(Activity a, String text) {
        layout(a);
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            List<String> shown = new ArrayList<>();
            texts(root, shown);
            throw new AssertionError("no \"" + text + "\" among " + shown);
        }
        // a clickable container takes the tap even without a listener of its own (e.g. a tab)
        while (!v.hasOnClickListeners() && !(v.isClickable() && !(v instanceof TextView)) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The dialog on top, e.g. a picker, a ConfirmDialog or the pay sheet. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static List<String> texts(Activity a) {
        layout(a);
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        return out;
    }

    static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

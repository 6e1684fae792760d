package com.obbetro.college.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.ServerTestBase;
import com.gartavio.gartavio_sdk.Utils.QWStorage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Member centre tests: logs the seeded member in through the app's own login call and finds
 * views by the text a person reads on the screen.
 */
abstract class MineTestBase extends ServerTestBase {

    /** Logs in as the seeded member 13800000001 (zhangsan) and returns when the reply is stored. */
    static void login() {
        memberLogin("13800000001", "123456");
        // what the login screen keeps (the name, not the password); the privacy notice was agreed to
        QWStorage.setStringValue("usernameh", "13800000001");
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
        return laidOut(Robolectric.buildActivity(type, intent).setup().get());
    }

    static TextView find(Activity a, String text) {
        return find(laidOut(a).getWindow().getDecorView(), text);
    }

    /** Taps the text as a person would: the tap lands on the nearest view that takes it. */
    static void tap(Activity a, String text) {
        tap(laidOut(a).getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" among " + texts(root));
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
        return texts(laidOut(a).getWindow().getDecorView());
    }
}

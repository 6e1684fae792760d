package com.obbetro.college.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.obbetro.college.ServerTestBase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logins and screen reading shared by the school-side tests. */
abstract class SchoolTestBase extends ServerTestBase {

    static QWBusinessObjectListener until(final boolean[] done) {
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

    static void storeLogin(String name, String password) {
        boolean[] done = new boolean[1];
        UserEngineData.storeLogin(name, password, until(done));
        await(() -> done[0]);
    }

    static void memberLogin(String mobile, String password) {
        boolean[] done = new boolean[1];
        UserEngineData.customerToLogin(mobile, password, "1", until(done));
        await(() -> done[0]);
    }

    /** lays the screen out tall enough for every row to be bound */
    static <T extends Activity> T laidOut(T a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the bound row of the list under root that shows the text, or null */
    static View row(Activity a, View root, int listId, String shown) {
        laidOut(a);
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), shown) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** the TextView under v that shows the text, or null */
    static View find(View v, String shown) {
        if (v instanceof TextView && shown.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), shown);
            if (found != null) return found;
        }
        return null;
    }

    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** the view of the pager's page at the index, once it has been made */
    static View page(Activity a, int pagerId, int index) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(index);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        await(() -> f.getView() != null);
        return f.getView();
    }

    /** the activity the click started, checked by class and then built */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

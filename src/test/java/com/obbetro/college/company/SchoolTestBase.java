package com.obbetro.college.company;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import com.obbetro.college.ServerTestBase;

import org.robolectric.Robolectric;

/** Screen reading shared by the school-side tests. */
abstract class SchoolTestBase extends ServerTestBase {

    /** the bound row of the list under root that shows the text, or null */
    static View row(Activity a, View root, int listId, String shown) {
        laidOut(a);
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), shown, false) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** the view of the pager's page at the index, once it has been made */
    static View page(Activity a, int pagerId, int index) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(index);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        await(() -> f.getView() != null);
        return f.getView();
    }

    /** a row of the test's own in the list, copied from a seeded one under a new uuid with the field set */
    static JsonObject own(String list, String seeded, String uuid, String field, String value) {
        JsonObject o = server.db.find(list, "uuid", seeded).deepCopy();
        o.addProperty("uuid", uuid);
        o.addProperty(field, value);
        server.db.list(list).add(o);
        return o;
    }

    /** the activity the click started, checked by class and then built */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}

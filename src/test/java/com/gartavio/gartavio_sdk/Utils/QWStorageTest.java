/*
 * Checks that QWStorage's string-list storage replaces an earlier, longer list completely.
 */
package com.gartavio.gartavio_sdk.Utils;

import android.app.Application;

import com.gartavio.gartavio_sdk.Base.GartavioLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QWStorageTest {

    @Before
    public void setUp() {
        // QWStorage works through the static GartavioLib.CONTEXT, so it is set before each test.
        GartavioLib.CONTEXT = RuntimeEnvironment.getApplication();
    }

    @Test
    public void shorterStringListLeavesNoStaleItems() {
        QWStorage.putHStrListValue(GartavioLib.CONTEXT, "h", new ArrayList<String>(Arrays.asList("a", "b", "c")));
        // Writing a one-item list under the same key must remove what the three-item write left.
        QWStorage.putHStrListValue(GartavioLib.CONTEXT, "h", new ArrayList<String>(Arrays.asList("x")));
        assertEquals(Arrays.asList("x"), QWStorage.getHStrListValue(GartavioLib.CONTEXT, "h"));
        // Read as a plain string, "h1" must be gone, so none of the old list's items remain.
        assertNull(QWStorage.getStringValue(GartavioLib.CONTEXT, "h1", null));
    }
}

/*
 * Checks AndroidUtil's version text under Robolectric: the version name may carry a debug marker.
 */
package com.gartavio.gartavio_common.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The local version that the update checks compare with the server's "x.y.z" (manifest versionName
 * 1.0.0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionReadsFromVersionName() {
        String shown = AndroidUtil.getApplicationVersion(app);
        // The " Debug" suffix must appear exactly when isDebugVersion reports a debug build.
        assertEquals(AndroidUtil.isDebugVersion(app), shown.endsWith(" Debug"));
        // Stripping the suffix lets the same expected name hold in debug and release runs.
        assertEquals("1.0.0", shown.replace(" Debug", ""));
    }
}

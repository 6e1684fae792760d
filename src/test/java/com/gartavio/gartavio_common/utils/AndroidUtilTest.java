package com.gartavio.gartavio_common.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertEquals(AndroidUtil.isDebugVersion(app), shown.endsWith(" Debug"));
        assertEquals("1.0.0", shown.replace(" Debug", ""));
        assertEquals(100f, AndroidUtil.getLocalVersion(app), 0f);
    }

    @Test
    public void remoteVersionComparesAsTheUpdateCheckDoes() {
        // MainActivity.checkV: dots dropped on both sides; SettingActivity against getLocalVersion.
        String local = AndroidUtil.getApplicationVersion(app).replace(" Debug", "").replace(".", "");
        assertTrue(Integer.valueOf("1.0.1".replace(".", "")) > Integer.valueOf(local));
        assertFalse(Integer.valueOf("1.0.0".replace(".", "")) > Integer.valueOf(local));
        assertTrue(Integer.valueOf("101") > AndroidUtil.getLocalVersion(app));
        assertFalse(Integer.valueOf("100") > AndroidUtil.getLocalVersion(app));
    }
}

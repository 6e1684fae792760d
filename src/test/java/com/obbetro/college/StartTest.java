/*
 * Runs the app's start-up screens under Robolectric against the server that ServerTestBase starts
 * for the class. The tests cover the launcher counting down into MainActivity, the bottom tabs
 * switching fragments, the update dialog driven by the server's appConfig version, the requested
 * tab surviving recreation, and the first-use privacy dialog. Most tests set the "yinsiIsFirstUse"
 * flag to false first, so the privacy dialog stays closed. The server is static, so a change to
 * its database carries over to later tests in the class unless the test restores it.
 */
package com.obbetro.college;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.obbetro.college.company.fragment.SchoolCompanyFragment;
import com.obbetro.college.enter.activity.GuideActivity;
import com.obbetro.college.enter.fragment.ClassRoomFragment;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.fragment.MyFragment;
import com.obbetro.college.service.fragment.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    /**
     * Builds MainActivity with no extras and takes it through setup to resumed.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lays the window out at a phone's size, then looks for the text among the shown views. */
    private static boolean showsLaidOut(View decor, String text) {
        // find only accepts shown views, and list rows are bound only once laid out, so each poll
        // lays the window out again and picks up rows that arrived late.
        return find(laidOut(decor, 1920), text) != null;
    }

    @Test
    public void launcherCountsDownIntoMainWithTheHomeFeed() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The countdown fires on the main looper. await moves its clock 20 ms per pass until the
        // next started intent appears, and the one-slot array lets the lambda store it.
        await(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The launcher finishes itself once it hands over.
        assertTrue(guide.isFinishing());

        QWStorage.setBooleanValue("yinsiIsFirstUse", false);
        // Main starts from the launcher's own intent, just as it would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View decor = main.getWindow().getDecorView();
        // This title comes in with the server's home reply, so the test waits for it. The other
        // two titles are then checked once.
        await(() -> showsLaidOut(decor, "机器人操作教材"));
        assertTrue(showsLaidOut(decor, "F+培训"));
        assertTrue(showsLaidOut(decor, "人才服务"));
    }

    @Test
    public void eachTabOpensItsFragment() {
        QWStorage.setBooleanValue("yinsiIsFirstUse", false);
        MainActivity main = startMain();
        // Clicks start only once the service tab item is visible.
        await(() -> main.findViewById(R.id.tab_item_service).getVisibility() == View.VISIBLE);
        // Tabs and tags pair by index, and home comes last, so the loop ends back on home.
        int[] tabs = {R.id.tab_item_class, R.id.tab_item_service, R.id.tab_item_company, R.id.tab_item_mine, R.id.tab_item_home};
        String[] tags = {ClassRoomFragment.TAG, ServiceFragment.TAG, SchoolCompanyFragment.TAG, MyFragment.TAG, HomeFragment.TAG};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A single 20 ms looper step lets the fragment transaction commit before the fragments
            // are checked.
            await(() -> true);
            for (String tag : tags) {
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
                // Only the clicked tab's fragment is shown, and every tag must already name an
                // added fragment, otherwise this line fails on null. The tag is the assertion
                // message.
                assertEquals(tag, tag.equals(tags[i]), !fragment.isHidden());
            }
            // The last chosen tab's tag is saved under "FragmentName".
            assertEquals(tags[i], QWStorage.getStringValue("FragmentName", ""));
        }
        // Logged out, the company and member tabs send the user to their login screens.
        java.util.Set<String> loginTypes = new java.util.HashSet<>();
        // This drains every screen started during the loop, and each one must be LoginActivity.
        // The "type" extras go into a set, so repeated starts collapse.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            loginTypes.add(started.getStringExtra("type"));
        }
        assertTrue(loginTypes.contains(LoginActivity.LOGINTYPE_SCHOOL_COMPANY));
        assertTrue(loginTypes.contains(LoginActivity.LOGINTYPE_MYFRAGMENT));
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() {
        QWStorage.setBooleanValue("yinsiIsFirstUse", false);
        // Equal to the local version, so no dialog must come.
        server.db.data.getAsJsonObject("appConfig").addProperty("version", "1.0.0");
        startMain();
        // settle waits until every network call and its handling is done, so a missing dialog is
        // not just a reply still in flight.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // versions compare segment by segment: 0.10.1 is older than 1.0.0, 1.1 newer
        server.db.data.getAsJsonObject("appConfig").addProperty("version", "0.10.1");
        startMain();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.db.data.getAsJsonObject("appConfig").addProperty("version", "1.0.1");
        startMain();
        // 1.0.1 is newer than 1.0.0, so the dialog appears.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本！请及时更新", shadowOf(dialog).getMessage().toString());

        // The reset clears the old dialog so the wait below sees only a new one.
        ShadowAlertDialog.reset();
        // Even with the stored "update" flag true, a newer 1.1 must still bring the dialog up.
        QWStorage.setBooleanValue("update", true);
        server.db.data.getAsJsonObject("appConfig").addProperty("version", "1.1");
        startMain();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The version is set back because later tests of the class share the server's data.
        server.db.data.getAsJsonObject("appConfig").addProperty("version", "1.0.0");
    }

    @Test
    public void mainOpensTheTabItsCallerAsksForAndKeepsItWhenRecreated() {
        QWStorage.setBooleanValue("yinsiIsFirstUse", false);
        // The stored tab name points at the class room, while the intent asks for home.
        QWStorage.putStringValue(RuntimeEnvironment.getApplication(), "FragmentName", ClassRoomFragment.TAG);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tag", HomeFragment.TAG)).setup();
        // The intent's "tag" extra wins over the stored name.
        assertFalse(c.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).isHidden());

        c.get().findViewById(R.id.tab_item_class).performClick();
        // Recreating after switching to the class tab mimics a configuration change.
        MainActivity again = c.recreate().get();
        again.findViewById(R.id.tab_item_home).performClick();
        await(() -> true);
        // On the recreated activity the same tags still resolve, and a home click shows home while
        // the class fragment stays hidden.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG).getView().isShown());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag(ClassRoomFragment.TAG).isHidden());
    }

    @Test
    public void privacyDialogShowsOnFirstUseOnly() {
        // This test leaves the first-use flag unset, so the dialog shows at once.
        startMain();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        Spanned notice = (Spanned) ((TextView) privacy.findViewById(R.id.tv_content)).getText();
        // The first clickable span in the notice must cover exactly the bracketed title.
        ClickableSpan link = notice.getSpans(0, notice.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策和用户协议》", notice.subSequence(notice.getSpanStart(link), notice.getSpanEnd(link)).toString());
        privacy.findViewById(R.id.tv_agree).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing closes the dialog and stores the flag as false.
        assertFalse(QWStorage.getBooleanValue("yinsiIsFirstUse", true));

        // The reset ensures the next check sees only dialogs from the second start.
        ShadowDialog.reset();
        startMain();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again == null || !again.isShowing());
    }
}

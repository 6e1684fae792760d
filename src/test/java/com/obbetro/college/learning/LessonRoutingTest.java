/*
 * Checks what tapping a lesson row on a product page does. Each mix of lesson type, VIP flag, live
 * window and purchase either starts a screen or shows a toast, a guest is sent to login, and a
 * questionnaire with a blank answer is held back. The LessonTestBase helpers write products,
 * answers and orders straight into the test server's data before the page opens, so each case sees
 * only the state it set up.
 */
package com.obbetro.college.learning;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obbetro.college.R;
import com.obbetro.college.component.dialog.QuestionDialog;
import com.obbetro.college.home.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules a lesson row's tap rests on: type, rights and live times; login; the questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class LessonRoutingTest extends LessonTestBase {

    /**
     * PAST lies before any run and SOON after it, with LATER two hours past SOON. PAST to SOON is
     * a live lesson in progress, SOON to LATER is one not yet begun, and PAST to PAST is one
     * already over.
     */
    private static final String PAST = "2020-01-01 10:00", SOON = "2099-01-01 10:00", LATER = "2099-01-01 12:00";

    @Test
    public void eachLessonTypeAndRightOpensItsScreenOrSaysWhy() {
        String me = newLearner();
        // type, VIP product, live start and end, bought, then the screen opened or the message shown
        String[][] cases = {
                {"01", "false", "", "", "false", "请您购买课程"},
                {"01", "true", "", "", "false", "此课程仅限 VIP 会员学习"},
                {"01", "false", "", "", "true", ".play.VideoActivity"},
                {"03", "false", "", "", "false", "请您购买课程"},
                {"03", "true", "", "", "false", "此课程仅限 VIP 会员学习"},
                {"03", "false", "", "", "true", ".home.activity.PDFViewActivity"},
                {"05", "false", PAST, SOON, "false", "请您购买课程"},
                {"05", "false", PAST, SOON, "true", ".play.DiscussVideoActivity"},
                {"05", "false", SOON, LATER, "true", "直播未开始,敬请期待"},
                {"05", "false", PAST, PAST, "true", ".play.VideoActivity"},
        };
        for (String[] c : cases) {
            // Each case gets a fresh product, so purchases and answers never carry over between
            // rows.
            String product = product(c[0], "30", Boolean.parseBoolean(c[1]), c[2], c[3]);
            // The questionnaire is marked answered first, so the tap is judged only on type,
            // rights and times.
            answered(me, product);
            if (Boolean.parseBoolean(c[4])) bought(me, product);
            // The product's single lesson sits at position 1, below its chapter.
            Intent next = tapLesson(openProduct(product), 1);
            // A null intent means the tap ended in a toast, so the toast text is compared instead
            // of a screen.
            String shown = next == null ? ShadowToast.getTextOfLatestToast() : screen(next);
            // The whole case row is the failure message, so a failure names the case that broke.
            assertEquals(String.join(",", c), c[5], shown);
            if (next != null && next.hasExtra("playType")) assertEquals("0", next.getStringExtra("playType"));
        }
    }

    @Test
    public void lessonNeedingLoginSendsAGuestToLogin() {
        // No learner is logged in, so the login screen opens with the product in its url extra as
        // QWproduct_ plus the uuid.
        Intent login = tapLesson(openProduct(P_PDF), 1);
        assertEquals(".mine.activity.LoginActivity", screen(login));
        assertEquals("QWproduct_" + P_PDF, login.getStringExtra("url"));
    }

    @Test
    public void questionnaireWithAnUnansweredQuestionIsNotSent() {
        String me = newLearner();
        ProductDetailActivity page = openProduct(P_LIVE);
        ((RecyclerView) page.findViewById(R.id.rcv_detail_lesson)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof QuestionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.que_one)).setText("制造业");
        ((EditText) dialog.findViewById(R.id.que_two)).setText("提升技能");
        dialog.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("请输入第三个问题的答案！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Nothing reached the server: no answer row exists for this learner.
        assertTrue(server.db.where("answers", "customerUuid", me).isEmpty());
    }
}

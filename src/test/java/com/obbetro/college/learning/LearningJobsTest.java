/*
 * Drives the learning screens end to end against the test server. Each flow starts from a product
 * page's lesson list (openProduct, tapLesson) and follows the intents into the questionnaire
 * dialog, the quiz web page, the PDF viewer, the video player and the live screen. Time moves only
 * when idleFor or playTo advance Robolectric's main looper, so player clocks, progress saves and
 * the live end check run only then. Results are read from text views, shadowed dialogs and toasts,
 * and from rows the screens write into server.db, such as answers and playRecords. A test that
 * edits a shared seed row restores it in finally.
 */
package com.obbetro.college.learning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetro.college.R;
import com.obbetro.college.component.dialog.QuestionDialog;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.activity.PDFViewActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.play.DiscussVideoActivity;
import com.obbetro.college.play.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static backend.Db.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C15–C20: from the product page's lesson list to the questionnaire, quiz, PDF, video and live screens. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest extends LessonTestBase {

    private static void idleFor(int seconds) {
        // Advances the main looper's clock by whole seconds, running every task that falls due in
        // that span. The player tests rely on this to move playback forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** accepts the "手机流量" question that a player asks off Wi-Fi */
    private static void acceptMobileData() {
        // Asserting the message first makes sure the latest alert is the mobile-data question and
        // not some other dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前使用的是手机流量,是否继续播放?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** lets the player's clock run until the position shows */
    private static void playTo(VideoActivity video, String position) {
        // Advances one second at a time, up to 70 times, and stops as soon as the position text
        // matches. The assertion after the loop fails with the last position shown if the target
        // was never reached. 70 seconds is more than the "01:00" duration the video tests wait
        // for.
        for (int i = 0; i < 70 && !position.equals(text(video, R.id.play_start)); i++) idleFor(1);
        assertEquals(position, text(video, R.id.play_start));
    }

    private static JsonObject progress(String customer, String division) {
        // Returns the first playRecords row of the customer whose divisionUuid matches, or null
        // while none has been saved. The callers poll this until the player writes a row.
        for (JsonObject r : server.db.where("playRecords", "customerUuid", customer)) {
            if (s(r, "divisionUuid").equals(division)) return r;
        }
        return null;
    }

    @Test
    public void freeLessonRowOpensTheVideoPlayer() {
        // As a guest, tapping the row at adapter position 1 gives playType "0" and a currentTime
        // of 0, because nothing has been played yet.
        Intent video = tapLesson(openProduct(P_VIDEO), 1);
        assertEquals(".play.VideoActivity", screen(video));
        assertEquals("0", video.getStringExtra("playType"));
        assertEquals(P_VIDEO, video.getStringExtra("productUuid"));
        assertEquals(D_TRIAL, video.getStringExtra("uuid"));
        assertEquals("1.1 数控机床坐标系", video.getStringExtra("playName"));
        assertEquals(0, video.getIntExtra("currentTime", -1));
    }

    @Test
    public void questionnaireIsAnsweredBeforeTheFirstLesson() {
        // A new learner has no answers yet, so the first lesson tap shows the QuestionDialog
        // instead of starting a screen. After the answers are submitted, the same tap starts
        // PDFViewActivity.
        String me = newLearner();
        ProductDetailActivity page = openProduct(P_PDF);
        RecyclerView lessons = page.findViewById(R.id.rcv_detail_lesson);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof QuestionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您学习这门课程的目的是？", ((TextView) dialog.findViewById(R.id.que_two_tv)).getText().toString());
        int[] fields = {R.id.que_one, R.id.que_two, R.id.que_three};
        // The three fields get "回答0" to "回答2". The stored questionList entry at index 2 pairs
        // "回答2" with the third question's text.
        for (int i = 0; i < 3; i++) ((EditText) dialog.findViewById(fields[i])).setText("回答" + i);
        dialog.findViewById(R.id.btn_submit).performClick();
        await(() -> "问卷已提交，请点击播放按钮查看课程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        List<JsonObject> answers = server.db.where("answers", "customerUuid", me);
        assertEquals(P_PDF, s(answers.get(0), "productUuid"));
        assertEquals("{\"answer\":\"回答2\",\"question\":\"您是否接触过数控机床？\"}", answers.get(0).getAsJsonArray("questionList").get(2).toString());

        Intent pdf = tapLesson(page, 1);
        assertEquals(".home.activity.PDFViewActivity", screen(pdf));
        assertEquals(D_PDF, pdf.getStringExtra("uuid"));
    }

    @Test
    public void questionnaireWithABlankFirstQuestionSendsTheOthers() {
        // Blanks the first seeded question in place. The row is shared server state, so finally
        // restores its text for the other tests. With that question blank and left unanswered,
        // only the two answered entries are sent.
        JsonObject first = server.db.list("questions").get(0).getAsJsonObject();
        first.addProperty("question", "");
        try {
            String me = newLearner();
            RecyclerView lessons = openProduct(P_PDF).findViewById(R.id.rcv_detail_lesson);
            lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof QuestionDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.que_two)).setText("回答1");
            ((EditText) dialog.findViewById(R.id.que_three)).setText("回答2");
            dialog.findViewById(R.id.btn_submit).performClick();
            await(() -> !server.db.where("answers", "customerUuid", me).isEmpty());
            assertEquals(2, server.db.where("answers", "customerUuid", me).get(0).getAsJsonArray("questionList").size());
        } finally {
            first.addProperty("question", "您目前从事的行业是？");
        }
    }

    @Test
    public void livePlayButtonWithoutMobileDataAndKeyboardHeight() {
        Intent intent = new Intent().putExtra("uuid", D_LIVE).putExtra("productUuid", P_LIVE).putExtra("title", "直播");
        DiscussVideoActivity live = Robolectric.buildActivity(DiscussVideoActivity.class, intent).setup().get();
        // Pressing the negative button declines the mobile-data question. Pressing play afterwards
        // must still leave the screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        live.findViewById(R.id.btnPlay).performClick();
        assertFalse(live.isFinishing());
        WebView chat = live.findViewById(R.id.webView);
        View input = live.findViewById(R.id.et_message);
        // a keyboard 720 high covers the window's bottom
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(live.getWindow().getDecorView().getHeight() - 720);
        // A global layout makes the screen measure the covered height and pass it to the chat page
        // through keyboardHeightParams. A second layout with the same height must not load it
        // again, so the last URL stays the same.
        input.getViewTreeObserver().dispatchOnGlobalLayout();
        String once = shadowOf(chat).getLastLoadedUrl();
        assertTrue(once, once.startsWith("javascript:keyboardHeightParams("));
        input.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(once, shadowOf(chat).getLastLoadedUrl());
    }

    @Test
    public void quizLinkOpensTheQuizPageForThatLesson() {
        // For the logged-in member, the row at position 1 has no quiz link and the row at position
        // 3 has one. Its click passes "随堂测验,<division>,<product>", which the web page splits into
        // its title, id1 and id2.
        memberLogin("13800000001", "123456");
        ProductDetailActivity page = openProduct(P_VIDEO);
        RecyclerView lessons = page.findViewById(R.id.rcv_detail_lesson);
        assertEquals(View.GONE, lessons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_detail_lesson_content_exam).getVisibility());
        lessons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_detail_lesson_content_exam).performClick();
        Intent quiz = shadowOf(page).getNextStartedActivity();
        assertEquals("随堂测验," + D_EXAM + "," + P_VIDEO, quiz.getStringExtra("param"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, quiz).setup().get();
        assertEquals("随堂测验", text(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The quiz page is loaded from its own host, with the lesson and product as id1 and id2,
        // followed by the member's token.
        assertTrue(url, url.startsWith("https://academy.example/H5/html/mine/test.html?id1=" + D_EXAM + "&id2=" + P_VIDEO + "&token="));
    }

    @Test
    public void pdfCoursewareIsDownloadedAndShownUnderSecureFlag() {
        memberLogin("13800000001", "123456");
        Intent intent = new Intent().putExtra("uuid", D_PDF).putExtra("title", "机器人操作教材（PDF）");
        intent.setClassName("com.obbetro.college", PDFViewActivity.class.getName());
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        // Waits until the PDF view shows the page count "共 1 页", then checks the title and that
        // FLAG_SECURE is set on the window.
        await(() -> find(pdf.findViewById(R.id.pdf_view), "共 1 页") != null);
        assertEquals("机器人操作教材（PDF）", text(pdf, R.id.tv_title));
        assertTrue((pdf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void onDemandVideoPlaysSeeksPausesSavesAndResumes() {
        // Plays the lesson to 00:30, which saves currentTime "30.0". Reopening the product passes
        // currentTime 30, and one second of play shows 00:31, so playback resumes from the saved
        // point. Later steps check calls, pause, seeking, and the end of the video.
        String me = newLearner();
        ActivityController<VideoActivity> first = Robolectric.buildActivity(VideoActivity.class, tapLesson(openProduct(P_VIDEO), 1)).setup();
        acceptMobileData();
        await(() -> "01:00".equals(text(first.get(), R.id.duration)));
        playTo(first.get(), "00:30");
        await(() -> progress(me, D_TRIAL) != null);
        assertEquals("30.0", s(progress(me, D_TRIAL), "currentTime"));
        first.get().findViewById(R.id.video_view).performClick();
        assertEquals(View.GONE, first.get().findViewById(R.id.play_progress).getVisibility());
        first.pause().stop().destroy();

        Intent again = tapLesson(openProduct(P_VIDEO), 1);
        assertEquals(30, again.getIntExtra("currentTime", -1));
        ActivityController<VideoActivity> second = Robolectric.buildActivity(VideoActivity.class, again).setup();
        VideoActivity video = second.get();
        acceptMobileData();
        await(() -> "01:00".equals(text(video, R.id.duration)));
        idleFor(1);
        assertEquals("00:31", text(video, R.id.play_start));
        TelephonyManager phone = (TelephonyManager) video.getSystemService(Context.TELEPHONY_SERVICE);
        // While the phone rings, the clock holds at 00:31 for five seconds. Once the call goes
        // idle, it plays on to 00:32.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idleFor(5);
        assertEquals("00:31", text(video, R.id.play_start));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        playTo(video, "00:32");
        // a call ended while the app is in the background does not play on
        second.pause().stop();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idleFor(5);
        assertEquals("00:32", text(video, R.id.play_start));
        second.start().resume();

        // Pressing the play button while the video plays pauses it, so five seconds later the
        // clock still reads 00:32.
        video.findViewById(R.id.btnPlay).performClick();
        idleFor(5);
        assertEquals("00:32", text(video, R.id.play_start));
        SeekBar bar = video.findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // A user drag is imitated by calling the listener's start and stop around setProgress;
        // play is then pressed again to carry on from the new position.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(45000);
        drag.onStopTrackingTouch(bar);
        idleFor(1);
        video.findViewById(R.id.btnPlay).performClick();
        playTo(video, "00:59");
        // Reaching 00:59 saves currentTime "59.0". One more second ends the video, which raises
        // playRatio to "100"; the reopened lesson list then shows it as "100%".
        await(() -> "59.0".equals(s(progress(me, D_TRIAL), "currentTime")));
        idleFor(1);
        await(() -> "100".equals(s(progress(me, D_TRIAL), "playRatio")));

        RecyclerView lessons = openProduct(P_VIDEO).findViewById(R.id.rcv_detail_lesson);
        assertEquals("100%", ((TextView) lessons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_progress_detail_lesson)).getText().toString());
    }

    @Test
    public void liveClassPlaysWithChatAndEndsWithItsDialog() {
        String me = newLearner();
        // Marking the product as bought and the questionnaire as answered lets the lesson tap
        // start the live screen directly.
        bought(me, P_LIVE);
        answered(me, P_LIVE);
        Intent intent = tapLesson(openProduct(P_LIVE), 1);
        assertEquals(".play.DiscussVideoActivity", screen(intent));
        ActivityController<DiscussVideoActivity> controller = Robolectric.buildActivity(DiscussVideoActivity.class, intent).setup();
        DiscussVideoActivity live = controller.get();
        acceptMobileData();
        assertEquals("数控系统故障诊断（直播）", text(live, R.id.tv_title));
        WebView chat = live.findViewById(R.id.webView);
        String page = shadowOf(chat).getLastLoadedUrl();
        // The chat page URL carries the token, the learner's uuid, customerType "03" and
        // loginName, followed by the product, the division, isAdmin=0 and requestFrom=Android.
        assertTrue(page, page.startsWith("https://h5.example/H5/html/live/live.html?token="));
        assertTrue(page, page.contains("&customerUuid=" + me + "&customerType=03&loginName=学员"));
        assertTrue(page, page.endsWith("&productUuid=" + P_LIVE + "&divisionUuid=" + D_LIVE + "&isAdmin=0&requestFrom=Android"));

        EditText message = live.findViewById(R.id.et_message);
        message.setText("老师好");
        // Sending clears the input and loads keyboardHeightParams into the chat page. Sending
        // again with an empty field only shows the "聊天内容不能为空" toast.
        live.findViewById(R.id.tv_send).performClick();
        assertEquals("", message.getText().toString());
        assertTrue(shadowOf(chat).getLastLoadedUrl().startsWith("javascript:keyboardHeightParams("));
        live.findViewById(R.id.tv_send).performClick();
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());

        View pull = live.findViewById(R.id.iv_pull);
        // The pull button gets its listener only after the screen has loaded, hence the wait.
        // Pulling opens VideoActivity with playType "1", where the progress bar is hidden.
        await(pull::hasOnClickListeners);
        pull.performClick();
        Intent full = shadowOf(live).getNextStartedActivity();
        assertEquals("1", full.getStringExtra("playType"));
        ActivityController<VideoActivity> fullScreen = Robolectric.buildActivity(VideoActivity.class, full).setup();
        VideoActivity liveVideo = fullScreen.get();
        ImageView play = liveVideo.findViewById(R.id.btnPlay);
        assertEquals(View.GONE, liveVideo.findViewById(R.id.play_progress).getVisibility());
        await(play::hasOnClickListeners);
        play.performClick();
        assertEquals(R.mipmap.play_start, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Reads the application's lifecycle callback list by reflection to count the registered
        // listeners. The count must be unchanged after pause and resume, and must drop by two once
        // both screens are destroyed.
        List<?> callbacks = ReflectionHelpers.getField(live.getApplication(), "mActivityLifecycleCallbacks");
        int listening = callbacks.size();
        controller.pause().resume();
        // Each poll advances the clock one second, until the live screen shows "直播已结束".
        await(() -> {
            idleFor(1);
            return "直播已结束".equals(text(live, R.id.tv_end));
        });
        // the phone listener is the one from the first play
        assertEquals(listening, callbacks.size());
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("直播已经结束,请浏览其他内容。", shadowOf(end).getMessage().toString());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(live::isFinishing);
        // both screens stop their phone listeners, and no dialog is shown on the closed window
        controller.pause().stop().destroy();
        fullScreen.pause().stop().destroy();
        assertEquals(listening - 2, callbacks.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

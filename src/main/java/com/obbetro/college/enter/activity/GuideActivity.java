/*
 * Splash screen that animates a DiffuseView, runs a three-second countdown on a Timer, then opens
 * MainActivity and finishes itself. doAction first calls getAppWelcomeAd, which cancels the
 * current timer, stops the animation on API 17 and above, and preloads an image with Glide. It
 * then starts the countdown, which replaces the timer, and restarts the animation. Each tick moves
 * to the UI thread, updates the skip label if one is set, and once the count reaches zero sets
 * isTimeOver and leaves.
 */
package com.obbetro.college.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_uikit.widget.DiffuseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity  {

    private ViewPager vp_guide;
    private PagerAdapter adapter;
    private List<View> myViews = new ArrayList<>();
    private LayoutInflater mInflater;
    private boolean isSelected;
    TextView timeTextView;
    private DiffuseView diffuseView;

    /**
     * Replaced rather than reused on each countdown start, since a cancelled Timer cannot schedule
     * new tasks.
     */
    Timer timer = new Timer();
    /**
     * Set when the countdown ends; getAppWelcomeAd returns early once it is true.
     */
    private boolean isTimeOver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void doAction() {
        diffuseView = $(R.id.diffuseView);
        getAppWelcomeAd();
        startTimeCountDown(3);
        diffuseView.start();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    private void startTimeCountDown(int seconds) {
        timer.cancel();
        timer = new Timer();
        // The first tick runs at once and then one runs every second; starting at 3 the label
        // shows 3s, 2s and 1s, and the fourth tick, three seconds in, navigates.
        timer.schedule(new CDownTimerTask(seconds), 0, 1000);
    }

    final class CDownTimerTask extends TimerTask {
        int remainsecond = 0;

        CDownTimerTask(int seconds) {
            remainsecond = seconds;
        }

        @Override
        public void run() {
            // TimerTask runs on the timer's background thread, so the view update and navigation
            // are posted to the main thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (remainsecond == 3 || remainsecond > 0) {
                        if (timeTextView != null) {
                            timeTextView.setText("跳过\n" + remainsecond + "s");
                        }

                        remainsecond--;
                    } else {
                        isTimeOver = true;
                        toNextActivity();
                    }
                }
            });

        }
    }

    private void toNextActivity() {
        // Cancelling stops further ticks so that navigation happens only once.
        timer.cancel();

        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    private void getAppWelcomeAd() {
        // isDestroyed exists only from API 17, so on older devices this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&

                isDestroyed()) {
            return;
        }

        if (isTimeOver) {
            return;
        }
        timer.cancel();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&

                !isDestroyed()) {
            diffuseView.stop();

            Glide.with(this).load("").downloadOnly(AndroidUtil.getScreenWidth(this),AndroidUtil.getStatusHeight(this));


        }
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}

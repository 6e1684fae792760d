// Stand-in engine shared by the LiteAV player stand-ins: no media is decoded here; a one-minute source plays on the main looper's clock.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

abstract class TXPlayback {

    /**
     * Every source lasts one minute here, while the LiteAV players report the media's own length
     * in the progress and duration values.
     */
    static final int DURATION_MS = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started, playing;
    private int positionMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            positionMs = Math.min(DURATION_MS, positionMs + 1000);
            progress();
            if (positionMs >= DURATION_MS) {
                stop();
                fire(TXLiveConstants.PLAY_EVT_PLAY_END, message("视频播放结束"));
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** Called with each event; the subclass passes it to its listener. */
    abstract void fire(int event, Bundle param);

    /** Reports prepared (on demand only), then begin and progress every second, then end. */
    int start(String source, final boolean onDemand, final boolean autoPlay) {
        if (source == null || source.trim().isEmpty()) {
            return -1;
        }
        stop();
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                if (onDemand) {
                    fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, message("视频加载完成"));
                }
                if (autoPlay || !onDemand) {
                    resume();
                }
            }
        });
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, message("视频播放开始"));
            progress();
            handler.postDelayed(tick, 1000);
        }
    }

    void seekTo(int ms) {
        positionMs = Math.max(0, Math.min(DURATION_MS, ms));
    }

    void stop() {
        started = false;
        playing = false;
        positionMs = 0;
        handler.removeCallbacksAndMessages(null);
    }

    private void progress() {
        Bundle param = message("视频播放进度");
        param.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
        param.putInt("EVT_PLAY_DURATION_MS", DURATION_MS);
        // Playable duration is the whole length here, while the LiteAV players report only the
        // part that is buffered.
        param.putInt("EVT_PLAYABLE_DURATION_MS", DURATION_MS);
        fire(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
    }

    private static Bundle message(String text) {
        Bundle param = new Bundle();
        param.putString("EVT_MSG", text);
        return param;
    }
}

// Stand-in for Tencent LiteAV's on-demand player: accepts a signed file id and reports prepared, begin, progress and end to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer extends TXPlayback {

    private ITXVodPlayListener listener;
    private boolean autoPlay = true;

    public TXVodPlayer(Context context) {
    }

    @Override
    void fire(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }

    // The view is taken as it is; nothing is drawn here.
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    // Decoder and picture settings; nothing is drawn here.
    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /** -1 without a file id, else 0. */
    public int startVodPlay(TXPlayerAuthBuilder source) {
        return start(source == null ? null : source.getFileId(), true, autoPlay);
    }

    public void seek(int seconds) {
        seekTo(seconds * 1000);
    }

    public int stopPlay(boolean clearLastFrame) {
        stop();
        return 0;
    }
}

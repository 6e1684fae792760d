/*
 * Serializable set of seven boolean action flags with getters only; no flag depends on any other.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWButtonShowModel implements Serializable {
    /**
     * Primitive booleans default to false, so any flag missing from the filled data reads as
     * false.
     */
    private boolean canDownload;
    private boolean canExam;
    private boolean canLivePlay;
    private boolean canPdf;
    private boolean canPlay;
    private boolean canPlayBack;
    private boolean canStart;

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCanExam() {
        return canExam;
    }

    public boolean isCanLivePlay() {
        return canLivePlay;
    }

    public boolean isCanPdf() {
        return canPdf;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public boolean isCanPlayBack() {
        return canPlayBack;
    }

    public boolean isCanStart() {
        return canStart;
    }
}

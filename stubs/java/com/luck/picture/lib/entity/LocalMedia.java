// Stand-in for PictureSelector's LocalMedia: one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** This stand-in doesn't recompress, so the compressed file is the picked one. */
    public String getCompressPath() {
        return path;
    }
}

// Stand-in for PictureSelector's file tools.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The real one clears its compress/crop cache; this stand-in writes no cache, so nothing is left to delete. */
    public static void deleteCacheDirFile(Context context) {
    }
}

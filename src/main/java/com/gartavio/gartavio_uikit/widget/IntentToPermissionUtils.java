package com.gartavio.gartavio_uikit.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * After a permission is denied for good, only the app's settings page can grant it.
 */
public class IntentToPermissionUtils {

    public static void choose(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

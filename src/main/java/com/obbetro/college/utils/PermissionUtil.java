package com.obbetro.college.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obbetro.college.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers. The check uses the application context, so it needs no caller
 * context.
 */
public class PermissionUtil {

    /**
     * 返回尚未授予的权限；全部已授予时返回 null
     */
    public static List<String> getDeniedPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied;
    }

    /**
     * The result arrives at the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

/*
 * Stateless Android helpers that each take a Context: showing and hiding the soft keyboard,
 * converting dp to pixels, reading the version name and debug flag, comparing dotted version
 * strings, reading screen and status bar sizes, and starting a phone call. None of them keeps
 * state between calls.
 */
package com.gartavio.gartavio_common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtil {

    public static void closeKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so a null view or a missing input service makes the
        // call do nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus comes first, because the keyboard shows only for the view that holds input
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5, where plain truncation would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The versionName, e.g. "1.0.0"; a debuggable build adds " Debug".
     */
    public static String getApplicationVersion(Context context) {
        String name = getVersionName(context);
        return isDebugVersion(context) ? name + " Debug" : name;
    }

    public static boolean isDebugVersion(Context context) {
        // The debuggable flag comes from the installed manifest, so a release build signed for
        // testing but marked debuggable also reports true.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether the dotted version remote is newer than local, segment by segment: "1.1" is newer
     * than "1.0.0", "0.10.1" older. A segment counts by its leading digits, a missing one as 0.
     */
    public static boolean isNewerVersion(String remote, String local) {
        // Splitting on "." gives one segment per number, and the shorter version is padded with 0:
        // "1.0" and "1.0.0" compare as equal.
        String[] remoteParts = remote.split("\\."), localParts = local.split("\\.");
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            // Drops everything from the first non-digit on: "3rc1" becomes "3" and "beta" becomes
            // "", which counts as 0.
            String remoteDigits = i < remoteParts.length ? remoteParts[i].trim().replaceFirst("\\D.*", "") : "";
            String localDigits = i < localParts.length ? localParts[i].trim().replaceFirst("\\D.*", "") : "";
            long remoteNumber = remoteDigits.isEmpty() ? 0 : Long.parseLong(remoteDigits);
            long localNumber = localDigits.isEmpty() ? 0 : Long.parseLong(localDigits);
            if (remoteNumber != localNumber) {
                // The first segment that differs decides the result: for "1.10" against "1.9", 10
                // is greater than 9, so this returns true.
                return remoteNumber > localNumber;
            }
        }
        // All segments being equal means not newer, so equal versions return false.
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; if it is absent, the id is
        // 0 and the height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Calls the number straight away when CALL_PHONE is granted, otherwise opens the dialer with it.
     */
    public static void openCallPhone(Context context, String number) {
        // ACTION_CALL without CALL_PHONE would throw SecurityException, so the dialer, which needs
        // no permission, is the fallback.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Adds no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an Activity.
        context.startActivity(intent);
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes "", so getApplicationVersion never concatenates null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package com.gartavio.gartavio_common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages and server errors.
 */
public class UIUtil {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

package com.gartavio.gartavio_uikit.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.gartavio.gartavio_uikit.R;

/**
 * The one loading dialog of the app: a spinner with a message over the current screen.
 */
public class LoadingDialog {

    private static Dialog dialog;

    /**
     * Replaces any dialog still showing. Nothing shows over a finishing activity.
     */
    public static void showDialog(Context context, String msg) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.uikit_loading_dialog);
        ((TextView) dialog.findViewById(R.id.uikit_loading_text)).setText(msg);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Safe to call when no dialog shows, or when its screen has gone.
     */
    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already detached with its activity.
        }
        dialog = null;
    }
}

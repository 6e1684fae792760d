/*
 * Shows a dialog with one explanation line per permission group before any system request. The
 * text is built in onCreate from the permissions array, so setPermissions must be called before
 * the dialog is first shown. Cancel only dismisses; confirm dismisses and then calls the listener,
 * which is where the real request belongs.
 */
package com.obbetro.college.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells the user why each permission is needed before the system request is shown. The request
 * itself is left to the OnConfirmListener.
 */
public class PermissionExplainDialog extends Dialog {

    /**
     * Empty by default, so a dialog shown without setPermissions shows empty text.
     */
    private String[] permissions = new String[0];
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void confirm();
    }

    public PermissionExplainDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_explain);
        // Read and write storage share one line, so the set drops the repeat.
        Set<String> lines = new LinkedHashSet<>();
        // Lines keep the order in which they first appear: CAMERA, READ and WRITE storage give two
        // lines, camera first.
        for (String permission : permissions) {
            lines.add(explain(permission));
        }
        StringBuilder content = new StringBuilder();
        for (String line : lines) {
            // Newlines go only between lines, so the text has no trailing blank line.
            if (content.length() > 0) {
                content.append("\n");
            }
            content.append(line);
        }
        ((TextView) findViewById(R.id.tv_permission_explain_content)).setText(content);
        findViewById(R.id.tv_permission_explain_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_permission_explain_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                // The listener is optional; without one, confirm behaves like cancel.
                if (onConfirmListener != null) {
                    onConfirmListener.confirm();
                }
            }
        });
    }

    private static String explain(String permission) {
        // Every entry must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                return "电话权限：用于拨打客服电话";
            case Manifest.permission.CAMERA:
                return "相机权限：用于拍摄头像和视频";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限：用于选择和保存图片、视频";
            default:
                // Permissions without a text are shown as their raw permission string.
                return permission;
        }
    }
}

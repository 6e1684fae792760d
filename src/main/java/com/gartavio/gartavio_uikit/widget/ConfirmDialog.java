/*
 * Single-button confirmation dialog that keeps title, content and button text in fields set by the
 * constructor or the chaining setters. It copies them into the views of the confirm_dialog layout
 * only when onCreate runs, so setter calls made after that do not change what is shown. Tapping
 * the submit view reports confirm=true to the OnCloseListener. The dialog never dismisses itself
 * here, so closing it is up to the listener.
 */
package com.gartavio.gartavio_uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavio.gartavio_uikit.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mTitle;
    private TextView mContent;
    private TextView mSubmit;

    private String title;
    private String content;
    private String submit;
    private OnCloseListener listener;

    /**
     * Receives the dialog and a confirm flag; this class only ever passes true.
     */
    public  interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * With this constructor no listener is stored, so tapping the button calls nothing.
     */
    public ConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * themeResId goes straight to Dialog, and this is the only place the close listener can be
     * supplied.
     */
    public ConfirmDialog(Context context, int themeResId
            , String title, String content, String submit
            , OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.title = title;
        this.content = content;
        this.submit = submit;
        this.listener = listener;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setSubmit(String submit) {
        this.submit = submit;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        // Outside touches are ignored, so a tap beside the dialog cannot close it by accident.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Depends on setContentView having run in onCreate first, otherwise findViewById finds none of
     * these views.
     */
    public void initView(){
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mSubmit = findViewById(R.id.submit);

        mTitle.setText(title);
        mContent.setText(content);
        mSubmit.setText(submit);
        mSubmit.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)){
            mContent.setText(content);
        }

        if (!TextUtils.isEmpty(submit)){
            mSubmit.setText(submit);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit){
            if(listener != null){
                listener.onClick(ConfirmDialog.this, true);
            }
        }
    }
}

package com.gartavio.gartavio_uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartavio.gartavio_uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the content children declared inside it and shows either them or one of the loading, empty
 * and error views in their place. It shows loading until the screen calls showContent.
 */
public class StatusLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private TextView errorText;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child present now is content; the state views come after them.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        LayoutInflater.from(getContext()).inflate(R.layout.uikit_status_layout, this, true);
        loadingView = findViewById(R.id.uikit_status_loading);
        emptyView = findViewById(R.id.uikit_status_empty);
        errorView = findViewById(R.id.uikit_status_error);
        errorText = findViewById(R.id.uikit_status_error_text);
        showLoading();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    /**
     * Taps on the error view go to this listener.
     */
    public void setRetryListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    /**
     * Shows the given state view alone, or the content when it is null.
     */
    private void show(View stateView) {
        for (View view : contentViews) {
            view.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
    }
}

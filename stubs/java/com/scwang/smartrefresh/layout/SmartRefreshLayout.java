// Stand-in for SmartRefreshLayout 1.1.0: pull down to refresh, pull up at the end to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    // As in the real one: load more starts off and a load-more listener switches it on, unless
    // setEnableLoadMore was called.
    private boolean enableLoadMore, manualLoadMore, noMoreData;
    private boolean refreshing, loading;
    private float downX, downY;
    private final int slop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Releasing after a pull of three touch slops is enough to start; no header or footer is
        // drawn and the content stays put, while the real layout moves them and triggers only past
        // the header's height.
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    /** Each setter replaces the listener set before. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * This only blocks load more; the real layout also shows a no-more-data footer.
     */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /**
     * Only from the idle state; the refresh listener runs on a later turn of the main loop, as
     * the real one runs it after its header animation.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** The state goes back to idle a turn later, like the real one after its close animation. */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshing = false;
                }
            });
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored; the real layout shows a failed state in its footer when it is false.
     */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                }
            });
        }
        return this;
    }

    private void startLoadMore() {
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > slop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                if (dy > 0) {
                    return !canScroll(this, -1, downX, downY);
                }
                // Load more needs an upward drag and release; the real layout also starts it by
                // itself when the list scrolls to its end, which it does by default.
                return canLoadMore() && !canScroll(this, 1, downX, downY);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (!refreshing && !loading && dy > slop) {
                    autoRefresh();
                } else if (!refreshing && !loading && dy < -slop && canLoadMore()) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether some view under (x, y) can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}

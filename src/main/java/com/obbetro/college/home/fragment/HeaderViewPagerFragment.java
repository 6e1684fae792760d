/*
 * Base for the product-detail tab fragments. Subclasses supply the scrollable view for
 * HeaderScrollHelper, and all of them share one loading overlay laid over the activity's content
 * view.
 */
package com.obbetro.college.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.lzy.widget.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    protected View loadingView;

    protected FrameLayout root;

    public void showLoading(boolean loading) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (root == null) {
                root = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading, null);
            }
            loadingView.findViewById(R.id.cover).setVisibility(loading ? View.VISIBLE : View.GONE);
            // Removing before adding keeps a single copy on top, because a view that already has a
            // parent cannot be added again.
            root.removeView(loadingView);
            root.addView(loadingView);
        }
    }

    public void hideLoading() {
        if (root != null) {
            root.removeView(loadingView);
        }
    }

    public boolean isLoading() {
        // Reports true whenever the overlay is attached, even after showLoading(false) has hidden
        // its cover.
        return root == null ? false : -1 != root.indexOfChild(loadingView);
    }
}

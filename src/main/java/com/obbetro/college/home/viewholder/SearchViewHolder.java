/*
 * Wraps a row with a single TextView, cached once so an adapter can set each row's text through
 * getTv_item.
 */
package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_item;

    public SearchViewHolder(View itemView) {
        super(itemView);
        tv_item = itemView.findViewById(R.id.tv_item);
    }

    public TextView getTv_item() {
        return tv_item;
    }
}

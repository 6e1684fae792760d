/*
 * Row holder that looks up an image and a state label once, in its constructor. It returns them
 * through getters, so binding code can fill them without repeated view lookups.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class HonorBookViewHolder extends RecyclerView.ViewHolder{

    private ImageView imageView;
    private TextView tvState;

    public HonorBookViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_honor_book);
        tvState = itemView.findViewById(R.id.tv_honor_book_state);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvState() {
        return tvState;
    }
}

/*
 * Caches the image and three text views of one subject item, resolved once in the constructor and
 * handed out by getters, so binding a reused row needs no further lookups.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class SchoolSubjectsViewHolder extends RecyclerView.ViewHolder{
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvSku;
    private TextView tvName;

    public SchoolSubjectsViewHolder(View itemView) {
        super(itemView);
        imageView=itemView.findViewById(R.id.iv_school_subjects_image);
        tvTitle=itemView.findViewById(R.id.tv_school_subjects_title);
        // An id missing from the inflated layout leaves its field null instead of failing here, so
        // the error appears only when a binder uses that getter.
        tvSku=itemView.findViewById(R.id.tv_school_subjects_sku);
        tvName=itemView.findViewById(R.id.tv_school_subjects_name);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvSku() {
        return tvSku;
    }

    public TextView getTvName() {
        return tvName;
    }
}

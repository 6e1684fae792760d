/*
 * Extends the comment-row holder with four more views, one image and three text, looked up once
 * after the base constructor has run; each getter returns its cached reference.
 */
package com.obbetro.college.play.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class SubItemViewHolder extends PlayViewHolder{
    private ImageView leaf_start;
    private TextView leaf_content;
    private TextView leaf_audition;
    private TextView leaf_time;
    private View view;
    public SubItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        leaf_start = itemView.findViewById(R.id.leaf_start);
        // view is the same object as itemView, so these lookups search the same layout as the
        // leaf_start lookup above.
        leaf_content = this.view.findViewById(R.id.leaf_content);
        leaf_audition = this.view.findViewById(R.id.leaf_audition);
        leaf_time = this.view.findViewById(R.id.leaf_time);
    }

    public ImageView getLeaf_start() {
        return leaf_start;
    }

    public TextView getLeaf_audition() {
        return leaf_audition;
    }

    public TextView getLeaf_content() {
        return leaf_content;
    }

    public TextView getLeaf_time() {
        return leaf_time;
    }


}

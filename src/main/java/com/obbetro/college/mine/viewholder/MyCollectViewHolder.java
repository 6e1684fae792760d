/*
 * Row holder for a collected item. It looks up an image, a name label, a second label and a cancel
 * label once, in its constructor, and exposes them through getters.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;

public class MyCollectViewHolder extends RecyclerView.ViewHolder{

    private ImageView iv_collect_live;
    private TextView tv_collect_name;
    private TextView tv_collect_peo;
    private TextView tv_collect_cancel;


    public MyCollectViewHolder(View itemView) {
        super(itemView);
        iv_collect_live = itemView.findViewById(R.id.iv_collect_live);
        tv_collect_name = itemView.findViewById(R.id.tv_collect_name);
        tv_collect_peo = itemView.findViewById(R.id.tv_collect_peo);
        tv_collect_cancel = itemView.findViewById(R.id.tv_collect_cancel);

    }

    public ImageView getIv_collect_live() {
        return iv_collect_live;
    }

    public TextView getTv_collect_name() {
        return tv_collect_name;
    }

    public TextView getTv_collect_peo() {
        return tv_collect_peo;
    }


    public TextView getTv_collect_cancel() {
        return tv_collect_cancel;
    }

    /**
     * Replaces only the stored reference. The item view is not touched, so the view found in the
     * constructor stays in the layout, and later calls to getTv_collect_cancel return the new
     * reference.
     */
    public void setTv_collect_cancel(TextView tv_collect_cancel) {
        this.tv_collect_cancel = tv_collect_cancel;
    }
}

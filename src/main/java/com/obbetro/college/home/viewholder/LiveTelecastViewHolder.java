/*
 * Holds the views of one live-broadcast list item: a cover image, a title, a lecturer, viewer,
 * study and booking counts, an avatar, a root layout and a search tag image. Each view is found
 * once in the constructor, so binding a recycled row only reads fields instead of walking the view
 * tree again.
 */
package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class LiveTelecastViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_live;//直播间图片
    private TextView tv_live_name; //直播间标题
    private TextView tv_live_peo;//直播间讲师
    private TextView tv_live_spectator;//观众人数
    private TextView tv_live_study; //学习人数
    private TextView tv_live_bespoke;//预约人数
    private ImageView iv_person;//头像图片
    /**
     * getLl_root exposes this row container, so callers can reach the whole item rather than a
     * single child.
     */
    private LinearLayout ll_root;
    private ImageView iv_search_tag;

    /**
     * Expects itemView to be inflated from a layout that holds all nine ids. A missing id leaves
     * its field null, and that only shows up when the getter's result is used.
     */
    public LiveTelecastViewHolder(View itemView) {
        super(itemView);
        iv_live = itemView.findViewById(R.id.iv_live);
        tv_live_name = itemView.findViewById(R.id.tv_live_name);
        tv_live_peo = itemView.findViewById(R.id.tv_live_peo);
        tv_live_spectator = itemView.findViewById(R.id.tv_live_spectator);
        tv_live_study = itemView.findViewById(R.id.tv_live_study);
        tv_live_bespoke = itemView.findViewById(R.id.tv_live_bespoke);
        iv_person = itemView.findViewById(R.id.iv_person);
        ll_root = itemView.findViewById(R.id.ll_root);
        iv_search_tag = itemView.findViewById(R.id.iv_search_tag);
    }


    public ImageView getIv_live() {
        return iv_live;
    }

    public TextView getTv_live_name() {
        return tv_live_name;
    }

    public TextView getTv_live_peo() {
        return tv_live_peo;
    }

    public TextView getTv_live_spectator() {
        return tv_live_spectator;
    }

    public TextView getTv_live_study() {
        return tv_live_study;
    }

    public TextView getTv_live_bespoke() {
        return tv_live_bespoke;
    }

    public ImageView getIv_person() {
        return iv_person;
    }

    public LinearLayout getLl_root() {
        return ll_root;
    }

    public ImageView getIv_search_tag() {
        return iv_search_tag;
    }
}

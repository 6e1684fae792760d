/*
 * A RecyclerView holder whose constructor looks up the avatar, name, time and content views of a
 * comment row once, and whose getters hand back those cached references for binding. Subclasses
 * call this constructor first and then add their own lookups. Where an inflated layout lacks one
 * of these ids, findViewById returns null, so the matching getter returns null.
 */
package com.obbetro.college.play.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.CircleImageView;

public class PlayViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView iv_comment_head;
    private TextView tv_comment_name;
    private TextView tv_comment_time;
    private TextView tv_comment_content;

    public PlayViewHolder(View itemView) {
        super(itemView);
        iv_comment_head = itemView.findViewById(R.id.iv_comment_head);
        tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
        tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
        tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
    }

    public CircleImageView getIv_comment_head() {
        return iv_comment_head;
    }

    public TextView getTv_comment_name() {
        return tv_comment_name;
    }

    public TextView getTv_comment_time() {
        return tv_comment_time;
    }

    public TextView getTv_comment_content() {
        return tv_comment_content;
    }
}

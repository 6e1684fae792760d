/*
 * Holds the views of a message list item inside a RelativeLayout. There is a summary group (type,
 * title, time, corner label, teacher) and a detail group (time, content, reply). All views are
 * found once when the holder is built, and the getters return those cached references, so an
 * adapter binds a recycled row without new lookups.
 */
package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.github.czy1121.view.CornerLabelView;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_msg_type;
    private TextView tv_msg_title;
    private TextView tv_msg_time;
    /**
     * The clv_corner id must map to CornerLabelView, or the assignment in the constructor throws
     * ClassCastException.
     */
    private CornerLabelView clv_corner;
    private TextView tv_msg_teacher;

    /**
     * The detail views from here down are looked up the same way as the summary views above. The
     * holder sets no visibility on either group.
     */
    private RelativeLayout rl_message_item;
    private TextView tv_msg_detail_time;
    private TextView tv_msg_detail_content;
    private TextView tv_msg_detail_reply;
    public MessageViewHolder(View itemView) {
        super(itemView);
        tv_msg_type = itemView.findViewById(R.id.tv_msg_type);
        tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
        tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
        clv_corner = itemView.findViewById(R.id.clv_corner);

        tv_msg_teacher = itemView.findViewById(R.id.tv_msg_teacher);
        rl_message_item = itemView.findViewById(R.id.rl_message_item);
        tv_msg_detail_time = itemView.findViewById(R.id.tv_msg_detail_time);
        tv_msg_detail_content = itemView.findViewById(R.id.tv_msg_detail_content);
        tv_msg_detail_reply = itemView.findViewById(R.id.tv_msg_detail_reply);
    }

    public TextView getTv_msg_type() {
        return tv_msg_type;
    }

    public TextView getTv_msg_title() {
        return tv_msg_title;
    }

    public TextView getTv_msg_time() {
        return tv_msg_time;
    }

    public CornerLabelView getClv_corner() {
        return clv_corner;
    }

    public TextView getTv_msg_teacher() {
        return tv_msg_teacher;
    }

    public RelativeLayout getRl_message_item() {
        return rl_message_item;
    }

    public TextView getTv_msg_detail_time() {
        return tv_msg_detail_time;
    }

    public TextView getTv_msg_detail_content() {
        return tv_msg_detail_content;
    }

    public TextView getTv_msg_detail_reply() {
        return tv_msg_detail_reply;
    }
}

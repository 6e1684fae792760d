package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class ClassRoomViewHolder extends RecyclerView.ViewHolder {

    private ImageView iv_classroom, iv_class_room;
    private TextView tv_classroom_title, tv_classroom_name;
    private LinearLayout ll_root;

    public ClassRoomViewHolder(View itemView) {
        super(itemView);
        iv_classroom = itemView.findViewById(R.id.iv_classroom);
        iv_class_room = itemView.findViewById(R.id.iv_class_room);
        tv_classroom_title = itemView.findViewById(R.id.tv_classroom_title);
        tv_classroom_name = itemView.findViewById(R.id.tv_classroom_name);
        ll_root = itemView.findViewById(R.id.ll_root);
    }

    public ImageView getIv_classroom() {
        return iv_classroom;
    }

    public TextView getTv_classroom_title() {
        return tv_classroom_title;
    }

    public TextView getTv_classroom_name() {
        return tv_classroom_name;
    }

    public ImageView getIv_class_room() {
        return iv_class_room;
    }

    public LinearLayout getLl_root() {
        return ll_root;
    }
}

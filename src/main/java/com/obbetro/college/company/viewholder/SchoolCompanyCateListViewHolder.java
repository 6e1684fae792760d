/*
 * Caches the title text, the image and the enclosing container of one category cell. Each is found
 * once in the constructor and returned unchanged by the getters.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class SchoolCompanyCateListViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private LinearLayout ll_cate_item;
    private ImageView iv_Img;
    public SchoolCompanyCateListViewHolder(View itemView) {
        super(itemView);
        // The title and image ids use the school_compant_cate_list spelling exactly as in the
        // layout, while the container id does not.
        tvTitle=itemView.findViewById(R.id.tv_school_compant_cate_list_title);
        iv_Img=itemView.findViewById(R.id.iv_school_compant_cate_list_img);
        ll_cate_item=itemView.findViewById(R.id.ll_cate_item);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLl_cate_item() {
        return ll_cate_item;
    }

    public ImageView getIv_Img() {
        return iv_Img;
    }
}

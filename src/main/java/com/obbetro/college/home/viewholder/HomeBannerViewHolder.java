package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.youth.banner.Banner;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    private Banner banner;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
    }

    public Banner getBanner() {
        return banner;
    }

}

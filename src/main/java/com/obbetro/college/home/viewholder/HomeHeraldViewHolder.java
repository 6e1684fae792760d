/*
 * Caches the five child views of one herald list row so an adapter can bind data without searching
 * the row's view tree on every bind. The constructor looks each view up once by id, and the
 * getters return those same instances.
 */
package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.MarqueeView;

/**
 * These fields are package-private, so classes in this package can read them directly as well as
 * through the getters.
 */
public class HomeHeraldViewHolder extends RecyclerView.ViewHolder {
    TextView item_herald_time;
    TextView item_herald_theme;
    TextView item_herald_lecturer;
    ImageView iv_herald;
    MarqueeView mav_auto;


    /**
     * Each field assumes the id maps to the named widget type. A mismatch throws ClassCastException
     * here.
     */
    public HomeHeraldViewHolder(View itemView) {
        super(itemView);
        item_herald_time = itemView.findViewById(R.id.item_herald_time);
        item_herald_theme = itemView.findViewById(R.id.item_herald_theme);
        item_herald_lecturer = itemView.findViewById(R.id.item_herald_lecturer);
        iv_herald = itemView.findViewById(R.id.iv_herald);
        mav_auto = itemView.findViewById(R.id.mav_auto);
    }

    public TextView getItem_herald_time() {
        return item_herald_time;
    }

    public TextView getItem_herald_theme() {
        return item_herald_theme;
    }

    public TextView getItem_herald_lecturer() {
        return item_herald_lecturer;
    }

    public ImageView getIv_herald() {
        return iv_herald;
    }

    public MarqueeView getMav_auto() {
        return mav_auto;
    }
}

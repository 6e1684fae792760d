/*
 * Holds a row with an item text, a heading text and a FlowLayout from the project's UI kit. Each
 * is found once by id in the constructor and returned unchanged by its getter.
 */
package com.obbetro.college.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.FlowLayout;

public class SecondViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field and the heading field are package-private, so code in the same package can read
     * them without the getters.
     */
    TextView tv_item;
    TextView tv_assortment_head;
    private FlowLayout id_flowlayout;

    public SecondViewHolder(View itemView) {
        super(itemView);
        tv_item = itemView.findViewById(R.id.tv_item);
        tv_assortment_head = itemView.findViewById(R.id.tv_assortment_head);
        id_flowlayout = itemView.findViewById(R.id.id_flowlayout);
    }

    public TextView getTv_item() {
        return tv_item;
    }

    public TextView getTv_assortment_head() {
        return tv_assortment_head;
    }

    public FlowLayout getId_flowlayout() {
        return id_flowlayout;
    }
}

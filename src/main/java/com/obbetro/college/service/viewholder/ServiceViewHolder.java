/*
 * Holds the four text views and the root layout of one item_service row, looked up once when the
 * holder is built, so ServiceAdapter can fill and wire up a recycled row on each bind without
 * searching the view tree again.
 */
package com.obbetro.college.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_service_name;
    private TextView tv_service_company;
    private TextView tv_service_address;
    private TextView tv_service_salary;
    /**
     * Container of the whole row; ServiceAdapter puts the click listener here, so a tap anywhere
     * on the row opens the detail screen.
     */
    private LinearLayout root;

    public ServiceViewHolder(View itemview) {
        super(itemview);
        tv_service_name = itemview.findViewById(R.id.tv_service_name);
        tv_service_company = itemview.findViewById(R.id.tv_service_company);
        tv_service_address = itemview.findViewById(R.id.tv_service_address);
        tv_service_salary = itemview.findViewById(R.id.tv_service_salary);
        // Stored as a LinearLayout, so the view with id root in item_service must be a LinearLayout
        // or construction throws ClassCastException.
        root = itemview.findViewById(R.id.root);
    }

    public TextView getTv_service_name() {
        return tv_service_name;
    }

    public TextView getTv_service_company() {
        return tv_service_company;
    }

    public TextView getTv_service_address() {
        return tv_service_address;
    }

    public TextView getTv_service_salary() {
        return tv_service_salary;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

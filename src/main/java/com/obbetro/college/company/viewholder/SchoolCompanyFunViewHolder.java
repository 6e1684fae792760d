/*
 * Caches the single text view of one function entry, so a binder can set its label without looking
 * it up again on each bind.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class SchoolCompanyFunViewHolder extends RecyclerView.ViewHolder {
    private TextView tvFun;
    public SchoolCompanyFunViewHolder(View itemView) {
        super(itemView);
        tvFun=itemView.findViewById(R.id.tv_school_company_fun);
    }

    public TextView getTvFun() {
        return tvFun;
    }
}

/*
 * Row holder for a single title label, looked up once in the constructor and returned by its
 * getter.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;

public class PersonalDataTitlleViewHolder extends RecyclerView.ViewHolder{
    private TextView tvTitlle;

    public PersonalDataTitlleViewHolder(View itemView) {
        super(itemView);
        tvTitlle = itemView.findViewById(R.id.tv_personal_data_titlle);
    }

    public TextView getTvTitlle() {
        return tvTitlle;
    }
}

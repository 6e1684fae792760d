/*
 * Row holder for one editable entry: a name label and an EditText, looked up once in the
 * constructor. Since holders are recycled, text or listeners set on the EditText stay until the
 * binder resets them.
 */
package com.obbetro.college.mine.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetro.college.R;

public class PersonalDataContentViewHolder extends RecyclerView.ViewHolder{
    private TextView tvName;
    private EditText etContent;

    public PersonalDataContentViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_personal_data_name);
        etContent = itemView.findViewById(R.id.et_personal_data_content);
    }

    public TextView getTvName() {
        return tvName;
    }

    public EditText getEtContent() {
        return etContent;
    }
}

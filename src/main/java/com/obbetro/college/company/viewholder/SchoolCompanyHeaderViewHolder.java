/*
 * Caches the header row's widgets: a settings image, a circular avatar, several text views and two
 * plain views. Each view is found once in the constructor from the row's own hierarchy, and the
 * getters return those same instances whenever RecyclerView reuses the holder.
 */
package com.obbetro.college.company.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetro.college.R;
import com.gartavio.gartavio_uikit.widget.CircleImageView;

public class SchoolCompanyHeaderViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivSetting;
    private CircleImageView civHeader;
    private TextView tvName;
    private TextView tvTeacher;
    private TextView tvJob;
    private TextView tvStudent;
    private TextView tvUserName;
    private View view1,view2;
    public SchoolCompanyHeaderViewHolder(View itemView) {
        super(itemView);
        ivSetting=itemView.findViewById(R.id.iv_school_company_setting);
        civHeader=itemView.findViewById(R.id.civ_school_company_header);
        // tvName binds tv_school_compant_name and tvUserName binds tv_school_company_name. The two
        // ids differ only in that spelling, so check which one a change targets.
        tvName=itemView.findViewById(R.id.tv_school_compant_name);
        tvTeacher=itemView.findViewById(R.id.tv_school_company_teacher);
        tvJob=itemView.findViewById(R.id.tv_school_company_job);
        tvStudent=itemView.findViewById(R.id.tv_school_company_student);
        tvUserName=itemView.findViewById(R.id.tv_school_company_name);
        // view1 and view2 are typed View, so any widget class in the layout fits; callers need a
        // cast for anything beyond View methods.
        view1=itemView.findViewById(R.id.view1);
        view2=itemView.findViewById(R.id.view2);

    }

    public ImageView getIvSetting() {
        return ivSetting;
    }

    public CircleImageView getCivHeader() {
        return civHeader;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvTeacher() {
        return tvTeacher;
    }

    public TextView getTvJob() {
        return tvJob;
    }

    public TextView getTvStudent() {
        return tvStudent;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public View getView1() {
        return view1;
    }

    public View getView2() {
        return view2;
    }
}

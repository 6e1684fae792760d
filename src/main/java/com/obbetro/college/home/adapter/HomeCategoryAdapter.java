/*
 * Shows four fixed home categories, each a label and an icon from two parallel arrays, and opens a
 * screen for the tapped one. The click handler switches on the label text read back from the bound
 * view, so a label in categoryNames acts only if the switch has a case with exactly the same text.
 * The matching cases start an activity or open a fixed web page.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.h5.WebViewHomeActivity;
import com.obbetro.college.home.activity.ClassRoomActivity;
import com.obbetro.college.home.activity.LiveTelecastActivity;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HomeNavViewHolder> {
    private Context mContext;

    /**
     * categoryNames and image are parallel arrays: index i pairs a name with its icon, and
     * getItemCount uses the names' length, so both arrays must keep the same length and order.
     */
    private String[] categoryNames = new String[]{"F+培训","在线直播","考试认证","产学研"};
    private Integer[] image = new Integer[]{R.mipmap.icon_home_enter, R.mipmap.icon_home_live, R.mipmap.icon_home_exam, R.mipmap.icon_home_study};

    public HomeCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public HomeCategoryAdapter.HomeNavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeNavViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeCategoryAdapter.HomeNavViewHolder holder, int position) {
        holder.getTv_nav_list_item().setText(categoryNames[position]);
        holder.getIv_nav_list_item().setImageResource(image[position]);
        // The label is read back and trimmed at bind time and captured by the listener, so routing
        // follows the displayed text rather than the position.
        final String currentName = holder.getTv_nav_list_item().getText().toString().trim();
        holder.getLl_nav_list_item().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Two cases start activities and three load fixed pages in a web view screen; a
                // label with no matching case falls to default and the tap does nothing.
                switch (currentName) {
                    case "智造课堂":
                        ClassRoomActivity.actionStart(mContext);
                        break;
                    case "在线直播":
                        LiveTelecastActivity.actionStart(mContext);
                        break;
                    case "考试认证":
                        WebViewActivity.actionStart(mContext, "https://college.example/H5/html/certification/certificate-index.html", "");
                        break;
                    case "产学研":
                        WebViewActivity.actionStart(mContext, "https://college.example/H5/html/iur/iur-index.html", "产学研");
                        break;
                    case "F+培训":
                        WebViewHomeActivity.actionStart(mContext,"https://college.example/H5/html/learning/learn-list.html","");
                       break;
                    default:
                        //没有分类
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryNames.length;
    }

    public class HomeNavViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nav_list_item;
        ImageView iv_nav_list_item;
        LinearLayout ll_nav_list_item;

        /**
         * Looks up the label, icon and clickable row once per holder, so a bind only sets values.
         */
        public HomeNavViewHolder(View itemView) {
            super(itemView);
            tv_nav_list_item = itemView.findViewById(R.id.tv_nav_list_item);
            iv_nav_list_item = itemView.findViewById(R.id.iv_nav_list_item);
            ll_nav_list_item = itemView.findViewById(R.id.ll_nav_list_item);
        }

        public TextView getTv_nav_list_item() {
            return tv_nav_list_item;
        }

        public LinearLayout getLl_nav_list_item() {
            return ll_nav_list_item;
        }

        public ImageView getIv_nav_list_item() {
            return iv_nav_list_item;
        }
    }
}

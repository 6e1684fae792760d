/*
 * Shows an array of IndexSecondAd as image tiles loaded with Glide. Each tap parses the ad's
 * action type into a HomeAdModel and switches on its action code to pick the target screen,
 * passing the action id along. setResponse only swaps the array and does not notify, so the list
 * shows new data once it is rebound.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.viewholder.ClassRoomViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeAdModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexSecondAd;

/**
 * The FANUC alliance ads ("makepage") as image tiles. A tap routes the ad's action the way the
 * home page does: product detail, web page or product search.
 */
public class ClassRoomAdapter extends RecyclerView.Adapter<ClassRoomViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty array, so getItemCount returns 0 before any data is set.
     */
    private IndexSecondAd[] response = new IndexSecondAd[0];

    public ClassRoomAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public IndexSecondAd[] getResponse() {
        return response;
    }

    public void setResponse(IndexSecondAd[] response) {
        this.response = response;
    }

    @Override
    public ClassRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassRoomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classroom, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassRoomViewHolder holder, final int position) {
        // Glide loads into the holder's image view, so a recycled tile gets the image of its new
        // ad.
        Glide.with(mContext).load(response[position].getImageUrl()).into(holder.getIv_classroom());
        holder.getLl_root().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An action code other than the three cases does nothing.
                HomeAdModel adModel = HomeAdModel.parseModel(response[position].getActionType(), HomeAdModel.class);
                switch (adModel.getActionCode()) {
                    case "P_0":
                        // P_0 passes the action id to the product detail, in the place where
                        // product rows pass their uuid.
                        ProductDetailActivity.startProductDetailActivity(mContext, adModel.getActionId(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
                        break;
                    case "A_0":
                        // A_0 uses the action id as the page url. The empty param gives
                        // WebViewActivity an empty title, so the page's own title is shown.
                        WebViewActivity.actionStart(mContext, adModel.getActionId(), "");
                        break;
                    case "P_L_C_0":
                        // P_L_C_0 sends the action id to the search, as AssortmentSecondAdapter
                        // does with a category uuid.
                        SearchActivity.actionStart(mContext, adModel.getActionId());
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return response.length;
    }
}

/*
 * Shows each IndexSecondAd as an image page in a ViewPager and, when an image is tapped, turns the
 * ad's action type into a HomeAdModel and opens a product detail, web page or product search
 * screen. The constructor replaces the pager's page-change listeners with this adapter, so
 * onPageSelected keeps currentPosition in step with the visible page. The adapter's own onClick
 * reports that position to an ItemClickListener if one has been set. Pages are inflated when the
 * pager asks for them and removed when it destroys them, and each page's view is also its key
 * object.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeAdModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexSecondAd;
import com.socks.library.KLog;

public class HomeRecommendAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Context mContext;
    /**
     * Starts at 0, so onClick reports page 0 until the pager first calls onPageSelected.
     */
    private int currentPosition = 0;
    private ItemClickListener itemClickListener;
    private IndexSecondAd[] secondAd;

    public HomeRecommendAdapter(Context mContext, ViewPager viewPager, IndexSecondAd[] secondAd) {
        this.mContext = mContext;
        this.secondAd=secondAd;
        // Clearing first removes every listener added to this pager before, including ones from an
        // earlier adapter, so only this instance gets page changes from here on.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // secondAd must not be null; an empty array gives a pager with no pages.
        return secondAd.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so comparing by identity is
        // enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        KLog.e("首页:"+position);
        // Inflated without a parent; the container.addView call below attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        Glide.with(mContext).load(secondAd[position].getImageUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so each image parses the action type of its own
                // ad when it is tapped, not when it is bound.
                HomeAdModel adModel=HomeAdModel.parseModel(secondAd[position].getActionType(),HomeAdModel.class);
                // Route by ad action code: product detail, web page or product list search
                switch (adModel.getActionCode()) {
                    case "P_0":
                        // actionId is used as the product id and opens the detail screen in
                        // on-demand mode; action codes other than the three below leave the tap
                        // doing nothing.
                        ProductDetailActivity.startProductDetailActivity(mContext,adModel.getActionId(),ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
                        break;
                    case "A_0" :
                        WebViewActivity.actionStart(mContext,adModel.getActionId(),"");
                        break;
                    case "P_L_C_0":
                        SearchActivity.actionStart(mContext,adModel.getActionId());
                        break;
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem for this position.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // Does nothing until setItemClickListener has been given a listener.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(currentPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the position that onClick reports equal to the page the user last settled on.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

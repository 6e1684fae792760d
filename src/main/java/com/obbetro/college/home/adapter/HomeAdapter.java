/*
 * Builds the home screen as a six-row RecyclerView in which each position is its own view type:
 * banner carousel, category grid, herald ads, recommendation pager, course grid, and a tabbed
 * product grid. Two objects set from outside supply the data: a HomeResponse for the ad and course
 * rows, and a HomeProductResponse for the tab titles and per-tab product arrays. Neither setter
 * refreshes the list, so the caller has to notify the adapter after setting them. On each bind the
 * matching row rebuilds its child adapter or views from the current data. Click handlers parse an
 * action type into a HomeAdModel and route on its action code to the product detail, web view or
 * search screens.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.activity.ProductDetailActivity;
import com.obbetro.college.home.activity.SearchActivity;
import com.obbetro.college.home.viewholder.HomeBannerViewHolder;
import com.obbetro.college.home.viewholder.HomeCategoryViewHolder;
import com.obbetro.college.home.viewholder.HomeCourseViewHolder;
import com.obbetro.college.home.viewholder.HomeHeraldViewHolder;
import com.obbetro.college.home.viewholder.HomeOtherViewHolder;
import com.obbetro.college.home.viewholder.HomeRecommendViewHolder;
import com.obbetro.college.utils.GlideImageLoader;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeAdModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeProductResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexBannerModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexFirstAdModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexFirstItemWindowModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.IndexSecondAd;
import com.gartavio.gartavio_common.utils.ObjectUtils;
import com.gartavio.gartavio_uikit.widget.CardTransformer;
import com.socks.library.KLog;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * Each of these holder and child-adapter fields keeps the value from the last bind of its row,
     * and every bind overwrites it; the tab listener reads otherAdapter through this field when a
     * tab is picked.
     */
    private HomeBannerViewHolder bannerViewHolder;
    private HomeCategoryViewHolder categoryViewHolder;
    private HomeHeraldViewHolder heraldViewHolder;
    private HomeCourseViewHolder courseViewHolder;
    private HomeRecommendViewHolder recommendViewHolder;
    private HomeCategoryAdapter categoryAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private HomeCourseAdapter courseAdapter;
    private HomeOtherViewHolder otherViewHolder;
    private HomeOtherAdapter otherAdapter;

    /**
     * Because view types double as positions, these values also fix the order of rows on screen,
     * so the recommendation row (3) sits above the course row (4).
     */
    public static final int HOME_PAGE_BANNER = 0;
    public static final int HOME_PAGE_CATEGORY = 1;
    public static final int HOME_PAGE_HERALD = 2;
    public static final int HOME_PAGE_RECOMMEND = 3;
    public static final int HOME_PAGE_COURSE = 4;
    public static final int HOME_PAGE_OTHER = 5;

    /**
     * A buffer of banner image URLs reused across binds; it is cleared before refilling, so
     * rebinding never appends duplicates.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Starts as an empty response so the getters work before data arrives; the banner and
     * recommend binds still guard against null arrays inside it.
     */
    private HomeResponse responses = new HomeResponse();
    public HomeResponse getResponses() {
        return responses;
    }

    /**
     * Replaces the reference only; rows keep showing old data until the adapter is notified and
     * rebinds them.
     */
    public void setHomeResponses(HomeResponse responses) {
        this.responses = responses;
    }


    /* 首页课程分类及首页推荐课程 */
    private HomeProductResponse productRespone = new HomeProductResponse();
    public HomeProductResponse getProductResponse() {
        return productRespone;
    }

    /**
     * Holds the tab titles and the product arrays for up to six tabs; like setHomeResponses, it
     * does not trigger a rebind.
     */
    public void setProductResponse(HomeProductResponse productRespone) {
        this.productRespone = productRespone;
    }

    public HomeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type outside 0–5, which cannot occur while getItemViewType returns the
        // position and getItemCount is 6.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HOME_PAGE_BANNER:
                viewHolder = new HomeBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_banner, parent, false));
                break;
            case HOME_PAGE_CATEGORY:
                viewHolder = new HomeCategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_category, parent, false));
                break;
            case HOME_PAGE_HERALD:
                viewHolder = new HomeHeraldViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_herald_root, parent, false));
                break;
            case HOME_PAGE_RECOMMEND:
                viewHolder = new HomeRecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_recommend, parent, false));
                break;
            case HOME_PAGE_COURSE:
                viewHolder = new HomeCourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_course, parent, false));
                break;
            case HOME_PAGE_OTHER:
                viewHolder = new HomeOtherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_other, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HOME_PAGE_BANNER:
                // A bind before the first reply has no banner array.
                final IndexBannerModel[] banners = getResponses().getBanner() != null ? getResponses().getBanner() : new IndexBannerModel[0];
                // With a response holding three banners, the buffer ends with exactly three URLs,
                // whatever earlier binds left in it.
                images.clear();
                for (IndexBannerModel banner: banners) {
                    images.add(banner.getImageUrl());
                }
                bannerViewHolder = ((HomeBannerViewHolder) holder);
                // 设置图片加载器
                bannerViewHolder.getBanner().setImageLoader(new GlideImageLoader());
                // 设置图片集合
                bannerViewHolder.getBanner().setImages(images);
                // 设置banner动画效果
                bannerViewHolder.getBanner().setBannerAnimation(Transformer.DepthPage);
                // 设置自动轮播
                bannerViewHolder.getBanner().isAutoPlay(true);
                // 设置轮播时间
                bannerViewHolder.getBanner().setDelayTime(4000);
                // 设置指示器位置(当banner模式中有指示器时)
                bannerViewHolder.getBanner().setIndicatorGravity(6);
                // 轮播图
                bannerViewHolder.getBanner().start();
                // The click index is looked up in the response held at click time, so it relies on
                // the banner array not having shrunk since this bind.
                bannerViewHolder.getBanner().setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner's action type is parsed again on every click; its action code
                        // picks the screen and its action id is passed to that screen, while an
                        // unknown code falls to default and does nothing.
                        HomeAdModel bannerModel = HomeAdModel.parseModel(getResponses().getBanner()[position].getActionType(), HomeAdModel.class);
                        switch (bannerModel.getActionCode()) {
                            case "P_0":
                                ProductDetailActivity.startProductDetailActivity(mContext, bannerModel.getActionId(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);
                                break;
                            case "A_0":
                                WebViewActivity.actionStart(mContext, bannerModel.getActionId(), "");
                                break;
                            case "P_L_C_0":
                                SearchActivity.actionStart(mContext, bannerModel.getActionId());
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case HOME_PAGE_CATEGORY:
                categoryViewHolder = ((HomeCategoryViewHolder) holder);
                // Four columns fit the four fixed categories in one row, and turning nested
                // scrolling off leaves scrolling to the outer list.
                categoryViewHolder.getRcv_category().setLayoutManager(new GridLayoutManager(mContext,4));//四列
                categoryViewHolder.getRcv_category().setNestedScrollingEnabled(false);
                // A fresh child adapter is made on every bind; it takes no response data because
                // its categories are fixed.
                categoryAdapter = new HomeCategoryAdapter(mContext);
                categoryViewHolder.getRcv_category().setAdapter(categoryAdapter);
                break;
            case HOME_PAGE_HERALD:
                heraldViewHolder = ((HomeHeraldViewHolder) holder);
                // May be null or empty; then no views are built and the holder keeps whatever
                // views it was given before.
                final IndexFirstAdModel[] heralds = getResponses().getFirstAd();
                List<View> views = new ArrayList<>();
                views.clear();
                if (heralds != null && heralds.length > 0) {
                    for (int i = 0; i < heralds.length; i++) {
                        // Each herald gets its own layout, inflated without a parent, whose image
                        // Glide loads from the herald's URL.
                        LinearLayout ll_view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_index_herald, null);
                        final ImageView iv_herald = ll_view.findViewById(R.id.iv_herald);
                        Glide.with(mContext).load(heralds[i].getImageUrl()).into(iv_herald);
                        // Unlike the banner, the action type is parsed once per herald at bind
                        // time and captured by the click listener.
                        final HomeAdModel adType = HomeAdModel.parseModel(getResponses().getFirstAd()[i].getActionType(), HomeAdModel.class);
                        iv_herald.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (adType.getActionCode()){
                                    case "P_0":
                                       ProductDetailActivity.startProductDetailActivity(mContext, adType.getActionId(), ProductDetailActivity.PRODUCT_DETAIL_ON_DEMAND);

                                        break;
                                    case "A_0":
                                        WebViewActivity.actionStart(mContext, adType.getActionId(), "");
                                        break;
                                    case "P_L_C_0":
                                        SearchActivity.actionStart(mContext, adType.getActionId());
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
                        views.add(ll_view);
                        // Every pass hands the list built so far to the holder's getMav_auto()
                        // view, so after the loop it holds one view per herald in array order.
                        heraldViewHolder.getMav_auto().setViews(views);
                    }
                }
                break;
            case HOME_PAGE_COURSE:
                // May be null; HomeCourseAdapter then reports zero items and the grid stays empty.
                final IndexFirstItemWindowModel[] course = getResponses().getFirstItemWindow();
                courseViewHolder = ((HomeCourseViewHolder) holder);
                courseViewHolder.getRcv_course().setLayoutManager(new GridLayoutManager(mContext, 2));//两列
                courseViewHolder.getRcv_course().setNestedScrollingEnabled(false);
                courseAdapter = new HomeCourseAdapter(mContext, course);
                courseViewHolder.getRcv_course().setAdapter(courseAdapter);
                // The more link opens search with the fixed key "more" rather than any id from the
                // response.
                courseViewHolder.getTv_program_more().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchActivity.actionStart(mContext, "more");
                    }
                });
                break;
            case HOME_PAGE_RECOMMEND:
                recommendViewHolder = ((HomeRecommendViewHolder) holder);
                // A null second-ad array becomes an empty one, so the pager and the indicator get
                // zero pages instead of failing.
                final IndexSecondAd[] items = getResponses().getSecondAd() != null ? getResponses().getSecondAd() : new IndexSecondAd[0];
                for (IndexSecondAd recommend : items) {
                    recommend.getImageUrl();
                }
                // The pager is handed to its own adapter as well. A 30-pixel page margin, an
                // offscreen limit of 2, unclipped children and CardTransformer let neighbouring
                // pages draw beside the current one.
                recommendAdapter = new HomeRecommendAdapter(mContext, recommendViewHolder.getItem_viewpager(), items);
                recommendViewHolder.getItem_viewpager().setAdapter(recommendAdapter);
                recommendViewHolder.getItem_viewpager().setOffscreenPageLimit(2);
                recommendViewHolder.getItem_viewpager().setPageMargin(30);
                recommendViewHolder.getItem_viewpager().setClipChildren(false);
                recommendViewHolder.getItem_viewpager().setPageTransformer(true, new CardTransformer());
                // The indicator is told the page count explicitly, taken from the same array the
                // adapter uses.
                recommendViewHolder.getItem_indicator().setViewPager(recommendViewHolder.getItem_viewpager(), items.length);
                // Opens on the second page; ViewPager clamps the index when there are fewer pages.
                recommendViewHolder.getItem_viewpager().setCurrentItem(1);
                break;
            case HOME_PAGE_OTHER:
                otherViewHolder = ((HomeOtherViewHolder) holder);
                // removeAllTabs runs first, so a rebind rebuilds the tabs instead of adding a
                // second set.
                otherViewHolder.getTabLayout().setTabMode(TabLayout.MODE_FIXED);
                otherViewHolder.getTabLayout().removeAllTabs();
                KLog.e("打印：============");
                // Tabs are added only when titles exist. With titles A and B the row shows two
                // tabs, and tab 0 is selected before the listener below is attached.
                if (ObjectUtils.isNotEmpty(getProductResponse().getProductTitles())){
                    for (String title: getProductResponse().getProductTitles()) {
                        otherViewHolder.getTabLayout()
                                .addTab(otherViewHolder.getTabLayout().newTab().setText(title));
                    }
                    // The titles come with the second reply; a bind before it has no tab to select.
                    otherViewHolder.getTabLayout().getTabAt(0).select();
                }

                otherViewHolder.getRcv_other().setLayoutManager(new GridLayoutManager(mContext, 2));//两列
                otherViewHolder.getRcv_other().setNestedScrollingEnabled(false);
                // A new adapter is made on every bind and starts on products01, matching the
                // initially selected tab 0.
                otherAdapter = new HomeOtherAdapter(mContext, "全部课程");
                otherAdapter.setResponse(getProductResponse().getProducts01());
                otherAdapter.notifyDataSetChanged();
                otherViewHolder.getRcv_other().setAdapter(otherAdapter);
                // The mode switches to scrollable after the tabs are added, so a long title list
                // scrolls instead of squeezing.
                otherViewHolder.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
                // Tab position p shows products0(p+1), so tab 2 shows getProducts03(), and
                // positions above 5 leave the grid unchanged. The product response is read at
                // selection time, and a null array shows an empty grid.
                otherViewHolder.getTabLayout().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        switch (tab.getPosition()){
                            case 0:
                                otherAdapter.setResponse(getProductResponse().getProducts01());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                otherAdapter.setResponse(getProductResponse().getProducts02());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                otherAdapter.setResponse(getProductResponse().getProducts03());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                otherAdapter.setResponse(getProductResponse().getProducts04());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            case 4:
                                otherAdapter.setResponse(getProductResponse().getProducts05());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            case 5:
                                otherAdapter.setResponse(getProductResponse().getProducts06());
                                otherAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                break;
                default:
                    break;
        }
    }

    /**
     * Returning the position makes each of the six rows its own holder type, created once per
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The count is fixed, so all six rows are bound even before any data arrives.
     */
    @Override
    public int getItemCount() {
            return 6;
    }
}

/*
 * Shows one course product's image, name, price and today, month and total sale counts.
 * actionStart passes the product UUID as an extra, and assignViews looks up the views and reads
 * that UUID. doAction requests the sale detail with it and fills the views when the response
 * arrives. Nothing is shown on error, and the views keep their layout state when the response
 * carries no detail info.
 */
package com.obbetro.college.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductDetailResponse;

/**
 *   课程详情
 */
public class CourseDetailsActivity extends BaseActivity {

    private ImageView iv_back, iv_product;
    private TextView tv_title, tv_detail_name, tv_price, tv_today, tv_month, tv_altogether;
    private String productUuid;
    /**
     * Activity reference passed to Glide.with inside the success callback.
     */
    private Context mContext;

    public static void actionStart(Context context, String productUuid){
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("productUuid", productUuid);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        this.mContext = this;
        tv_title = $(R.id.tv_title);
        tv_title.setText("课程详情");
        iv_back = $(R.id.iv_back, onClickListener);
        tv_detail_name = $(R.id.tv_detail_name);
        tv_price = $(R.id.tv_price);
        tv_today = $(R.id.tv_today);
        tv_today = $(R.id.tv_today);
        tv_month = $(R.id.tv_month);
        tv_altogether = $(R.id.tv_altogether);
        iv_product = $(R.id.iv_product);

        // Null if the activity was started without the extra. The value is passed to the request
        // as-is.
        productUuid = getIntent().getStringExtra("productUuid");
    }

    @Override
    protected void doAction() {
        HomeEngineData.getProductSaleDetail(productUuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                // The listener delivers the base type, so the result is cast to
                // ProductDetailResponse before use.
                ProductDetailResponse response = (ProductDetailResponse)object;
                // Every view update is inside this check, so a response without detail info leaves
                // even the sale counts unset.
                if (response.getProductDetailInfo() != null) {
                    Glide.with(mContext).load(response.getProductDetailInfo().getBigImageUrl()).into(iv_product);
                    tv_detail_name.setText(response.getProductDetailInfo().getProductName());
                    // The price is compared as a string. Exactly "0" shows 免费, and anything else
                    // gets a ￥ prefix, e.g. "99" becomes "￥ 99" and "0.00" becomes "￥ 0.00".
                    if (response.getProductDetailInfo().getShopPrice().equals("0")) {
                        tv_price.setText("免费");
                    } else {
                        tv_price.setText("￥ " + response.getProductDetailInfo().getShopPrice());
                    }
                    tv_today.setText(response.getTodaySaleCount());
                    tv_month.setText(response.getMonthSaleCount());
                    tv_altogether.setText(response.getTotalSaleCount());
                }

            }

            @Override
            public void onErrorListener(QWBaseObject object) {

            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.actitity_course_detail;
    }

    @Override
    public void onNetChange(int netType) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };
}

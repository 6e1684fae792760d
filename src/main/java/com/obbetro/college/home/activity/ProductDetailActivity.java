/*
 * Shows one course product's detail page: it takes the product id from a link Uri or from launch
 * extras, builds three tabbed fragments under a scrolling header, and reloads product data from
 * the server on every resume. The loaded response decides which purchase controls appear, based on
 * login state, login type, price and the server's online and offline buy flags. The same response
 * feeds the fragments, the favorite icon, the share content and analytics. Buying saves an order,
 * whose order and payment numbers the bottom pay sheet then uses to request a WeChat or UnionPay
 * payment, and UnionPay results come back through onActivityResult.
 */
package com.obbetro.college.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetro.college.MainActivity;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.base.BaseApplication;
import com.obbetro.college.home.fragment.DetailEvaluateFragment;
import com.obbetro.college.home.fragment.DetailLessonFragment;
import com.obbetro.college.home.fragment.DetailSummaryFragment;
import com.obbetro.college.home.fragment.HeaderViewPagerFragment;
import com.obbetro.college.home.fragment.HomeFragment;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.MyOrderActivity;
import com.obbetro.college.statics.UmengStaticsUtils;
import com.obbetro.college.utils.DoubleCheckUtils;
import com.obbetro.college.utils.NetUtils;
import com.obbetro.college.utils.pay.WXPayUtils;
import com.lzy.widget.HeaderViewPager;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductDetailResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWAddProductFavoriteResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.SignOrderInfoModels;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.ObjectUtils;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.NoViewPager;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Launches the page from inside the app; assignViews reads these extras only when the launching
   * Intent carries no data Uri, and type should be PRODUCT_DETAIL_LIVE_BROADCAST or
   * PRODUCT_DETAIL_ON_DEMAND.
   */
  public static void startProductDetailActivity(Context context, String productUuid, int type) {
    Intent intent = new Intent(context, ProductDetailActivity.class);
    intent.putExtra("productUuid", productUuid);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }
  /**
   * 直播类商品详情
   */
  public static final int PRODUCT_DETAIL_LIVE_BROADCAST = 0;
  /**
   * 点播类商品详情
   */
  public static final int PRODUCT_DETAIL_ON_DEMAND = 1;
  private HeaderViewPager hvpProductDetail;
  private TextView tvPrice;
  private TextView tvBuy;
  private ImageView ivImg;
  private ImageView ivShare;
  private ImageView ivCollect;
  private ImageView ivTag;
  private TextView tvOff;
  private TabLayout tabLayout;
  private NoViewPager noViewPager;
  private TextView tv_title;
  private LinearLayout llDetailSku;
  /**
   * Id the page was opened with, used for the detail request, favorites, the share link and the
   * login return tag; it is distinct from saveProductUuid, which comes from the server response.
   */
  private String productUuid;
  /**
   * Tab labels read by the pager adapter; their count must match the fragments list, because the
   * adapter indexes both by the same position.
   */
  private String[] titles;
  //直播详情
  private String[] liveTitles = {"详情", "评价"};
  //点播详情
  private String[] demandTitles = {"课程", "简介", "评价"};

  /**
   * Tab pages in tab order; getItem returns fragments.get(position), so its size has to equal
   * titles.length.
   */
  private ArrayList<HeaderViewPagerFragment> fragments = new ArrayList<>();
  private int currentType;
  /**
   * "0" when opened from a Uri and "1" otherwise; onKeyDown reads it to decide where Back goes.
   */
  private String type;
  private DetailLessonFragment lessonFragment; //课程
  private DetailSummaryFragment summaryFragment; //简介
  private DetailEvaluateFragment evaluateFragment; //评价
  /**
   * Loaded only when logged in with login type "1" and null otherwise; the pay requests then send
   * an empty user uuid.
   */
  private UserModel userModel;
  private boolean isCollect = false; //是否收藏
  private boolean isStatics = false; //是否已经统计
  /**
   * A non-empty value means the product is in favorites; it is set from the detail data or by
   * addProductFavorite and passed to deleteProductFavorite.
   */
  private String productFavoriteUuid;
  /**
   * Product uuid from the server's detail response, used to place orders and open the offline
   * application; it stays null until getData succeeds.
   */
  private String saveProductUuid;

  @Override
  protected void assignViews() {
    super.assignViews();
    // A data Uri means the page was opened by a link, so the id comes from its productUuid query
    // parameter and the type is fixed to on-demand.
    Uri data = getIntent().getData();
    if (data != null) {
      productUuid = data.getQueryParameter("productUuid");
      currentType = PRODUCT_DETAIL_ON_DEMAND;
      type = "0";
    } else {
      // A missing "type" extra falls back to live broadcast.
      currentType = getIntent().getIntExtra("type", ProductDetailActivity.PRODUCT_DETAIL_LIVE_BROADCAST);
      productUuid = getIntent().getStringExtra("productUuid");
      type = "1";
    }
    // loginType is read with default "1", so a missing stored value counts as type "1".
    if (UserEngineData.isLogin()) {
      if (QWStorage.getStringValue("loginType","1").equals("1")) {
        userModel = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT,"userModel");
      }
    }
    findViewById(R.id.iv_back).setOnClickListener(this);
    tv_title = findViewById(R.id.tv_title);
    tvPrice = findViewById(R.id.tv_detail_price);
    tvBuy = findViewById(R.id.tv_detail_buy);
    tvOff = findViewById(R.id.tv_detail_off);
    tvOff.setOnClickListener(this);
    llDetailSku = findViewById(R.id.ll_detail_sku);
    hvpProductDetail = findViewById(R.id.hvp_product_detail);
    llDetailSku.setVisibility(View.GONE);
    ivImg = findViewById(R.id.iv_product_detail_img);
    ivImg.setOnClickListener(this);
    ivShare = findViewById(R.id.iv_detail_share);
    ivShare.setOnClickListener(this);
    ivCollect = findViewById(R.id.iv_detail_collect);
    ivCollect.setOnClickListener(this);
    ivTag = findViewById(R.id.iv_product_detail_tag);
    tabLayout = findViewById(R.id.tl_product_detail);
    noViewPager = findViewById(R.id.nvp_product_detail);
    // Posted so it runs after the TabLayout has created and laid out its tab views; run earlier,
    // the strip would have no children to resize.
    tabLayout.post(new Runnable() {
      @Override
      public void run() {

        try {
          //拿到tabLayout的mTabStrip
          LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
          // 10dp converted to pixels, used as each tab's left and right margin.
          int dp10 = AndroidUtil.dpToPx(10, tabLayout.getContext());
          for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // Each tab's private "textView" field is read by reflection; if that field does not
            // exist, the exception lands in the catch below and the tabs keep their default
            // sizing.
            View tabView = mTabStrip.getChildAt(i);
            //拿到tabView的mTextView字段

            Field mTextViewField = tabView.getClass().getDeclaredField("textView");
            mTextViewField.setAccessible(true);
            TextView mTextView = (TextView) mTextViewField.get(tabView);
            // Padding is removed so that a tab is exactly as wide as its text.
            tabView.setPadding(0, 0, 0, 0);
            //宽度未确定时对TextView重新measure
            int width = mTextView.getWidth();
            // A width of 0 means the text is not laid out yet; measure(0, 0) passes UNSPECIFIED
            // specs, which yields the text's natural width.
            if (width == 0) {
              mTextView.measure(0, 0);
              width = mTextView.getMeasuredWidth();
            }
            //设置tab宽度和左右间距，间距以dp为单位
            LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Example: a two-character title measuring 84 px at 3x density, where dp10 is 30 px,
            // takes 84 + 30 + 30 = 144 px of strip width.
            params.width = width;
            params.leftMargin = dp10;
            params.rightMargin = dp10;
            tabView.setLayoutParams(params);
            tabView.invalidate();
          }
        } catch (Exception e) {
          // Any failure leaves the tabs as TabLayout sized them.
          e.printStackTrace();
        }
      }
    });
    // The titles are set to the three on-demand labels, matching the three fragments added below
    // in the same order: lessons, summary, evaluations.
    titles = demandTitles;
    // The lesson and evaluation pages get productUuid when they are created; the summary page gets
    // its text later through setDetailText once data loads.
    lessonFragment = DetailLessonFragment.newInstance(productUuid);
    fragments.add(lessonFragment);
    summaryFragment = new DetailSummaryFragment();
    fragments.add(summaryFragment);
    evaluateFragment = DetailEvaluateFragment.newInstance(productUuid);
    fragments.add(evaluateFragment);
    //使用适配器绑定ViewPager
    noViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return titles.length;
      }

      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return titles[position];
      }
    });
    //绑定tab和viewpager
    tabLayout.setupWithViewPager(noViewPager);
    // A limit of 3 keeps every page alive, so none is destroyed while the header scrolls or while
    // data is pushed in.
    noViewPager.setOffscreenPageLimit(fragments.size());
    //添加下方滑动联动控件
    if (ObjectUtils.isNotEmpty(fragments)) {
      // The first tab is registered here as the header's scrollable container.
      hvpProductDetail.setCurrentScrollableContainer(fragments.get(0));
    }
  }

  @Override
  public void onNetChange(int netMobile) {

  }

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_product_detail;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on each resume refreshes the buy and favorite state after returning from login,
    // payment or the offline application page.
    if (NetUtils.isNetAvailable(this.getBaseContext())) {
      getData();
    } else {
      UIUtil.toast(this.getBaseContext(), "网络异常");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Closes the pay sheet when the page leaves the foreground, so it is not left over a page that
    // reloads on return.
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  protected void doAction() {

  }

  private void getData() {
    // On error this dialog is dismissed at once; on success it is dismissed by the timer at the
    // end of the callback.
    LoadingDialog.showDialog(this, "加载中....");
    HomeEngineData.getProductDetailPage(productUuid, new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        // assignViews hides the buy bar until data arrives.
        llDetailSku.setVisibility(View.VISIBLE);
        ProductDetailResponse response = (ProductDetailResponse) qwBaseObject;
        String productName = response.getProductDetailInfo().getProductName();
        tv_title.setText(productName);
        saveProductUuid = response.getProductDetailInfo().getProductUuid();
        productFavoriteUuid = response.getProductDetailInfo().getProductFavoriteUuid();
        // When vipShow is set, the VIP title replaces the price; otherwise, for example, shopPrice
        // "99" shows "¥ 99".
        tvPrice.setText(response.getProductDetailInfo().getVipShow() ? response.getProductDetailInfo().getVipTitle() : ("¥ " + response.getProductDetailInfo().getShopPrice()));
        // There are three branches: logged in with login type "1", logged in with another type,
        // and not logged in; each one sets the visibility of tvBuy and tvOff.
        if (UserEngineData.isLogin()){
          if (QWStorage.getStringValue("loginType","1").equals("1")){
              ivCollect.setVisibility(View.VISIBLE);
            // Only the exact string "0" counts as free; both buttons then hide.
            if (response.getProductDetailInfo().getShopPrice().equals("0")) {
              tvBuy.setVisibility(View.GONE);
              tvOff.setVisibility(View.GONE);
            } else {
              // Products with a VIP display hide both buttons; this check exists only in the login
              // type "1" branch.
              if (response.getProductDetailInfo().getVipShow()) {
                tvBuy.setVisibility(View.GONE);
                tvOff.setVisibility(View.GONE);
              } else if (!response.getProductDetailInfo().isOnlineBuyShow() && !response.getProductDetailInfo().isUnlineBuyShow()) { //如果线上线下都不显示，则显示已购买
                tvOff.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvBuy.setText("已购买");
                tvBuy.setTextColor(getResources().getColor(R.color.white));
                tvBuy.setBackgroundColor(getResources().getColor(R.color.default_gray_6));
                // The listener is replaced with a no-op, so a buy listener set by an earlier load
                // on this same view no longer places an order.
                tvBuy.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                  }
                });
              } else {
                // When offline buying is shown it takes priority over online buying, and only
                // tvOff appears.
                if (response.getProductDetailInfo().isUnlineBuyShow()) {
                  tvOff.setVisibility(View.VISIBLE);
                  tvOff.setBackgroundColor(getResources().getColor(R.color.ju_se));
                  tvBuy.setVisibility(View.GONE);
                } else {
                  tvOff.setVisibility(View.GONE);
                  tvBuy.setVisibility(View.VISIBLE);
                  tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Clicks go through isFastClick, and login is checked again at click time
                      // because the state may have changed since the page loaded.
                      if (DoubleCheckUtils.isFastClick()) {
                        if (UserEngineData.isLogin()) {
                          saveProductOrderApp();
                        } else {
                          // The "QWproduct_" tag with the product id goes to LoginActivity
                          // together with the my-fragment login type.
                          LoginActivity.actionStart(getBaseContext(), "QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
                        }
                      }
                    }
                  });
                }
              }
            }
          }else {
            // Other login types never see the favorite icon and can buy only when isAdminCanBuy is
            // set; otherwise both buttons hide.
            ivCollect.setVisibility(View.GONE);
            if (response.getProductDetailInfo().isAdminCanBuy()){
              if (response.getProductDetailInfo().getShopPrice().equals("0")) {
                tvBuy.setVisibility(View.GONE);
                tvOff.setVisibility(View.GONE);
              } else {
                if (!response.getProductDetailInfo().isOnlineBuyShow() && !response.getProductDetailInfo().isUnlineBuyShow()) { //如果线上线下都不显示，则显示已购买
                  tvOff.setVisibility(View.GONE);
                  tvBuy.setVisibility(View.VISIBLE);
                  tvBuy.setText("已购买");
                  tvBuy.setTextColor(getResources().getColor(R.color.white));
                  tvBuy.setBackgroundColor(getResources().getColor(R.color.default_gray_6));
                  tvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                  });
                } else {
                  if (response.getProductDetailInfo().isUnlineBuyShow()) {
                    tvOff.setVisibility(View.VISIBLE);
                    tvOff.setBackgroundColor(getResources().getColor(R.color.ju_se));
                    tvBuy.setVisibility(View.GONE);
                  } else {
                    tvOff.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuy.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        if (DoubleCheckUtils.isFastClick()) {
                          if (UserEngineData.isLogin()) {
                            saveProductOrderApp();
                          } else {
                            LoginActivity.actionStart(getBaseContext(), "QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
                          }
                        }
                      }
                    });
                  }
                }
              }
            }else {
              tvOff.setVisibility(View.GONE);
              tvBuy.setVisibility(View.GONE);
            }

          }
        }else {
          // When logged out, the rules match login type "1" without the VIP check, and the buy
          // button leads to LoginActivity because isLogin is false at click time.
          if (response.getProductDetailInfo().getShopPrice().equals("0")) {
            tvBuy.setVisibility(View.GONE);
            tvOff.setVisibility(View.GONE);
          } else {
            if (!response.getProductDetailInfo().isOnlineBuyShow() && !response.getProductDetailInfo().isUnlineBuyShow()) { //如果线上线下都不显示，则显示已购买
              tvOff.setVisibility(View.GONE);
              tvBuy.setVisibility(View.VISIBLE);
              tvBuy.setText("已购买");
              tvBuy.setTextColor(getResources().getColor(R.color.white));
              tvBuy.setBackgroundColor(getResources().getColor(R.color.default_gray_6));
              tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
              });
            } else {
              if (response.getProductDetailInfo().isUnlineBuyShow()) {
                tvOff.setVisibility(View.VISIBLE);
                tvOff.setBackgroundColor(getResources().getColor(R.color.ju_se));
                tvBuy.setVisibility(View.GONE);
              } else {
                tvOff.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                tvBuy.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    if (DoubleCheckUtils.isFastClick()) {
                      if (UserEngineData.isLogin()) {
                        saveProductOrderApp();
                      } else {
                        LoginActivity.actionStart(getBaseContext(), "QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
                      }
                    }
                  }
                });
              }
            }
          }
        }
        // This only ever marks the item as collected; an empty uuid leaves the current icon and
        // isCollect unchanged.
        if (!TextUtils.isEmpty(productFavoriteUuid)) {
          isCollect = true;
          ivCollect.setImageResource(R.mipmap.icon_detail_collect_select);
        }
        // Kept for the share action; both values are null before the first successful load.
        shareImage = response.getProductDetailInfo().getBigImageUrl();
        shareName = response.getProductDetailInfo().getProductName();
        Glide.with(ProductDetailActivity.this).load(response.getProductDetailInfo().getBigImageUrl()).into(ivImg);
        // The tag icon URL is relative and gets the response's image prefix, while the big image
        // URL is loaded as given.
        Glide.with(ProductDetailActivity.this).load(response.getImagePrefix() + response.getProductDetailInfo().getProductIconUrl()).into(ivTag);
        lessonFragment.setDetailResponse(response);
        summaryFragment.setDetailText(response.getProductDetailInfo().getDesc());
        // The detail-page event is sent once per activity instance, even though getData runs on
        // every resume.
        if (!isStatics) {
          UmengStaticsUtils.event(BaseApplication.getInstance(), UmengStaticsUtils.EVENT_ID_DETAIL_PAGE, productName);
          isStatics = true;
        }
        // The interval of 1000 ms is longer than the 500 ms duration, so the timer only serves to
        // dismiss the loading dialog about half a second later.
        new CountDownTimer(500, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
          }

          @Override
          public void onFinish() {
            LoadingDialog.dismiss();
          }
        }.start();
      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        // On a first-load error the buy bar stays hidden, and only the server message is shown.
        LoadingDialog.dismiss();
        UIUtil.toast(ProductDetailActivity.this, qwBaseObject.getMessage());
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Dispatches the views that assignViews registered with this listener: back, collect, share
    // and offline application.
    switch (v.getId()) {
      //返回
      case R.id.iv_back:
        finish();
        break;
      //收藏
      case R.id.iv_detail_collect:
        if (UserEngineData.isLogin()) {
          // isCollect picks delete or add, and the success callbacks flip it.
          if (isCollect) {
            deleteProductFavorite();
          } else {
            addProductFavorite();
          }
        } else {
          LoginActivity.actionStart(getBaseContext(),"QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
        }
        break;
      //分享
      case R.id.iv_detail_share:
        // The share image is the product's big image with the app logo as its thumbnail,
        // compressed by scaling.
        final UMImage image = new UMImage(ProductDetailActivity.this, shareImage);//网络图片
        image.setThumb(new UMImage(ProductDetailActivity.this, R.mipmap.ic_logo));
        image.compressStyle = UMImage.CompressStyle.SCALE;//压缩方式
        // The shared web link carries productUuid as a query parameter.
        UMWeb umWeb = new UMWeb("https://share.example/H5/html/sharedownoad/download.html?productUuid=" + productUuid);
        umWeb.setTitle(shareName);//标题
        umWeb.setThumb(image);  //缩略图
        umWeb.setDescription("我在F+学院发现了一个不错的课程,快来看看吧! https://share.example");//描述
        // The share panel offers QQ, WeChat and WeChat Moments, and shareListener reports the
        // outcome.
        new ShareAction(this)
            .withText(shareName)
            .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(image)
            .withMedia(umWeb)
            .setCallback(shareListener)
            .open();
        break;
      //线下申请
      case R.id.tv_detail_off:
        if (UserEngineData.isLogin()) {
          // Passes the server-side saveProductUuid, not the id the page was launched with.
          OfflineApplicationActivity.startOfflineApplicationActivity(this, saveProductUuid);
        } else {
          LoginActivity.actionStart(getBaseContext(),"QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 保存购买产品信息
   */
  private void saveProductOrderApp() {
    LoadingDialog.showDialog(this, "提交订单中....");
    // Saves an order for saveProductUuid; all the other arguments are fixed values.
    HomeEngineData.saveProductOrderApp(null, null, saveProductUuid, "01", "", "", new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        QWSaveProductOrderResponse response = (QWSaveProductOrderResponse) qwBaseObject;
        if (response != null) {
          // These three values feed the pay sheet text and both payment requests; payMainNo is the
          // number the pay info calls send.
          orderNo = response.getOrderNo();
          payMainNo = response.getPayMainNo();
          totalMoney = response.getTotalMoney();
        }
        showDialog(ProductDetailActivity.this, R.layout.dialog_pay);
      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        UIUtil.toast(ProductDetailActivity.this, qwBaseObject.getMessage());
          // After the toast, the order list opens on its unpaid tab.
          MyOrderActivity.actionStart(getBaseContext(),"UnPayFrag");
      }
    });
  }

  /**
   * 取消收藏
   */
  private void deleteProductFavorite() {
    LoadingDialog.showDialog(this, "取消收藏中...");
    // Needs productFavoriteUuid from the detail response or from an earlier add.
    HomeEngineData.deleteProductFavorite(productUuid, productFavoriteUuid, new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        UIUtil.toast(ProductDetailActivity.this, "取消收藏成功");
        ivCollect.setImageResource(R.mipmap.icon_detail_collect);
        isCollect = false;
      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        UIUtil.toast(ProductDetailActivity.this, qwBaseObject.getMessage());
      }
    });
  }

  /**
   * 添加收藏
   */
  private void addProductFavorite() {
    LoadingDialog.showDialog(this, "正在收藏中...");
    HomeEngineData.addProductFavorite(productUuid, new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        QWAddProductFavoriteResponse response = (QWAddProductFavoriteResponse) qwBaseObject;
        UIUtil.toast(ProductDetailActivity.this, "收藏成功");
        isCollect = true;
        // Stores the new favorite uuid so that a later tap can delete this favorite.
        productFavoriteUuid = response.getProductFavoriteUuid();
        ivCollect.setImageResource(R.mipmap.icon_detail_collect_select);
      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        LoadingDialog.dismiss();
        UIUtil.toast(ProductDetailActivity.this, qwBaseObject.getMessage());
      }
    });
  }


  String shareImage;
  String shareName;

  Dialog dialog;
  private ImageView iv_close;
  private TextView tv_money;
  private ImageView iv_wechat;
  private ImageView iv_unionpay;
  private TextView tv_dialog_orderid;
  private TextView tv_dialog_tishi;
  private TextView tv_pay;
  private LinearLayout ll_wechat;
  private LinearLayout ll_unionpay;
  private String orderNo;
  private String payMainNo;
  private String totalMoney;

  private String payType = "wechat";
  /**
   * Builds the bottom pay sheet from res at full width and wrap height, with bottom gravity and a
   * slide animation; the view fields are bound again each time it opens.
   */
  private void showDialog(Context context, int res) {
    View dialogView = View.inflate(context, res, null);
    dialog = new Dialog(context, R.style.dialog);
    dialog.setContentView(dialogView);
    Window window = dialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.AnimBottom);
    dialog.show();
    tv_money = dialogView.findViewById(R.id.tv_money);
    iv_wechat = dialogView.findViewById(R.id.iv_wechat);
    iv_close = dialogView.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    tv_dialog_orderid = dialogView.findViewById(R.id.tv_dialog_orderid);
    tv_dialog_tishi = dialogView.findViewById(R.id.tv_dialog_tishi);
    tv_pay = dialogView.findViewById(R.id.tv_pay);
    // One shared listener handles the pay button and both payment method rows.
    tv_pay.setOnClickListener(onClickListener);
    iv_unionpay = dialogView.findViewById(R.id.iv_unionpay);
    ll_wechat = dialogView.findViewById(R.id.ll_wechat);
    ll_wechat.setOnClickListener(onClickListener);
    ll_unionpay = dialogView.findViewById(R.id.ll_unionpay);
    ll_unionpay.setOnClickListener(onClickListener);
    SpannableStringBuilder moneyText = new SpannableStringBuilder();
    moneyText.append("￥  " + totalMoney);
    // The span 0..1 enlarges only the currency sign to 30 px; for example, totalMoney "99.00"
    // renders "￥  99.00" with a larger sign.
    moneyText.setSpan(new AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tv_money.setText(moneyText);
    SpannableString tipText = new SpannableString("请在24小时内完成支付，否则订单会被自动取消");
    // Indices 2 to 6 cover "24小时", which is drawn in orange.
    tipText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8D0F")), 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tv_dialog_tishi.setText(tipText);
    tv_dialog_orderid.setText("订单号: " + orderNo);
  }

  /**
   * payType lives in a field, so a method chosen in one sheet carries over to the next; it starts
   * as "wechat".
   */
  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.ll_wechat:
          payType = "wechat";
          iv_wechat.setImageResource(R.mipmap.ic_select);
          iv_unionpay.setImageResource(R.mipmap.ic_unselect);
          break;
        case R.id.ll_unionpay:
          payType = "unionpay";
          iv_wechat.setImageResource(R.mipmap.ic_unselect);
          iv_unionpay.setImageResource(R.mipmap.ic_select);
          break;
        case R.id.tv_pay:
          KLog.e("点击" + payType);
          // Any value other than "unionpay" takes the WeChat path.
          if (payType.equals("unionpay")) {
            getUnionPayInfo();
          } else {
            getWeixinPayInfo();
          }
          break;
        default:
          break;
      }
    }
  };

  private void getUnionPayInfo() {
    // Sends the user uuid, or an empty string without userModel, with payMainNo from the saved
    // order; the returned tn starts the plugin, and a null response does nothing.
    PayEngineData.getUnionPayAppPayInfo(userModel == null ? "" : userModel.getUuid(), payMainNo, "1", "", new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        PayResponse response = (PayResponse) qwBaseObject;
        if (response != null) {
          unionpay(response.getTn());
        }

      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        UIUtil.toast(getBaseContext(), "获取支付信息失败");
      }
    });
  }

  private void getWeixinPayInfo() {
    LoadingDialog.showDialog(this, "请求中....");
    // Requests signed order info for payMainNo under a loading dialog that both callbacks dismiss.
    PayEngineData.getOpenWeixinSignOrderInfo(userModel == null ? "" : userModel.getUuid(), payMainNo, "1", new QWBusinessObjectListener() {
      @Override
      public void onSuccessListener(QWBaseObject qwBaseObject) {
        PayResponse response = (PayResponse) qwBaseObject;
        LoadingDialog.dismiss();
        if (response != null) {
          SignOrderInfoModels model = response.getSignOrderInfo();
          // WXPayUtils is constructed with this activity right before the static wxPay call, which
          // receives the signed fields from the server response.
          new WXPayUtils(ProductDetailActivity.this);
          WXPayUtils.wxPay(model.getAppid(), model.getMch_id(), model.getPrepay_id(),
              model.getNonce_str(), model.getTimestamp(), model.getSign(), "app");
        }
      }

      @Override
      public void onErrorListener(QWBaseObject qwBaseObject) {
        // Errors only close the loading dialog and show no message.
        LoadingDialog.dismiss();
      }
    });
  }

  /**
   * Return codes from UPPayAssistEx.startPay that mean the plugin is missing or needs an upgrade.
   */
  public static final int PLUGIN_NOT_INSTALLED = -1;      //没有安装插件
  public static final int PLUGIN_NEED_UPGRADE = 2;      //需要更新插件
  private String tn;

  private void unionpay(String tn) {
    // A null or empty tn shows a retry alert instead of starting the plugin.
    if (tn == null || tn.length() == 0) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("错误提示");
      builder.setMessage("网络连接失败,请重试!");
      builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.create().show();

    } else {
      // Hands the transaction number to the plugin with mode "00".
      doStartUnionPayPlugin(this, tn, "00");
    }
  }

  /**
   * @param activity 调用的activity
   * @param tn       支付流水id
   * @param mode     支付环境标识
   */
  public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
    // Starts the UnionPay plugin with the transaction number; the outcome arrives later through
    // onActivityResult.
    int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
    if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("提示");
      builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
      // The negative button, labeled "确定", runs checkWalletInstalled, while the positive "取消"
      // button only dismisses the dialog.
      builder.setNegativeButton("确定",
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              UPPayAssistEx.checkWalletInstalled(ProductDetailActivity.this);
              dialog.dismiss();
            }
          });
      builder.setPositiveButton("取消",
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
      builder.create().show();
    }
  }

  //获取支付结果
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the pay plugin's result carries pay_result; any other result is not a payment.
    if (data == null || !data.hasExtra("pay_result")) {
      return;
    }
    String msg = "";
    String payResult = data.getExtras().getString("pay_result");
    // The comparisons ignore case; a pay_result other than success, fail or cancel leaves msg
    // empty, so the dialog shows no message.
    if (payResult.equalsIgnoreCase("success")) {
      // The success message is shown whether result_data is present or not, and a JSON parse error
      // is caught without effect on it.
      if (data.hasExtra("result_data")) {
        String result = data.getExtras().getString("result_data");
        try {
          JSONObject resultsJSON = new JSONObject(result);
          String sign = resultsJSON.getString("sign");
          String dataOrg = resultsJSON.getString("data");
          verify(dataOrg, sign, "00");
        } catch (JSONException e) {
        }
      }
      msg = "支付成功！";
    } else if (payResult.equalsIgnoreCase("fail")) {
      msg = "支付失败！";
    } else if (payResult.equalsIgnoreCase("cancel")) {
      msg = "用户取消了支付";
    }

    // A result dialog follows every pay_result that reaches this point.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("支付结果通知");
    builder.setMessage(msg);
    builder.setInverseBackgroundForced(true);
    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();

  }

  private boolean verify(String msg, String sign64, String mode) {
    // 本地不做验签，始终返回 true
    return true;
  }

  /**
   * 监听返回键事件
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the key-down of Back is handled, and returning true consumes it, so the default Back
    // handling does not run as well.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Pages opened from a link ("0") start MainActivity on the HomeFragment tab before
      // finishing, so Back lands on the home tab.
      if (type.equals("0")) {
        MainActivity.actionStart(this, HomeFragment.TAG);
        finish();
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }


  /**
   * 分享回调的接口实现
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      // Each share outcome only shows a toast; onStart does nothing.
      UIUtil.toast(ProductDetailActivity.this, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      UIUtil.toast(ProductDetailActivity.this, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      UIUtil.toast(ProductDetailActivity.this, "分享取消了");
    }
  };

}

/*
 * Lets the user rate an order and write a review, then submits both through HomeEngineData. The
 * caller passes the order id and an image URL as extras; assignViews reads them and binds the
 * views, and doAction then loads the image and wires the listeners. The star bar keeps appScore
 * and a text label in step. The edit box drives a character counter. The save button checks that
 * the text is not blank before saveDiscuss posts it and shows a confirm dialog on success.
 */
package com.obbetro.college.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class DiscussActivity extends BaseActivity {

    private Context context;

    /**
     * Read from the "orderUuid" extra in assignViews and sent as the order key in saveDiscuss.
     */
    private String orderUuid;//订单编号

    /**
     * Read from the "imageKey" extra and passed to Glide as the load source for iv_discuss_title.
     */
    private String imageKey;//图片地址

    /**
     * 订单评分
     */
    private int appScore = 3;

    private TextView tv_title;
    private TextView tv_discuss_type;
    private TextView tv_discuss_num;
    private TextView tv_save;
    private ImageView iv_back;
    private ImageView iv_discuss_title;
    private SimpleRatingBar ratingbar;
    private EditText et_discuss_content;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void actionStart(Context context, String orderUuid, String imageKey) {
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("orderUuid", orderUuid);
        intent.putExtra("imageKey", imageKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        // The extras must be read here, before doAction runs, because doAction and saveDiscuss use
        // these fields.
        orderUuid = getIntent().getStringExtra("orderUuid");
        imageKey = getIntent().getStringExtra("imageKey");

        tv_title = $(R.id.tv_title);
        tv_discuss_type = $(R.id.tv_discuss_type);
        tv_discuss_num = $(R.id.tv_discuss_num);
        tv_save = $(R.id.tv_save);
        // Only the back button gets the shared listener; tv_save and the rating bar get their own
        // listeners in doAction.
        iv_back = $(R.id.iv_back, onClickListener);
        iv_discuss_title = $(R.id.iv_discuss_title);
        ratingbar = $(R.id.ratingbar);
        et_discuss_content = $(R.id.et_discuss_content);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_discuss;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                AndroidUtil.closeKeyBoard(getBaseContext(), et_discuss_content);
                finish();
            }
        }
    };

    @Override
    protected void doAction() {
        tv_title.setText("评价订单");

        //获取该订单的图片
        Glide.with(context).load(imageKey).into(iv_discuss_title);

        ratingbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of zero is pushed back up to one, so the stored score never drops below
                // 1.
                if (ratingBar.getRating() == 0.0) {
                    ratingBar.setRating(1);
                }
                // The float rating is truncated, so a half-star value such as 3.5 becomes 3 and
                // gets the middle label.
                int num = (int) ratingBar.getRating();
                // Scores 1 and 2 share the low label, 3 gets the middle label and 4 and 5 share
                // the high label.
                switch (num) {
                    case 1:
                    case 2:
                        tv_discuss_type.setText("不好");
                        break;
                    case 3:
                        tv_discuss_type.setText("一般");
                        break;
                    case 4:
                    case 5:
                        tv_discuss_type.setText("优秀");
                        break;
                }
                // If the user never touches the bar, appScore keeps its initial value of 3.
                appScore = (int) ratingBar.getRating();
            }
        });
        et_discuss_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = et_discuss_content.getText().toString();
                // The counter shows the current length against 300; for example, 12 typed
                // characters show "12/300字".
                tv_discuss_num.setText(content.length() + "/300字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(String.valueOf(appScore))) {
                    appScore = 3;
                }
                // Whitespace-only text counts as empty, so the user gets a toast and nothing is
                // sent.
                if (et_discuss_content.getText().toString().trim().isEmpty()) {
                    UIUtil.toast(context, "评价内容不能为空");
                    return;
                }
                saveDiscuss(appScore);
            }
        });

    }

    /**
     * 评价订单
     */
    private void saveDiscuss(int appScore) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.showDialog(context, "提交中...");
        // The content is trimmed again here, so the server gets the same text that passed the
        // blank check.
        HomeEngineData.addProductApp(orderUuid, appScore, et_discuss_content.getText().toString().trim(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                QWSaveProductOrderResponse mQWSaveProductOrderResponse = (QWSaveProductOrderResponse) qwBaseObject;
                LoadingDialog.dismiss();
                // The success dialog is shown only for a non-null response; confirming it also
                // closes this activity.
                if (mQWSaveProductOrderResponse != null) {
                    new ConfirmDialog(context, R.style.dialog, "提交成功", "订单评价成功啦!", "好的", new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                // On error only the loading dialog is closed, and the user stays on the screen
                // with the input intact.
                LoadingDialog.dismiss();
            }
        });
    }
}

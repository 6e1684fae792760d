/*
 * Lets a reviewer pick pass or reject for one class, paper or course item, enter a reason, and
 * submit the result. assignViews reads the item uuid and type from the intent and wires the views.
 * The two option panels only set auditState and restyle themselves, so nothing is sent until the
 * submit button is tapped. Submitting needs a non-empty reason and then routes by type to one of
 * three CompanyEngineData calls. All three share one flow: show a loading dialog, close it on
 * reply, and on a non-null response show a confirm dialog whose confirm opens MyVerifyActivity and
 * finishes this screen.
 */
package com.obbetro.college.company.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyVerifyResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.widget.ConfirmDialog;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

public class VerifyActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous listeners can pass it to dialogs, toasts and screen
     * starts.
     */
    private Context context;
    private TextView tv_title;
    private ImageView iv_goverify_pass, iv_goverify_not;
    private TextView tv_goverify_pass, tv_goverify_not;
    private LinearLayout ll_pass, ll_not;
    /**
     * Value sent as the decision: "2" when the pass panel was last tapped, "3" for the reject
     * panel. Because it starts at "2", a submit without tapping either panel sends the pass value.
     */
    private String auditState = "2";
    private EditText et_cause;
    private String uuid;
    private String type;
    /**
     * Filled in assignViews only for a logged-in user whose stored loginType is "2"; otherwise it
     * stays null. Only classVerify reads it.
     */
    private StoreUserModel storeUserModel;

    /**
     * type decides which submit call runs: "班级" goes to the class audit, "试卷" to the paper audit,
     * anything else to the course audit. uuid names the item under review. NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void actionStart(Context context, String type, String uuid) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uuid", uuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        // Both extras are read once here; the submit methods use these fields, not the intent.
        uuid = getIntent().getStringExtra("uuid");
        type = getIntent().getStringExtra("type");
        tv_title = $(R.id.tv_title);
        tv_title.setText("审核");
        $(R.id.iv_back, onClickListener);
        ll_pass = $(R.id.ll_pass, onClickListener);
        ll_not = $(R.id.ll_not, onClickListener);
        tv_goverify_pass = $(R.id.tv_goverify_pass);
        tv_goverify_not = $(R.id.tv_goverify_not);
        $(R.id.goverify_quit, onClickListener);
        iv_goverify_pass = $(R.id.iv_goverify_pass);
        iv_goverify_not = $(R.id.iv_goverify_not);
        et_cause = $(R.id.et_cause);
        if (UserEngineData.isLogin()){
            // A missing loginType defaults to "1", which skips loading the stored user model.
            String loginType = QWStorage.getStringValue("loginType", "1");
            if ((loginType.equals("2"))){
                storeUserModel = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
            }
        }
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goverify;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                // Selecting pass highlights its panel, icon and text and resets the reject panel
                // to its unselected look. The ll_not case does the reverse, so after either tap
                // exactly one panel looks selected.
                case R.id.ll_pass:
                    auditState = "2";
                    ll_pass.setBackgroundColor(getResources().getColor(R.color.cl_93cc54));
                    iv_goverify_pass.setBackgroundResource(R.mipmap.icon_white_pass);
                    tv_goverify_pass.setTextColor(getResources().getColor(R.color.white));
                    ll_not.setBackgroundColor(getResources().getColor(R.color.cl_f5f5f5));
                    iv_goverify_not.setBackgroundResource(R.mipmap.icon_red_not);
                    tv_goverify_not.setTextColor(getResources().getColor(R.color.cl_ff8d0f));
                    break;

                case R.id.ll_not:
                    auditState = "3";
                    ll_pass.setBackgroundColor(getResources().getColor(R.color.cl_f5f5f5));
                    iv_goverify_pass.setBackgroundResource(R.mipmap.icon_green_pass);
                    tv_goverify_pass.setTextColor(getResources().getColor(R.color.cl_93cc54));
                    ll_not.setBackgroundColor(getResources().getColor(R.color.cl_ff8d0f));
                    iv_goverify_not.setBackgroundResource(R.mipmap.icon_white_not);
                    tv_goverify_not.setTextColor(getResources().getColor(R.color.white));
                    break;

                case R.id.goverify_quit:
                    // A reason is required for both pass and reject. Only zero-length text is
                    // refused, so a reason of just spaces, such as "  " of length 2, is still
                    // submitted.
                    if (et_cause.getText().toString().isEmpty()) {
                        UIUtil.toast(context, "审核原因不能为空!");
                        return;
                    }
                    if (type.equals("班级")){
                        classVerify();
                    }else if (type.equals("试卷")){
                        toEditPaper();
                    }else {
                        courseVerify();
                    }
                    break;
            }
        }
    };

    /**
     * Class review. Unlike the other two calls it also sends the store account uuid from the
     * stored user model, with arguments in the order decision, account uuid, item uuid, reason.
     */
    private void classVerify() {
        LoadingDialog.showDialog(context, "提交中");
        CompanyEngineData.auditStoreCustomerTag(auditState, storeUserModel.getStoreAccountUuid(), uuid, et_cause.getText().toString(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                // The listener hands back the base type, so the reply is cast to MyVerifyResponse.
                // A null reply closes the loading dialog and shows no message.
                MyVerifyResponse response = (MyVerifyResponse) qwBaseObject;
                if (response != null) {
                    new ConfirmDialog(context, R.style.dialog, "保存成功", "信息保存成功啦", "好的", new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only the confirm button leaves: it opens the review list and
                            // finishes this screen, so Back does not return to the submitted form.
                            if (confirm) {
                                dialog.dismiss();
                                MyVerifyActivity.actionStart(context);
                                finish();
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 课程审核
     */
    public void courseVerify(){
        LoadingDialog.showDialog(context, "提交中");
        // Course review sends item uuid, decision and reason in that order, with no account uuid;
        // reply handling matches classVerify.
        CompanyEngineData.storeAudit(uuid, auditState, et_cause.getText().toString(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                MyVerifyResponse response = (MyVerifyResponse) qwBaseObject;
                if (response != null) {
                    new ConfirmDialog(context, R.style.dialog, "保存成功", "信息保存成功啦", "好的", new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                MyVerifyActivity.actionStart(context);
                                finish();
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 试卷审核
     */
    public void toEditPaper(){
        LoadingDialog.showDialog(context, "提交中");
        // Paper review uses the same argument order and reply handling as courseVerify; only the
        // engine call differs.
        CompanyEngineData.toEditPaper(uuid, auditState, et_cause.getText().toString(), new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
                MyVerifyResponse response = (MyVerifyResponse) qwBaseObject;
                if (response != null) {
                    new ConfirmDialog(context, R.style.dialog, "保存成功", "信息保存成功啦", "好的", new ConfirmDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                MyVerifyActivity.actionStart(context);
                                finish();
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {
                LoadingDialog.dismiss();
            }
        });
    }


    @Override
    public void onNetChange(int netMobile) {

    }
}

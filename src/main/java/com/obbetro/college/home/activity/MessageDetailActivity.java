/*
 * Shows one message chosen by the "uuid" extra and marks it on the server once it has loaded.
 * doAction reads the uuid into a field, fetches the detail, and fills the sender, time and content
 * views. Only after a successful load with a non-null inner message does it call
 * updateMessageStatus, which reuses the same uuid. A failed fetch leaves the views as laid out,
 * and the status call is never made.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.MessageResponse;
import com.socks.library.KLog;

public class MessageDetailActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_msg_detaill_type;
    private TextView tv_msg_detaill_time;
    private TextView tv_msg_detail;
    private String uuid;

    public static void actionStart(Context context, String uuid) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("uuid", uuid);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        tv_title = $(R.id.tv_title);
        $(R.id.iv_back, onClickListener);
        tv_msg_detaill_type = $(R.id.tv_msg_detaill_type);
        tv_msg_detaill_time = $(R.id.tv_msg_detaill_time);
        tv_msg_detail = $(R.id.tv_msg_detail);
    }

    @Override
    protected void doAction() {
        tv_title.setText("详情");
        // Stored in a field because updateMessageStatus later sends the same uuid.
        uuid = getIntent().getStringExtra("uuid");
        HomeEngineData.getMessageDetail(uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                MessageResponse response = (MessageResponse) qwBaseObject;
                if (response.getInnerMessage() != null) {
                    // All listed types and any other value reach the same break, so the message
                    // type does not change what is shown.
                    switch (response.getInnerMessage().getMessageType()){
                        case "0":
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                        default:
                            break;
                    }

                    tv_msg_detaill_type.setText("发信人: " + response.getInnerMessage().getSendUserName());
                    tv_msg_detaill_time.setText(response.getInnerMessage().getSendTime());
                    tv_msg_detail.setText(response.getInnerMessage().getContent());
                    // Called only after the views are filled, so a message whose detail fails to
                    // load is not marked.
                    updateMessageStatus();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    public void updateMessageStatus() {
        // The result only affects logging: success writes a log line through KLog, and failure is
        // ignored.
        HomeEngineData.updateMessageStatus(uuid, new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                KLog.i("修改状态成功");
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back://返回按钮
                    finish();
                    break;
            }
        }
    };

}

/*
 * Lets the user pick interest tags from a list the caller passes, and returns the picks as one
 * comma-joined string. The list comes from the "option_data" extra and fills a TagFlowLayout. The
 * confirm button in the title bar maps the selected positions back to strings. Both the back
 * button and the confirm button put a "setData" extra on the launching Intent, set the result and
 * finish.
 */
package com.obbetro.college.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

/**
 * Description:感兴趣的课程
 */
public class InterestActivity extends BaseActivity {

    private TextView tv_right;
    private TagFlowLayout tflInterest;
    /**
     * Read from the "option_data" extra; a tag's selected position indexes this list, so the
     * adapter and this list must share one order.
     */
    private ArrayList<String> interests;

    @Override
    protected void assignViews() {
        super.assignViews();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                Bundle bd = new Bundle();//参数是我们要传送的值
                // The back path always returns an empty setData, the same value that confirm
                // returns when nothing is selected.
                bd.putString("setData","");
                intent.putExtras(bd);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("感兴趣课程");
        interests = (ArrayList<String>) getIntent().getSerializableExtra("option_data");
        tv_right = findViewById(R.id.tv_right);
        tflInterest = findViewById(R.id.tfl_interest);
        tflInterest.setAdapter(new TagAdapter<String>(interests) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_tag_flow with attachToRoot false, so the flow
                // layout adds it itself.
                TextView tvTagFlow = (TextView) LayoutInflater.from(InterestActivity.this).inflate(R.layout.item_tag_flow,
                        tflInterest, false);
                tvTagFlow.setText(s);
                return tvTagFlow;
            }

        });

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<Integer> selectedList = tflInterest.getSelectedList();

                StringBuilder strBuilder = new StringBuilder();
                if (selectedList != null && !selectedList.isEmpty()) {
                    // Strings are joined in the set's iteration order, each followed by a comma;
                    // for example, picking 0 and 2 from [A,B,C] builds "A,C,".
                    for (int it : selectedList) {
                        strBuilder.append(interests.get(it));
                        strBuilder.append(",");
                    }
                }
                // Drops the trailing comma, turning "A,C," into "A,C"; with no picks the builder
                // is empty and nothing is removed.
                if (strBuilder.length() > 0) {
                    strBuilder.deleteCharAt(strBuilder.length() - 1);
                }
                String setData = strBuilder.toString();//定义传出去的值

                Intent intent = getIntent();
                Bundle bd = new Bundle();//参数是我们要传送的值
                bd.putString("setData",setData);
                intent.putExtras(bd);
                // The confirm path also sets RESULT_CANCELED, so the caller must read setData
                // rather than rely on the result code.
                setResult(RESULT_CANCELED, intent);
                finish();

            }
        });

    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_interest;
    }

    @Override
    protected void doAction() {
    }
    @Override
    public void onNetChange(int netType) {
    }

}

/*
 * Shows a two-level category browser: a first list of top categories from
 * HomeEngineData.getFrontCategorys and a second list with the sub-categories of the top category
 * the user picks. assignViews builds both RecyclerViews and both adapters, and doAction then
 * starts the fetch, so assignViews has to run first or the success callback has no adapters to
 * fill. The first adapter's click listener is the only link between the two lists: it redraws the
 * first list and swaps the model of the second. Back finishes the activity.
 */
package com.obbetro.college.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseActivity;
import com.obbetro.college.home.adapter.AssortmentFirstAdapter;
import com.obbetro.college.home.adapter.AssortmentSecondAdapter;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWCommentsResponse;

public class AssortmentActivity extends BaseActivity {
    private TextView tv_title;
    private Context context;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    /**
     * Holds the whole category response; its click listener receives that response as t together
     * with the tapped row position.
     */
    private AssortmentFirstAdapter firstAdapter;
    private AssortmentSecondAdapter secondAdapter;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application,
     * start this screen.
     */
    public static void actionStart (Context context) {
        Intent intent = new Intent(context, AssortmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Only the back button is handled; clicks on any other view id do nothing.
     */
    View.OnClickListener onClickListener = v -> {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    };

    @Override
    protected void doAction() {
        initData();
    }

    /**
     * Relies on both adapters having been created in assignViews. On success the first list gets
     * the whole response, and the second starts with the first category's sub-categories, if there
     * is a category. On error both lists stay as they were.
     */
    private void initData() {
        HomeEngineData.getFrontCategorys(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qwBaseObject) {
                QWCommentsResponse response = (QWCommentsResponse) qwBaseObject;
                if (response != null) {
                    firstAdapter.setModel(response);
                    if (response.getCategoryList() != null && response.getCategoryList().length > 0) {
                        // Seeds the second list with the sub-categories of index 0, so it has
                        // content before any row is tapped.
                        secondAdapter.setModel(response.getCategoryList()[0].getSubCategoryList());
                    }
                }
            }

            @Override
            public void onErrorListener(QWBaseObject qwBaseObject) {

            }
        });
    }

    @Override
    protected void assignViews() {
        super.assignViews();
        context = this;
        tv_title = $(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("教育分类");
        $(R.id.iv_back, onClickListener);
        firstRecyclerView = $(R.id.rv_category_first);
        secondRecyclerView = $(R.id.rv_category_second);
        LinearLayoutManager linearLayoutManagerFirst = new LinearLayoutManager(context);
        firstRecyclerView.setLayoutManager(linearLayoutManagerFirst);
        firstAdapter = new AssortmentFirstAdapter(context);
        // The tapped row position is used as an index into t's category list, so it has to be
        // below that list's length. For example, tapping row 2 loads getCategoryList()[2]'s
        // sub-categories. When the response has no categories, the second list is hidden rather
        // than emptied.
        firstAdapter.setListener((holder, t, position) -> {
            firstAdapter.notifyDataSetChanged();
            if (t.getCategoryList() != null && t.getCategoryList().length > 0) {
                secondRecyclerView.setVisibility(View.VISIBLE);
                secondAdapter.setModel(t.getCategoryList()[position].getSubCategoryList());
            } else {
                secondRecyclerView.setVisibility(View.GONE);
            }
        });
        firstRecyclerView.setAdapter(firstAdapter);
        LinearLayoutManager linearLayoutManagerSecond = new LinearLayoutManager(context);
        secondRecyclerView.setLayoutManager(linearLayoutManagerSecond);
        secondAdapter = new AssortmentSecondAdapter(context);
        secondRecyclerView.setAdapter(secondAdapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_assortment;
    }

    /**
     * Network changes are not handled on this screen.
     */
    @Override
    public void onNetChange(int netMobile) {

    }
}

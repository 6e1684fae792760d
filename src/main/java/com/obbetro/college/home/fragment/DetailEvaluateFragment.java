/*
 * Shows a product's comments as a list. newInstance stores the product uuid in the arguments,
 * assignViews reads it back and wires a RecyclerView to a DetailEvaluateAdapter, and doAction
 * starts one comments request through HomeEngineData. On success the response becomes a count
 * header row followed by one row per comment, and the rows go to the adapter. On error the message
 * from the returned object is toasted.
 */
package com.obbetro.college.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.home.adapter.DetailEvaluateAdapter;
import com.obbetro.college.home.uimodel.DetailEvaluateContentUIModel;
import com.obbetro.college.home.uimodel.DetailEvaluateCountUIModel;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWCommentsResponse;
import com.gartavio.gartavio_common.utils.UIUtil;

import java.util.ArrayList;

public class DetailEvaluateFragment extends HeaderViewPagerFragment {

    private RecyclerView mRecyclerView;

    private DetailEvaluateAdapter adapter;
    private String productUuid;

    /**
     * Gives the HeaderScrollHelper container the RecyclerView as this tab's scrollable view; it is
     * null until assignViews has run.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public static DetailEvaluateFragment newInstance(String productUuid) {
        DetailEvaluateFragment fragment = new DetailEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productUuid", productUuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        // Precondition: the fragment must be built through newInstance, because the uuid is read
        // from the bundle that method fills.
        productUuid = getArguments().getString("productUuid");
        mRecyclerView = view.findViewById(R.id.rcv_detail_evaluate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DetailEvaluateAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void doAction() {
        getComments();
    }

    private void getComments() {
        // The fixed string arguments "1" and "10" are passed unchanged, and doAction is the only
        // caller, so the list shows just what this single call returns.
        HomeEngineData.getComments(productUuid, "1", "10", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject object) {
                QWCommentsResponse response = (QWCommentsResponse) object;
                initData(response);
            }

            @Override
            public void onErrorListener(QWBaseObject object) {
                UIUtil.toast(getActivity(), object.getMessage());
            }
        });
    }

    /**
     * Row 0 is always the count header (item type 0) and the comments follow as item type 1, so
     * three comments give the adapter four rows; with no comments it gets the header alone.
     */
    private void initData(QWCommentsResponse response) {
        ArrayList list = new ArrayList<>();
        DetailEvaluateCountUIModel countModel = new DetailEvaluateCountUIModel();
        countModel.setAllCount(response.getAllCount());
        countModel.setItemType(0);
        list.add(countModel);

        for (int i = 0; i < response.getList().length; i++) {
            DetailEvaluateContentUIModel model = new DetailEvaluateContentUIModel();
            model.setCommentModel(response.getList()[i]);
            model.setItemType(1);
            list.add(model);
        }

        adapter.setData(list);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail_evaluate;
    }

}

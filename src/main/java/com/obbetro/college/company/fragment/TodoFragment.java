package com.obbetro.college.company.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.company.adapter.TodoAdapter;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.CompanyEngineData.CompanyEngineData;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWStockMessageResponse;
import com.gartavio.gartavio_common.utils.UIUtil;

public class TodoFragment extends BaseFragment {

    /**
     * Values of the "type" argument, forwarded unchanged as the filter of the message request.
     */
    public static final String TO_DO_PRINCIPAL = "1";

    public static final String TO_DO_OTHER = "2";

    private String currentType;

    private RecyclerView mRecyclerView;

    private TodoAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_todo;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        currentType = getArguments().getString("type");
        mRecyclerView = view.findViewById(R.id.rcv_todo);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new TodoAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    public static TodoFragment newInstance(String type) {
        TodoFragment todoFragment = new TodoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        todoFragment.setArguments(bundle);
        return todoFragment;
    }

    @Override
    protected void doAction() {
        getStockMessageListByType();
    }

    /**
     * 获得公司站内信
     */
    private void getStockMessageListByType() {
        // Always sends the fixed literals "1" and "20" after the type, so the fragment never asks
        // for any other page.
        CompanyEngineData.getStockMessageListByType(currentType, "1" , "20", new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject qWBaseObject) {
                QWStockMessageResponse response = (QWStockMessageResponse) qWBaseObject;
                adapter.setMessageModels(response.getPage().getResults());
            }

            @Override
            public void onErrorListener(QWBaseObject qWBaseObject) {
                // On failure only the server's message is toasted; the list keeps whatever rows it
                // already shows.
                UIUtil.toast(getActivity(), qWBaseObject.getMessage());
            }
        });
    }
}

/*
 * Lists a product's chapters with their divisions and decides what a tap on a division opens. The
 * host passes the product detail to setDetailResponse, which builds a fresh adapter holding a
 * title row per chapter followed by that chapter's division rows, then attaches the click handler.
 * doAction does nothing, so the list stays empty until that call. A tap opens a PDF, live or video
 * screen, toasts why it cannot, sends the user to login, or, when checkAnswer answers "false",
 * fetches up to three questions for a QuestionDialog. The buy and unBuy flags copied from the
 * detail pick the toast for a live division that cannot play.
 */
package com.obbetro.college.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.obbetro.college.R;
import com.obbetro.college.component.dialog.QuestionDialog;
import com.obbetro.college.home.activity.PDFViewActivity;
import com.obbetro.college.home.adapter.DetailLessonAdapter;
import com.obbetro.college.home.uimodel.DetailLessonContentUIModel;
import com.obbetro.college.home.uimodel.DetailLessonTitleUIModel;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.play.DiscussVideoActivity;
import com.obbetro.college.play.VideoActivity;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessListListener;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.HomeEngineData;
import com.gartavio.gartavio_business.HomeEngineData.Models.CheckAnswerResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.GetQuestionsResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductDetailResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWProductDivisionModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWProductPlayModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailLessonFragment extends HeaderViewPagerFragment {

    private RecyclerView mRecyclerView;

    /**
     * Null until setDetailResponse runs; initData replaces it with a new adapter on every call.
     */
    private DetailLessonAdapter adapter;

    /**
     * A new dialog is built on each showDialog call, and the previous reference is overwritten.
     */
    private QuestionDialog questionDialog;
    private String productUuid;

    /**
     * The uuid travels in the arguments bundle, which assignViews reads back, so the fragment must
     * be created here.
     */
    public static DetailLessonFragment newInstance(String productUuid) {
        DetailLessonFragment fragment = new DetailLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productUuid", productUuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        productUuid = getArguments().getString("productUuid");
        mRecyclerView = view.findViewById(R.id.rcv_detail_lesson);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Left empty because the data is pushed in by the host through setDetailResponse instead of
     * being requested here.
     */
    @Override
    protected void doAction() {

    }

    /**
     * A new adapter is created on each call, so earlier rows and any listener on the old adapter
     * are dropped; initListener must run afterwards, which setDetailResponse does.
     */
    private void initData(ProductDetailResponse response) {
        DetailLessonAdapter adapter = new DetailLessonAdapter(getContext(), productUuid);
        this.adapter = adapter;
        mRecyclerView.setAdapter(adapter);

        ArrayList list = new ArrayList<>();

        QWProductPlayModel productPlayModel = response.getProductDetailInfo().getProductPlay();
        // Until the first initData call both flags keep their default of true.
        buy = response.getProductDetailInfo().isOnlineBuyShow();
        unBuy = response.getProductDetailInfo().isUnlineBuyShow();
        // Each chapter adds its title row, then the divisions found under its uuid in the
        // productDivisions map. A chapter whose entry is null or empty adds only its title, so
        // chapters A (two divisions) and B (none) give title A, division, division, title B.
        for (int i = 0; i < productPlayModel.getProductChapters().length; i++) {
            DetailLessonTitleUIModel titleModel = new DetailLessonTitleUIModel();
            titleModel.setItemType(0);
            titleModel.setName(productPlayModel.getProductChapters()[i].getName());
            titleModel.setUuid(productPlayModel.getProductChapters()[i].getUuid());
            list.add(titleModel);
            QWProductDivisionModel[] divisionModels = productPlayModel.getProductDivisions().get(titleModel.getUuid());
            if (divisionModels != null && divisionModels.length > 0) {
                // The first pass copies product-level data onto every division so the click
                // handler can read everything from the division alone: the product's needLogin,
                // the show model from buttonShowMap keyed by the division uuid, and the product's
                // VIP flag.
                for (int j = 0; j < divisionModels.length; j++) {
                    divisionModels[j].setNeedLogin(response.getProductDetailInfo().getNeedLogin());
                    divisionModels[j].setShowModel(productPlayModel.getButtonShowMap().get(divisionModels[j].getUuid()));
                    divisionModels[j].setVipProduct(response.getProductDetailInfo().getVipShow());
                }
                for (int j = 0; j < divisionModels.length; j++) {
                    DetailLessonContentUIModel contentModel = new DetailLessonContentUIModel();
                    contentModel.setItemType(1);
                    contentModel.setDivisionModel(divisionModels[j]);
                    list.add(contentModel);
                }
            }
        }

        // List positions match adapter positions, which the click handler uses to fetch the tapped
        // row.
        this.adapter.setData(list);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_detail_lesson;
    }

    /**
     * Order matters: initData creates the adapter that initListener attaches its listener to.
     */
    public void setDetailResponse(ProductDetailResponse response) {
        initData(response);
        initListener();
    }

    public void showDialog(GetQuestionsResponse response) {
        questionDialog = new QuestionDialog(productUuid, getActivity(), response);
        questionDialog.show();
    }

    /**
     * With the default true, a live division that cannot play shows the purchase toast until
     * initData sets the real values.
     */
    boolean buy = true;
    boolean unBuy = true;// 线上和线下购买都不可见时才显示暂未开始

    private void initListener() {
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only division rows (type 1) respond; chapter title rows are ignored.
                if (adapter.getItemViewType(position) == 1) {
                    DetailLessonContentUIModel contentUIModel = (DetailLessonContentUIModel) adapter.getData().get(position);


                    // A needLogin of exactly "N" decides at once, without login. Any other value,
                    // null included, takes the login branch below.
                    if (contentUIModel.getDivisionModel().getNeedLogin() != null && contentUIModel.getDivisionModel().getNeedLogin().equals("N")) {
                        // Type "03" opens the PDF viewer if the show model allows it, otherwise a
                        // VIP or purchase toast. It always returns, so the later checks are never
                        // reached for this type.
                        if (TextUtils.equals("03", contentUIModel.getDivisionModel().getProductType())) {
                            if (contentUIModel.getDivisionModel().getShowModel().isCanPdf()) {
                                PDFViewActivity.startPDFViewActivity(getContext(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName());
                            } else {
                                if (contentUIModel.getDivisionModel().getVipProduct()) {
                                    UIUtil.toast(getContext(), "此课程仅限 VIP 会员学习");
                                } else {
                                    UIUtil.toast(getContext(), "请您购买课程");
                                }
                            }
                            return;
                        }
                        // Type "05" opens DiscussVideoActivity only when both canLivePlay and
                        // canStart hold, otherwise playback in VideoActivity if allowed, otherwise
                        // a toast. Every branch returns.
                        if (TextUtils.equals("05", contentUIModel.getDivisionModel().getProductType())) {
                            if (contentUIModel.getDivisionModel().getShowModel().isCanLivePlay() && contentUIModel.getDivisionModel().getShowModel().isCanStart()) {
                                // The current time is wrapped in a Double and truncated to int, so
                                // 12.9 becomes 12.
                                DiscussVideoActivity.actionStart(getContext(), contentUIModel.getDivisionModel().getName(), contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                return;
                            } else if (contentUIModel.getDivisionModel().getShowModel().isCanPlayBack()) {
                                VideoActivity.actionStart(getContext(), "0", contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                return;
                            } else {
                                // The "not started" toast needs both flags false. With buy false
                                // and unBuy true, the purchase toast still shows.
                                if (buy || unBuy) {
                                    UIUtil.toast(getContext(), "请您购买课程");
                                } else {
                                    UIUtil.toast(getContext(), "直播未开始,敬请期待");
                                }
                                return;
                            }
                        }
                        // Types other than "03" and "05" end here. With canPlay, type "01" opens
                        // VideoActivity and other types open nothing. Without canPlay, a VIP or
                        // purchase toast is shown.
                        if (contentUIModel.getDivisionModel().getShowModel().isCanPlay()) {
                            if (contentUIModel.getDivisionModel().getProductType().equals("05")) {
                                DiscussVideoActivity.actionStart(getContext(), contentUIModel.getDivisionModel().getName(), contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                            } else if (contentUIModel.getDivisionModel().getProductType().equals("01")) {
                                VideoActivity.actionStart(getContext(), "0", contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                            }
                        } else {
                            if (contentUIModel.getDivisionModel().getVipProduct()) {
                                UIUtil.toast(getContext(), "此课程仅限 VIP 会员学习");
                                return;
                            }
                            UIUtil.toast(getContext(), "请您购买课程");
                        }
                    } else {
                        // When login is required, logged-in users go through checkAnswer and
                        // everyone else is sent to LoginActivity.
                        if (UserEngineData.isLogin()) {
                            HomeEngineData.checkAnswer(productUuid, new QWBusinessObjectListener() {
                                @Override
                                public void onSuccessListener(QWBaseObject object) {
                                    CheckAnswerResponse response = (CheckAnswerResponse) object;
                                    // Only an rsp of exactly "false" leads to the question dialog.
                                    // Any other value runs the same dispatch as the no-login
                                    // branch once the response arrives, using the row captured at
                                    // tap time.
                                    if (response.getRsp().equals("false")) {
                                        HomeEngineData.getQuestions(productUuid, new QWBusinessListListener() {
                                            @Override
                                            public void onSuccessListener(String list) {
                                                // Three slots are pre-filled with "" so the dialog
                                                // always receives three entries. A null or empty
                                                // reply returns before any dialog is built.
                                                String[] questions = {"", "", ""};
                                                if (list == null || list.length() == 0) {
                                                    return;
                                                }
                                                // If the reply is not valid JSON, jsonObject stays
                                                // null. The optString call in the next block then
                                                // throws, catch(Exception) absorbs it, and the
                                                // dialog still opens with blank slots.
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(list);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    String data = jsonObject.optString("data");
                                                    JSONArray jsonArray = new JSONArray(data);
                                                    // Only indices 0 to 2 are copied. Five questions
                                                    // keep the first three, and a single question leaves
                                                    // slots 1 and 2 as "".
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        if (i <= 2) {
                                                            questions[i] = jsonArray.getJSONObject(i).optString("question");
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                GetQuestionsResponse response = new GetQuestionsResponse();
                                                response.setQuestion(questions);
                                                showDialog(response);
                                            }

                                            @Override
                                            public void onErrorListener(String message) {

                                            }
                                        });
                                    } else {
                                        // Same type dispatch as the no-login branch above, run
                                        // here after checkAnswer has answered something other than
                                        // "false".
                                        if (TextUtils.equals("03", contentUIModel.getDivisionModel().getProductType())) {
                                            if (contentUIModel.getDivisionModel().getShowModel().isCanPdf()) {
                                                PDFViewActivity.startPDFViewActivity(getContext(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName());
                                            } else {
                                                if (contentUIModel.getDivisionModel().getVipProduct()) {
                                                    UIUtil.toast(getContext(), "此课程仅限 VIP 会员学习");
                                                } else {
                                                    UIUtil.toast(getContext(), "请您购买课程");
                                                }
                                            }
                                            return;
                                        }
                                        if (TextUtils.equals("05", contentUIModel.getDivisionModel().getProductType())) {
                                            if (contentUIModel.getDivisionModel().getShowModel().isCanLivePlay() && contentUIModel.getDivisionModel().getShowModel().isCanStart()) {
                                                DiscussVideoActivity.actionStart(getContext(), contentUIModel.getDivisionModel().getName(), contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                                return;
                                            } else if (contentUIModel.getDivisionModel().getShowModel().isCanPlayBack()) {
                                                VideoActivity.actionStart(getContext(), "0", contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                                return;
                                            } else {
                                                if (buy || unBuy) {
                                                    UIUtil.toast(getContext(), "请您购买课程");
                                                } else {
                                                    UIUtil.toast(getContext(), "直播未开始,敬请期待");
                                                }
                                                return;
                                            }
                                        }
                                        if (contentUIModel.getDivisionModel().getShowModel().isCanPlay()) {
                                            if (contentUIModel.getDivisionModel().getProductType().equals("05")) {
                                                DiscussVideoActivity.actionStart(getContext(), contentUIModel.getDivisionModel().getName(), contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                            } else if (contentUIModel.getDivisionModel().getProductType().equals("01")) {
                                                VideoActivity.actionStart(getContext(), "0", contentUIModel.getDivisionModel().getProductUuid(), contentUIModel.getDivisionModel().getUuid(), contentUIModel.getDivisionModel().getName(), new Double(contentUIModel.getDivisionModel().getCurrentTime()).intValue());
                                            }
                                        } else {
                                            if (contentUIModel.getDivisionModel().getVipProduct()) {
                                                UIUtil.toast(getContext(), "此课程仅限 VIP 会员学习");
                                                return;
                                            }
                                            UIUtil.toast(getContext(), "请您购买课程");
                                        }
                                    }
                                }

                                @Override
                                public void onErrorListener(QWBaseObject object) {

                                }
                            });
                        } else {
                            // The login screen gets "QWproduct_" followed by the product uuid and
                            // the LOGINTYPE_MYFRAGMENT type.
                            LoginActivity.actionStart(getContext(), "QWproduct_" + productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
                        }
                    }


                }
            }
        });
    }

}

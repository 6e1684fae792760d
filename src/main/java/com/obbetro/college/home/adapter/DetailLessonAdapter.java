/*
 * Fills a RecyclerView with a product's lesson list, mixing section title rows and lesson rows. A
 * lesson row shows the lesson name, a play-progress bar with a percentage label, and a free-trial
 * marker. For a live lesson (product type "05") it also shows the start-to-end time, and the
 * progress appears only once the end time, parsed by parseServerTime, has passed. When the
 * lesson's show model allows an exam, a quiz button opens a web quiz page for logged-in users, or
 * the login screen otherwise. Both routes pass a string built from the lesson uuid and the
 * productUuid given at construction.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.home.uimodel.DetailLessonContentUIModel;
import com.obbetro.college.home.uimodel.DetailLessonTitleUIModel;
import com.obbetro.college.home.viewholder.DetailLessonContentViewHolder;
import com.obbetro.college.home.viewholder.DetailLessonTitleViewHolder;
import com.obbetro.college.mine.activity.LoginActivity;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DetailLessonAdapter extends RecyclerBaseAdapter {
    private Context mContext;

    private RecyclerView.ViewHolder viewHolder;
    /**
     * The product id appended after the lesson uuid in the quiz parameter string, fixed for the
     * adapter's lifetime.
     */
    private String productUuid;

    public static final int DETAIL_LESSON_TITLE = 0;
    public static final int DETAIL_LESSON_CONTENT = 1;

    public DetailLessonAdapter(Context mContext, String productUuid) {
        this.mContext = mContext;
        this.productUuid = productUuid;
    }

    /**
     * 服务器时间解析
     *
     * @param strTime 日期字符文本
     * @param format  时间格式化格式，默认为"yyyy-MM-dd HH:mm:ss"
     * @return 时间，解析失败时为 null
     */
    public Date parseServerTime(String strTime, String format) {
        String realFormat;
        //设置默认时间格式化格式
        if (format == null || format.isEmpty()) {
            // A null or empty format falls back to this pattern.
            realFormat = "yyyy-MM-dd HH:mm:ss";
        } else {
            realFormat = format;
        }

        //设置时区
        SimpleDateFormat dateFormat = new SimpleDateFormat(realFormat, Locale.CHINESE);
        // The text is read as UTC+8 wall-clock time whatever the device zone is, so the same
        // string yields the same instant on every device.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        //解析时间
        Date date = null;
        // Any parse failure leaves date null, including a null strTime or text that does not match
        // the pattern. Callers must treat null as an unknown time.
        try {
            date = dateFormat.parse(strTime);
        } catch (Exception e) {

        }
        return date;
    }

    @Override
    public void bindOnViewHolder(RecyclerView.ViewHolder holder, final int postion) {
        if (getItemViewType(postion) == DETAIL_LESSON_TITLE) {
            ((DetailLessonTitleViewHolder)holder).getTvTitle().setText(((DetailLessonTitleUIModel)getData().get(postion)).getName());
        }else if (getItemViewType(postion) == DETAIL_LESSON_CONTENT) {
            // The item is read once and declared final so that the click listener below can
            // capture it.
            final DetailLessonContentUIModel contentUIModel = (DetailLessonContentUIModel) getData().get(postion);

            ((DetailLessonContentViewHolder)holder).getTvName().setText(contentUIModel.getDivisionModel().getName());
            ((DetailLessonContentViewHolder)holder).getTvExam().setVisibility(View.VISIBLE);

            //获取视频播放比例
            String ratio;
            // A missing play ratio is shown as 0. The ratio is parsed as a whole-number
            // percentage, so "45" sets the progress to 45 and the label to "45%".
            if (contentUIModel.getDivisionModel().getPlayRatio() == null){
                ratio = "0";
            }else {
                ratio = contentUIModel.getDivisionModel().getPlayRatio();
            }
            //设置成百分比
            ((DetailLessonContentViewHolder)holder).getProgressbar_detail_lesson().setProgress(Integer.parseInt(ratio));
            ((DetailLessonContentViewHolder)holder).getTv_progress_detail_lesson().setText(ratio+"%");

            //判断是否可以试听
            if(TextUtils.equals("1",contentUIModel.getDivisionModel().getCanFree())){
                ((DetailLessonContentViewHolder)holder).getTvAudition().setVisibility(View.VISIBLE);
            }else {
                ((DetailLessonContentViewHolder)holder).getTvAudition().setVisibility(View.GONE);
            }

            //隐藏课时
            if (TextUtils.equals("03", contentUIModel.getDivisionModel().getProductType())){
                ((DetailLessonContentViewHolder)holder).getTvTime().setVisibility(View.GONE);
            }else {
                ((DetailLessonContentViewHolder)holder).getTvTime().setVisibility(View.GONE);
            }

            //判断是否为直播
            if (TextUtils.equals("05",contentUIModel.getDivisionModel().getProductType())){
                //直播未结束时隐藏进度条
                //获取当前系统时间
                long currentTime=System.currentTimeMillis();//毫秒
                //获取直播结束时间
                Date endDate=parseServerTime(contentUIModel.getDivisionModel().getEndTime(),"yyyy-MM-dd HH:mm");
                // Ended means the end time is strictly before now. A null endDate (end time
                // missing or unparsable) counts as not ended, so the bar and label become
                // INVISIBLE and keep their space in the layout.
                if (endDate != null && currentTime-endDate.getTime()>0){
                    //直播已结束显示进度条
                    ((DetailLessonContentViewHolder)holder).getProgressbar_detail_lesson().setVisibility(View.VISIBLE);
                    ((DetailLessonContentViewHolder)holder).getTv_progress_detail_lesson().setVisibility(View.VISIBLE);
                }else {
                    ((DetailLessonContentViewHolder)holder).getProgressbar_detail_lesson().setVisibility(View.INVISIBLE);
                    ((DetailLessonContentViewHolder)holder).getTv_progress_detail_lesson().setVisibility(View.INVISIBLE);
                }
                //直播时间
                ((DetailLessonContentViewHolder)holder).getLl_product_detail_time().setVisibility(View.VISIBLE);
                ((DetailLessonContentViewHolder)holder).getTv_dTime().setText("直播时间: " + contentUIModel.getDivisionModel().getStartTime() +" ~ "+contentUIModel.getDivisionModel().getEndTime());
            } else {
                //不是直播 显示进度条
                ((DetailLessonContentViewHolder)holder).getProgressbar_detail_lesson().setVisibility(View.VISIBLE);
                ((DetailLessonContentViewHolder)holder).getTv_progress_detail_lesson().setVisibility(View.VISIBLE);
                //直播时间隐藏
                ((DetailLessonContentViewHolder)holder).getLl_product_detail_time().setVisibility(View.GONE);
            }

            // Every bind that reaches this branch sets a fresh listener, so a recycled holder
            // opens the quiz for the lesson it currently shows.
            if (contentUIModel.getDivisionModel().getShowModel().isCanExam()) {
                ((DetailLessonContentViewHolder)holder).getTvExam().setVisibility(View.VISIBLE);
                ((DetailLessonContentViewHolder)holder).getTvExam().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches build the same comma-separated parameter: the quiz title,
                        // the lesson uuid, then productUuid. When not logged in, it goes to
                        // LoginActivity together with the my-fragment login type.
                        if (UserEngineData.isLogin()){
                            //已登录
                            WebViewActivity.actionStart(mContext, "https://academy.example/H5/html/mine/test.html","随堂测验,"+contentUIModel.getDivisionModel().getUuid() + ","+ productUuid);
                        }else {
                            //未登录
                            //参1:上下文 A
                            //参2:传回B的参数(跳H5)
                            //参3:类型 登录成功需要跳到我的界面
                            LoginActivity.actionStart(mContext, "随堂测验,"+contentUIModel.getDivisionModel().getUuid() + ","+ productUuid, LoginActivity.LOGINTYPE_MYFRAGMENT);
                        }

                    }
                });
            }else {
                ((DetailLessonContentViewHolder)holder).getTvExam().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DETAIL_LESSON_TITLE) {
            viewHolder = new DetailLessonTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_lesson_title, parent,false));
        }else if (viewType == DETAIL_LESSON_CONTENT) {
            viewHolder = new DetailLessonContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_lesson_content, parent,false));
        }
        return viewHolder;
    }
}

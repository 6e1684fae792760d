/*
 * Tracks which page of a paged list to request next and drives a SmartRefreshLayout's refresh and
 * load-more states from each response. The caller builds a request from getNowPage and
 * getPageShow, then reports the result through setTotalNum or setTotalPage. That call finishes the
 * layout's animation, advances nowPage when more pages remain and notifies the optional listener.
 * resetNowPage returns it to page 1.
 */
package com.obbetro.college.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PageUtil {
    private PageUtilListener pageUtilListener;
    public final static int defaultNowPage = 1;
    public final static int defaultPageShow = 10;
    /**
     * Page number the next request should use; it only advances after a response is reported.
     */
    private int nowPage = defaultNowPage;
    private int pageShow = defaultPageShow;
    private int totalPage = 1;
    private SmartRefreshLayout refreshLayout;

    public PageUtil(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
    }


    public PageUtil(SmartRefreshLayout refreshLayout , PageUtilListener pageUtilListener){
        this.pageUtilListener = pageUtilListener;
        this.refreshLayout = refreshLayout;
    }

    public void resetNowPage(){
        this.nowPage = defaultNowPage;
    }

    public int getNowPage(){
        return this.nowPage  ;
    }

    public int getPageShow(){
        return this.pageShow ;
    }

    /**
     * For a response that gives the hit count: the pages hold pageShow each.
     */
    public void setTotalNum(int totalNum){
        // Ceiling division: 25 hits with pageShow 10 give (25+9)/10 = 3 pages, and 0 hits give 0.
        setTotalPage((totalNum + pageShow - 1) / pageShow);
    }

    public void setTotalPage(int totalPage){
        this.totalPage = totalPage;
        // nowPage still at 1 means the response was for the first page, so the refresh animation
        // is closed.
        if(nowPage==1){
            refreshLayout.finishRefresh();
            // If load more is already on, close its footer; otherwise keep it off unless the check
            // below finds a second page.
            if(refreshLayout.isEnableLoadMore()){
                refreshLayout.finishLoadMore(true);
            }else{
                refreshLayout.setEnableLoadMore(false);
            }
            // A total above 1 advances to page 2 and enables load more; 0 or 1 page stays.
            if(totalPage>nowPage){
                nowPage += 1;
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            }
            if(pageUtilListener!=null){
                pageUtilListener.onPagePullDataFinish();
            }
        }else{
            // On the last page, or past it, nowPage is not advanced, so a further load would
            // request the same page again.
            if(totalPage<=nowPage){
                // 显示为最后一页数据
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMore(true);
            }else{
                nowPage += 1;
                refreshLayout.finishLoadMore(true);
            }
            if(pageUtilListener!=null){
                pageUtilListener.onPageLoadMoreDataFinish();
            }
        }
    }

    public void setPageUtilListener(PageUtilListener pageUtilListener){
        this.pageUtilListener = pageUtilListener;
    }


    public interface PageUtilListener {

        void onPagePullDataFinish();

        void onPageLoadMoreDataFinish();
    }
}

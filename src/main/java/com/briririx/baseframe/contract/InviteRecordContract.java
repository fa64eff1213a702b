package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.Me;

import java.util.List;

public interface InviteRecordContract {

    /**
     * The page number is given here but not to the Presenter's requestVisitorRecord. The varargs
     * have no type or count check, so callers must keep the order in the existing doc.
     */
    interface Model{
        /**
         * 请求访客记录
         * @param page 页码
         * @param filter 开始、结束、访客类型、范围标记
         * */
        void requestVisitorRecord(int page, String... filter);
    }


    /**
     * Failure here carries a message string, not a BaseException.
     */
    interface View extends BaseView{
        /**
         * 刷新列表
         * @param list
         * */
        void refresh(List<Me> list);

        /**
         * 底部添加列表
         * @param list
         * */
        void loadMore(List<Me> list);


        /**
         * 请求失败
         * @param msg
         * */
        void onError(String msg);
    }


    interface Presenter{
        View getView();

        /**
         * 请求访客记录
         * @param filter 开始、结束、访客类型、范围标记
         * */
        void requestVisitorRecord(String... filter);

        /**
         * 刷新列表
         * @param list
         * */
        void onRefresh(List<Me> list);

        /**
         * 底部添加列表
         * @param list
         * */
        void onLoadMore(List<Me> list);


        /**
         * 请求失败
         * @param msg
         * */
        void onError(String msg);
    }

}

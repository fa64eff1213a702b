package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.FeedBackEntity;

import java.util.List;

/**
 * Feedback contract. Types are loaded first, then a feedback is submitted with a type id, content,
 * contact and an image list.
 */
public interface FeedBackContract {

    interface Model {
        /**
         * 获取反馈类型
         * */
        void requestFeedBackType();

        /**
         * 提交反馈
         * @param typeId
         * @param content
         * @param contact
         * @param images
         * */
        void feedBack(String typeId, String content, String contact, List<String> images);
    }


    /**
     * Callback names differ from the Presenter's. The type list arrives at getFeedBackType here
     * but at getFeedBackTypeSuccess on the Presenter.
     */
    interface View extends BaseView{
        /**
         * 提交反馈成功
         * */
        void feedBackSuccess();

        /**
         * 提交反馈失败
         * @param exception
         * */
        void feedBackFail(BaseException exception);


        /**
         * 获取反馈类型成功
         * @param list 反馈类型列表
         * */
        void getFeedBackType(List<FeedBackEntity> list);

        /**
         * 获取反馈类型失败
         * */
        void getFeedBackTypeFail(BaseException exception);
    }

    /**
     * Each of the two requests has a success and a failure callback. Failures carry a
     * BaseException, not a string.
     */
    interface Presenter{
        /***
         * 获取V
         * @return
         */
        View getView();

        /**
         * 获取反馈类型
         * */
        void requestFeedBackType();

        /**
         * 获取反馈类型成功
         * @param list 反馈类型列表
         * */
        void getFeedBackTypeSuccess(List<FeedBackEntity> list);

        /**
         * 获取反馈类型失败
         * */
        void getFeedBackTypeFail(BaseException exception);

        /**
         * 提交反馈
         * @param typeId
         * @param content
         * @param contact
         * @param images
         * */
        void feedBack(String typeId, String content, String contact, List<String> images);

        /**
         * 提交反馈成功
         * */
        void feedBackSuccess();

        /**
         * 提交反馈失败
         * @param exception
         * */
        void feedBackFail(BaseException exception);
    }
}

package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.VIDetailsEntity;

public interface VIDetailsContract {

    /**
     * pass, deny and getDetails take an invitation detail id, while cancelVI takes an activity id.
     * All of them are plain Strings.
     */
    interface Model{
        /**
         * 通过
         * @param uuid 邀请详情ID
         * */
        void pass(String uuid);
        /**
         * 取消活动
         * @param uuid 活动ID
         * */
        void cancelVI(String uuid);

        /**
         * 拒绝
         * @param uuid 邀请详情ID
         * */
        void deny(String uuid);

        /**
         * 请求详情
         * @param id 邀请详情ID
         * @param type 找到非浏览应用/ 列表点击时传 「应用」浏览应用/ 列表点击时传「浏览」
         * */
        void getDetails(String id,String type);
    }


    /**
     * approveState and cancelState carry a state flag along with the message, so a single callback
     * covers both outcomes for a given item. deny has no callback of its own.
     */
    interface View extends BaseView{


        /**
         * 通过成功
         * @param message 提示信息
         * */
        void approveState(boolean state,String message);
        /**
         * 取消活动成功
         * @param message 提示信息
         * */
        void cancelState(boolean state,String message);

        /**
         * 房间详情集合 失败
         * @param exception 异常信息
         * */
        void acquiredFail(BaseException exception);

        /**
         * 请求房间详情集合 成功
         * @param entity VI详情
         * */
        void acquiredSuccess(VIDetailsEntity entity);



    }



    /**
     * The Presenter repeats the View callbacks and adds the four requests, with the same argument
     * order as the Model.
     */
    interface Presenter{

        View getView();


        /**
         * 通过
         * @param uuid 邀请详情ID
         * */
        void pass(String uuid);
        /**
         * 取消活动
         * @param uuid 活动ID
         * */
        void cancelVI(String uuid);

        /**
         * 通过成功
         * @param message 提示信息
         * */
        void approveState(boolean state,String message);
        /**
         * 取消活动成功
         * @param message 提示信息
         * */
        void cancelState(boolean state,String message);


        /**
         * 拒绝
         * @param uuid 邀请详情ID
         * */
        void deny(String uuid);

        /**
         * 请求详情
         * @param id 邀请详情ID
         * @param type 找到非浏览应用/ 列表点击时传 「应用」浏览应用/ 列表点击时传「浏览」
         * */
        void getDetails(String id,String type);

        /**
         * 房间详情集合 失败
         * @param exception 异常信息
         * */
        void acquiredFail(BaseException exception);

        /**
         * 请求房间详情集合 成功
         * @param entity VI详情
         * */
        void acquiredSuccess(VIDetailsEntity entity);


    }


}

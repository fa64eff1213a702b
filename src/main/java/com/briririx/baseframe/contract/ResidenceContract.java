package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;

import java.util.List;

public interface ResidenceContract {

    /**
     * Each Model call takes the Presenter to report its result to. saveAddressInfo takes id, name,
     * phone, cardNum, roomNum, addressDetail, addressId, communityId in that order. All eight are
     * Strings, so a swapped argument still compiles.
     */
    interface Model{
        /**
         * 请求绑定地址集合
         * @param presenter P
         * */
        void requestAddress(Presenter presenter);

        /**
         * 删除绑定地址
         * @param addressId 地址id
         * */
        void removeAddress(String addressId, Presenter presenter);

        /**
         * 切换绑定地址 使用状态
         * @param useAddressId 使用地址的 id
         * @param useName 使用地址的 户主姓名
         * */
        void switchBindAddress(String useAddressId, String useName,Presenter presenter);

        /**
         * 保存地址信息
         * @param addressId 地址id
         * @param name 姓名
         * @param cardNum 身份证号
         * @param phone 手机号
         * @param roomNum 房号
         * @param addressDetail 地址详情
         * @param presenter P
         * */
        void saveAddressInfo(String id, String name, String phone, String cardNum, String roomNum, String addressDetail, String addressId, String communityId, Presenter presenter);

        /**
         * 请求绑定地址详情信息
         * @param idString 地址id
         * */
        void requestAddressDetails(String idString,Presenter presenter);
    }


    /**
     * The address list arrives as ResidenceEntityCopy, but details arrive as ResidenceEntity.
     * switchBindAddressSuccess carries the same two values that switchBindAddress takes.
     * removeAddressSuccess passes a String, not an int.
     */
    interface View extends BaseView{

        /**
         * 切换绑定地址 使用状态 成功
         * @param useAddressId 使用地址的 id
         * @param useName 使用地址的 户主姓名
         * */
        void switchBindAddressSuccess(String useAddressId, String useName);

        /**
         * 切换绑定地址 使用状态 失败
         * */
        void switchBindAddressFail(BaseException exception);

        /**
         * 删除绑定地址成功
         * @param i 删除地址的position
         * */
        void removeAddressSuccess(String i);

        /**
         * 删除绑定地址失败
         * */
        void removeAddressFail(BaseException exception);

        /**
         * 请求绑定地址成功
         * @param list 绑定地址集合
         * */
        void getAddressSuccess(List<ResidenceEntityCopy> list);

        /**
         * 请求绑定地址失败
         * */
        void getAddressFail(BaseException exception);

        /**
         * 请求绑定地址详情信息 成功
         *@param data 响应信息
         * */
        void getAddressDetailsSuccess(ResidenceEntity data);

        /**
         * 请求绑定地址详情信息 失败
         * @param msg 失败信息
         * */
        void getAddressDetailsFail(String msg);

        /**
         * 通过小区id保存 onUse 字段
         * @param id 业主id
         * @param aBoolean
         * */
        void saveState(String id, boolean aBoolean);
    }


    /**
     * The Presenter's saveAddressInfo keeps the Model's argument order without the Presenter.
     * Detail failure carries a String, while the other failures carry a BaseException. saveState
     * has the same signature here as on the View.
     */
    interface Presenter{

        View getView();

        /**
         * 请求绑定地址集合
         * */
        void requestAddress();

        /**
         * 请求绑定地址成功
         * @param list 绑定地址集合
         * */
        void getAddressSuccess(List<ResidenceEntityCopy> list);

        /**
         * 请求绑定地址失败
         * */
        void getAddressFail(BaseException exception);

        /**
         * 删除绑定地址
         * @param addressId 地址id
         * */
        void removeAddress(String addressId);

        /**
         * 删除绑定地址成功
         * @param i 删除地址的position
         * */
        void removeAddressSuccess(String i);

        /**
         * 删除绑定地址失败
         * */
        void removeAddressFail(BaseException exception);

        /**
         * 切换绑定地址 使用状态
         * @param useAddressId 使用地址的 id
         * @param useName 户主姓名
         * */
        void switchBindAddress(String useAddressId, String useName);

        /**
         * 切换绑定地址 使用状态 成功
         * @param useAddressId 使用地址的 id
         * @param useName 使用地址的 户主姓名
         * */
        void switchBindAddressSuccess(String useAddressId, String useName);

        /**
         * 切换绑定地址 使用状态 失败
         * */
        void switchBindAddressFail(BaseException exception);

        /**
         * 保存地址信息
         * @param addressId 地址id
         * @param name 姓名
         * @param cardNum 身份证号
         * @param phone 手机号
         * @param roomNum 房号
         * @param addressDetail 地址详情
         * */
        void saveAddressInfo(String id, String name, String phone, String cardNum, String roomNum, String addressDetail,String addressId, String communityId);

        /**
         * 请求绑定地址详情信息
         * @param idString 地址id
         * */
        void requestAddressDetails(String idString);

        /**
         * 请求绑定地址详情信息 成功
         *@param data 响应信息
         * */
        void getAddressDetailsSuccess(ResidenceEntity data);

        /**
         * 请求绑定地址详情信息 失败
         * @param msg 失败信息
         * */
        void getAddressDetailsFail(String msg);

        /**
         * 通过小区id保存 onUse 字段
         * @param id 业主id
         * @param aBoolean
         * */
        void saveState(String id, boolean aBoolean);
    }

}

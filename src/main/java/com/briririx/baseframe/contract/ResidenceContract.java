package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;

import java.util.List;

public interface ResidenceContract {

    /**
     * Each Model call takes the Presenter to report its result to. saveAddressInfo takes type,
     * org_code, villageid, buildid, unitid, roomid, pname, linkphone in that order. All eight are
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
         * @param originalRoomID 当前使用的房间 id
         * @param newRoomID 要切换到的房间 id
         * */
        void switchBindAddress(String originalRoomID, String newRoomID,Presenter presenter);

        /**
         * 保存地址信息
         * @param type 0 业主，1 业主家属
         * @param org_code 机构号
         * @param villageid 小区ID
         * @param buildid 楼栋ID
         * @param unitid 单元ID
         * @param roomid 房间ID
         * @param pname 姓名
         * @param linkphone 手机号
         * @param presenter P
         * */
        void saveAddressInfo(String type, String org_code, String villageid, String buildid, String unitid, String roomid, String pname, String linkphone, Presenter presenter);

        /**
         * 请求绑定地址详情信息
         * @param idString 地址id
         * */
        void requestAddressDetails(String idString,Presenter presenter);
    }


    /**
     * The address list arrives as ResidenceEntityCopy, but details arrive as ResidenceEntity.
     * switchBindAddressSuccess carries the reply message and the room switched to.
     * removeAddressSuccess passes a String, not an int.
     */
    interface View extends BaseView{

        /**
         * 切换绑定地址 使用状态 成功
         * @param msg 提示信息
         * @param id 切换到的房间 id
         * */
        void switchBindAddressSuccess(String msg, String id);

        /**
         * 切换绑定地址 使用状态 失败
         * */
        void switchBindAddressFail(BaseException exception);

        /**
         * 删除绑定地址成功
         * @param msg 提示信息
         * */
        void removeAddressSuccess(String msg);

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
         * @param msg 提示信息
         * @param isSuccess
         * */
        void saveState(String msg, boolean isSuccess);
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
         * @param msg 提示信息
         * */
        void removeAddressSuccess(String msg);

        /**
         * 删除绑定地址失败
         * */
        void removeAddressFail(BaseException exception);

        /**
         * 切换绑定地址 使用状态
         * @param originalRoomID 当前使用的房间 id
         * @param newRoomID 要切换到的房间 id
         * */
        void switchBindAddress(String originalRoomID, String newRoomID);

        /**
         * 切换绑定地址 使用状态 成功
         * @param msg 提示信息
         * @param id 切换到的房间 id
         * */
        void switchBindAddressSuccess(String msg, String id);

        /**
         * 切换绑定地址 使用状态 失败
         * */
        void switchBindAddressFail(BaseException exception);

        /**
         * 保存地址信息
         * @param type 0 业主，1 业主家属
         * @param org_code 机构号
         * @param villageid 小区ID
         * @param buildid 楼栋ID
         * @param unitid 单元ID
         * @param roomid 房间ID
         * @param pname 姓名
         * @param linkphone 手机号
         * */
        void saveAddressInfo(String type, String org_code, String villageid, String buildid, String unitid, String roomid,String pname, String linkphone);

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
         * @param msg 提示信息
         * @param isSuccess
         * */
        void saveState(String msg, boolean isSuccess);
    }

}

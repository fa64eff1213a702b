/*
 * Connects the residence screen to ResidenceModel for loading communities, loading village,
 * building, unit and room details, saving a binding, switching bindings and removing an address.
 * Each request method hands its arguments to the model together with this presenter, which the
 * model then uses as its callback target. Each result method returns early when isViewAttached()
 * is false and otherwise passes the result unchanged to the view stored at construction, so a
 * result that arrives while that check fails is dropped.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.ResidenceContract;
import com.briririx.baseframe.model.ResidenceModel;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;

import java.util.List;

/**
 * @FileDescription 住户Presenter
 */
public class ResidencePresenter extends BasePresenter<ResidenceContract.View> implements ResidenceContract.Presenter {
    /**
     * Kept separately from the base class and returned by getView; every result method in this
     * class forwards to this reference.
     */
    ResidenceContract.View view; //View回调
    ResidenceModel model;//Model
    public ResidencePresenter (ResidenceContract.View view){
        this.view=view;
        // The model is built without a callback; each request below supplies this presenter as the
        // argument instead.
        model=new ResidenceModel();

    }

    //请求社区接口
    @Override
    public void requestAddress() {
        model.requestAddress(this);
    }

    //请求小区、楼栋、单元、房屋信息
    @Override
    public void requestAddressDetails(String id) {
        model.requestAddressDetails(id,this);
    }

    //保存小区、街道、楼栋等信息
    @Override
    public void saveAddressInfo(String type, String org_code,String villageid,
                                String buildid, String unitid, String roomid,
                                String pname,String linkphone) {
        // Arguments reach the model in the order they arrive here, and no checks are made first.
        // The outcome comes back through saveState as a message and a success flag, not as
        // separate success and fail methods.
        model.saveAddressInfo(type,org_code,villageid,buildid,unitid,roomid,pname,linkphone,this);
    }

    //切换绑定地址
    @Override
    public void switchBindAddress(String originalRoomID, String newRoomID) {
        model.switchBindAddress(originalRoomID,newRoomID,this);
    }

    //切换绑定地址成功
    @Override
    public void switchBindAddressSuccess(String msg, String id) {
        if (!isViewAttached()) return;
        view.switchBindAddressSuccess(msg,id);
    }

    //切换绑定地址失败
    @Override
    public void switchBindAddressFail(BaseException be) {
        if (!isViewAttached()) return;
        view.switchBindAddressFail(be);
    }

    //获取当前View控制对象
    @Override
    public ResidenceContract.View getView() {
        return view;
    }

    //保存小区、街道、楼栋等信息 回调
    @Override
    public void saveState(String msg, boolean isSuccess) {
        if (!isViewAttached()) return;
        view.saveState(msg, isSuccess);// 存储

    }

    //获取住户信息成功
    @Override
    public void getAddressSuccess(List<ResidenceEntityCopy> listdata) {
        if (!isViewAttached()) return;
        view.getAddressSuccess(listdata);
    }

    //获取住户信息失败
    @Override
    public void getAddressFail(BaseException be) {
        if (!isViewAttached()) return;
        view.getAddressFail(be);

    }
    //获取小区、楼栋、单元、户等数据 成功
    @Override
    public void getAddressDetailsSuccess(ResidenceEntity residenceEntity) {
        if (!isViewAttached()) return;
        view.getAddressDetailsSuccess(residenceEntity);
    }

    //获取小区、楼栋、单元、户等数据 失败
    @Override
    public void getAddressDetailsFail(String err) {
        if (!isViewAttached()) return;
        view.getAddressDetailsFail(err);



    }

    //移除地址
    @Override
    public void removeAddress(String id) {
        model.removeAddress(id,this);
    }

    //移除地址成功失败方法
    @Override
    public void removeAddressSuccess(String s) {
        if (!isViewAttached()) return;
        view.removeAddressSuccess(s);
    }

    /**
     * Failure counterpart of removeAddressSuccess; it carries the BaseException to the view under
     * the same attachment check.
     */
    @Override
    public void removeAddressFail(BaseException be) {
        if (!isViewAttached()) return;
        view.removeAddressFail(be);
    }
}

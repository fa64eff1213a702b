/*
 * Drives a door-key screen. It lists access keys, opens a door, creates, updates and cancels
 * temporary passwords, and loads a banner. Each request goes through KeyModel with this presenter
 * passed so the model can call back. The callbacks forward results to the view without checking
 * whether it is attached.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.KeyContract;
import com.briririx.baseframe.model.KeyModel;
import com.briririx.baseframe.net.entity.KeyBannerEntity;
import com.briririx.baseframe.net.entity.KeyEntity;
import com.briririx.baseframe.net.entity.PasswordEntity;

import java.util.List;

public class KeyPresenter extends BasePresenter<KeyContract.View> implements KeyContract.Presenter {

    private final KeyContract.View view;
    private final KeyModel model;

    public KeyPresenter(KeyContract.View view) {
        this.view = view;
        model = new KeyModel();
    }

    /**
     * 获取门禁钥匙列表
     */
    public void getDoorList() {
        model.getKeyList(this);
    }

    /**
     * 开门
     * @param id
     */
    public void openSesame(String id) {
        // Sends the door id to the model. The result returns as a string through openSesameSuccess
        // or openSesameFailed.
        model.openSesame(id, this);
    }

    /**
     * 调起生成临时密码
     * @param id
     */
    public void openSesameByPsw(String id) {
        // Creates a temporary password for the given door id. The result arrives as a
        // PasswordEntity through getTempPasswordSuccess, or as a message through
        // getTempPasswordFailed.
        model.generatePassword(id, this);
    }


    @Deprecated
    public void getTempPsw() {
        // Calls the same model method as openSesameByPsw, but with a fixed id instead of one
        // supplied by the caller.
        model.generatePassword("",this);
    }

    /**
     * 更新临时密码
     * @param id
     * @param psw
     */
    public void upDataTempPsw(String id, String psw) {
        // Sends the door id and the new password. A successful update returns the updated
        // PasswordEntity through upDataTempPasswordSuccess.
        model.upDataGeneratePassword(id, psw, this);
    }

    /**
     * 取消密码
     * @param id
     */
    public void cancelTempPsw(String id) {
        model.cancelPassword(id, this);
    }

    /**
     * 轮播
     */
    public void getDoorBanner() {
        // Banner items come back as a list through getDoorBannerSuccess.
        model.doorBanner(this);
    }

    @Override
    public KeyContract.View getView() {
        return view;
    }

    @Override
    public void getKeyListSuccess(List<KeyEntity> list) {
        view.getKeyListSuccess(list);
    }

    @Override
    public void getKeyListFailed(String err) {
        view.getKeyListFailed(err);
    }

    @Override
    public void openSesameSuccess(String sc) {
        view.openSesameSuccess(sc);
    }

    @Override
    public void openSesameFailed(String err) {
        view.openSesameFailed(err);
    }

    @Override
    public void getTempPasswordSuccess(PasswordEntity psw) {
        view.getTempPasswordSuccess(psw);
    }

    @Override
    public void getTempPasswordFailed(String err) {
        view.getTempPasswordFailed(err);
    }

    @Override
    public void upDataTempPasswordSuccess(PasswordEntity psw) {
        view.upDataTempPasswordSuccess(psw);
    }

    @Override
    public void getDoorBannerSuccess(List<KeyBannerEntity> s) {
        view.getDoorBannerSuccess(s);
    }
}

/*
 * Runs sign-up by SMS code. getCode checks the phone format and asks LogonModel to send a code,
 * and logon sends the phone and code to be checked. The model replies with a message through
 * getCodeResult or logonResult, and each reply is shown as a toast. logonResult also tells the
 * view whether the sign-up succeeded.
 */
package com.briririx.baseframe.presenter;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.LogonContract;
import com.briririx.baseframe.model.LogonModel;
import com.briririx.baseframe.tools.StringTool;

public class LogonPresenter extends BasePresenter<LogonContract.View> implements LogonContract.Presenter{

    private LogonContract.View view;
    private LogonModel model;

    public LogonPresenter(LogonContract.View view){
        this.view = view;
        model = new LogonModel();
    }

    @Override
    public LogonContract.View getView() {
        return view;
    }

    @Override
    public void getCode(String phone) {
        if (!isViewAttached()){
            return;
        }
        if (StringTool.isMobileSimple(phone)){
            model.getCode(phone,this);
        }else {
            // A malformed phone only shows a toast, and the view gets no callback.
            FToastUtils.init().showLong("手机号码不正确");
        }
    }

    @Override
    public void getCodeResult(String s) {
        if (!isViewAttached()){
            return;
        }
        FToastUtils.init().showLong(s);
    }

    @Override
    public void logon(String phone, String code) {
        // Passes a fixed "1" as the third argument. This path makes no phone format check.
        model.checkCode(phone,code,"1",this);
    }

    @Override
    public void logonResult(String s, boolean b) {
        if (!isViewAttached()){
            return;
        }
        FToastUtils.init().showLong(s);
        // The message is shown as a toast whether b is true or false; b only decides which view
        // method runs.
        if (b){
            view.logonSuccess();
        }else{
            view.logonFail();
        }
    }
}

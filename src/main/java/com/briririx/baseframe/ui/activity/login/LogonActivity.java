/*
 * Sign-up by phone verification: the user asks for a code for a phone number, enters it, and
 * submits both to LogonPresenter. A successful logon routes to the set-password screen with the
 * saved phone and 1. The two get-code callbacks and logonFail take no action here.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.LogonContract;
import com.briririx.baseframe.custom.TimerTextView;
import com.briririx.baseframe.presenter.LogonPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;

public class LogonActivity extends BaseMvpActivity<LogonPresenter> implements LogonContract.View {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.appCompatEditText)
    EditText codeEt;
    @BindView(R.id.codeTv)
    TimerTextView codeTv;
    @BindView(R.id.commitBtn)
    View commitBtn;

    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return commitBtn;
    }

    @Override
    protected void initUI() {
        setTopTitle("注册账号");
    }
    LogonPresenter presenter;
    @Override
    protected void initData() {
        presenter = new LogonPresenter(this);
        presenter.attachView(this);
    }

    private String phone;

    @OnClick({R.id.codeTv})
    void onClickGetCode(View view) {
        // A code is requested only when isMobileSimple accepts the number; otherwise a toast is
        // shown and the countdown is not started.
        if(!StringTool.isMobileSimple(phoneEt.getText().toString())){
            FToastUtils.init().showLong("手机号码不正确");
            return;
        }

        presenter.getCode(phoneEt.getText().toString());


        // The countdown starts as soon as the request is made, without waiting for getCodeSuccess.
        codeTv.startCountDown();
    }

    @OnClick({R.id.commitBtn})
    void onClickLogon(View view) {
        // phone is saved at submit time so that logonSuccess, which runs later, routes with the
        // number that was submitted.
        phone = phoneEt.getText().toString();
        presenter.logon(phone,codeEt.getText().toString());

    }

    @Override
    public void getCodeSuccess() {
        }

    @Override
    public void getCodeFail() {

    }
    @Override
    public void logonSuccess() {
        AppRouter.goSetPsw(getContext(),phone,1);
    }

    @Override
    public void logonFail() {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_log_on;
    }


}

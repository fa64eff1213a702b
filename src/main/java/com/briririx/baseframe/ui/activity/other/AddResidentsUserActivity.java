/*
 * Verification screen for adding a co-resident that reuses the logon layout and LogonPresenter.
 * The user enters a phone number, requests a code, then submits the phone number and the code.
 * When the presenter reports logonSuccess, the screen routes to password setup with the submitted
 * number and mode 3. The code and failure callbacks do nothing here.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class AddResidentsUserActivity extends BaseMvpActivity<LogonPresenter> implements LogonContract.View {

    @BindView(R.id.codeTv)
    TimerTextView codeTv;

    @BindView(R.id.phoneEt)
    EditText phoneEt;

    @BindView(R.id.appCompatEditText)
    EditText codeEt;

    @BindView(R.id.commitBtn)
    View commitBtn;

    @BindView(R.id.textView)
    TextView textView;


    LogonPresenter presenter;
    private String phone;

    @Override
    protected int layoutId() {
        return R.layout.activity_log_on;
    }

    /**
     * Returns the opposite of the base class's setting. setSupportInputAdjustView names commitBtn
     * as the view the keyboard adjustment works with.
     */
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
        setTopTitle("添加同住人员验证");
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        presenter = new LogonPresenter(this);
        presenter.attachView(this);
    }

    /**
     * The number is checked with StringTool.isMobileSimple. Only a passing number triggers the
     * request, and the countdown starts immediately rather than waiting for a server reply. A
     * failing number shows a long toast instead.
     */
    @OnClick(R.id.codeTv)
    void onClickGetCode(View view) {
        if (StringTool.isMobileSimple(phoneEt.getText().toString())) {
            presenter.getCode(phoneEt.getText().toString());
            codeTv.startCountDown();
        } else {
            FToastUtils.init().showLong("手机号码不正确");
        }
    }

    /**
     * The number is stored in the phone field so that logonSuccess can pass the submitted value
     * on. Neither field is validated here before the presenter is called.
     */
    @OnClick(R.id.commitBtn)
    void onClickLogon(View view) {
        phone = phoneEt.getText().toString();
        presenter.logon(phone, codeEt.getText().toString());
    }

    @Override
    public void getCodeSuccess() {
    }

    @Override
    public void getCodeFail() {

    }

    @Override
    public void logonSuccess() {
        AppRouter.goSetPsw(getContext(), phone, 3);
    }

    @Override
    public void logonFail() {
    }
}

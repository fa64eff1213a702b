/*
 * First step of password recovery: the user enters a phone number, the presenter is asked to send
 * a code for it, and getCodeSuccess routes to the code-entry screen with that phone. The what
 * value in the router params only picks the title: 0 gives the recover-login-password title, any
 * other value the reset title. The phone is kept in a field because getCodeSuccess runs after
 * click has returned.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.ForgetPasswordContract;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.presenter.ForgetPasswordPresenter;
import com.briririx.baseframe.router.AppRouter;

public class ForgetPswActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.commitBtn)
    View commitBtn;

    private ForgetPasswordPresenter presenter;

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
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        if (paramsBean.what == 0) {
            setTopTitle("找回登录密码");
        } else {
            setTopTitle("重置密码");
        }

    }

    @Override
    protected void initData() {
        presenter = new ForgetPasswordPresenter(this);
        presenter.attachView(this);
    }

    private String phone;

    @OnClick(R.id.commitBtn)
    void click(View view){

        // The number is passed exactly as typed, without trimming or a local format check.
        phone = phoneEt.getText().toString();
        presenter.getCode(phone);

    }

    @Override
    public void getCodeFail(String msg) {

        FToastUtils.init().showLong(msg);
    }

    @Override
    public void getCodeSuccess(String msg) {

        FToastUtils.init().showLong(msg);

        // phone here is the value saved by the most recent click.
        AppRouter.goForgetCode(getContext(), phone);

    }

    /**
     * No action is taken for the code-check callbacks; this screen only requests a code.
     */
    @Override
    public void checkCodeSuccess(String msg) {

    }

    @Override
    public void checkCodeFail(String msg) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_psw;
    }


}

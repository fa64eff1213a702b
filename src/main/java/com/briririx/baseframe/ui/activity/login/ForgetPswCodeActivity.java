/*
 * Second step of password recovery: it reads the phone number from the router params in initData,
 * lets the user type the received code, and asks the presenter to check phone and code together.
 * On checkCodeSuccess it opens the set-password screen with the phone and 2, then shows the
 * message. On checkCodeFail it only shows the message.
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

public class ForgetPswCodeActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View{

    @BindView(R.id.codeEt)
    EditText codeEt;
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

        setTopTitle("找回登录密码");
    }

    private String phone;

    @Override
    protected void initData() {
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        // The phone is read once here, before any tap, and onClick sends it with every code.
        phone = paramsBean.str0;
        presenter = new ForgetPasswordPresenter(this);
        presenter.attachView(this);
    }

    @OnClick(R.id.commitBtn)
    void onClick(View v){

        // The code is sent as typed, without trimming or an empty check.
        String code = codeEt.getText().toString();
        presenter.checkCode(phone,code);

    }
    @Override
    public void checkCodeSuccess(String msg) {


        AppRouter.goSetPsw(getContext(),phone,2);
        FToastUtils.init().showLong(msg);

    }

    @Override
    public void checkCodeFail(String msg) {
        FToastUtils.init().showLong(msg);
    }

    /**
     * No action is taken for the code-request callbacks; this screen only checks a code.
     */
    @Override
    public void getCodeFail(String msg) {

    }

    @Override
    public void getCodeSuccess(String msg) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_code;
    }


}

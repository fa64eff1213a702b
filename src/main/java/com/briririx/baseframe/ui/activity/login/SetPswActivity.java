/*
 * Screen where the user types a new password twice. On commit both entries go to the presenter,
 * and the check callbacks pick the next step from the type the router passed in: open the
 * user-details screen, or change the password on the server and go back to login. Phone and type
 * come from the ParamsBean the activity was started with, so initData must run before any click
 * reaches the presenter.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.FillInUserContract;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.presenter.FillInUserPresenter;
import com.briririx.baseframe.router.AppRouter;

/**
 * @describe 设置密码
 */
public class SetPswActivity extends BaseMvpActivity<FillInUserPresenter> implements FillInUserContract.View {

    private FillInUserPresenter presenter;

    @BindView(R.id.pswEt)
    EditText pswEt;
    @BindView(R.id.pswREt)
    EditText pswREt;
    @BindView(R.id.commitBtn)
    View commitBtn;

    /**
     * Flow chosen by the caller: 1 and 3 both open the user-details screen (with mode 0 or 1), and
     * 2 changes the password; any other value makes a matching password do nothing.
     */
    private int type = 0;
    private String phone;

    @Override
    protected int layoutId() {
        return R.layout.activity_set_psw;
    }

    @Override
    protected void initUI() {
        setTopTitle("设置登录密码");
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the opposite of the base class's default; loadingDialog is shown and dismissed
        // by the password-change flow below.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        // Expects the ParamsBean set when this screen was opened: what carries the flow type and
        // str0 the phone number.
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        type = paramsBean.what;
        phone = paramsBean.str0;
        presenter = new FillInUserPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return commitBtn;
    }

    @Override
    public void registerSuccess(String message) {

    }

    @Override
    public void registerFail(String message) {

    }

    @Override
    public void checkPswSuccess(String psw) {
        if (type == 1){//填写用户资料
            AppRouter.goFillInUser(getContext(), phone, psw, 0);
        } else if (type == 2){//修改密码
            // Shown before the request and dismissed in changePswState whether the change
            // succeeded or not.
            loadingDialog.show();
            presenter.changePsw(phone, psw);
        } else if (type == 3){
            AppRouter.goFillInUser(getContext(), phone, psw, 1);
        }
    }

    @Override
    public void checkPswFail() {
        FToastUtils.init().showLong("两次输入的密码不一致");
    }

    @Override
    public void changePswState(String message, boolean success) {//修改密码返回结果
        if (success){//成功
            // On success the login screen is opened, then the dialog is dismissed and the server
            // message shown; on failure only the message is shown and the user stays here.
            AppRouter.goLogin(getContext(), true);
        }
        loadingDialog.dismiss();
        FToastUtils.init().show(message);
    }

    @Override
    public void cardReport(String message, boolean success) {

    }

    @OnClick({R.id.commitBtn})
    void click(View view) {
        // Passes the raw text of both fields; checkPswSuccess and checkPswFail are this view's
        // callbacks for that check.
        presenter.checkPsw(pswEt.getText().toString(), pswREt.getText().toString());
    }

}

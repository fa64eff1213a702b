/*
 * Login screen that requires the privacy-policy checkbox before any navigation except the policy
 * text and the checkbox toggle. One click handler switches on the view id. Sign-up, other workers,
 * forgot password and login each show a toast and return while the box is unchecked. appTextView
 * flips the box and appText opens the policy text. Login shows the loading dialog and passes the
 * raw phone and password to the presenter, and logInSuccess and logInFail each dismiss the dialog.
 */
package com.briririx.baseframe.ui.activity.login;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.LogInContract;
import com.briririx.baseframe.presenter.LogInPresenter;
import com.briririx.baseframe.router.AppRouter;

public class LoginActivity extends BaseMvpActivity implements LogInContract.View {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.pswEt)
    EditText pswEt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.commitBtn)
    View commitBtn;

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class default for the loading dialog, which the login branch shows and
        // the result callbacks dismiss.
        return !super.isSupportLoadingDialog();
    }

    LogInPresenter logInPresenter;

    @Override
    protected void initData() {
        logInPresenter = new LogInPresenter(this);
        logInPresenter.attachView(this);
    }


    @Override
    protected void initUI() {

    }

    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return commitBtn;
    }

    @OnClick({R.id.logUpBtn, R.id.forgetPswBt, R.id.commitBtn, R.id.appText, R.id.otherBtn, R.id.appTextView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.logUpBtn:
                if (!checkbox.isChecked()) {
                    FToastUtils.init().show("请先同意并勾选隐私政策");
                    return;
                }
                AppRouter.goLogUp(getContext());
                break;
            case R.id.otherBtn:
                if (!checkbox.isChecked()) {
                    FToastUtils.init().show("请先同意并勾选隐私政策");
                    return;
                }
                AppRouter.goForeignWorkers(getContext());
                break;
            case R.id.appTextView:
                // Tapping the text next to the box toggles it: checked becomes unchecked and
                // unchecked becomes checked.
                checkbox.setChecked(!checkbox.isChecked());

                break;
            case R.id.forgetPswBt:
                if (!checkbox.isChecked()) {
                    FToastUtils.init().show("请先同意并勾选隐私政策");
                    return;
                }
                AppRouter.goForgetPsw(getContext(), 0);
                break;
            case R.id.commitBtn:
                if (!checkbox.isChecked()) {
                    FToastUtils.init().show("请先同意并勾选隐私政策");
                    return;
                }
                loadingDialog.show();
                // Both fields are passed untrimmed; the dialog stays up until logInSuccess or
                // logInFail runs.
                logInPresenter.checkEdit(phoneEt.getText().toString(), pswEt.getText().toString());
                break;
            case R.id.appText:
                AppRouter.goAppText(getContext());

                break;
        }

    }

    @Override
    public Context getViewContext() {
        // Supplies this activity's context for the contract.
        return getContext();
    }

    @Override
    public void logInSuccess() {
        // The password field is cleared before routing to the main screen, so it is empty if this
        // screen is shown again.
        pswEt.setText("");
        AppRouter.goMain(getContext());
        loadingDialog.dismiss();
    }

    @Override
    public void logInFail(String msg) {
        loadingDialog.dismiss();
        FToastUtils.init().showLong(msg);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }


}

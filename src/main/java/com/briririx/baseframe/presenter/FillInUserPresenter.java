/*
 * Backs a user-details screen for registration and password change. Registration, password change
 * and the ID card repeat check go to FillInUserModel, and each call passes this presenter so the
 * model can report back. Password confirmation is checked locally without the model. Results reach
 * the view only while it is attached. Password change success and failure share one view method
 * and are told apart by a boolean.
 */
package com.briririx.baseframe.presenter;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.FillInUserContract;
import com.briririx.baseframe.model.FillInUserModel;
import com.briririx.baseframe.tools.StringTool;

public class FillInUserPresenter extends BasePresenter<FillInUserContract.View> implements FillInUserContract.Presenter {

    private FillInUserContract.View view;
    private FillInUserModel model;

    public FillInUserPresenter(FillInUserContract.View view) {
        this.view = view;
        // The model is built without a presenter, so every model call below passes this instead.
        model = new FillInUserModel();
    }

    @Override
    public FillInUserContract.View getView() {
        return view;
    }

    @Override
    public void register(String phone, String password, String name, String IdCard, String img, String sex) {
        model.register(phone, password, name, IdCard, img, sex, this);
    }


    @Override
    public void checkPsw(String password, String confirmPassword) {
        if (!isViewAttached()) {
            return;
        }
        // Example: an empty password with an empty confirmation fails because empty passwords are
        // rejected. "abc" with "abc" passes and the password goes to the view. "abc" with "abd"
        // fails.
        if (!StringTool.isEmpty(password) && password.equals(confirmPassword)) {
            view.checkPswSuccess(password);
        } else {
            view.checkPswFail();
        }
    }


    @Override
    public void changePsw(String phone, String password) {
        model.changePsw(phone, password, this);
    }

    @Override
    public void registerSuccess(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.registerSuccess(s);
    }

    @Override
    public void registerFail(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.registerFail(s);
    }

    @Override
    public void changePswS(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.changePswState(s, true);
    }

    @Override
    public void changPswF(String s) {
        if (!isViewAttached()) {
            return;
        }
        view.changePswState(s, false);
    }

    @Override
    public void cardNumRepeat(String cardNum) {
        // Asks the model whether the card number is already in use. The answer comes back through
        // cardNumReport as a message and a flag.
        model.cardNumRepeat(cardNum, this);
    }

    @Override
    public void cardNumReport(String s, boolean is) {
        if (!isViewAttached()) {
            return;
        }
        view.cardReport(s, is);
    }
}

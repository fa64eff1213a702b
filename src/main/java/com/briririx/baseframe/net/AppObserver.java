/*
 * Passes each successful BaseBean payload to doOnNext and turns every failure into a BaseException
 * for doOnError.
 */
package com.briririx.baseframe.net;

import android.content.Intent;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.ui.activity.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Has no paging. Code 0 delivers getList and code 200 delivers getData. Any other code calls
 * doOnError with the reply's code and message.
 */
public abstract class AppObserver<T> implements Observer<BaseBean<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseBean<T> result) {
        // The codes checked by the three ifs exclude each other, so exactly one branch runs per
        // reply. A null list or null data goes to doOnNext unchanged.
        if (result.getCode() == 0) {
            doOnNext(result.getList());
        }

        if (result.getCode() == 200) {
            doOnNext(result.getData());
        }

        if (result.getCode() != 0 && result.getCode() != 200) {
            // Error codes from the reply go straight to doOnError, so the login redirect and
            // toasts in onError never apply to them.
            doOnError(new BaseException(result.getCode(), result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof BaseException){
            BaseException apiException= ((BaseException)e);
            // The stored user is deleted even with no activity on top; the login screen and toast
            // appear only when there is one.
            if (apiException.getCode() == 0xee02) {
                DbHelper.deleteUser();
                if (App.getTopActivity() != null) {
                    Intent i=new Intent(App.getTopActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getTopActivity().startActivity(i);
                    FToastUtils.init().show(apiException.getDesc());
                }
            }

            // Codes 0xee03 and 0xee01 only show their description as a toast, and every
            // BaseException then reaches doOnError.
            if (apiException.getCode() == 0xee03) {
                FToastUtils.init().show(apiException.getDesc());
            }
            if (apiException.getCode() == 0xee01) {
                FToastUtils.init().show(apiException.getDesc());
            }

            doOnError(apiException);

        }else{
            doOnError(new BaseException(0xee00,e.getMessage()));
        }    }


    @Override
    public void onComplete() {

    }

    public abstract void doOnError(BaseException exception);

    public abstract void doOnNext(T t);
}

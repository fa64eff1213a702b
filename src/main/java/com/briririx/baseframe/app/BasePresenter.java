package com.briririx.baseframe.app;

/**
 * MVP 的 Presenter：页面通过 attachView 关联，回调前用 isViewAttached 判断
 */
public class BasePresenter<V> {

    private V mViewRef;

    public void attachView(V view) {
        mViewRef = view;
    }

    public boolean isViewAttached() {
        return mViewRef != null;
    }
}

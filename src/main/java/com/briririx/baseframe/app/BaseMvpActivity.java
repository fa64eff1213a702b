package com.briririx.baseframe.app;

/**
 * MVP 页面基类：子类在 initUI / initData 中创建自己的 Presenter 并 attachView(this)
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppActivity implements BaseView {
}

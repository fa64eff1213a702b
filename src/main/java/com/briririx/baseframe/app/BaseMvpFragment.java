package com.briririx.baseframe.app;

/**
 * MVP Fragment 基类：子类在 init / initData 中创建自己的 Presenter 并 attachView(this)
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseLazyFragment implements BaseView {
}

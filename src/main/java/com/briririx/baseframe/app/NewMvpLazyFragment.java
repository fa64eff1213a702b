package com.briririx.baseframe.app;

/**
 * 首页标签页的 MVP 基类：子类在 initData 中创建自己的 Presenter
 */
public abstract class NewMvpLazyFragment<P extends BasePresenter> extends NewLazyBaseFragment implements BaseView {
}

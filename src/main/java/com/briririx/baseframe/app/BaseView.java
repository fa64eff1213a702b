package com.briririx.baseframe.app;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * MVP 的 View：请求随页面生命周期自动取消
 */
public interface BaseView {

    <T> AutoDisposeConverter<T> bindAutoDispose();
}

/*
 * MVP roles for loading the home-page function buttons: the Model's getFunctions takes the
 * Presenter, and the Presenter exposes its View through getBindView. Both Presenter and View
 * receive the button list.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.entity.HomePageEntity;

import java.util.List;

/**
 * 全部功能：请求首页接口中的功能按钮
 */
public interface NewFragment3Contract {

    interface Model {
        void getFunctions(Presenter p);
    }

    interface View extends BaseView {
        void getFunctionsSuccess(List<HomePageEntity.AppButtonBean> list);
    }

    interface Presenter {
        View getBindView();

        void getFunctions();

        void getFunctionsSuccess(List<HomePageEntity.AppButtonBean> list);
    }
}

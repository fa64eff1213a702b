/*
 * Declares the contract for a paged list chosen by typeCode. Presenter.getList takes no page
 * number, so the Presenter picks the pageNum it passes to Model.getList.
 */
package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;

public interface ProgressCenterListContract {

    interface Model {
        void getList(String typeCode, int pageNum);
    }


    interface View extends BaseView {
        void refresh(ProgressCenterEntity data);

        void loadMore(ProgressCenterEntity data);

        void error(BaseException exception);
    }

    interface Presenter {

        /**
         * This getter is named getContentView, not getView as in the sibling contracts.
         */
        View getContentView();

        void getList(String typeCode);

        void refresh(ProgressCenterEntity data);

        void loadMore(ProgressCenterEntity data);

        void error(BaseException exception);


    }

}

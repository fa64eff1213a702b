package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface AnnouncementContract {

    /**
     * requestNoticeList here takes a trailing id that the Presenter's version does not, so the
     * Presenter supplies it.
     */
    interface Model {
        /**
         * 公告分类
         */
        void requestCAType(int id);

        /**
         * 公告列表
         */
        void requestNoticeList(int state, String startTime, String endTime, SmartRefreshLayout sm, int id);
    }


    interface View extends BaseView {
        void getType(List<CAEntity> caList);

        void refresh(List<AnnouncementEntity.ListBean> list);

        void loadMore(List<AnnouncementEntity.ListBean> list);

        void error(BaseException exception);
    }

    interface Presenter {

        View getView();

        void requestCAType(int id);

        void getType(List<CAEntity> caList);

        /**
         * The refresh widget is passed through to the Model along with the state and time range.
         */
        void requestNoticeList(int state, String startTime, String endTime, SmartRefreshLayout sm);

        /**
         * The Presenter receives the whole AnnouncementEntity, but the View is given only its
         * ListBean list.
         */
        void refresh(AnnouncementEntity entity);

        void loadMore(AnnouncementEntity entity);

        void error(BaseException exception);
    }
}

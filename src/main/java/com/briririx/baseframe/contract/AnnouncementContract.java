package com.briririx.baseframe.contract;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface AnnouncementContract {

    /**
     * requestNoticeList here takes a trailing page that the Presenter's version does not, so the
     * Presenter supplies it.
     */
    interface Model {
        /**
         * 公告分类
         */
        void requestCAType(int type);

        /**
         * 公告列表
         */
        void requestNoticeList(int type, String nType, String sort, SmartRefreshLayout sm, int page);
    }


    interface View extends BaseView {
        void getType(List<CAEntity> caList);

        void refresh(List<AnnouncementEntity.ListBean> list);

        void loadMore(List<AnnouncementEntity.ListBean> list);

        void error(BaseException exception);
    }

    interface Presenter {

        View getView();

        void requestCAType(int type);

        void getType(List<CAEntity> caList);

        /**
         * The refresh widget is passed through to the Model along with the type, notice type and sort.
         */
        void requestNoticeList(int type, String nType, String sort, SmartRefreshLayout sm);

        /**
         * The Presenter receives the whole AnnouncementEntity, but the View is given only its
         * ListBean list.
         */
        void refresh(AnnouncementEntity entity);

        void loadMore(AnnouncementEntity entity);

        void error(BaseException exception);
    }
}

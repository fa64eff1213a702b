package com.briririx.baseframe.contract;

import android.content.Context;

import com.briririx.baseframe.app.BaseView;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.RoomEntity;
import com.briririx.baseframe.net.bean.SelectBean;
import com.briririx.baseframe.net.entity.BuildEntity;
import com.briririx.baseframe.net.entity.CommunityEntity;
import com.briririx.baseframe.net.entity.InvitationSortEntity;
import com.briririx.baseframe.net.entity.ProvinceEntity;
import com.briririx.baseframe.net.entity.ResidentEntity;
import com.briririx.baseframe.net.entity.UnitEntity;
import com.briririx.baseframe.net.entity.VisitorAddUserEntity;

import java.util.Calendar;
import java.util.List;

/**
 * Contract for inviting visitors and registering outside workers, plus the location and category
 * lookups that feed the form.
 */
public interface VisitorInvitationContract {


    /**
     * visitorInvitation and foreignWorkers take the same eight Strings in the same order, and
     * foreignWorkers adds vistaffid just after villageid. With this many String parameters, a
     * swapped argument still compiles. The location lookups run from provinces down through
     * community, build, unit and room to residents, and each takes one String id. Every call takes
     * the Presenter to report to.
     */
    interface Model {

        /**
         * 邀请访客
         *
         * @param org_code
         * @param villageid
         * @param roomid
         * @param indate
         * @param intime
         * @param enddata
         * @param endtime
         * @param type
         * @param list
         * @param presenter
         */
        void visitorInvitation(String org_code, String villageid,
                               String roomid, String indate,
                               String intime, String enddata,
                               String endtime, String type,
                               List<VisitorAddUserEntity> list, Presenter presenter);

        /**
         * 添加外协访客信息
         *
         * @param org_code
         * @param villageid
         * @param vistaffid
         * @param roomid
         * @param indate
         * @param intime
         * @param enddata
         * @param endtime
         * @param type
         * @param list
         * @param presenter
         */
        void foreignWorkers(String org_code, String villageid,
                            String vistaffid, String roomid,
                            String indate, String intime,
                            String enddata, String endtime,
                            String type, List<VisitorAddUserEntity> list, Presenter presenter);

        /**
         * 获取省市区
         *
         * @param presenter
         */
        void requestPCD(Presenter presenter);

        /**
         * 根据区获取小区
         *
         * @param areaString
         * @param presenter
         */
        void requestCommunity(String areaString, Presenter presenter);

        /**
         * 获取栋
         *
         * @param villageId
         * @param presenter
         */
        void requestBuild(String villageId, Presenter presenter);

        /**
         * 获取单元
         *
         * @param buildId
         * @param presenter
         */
        void requestUnit(String buildId, Presenter presenter);

        /**
         * 获取户室
         *
         * @param unitId
         * @param presenter
         */
        void requestRoom(String unitId, Presenter presenter);

        /**
         * 获取业主
         *
         * @param roomId
         * @param presenter
         */
        void requestResident(String roomId, Presenter presenter);

        /**
         * 获取邀请分类
         *
         * @param presenter
         */
        void requestSort(Presenter presenter);


    }

    /**
     * The View has one list callback, selected(List<SelectBean>). It has no typed callback for
     * provinces, communities, builds, units, rooms or residents. Save and outside-worker results
     * each carry a message on success and a BaseException on failure.
     */
    interface View extends BaseView {
        /**
         * 获取上下文
         */
        Context getViewContext();

        /**
         * 获取可选列表
         *
         * @param list
         */
        void selected(List<SelectBean> list);

        /**
         * 邀请访客成功
         *
         * @param msg
         */
        void saveSuccess(String msg);

        /**
         * 邀请访客失败
         *
         * @param exception 异常信息
         */
        void saveFail(BaseException exception);

        /**
         * 添加外协访客信息成功
         *
         * @param msg
         */
        void foreignWorkersSuccess(String msg);

        /**
         * 添加外协访客信息失败
         *
         * @param exception 异常信息
         */
        void foreignWorkersFail(BaseException exception);
    }

    /**
     * The Presenter's requests drop the Presenter argument. Results arrive on the matching get
     * methods. getPCD receives one ProvinceEntity, while getSort, getCommunity, getBuild, getUnit,
     * getRoom and getResident receive lists. requestSort and requestPCD take no argument.
     * selectTime takes a Calendar and has no Model counterpart.
     */
    interface Presenter {
        /**
         * 获取V
         *
         * @return
         */
        View getView();

        /**
         * 取消方选择时间
         *
         * @param date
         */
        void selectTime(Calendar date);

        /**
         * 邀请访客
         *
         * @param org_code
         * @param villageid
         * @param roomid
         * @param indate
         * @param intime
         * @param enddata
         * @param endtime
         * @param type
         * @param list
         */
        void visitorInvitation(String org_code, String villageid,
                               String roomid, String indate,
                               String intime, String enddata,
                               String endtime, String type,
                               List<VisitorAddUserEntity> list);

        /**
         * 邀请访客成功
         *
         * @param msg
         */
        void saveSuccess(String msg);

        /**
         * 邀请访客失败
         *
         * @param exception 异常信息
         */
        void saveFail(BaseException exception);

        /**
         * 添加外协访客信息
         *
         * @param org_code
         * @param villageid
         * @param vistaffid
         * @param roomid
         * @param indate
         * @param intime
         * @param enddata
         * @param endtime
         * @param type
         * @param list
         */
        void foreignWorkers(String org_code, String villageid,
                            String vistaffid, String roomid,
                            String indate, String intime,
                            String enddata, String endtime,
                            String type, List<VisitorAddUserEntity> list);

        /**
         * 添加外协访客信息成功
         *
         * @param msg
         */
        void foreignWorkersSuccess(String msg);

        /**
         * 添加外协访客信息失败
         *
         * @param exception 异常信息
         */
        void foreignWorkersFail(BaseException exception);

        /**
         * 获取全部省市区
         *
         * @param provinces
         */
        void getPCD(ProvinceEntity provinces);

        /**
         * 获取邀请分类
         *
         * @param list
         */
        void getSort(List<InvitationSortEntity> list);

        /**
         * 根据区获取小区
         *
         * @param areaId
         */
        void requestCommunity(String areaId);

        /**
         * 获取小区
         *
         * @param list
         */
        void getCommunity(List<CommunityEntity> list);

        /**
         * 获取楼盘
         *
         * @param list
         */
        void getBuild(List<BuildEntity> list);

        /**
         * 获取栋
         *
         * @param villageId
         */
        void requestBuild(String villageId);

        /**
         * 获取单元
         *
         * @param list
         */
        void getUnit(List<UnitEntity> list);

        /**
         * 获取单元
         *
         * @param buildId
         */
        void requestUnit(String buildId);

        /**
         * 获取户室
         *
         * @param list
         */
        void getRoom(List<RoomEntity> list);

        /**
         * 获取户室
         *
         * @param unitId
         */
        void requestRoom(String unitId);

        /**
         * 获取业主
         *
         * @param list
         */
        void getResident(List<ResidentEntity> list);

        /**
         * 获取业主
         *
         * @param roomId
         */
        void requestResident(String roomId);

        /**
         * 获取访客类型
         */
        void requestSort();

        /**
         * 获取省市区
         */
        void requestPCD();
    }

}

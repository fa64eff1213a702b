/*
 * Drives a visitor-invitation screen by fetching pick lists through the model and turning each
 * result into a wheel picker. Each requestX shows the shared loading dialog and hands itself to
 * the model as the callback. The model answers with getX, which hides the dialog, builds the
 * picker and shows it, or shows a "no data" toast when the result is empty. Confirming a picker
 * wraps the choice in a one-element SelectBean list whose type tells the view which field it fills
 * (0 area, 1 community, 2 building, 3 unit, 4 room, 5 resident, 6 time, 7 category). Submissions
 * end in the save or foreign-worker success and failure callbacks, which close the dialog and
 * forward the result to the view.
 */
package com.briririx.baseframe.presenter;

import cn.hotapk.fastandrutils.utils.FDateUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.custom.loading.LoadingDialog;
import com.briririx.baseframe.custom.pickerview.builder.OptionsPickerBuilder;
import com.briririx.baseframe.custom.pickerview.builder.TimePickerBuilder;
import com.briririx.baseframe.custom.pickerview.view.OptionsPickerView;
import com.briririx.baseframe.custom.pickerview.view.TimePickerView;
import com.briririx.baseframe.model.VisitorInvitationModel;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 访客邀请
 */

public class VisitorInvitationPresenter extends BasePresenter<VisitorInvitationContract.View> implements VisitorInvitationContract.Presenter {

    /**
     * Stored at construction and used by every callback both to get a Context for dialogs and to
     * receive selections and results.
     */
    VisitorInvitationContract.View view;

    VisitorInvitationModel model;

    /**
     * Shared by all list pickers; each getX overwrites it with a fresh picker, so only the most
     * recently built one is referenced here.
     */
    OptionsPickerView<String> pvOptions;

    /**
     * One dialog serves every request; each requestX shows it and the matching callback or
     * empty-data branch dismisses it.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Each position remembers the last confirmed index so the picker for that field reopens on it;
     * they start at 0 and are only updated inside the confirm lambdas.
     */
    private int selectedSortPosition = 0;
    /**
     * Holds the province, city and district indexes of the last area choice, in that order, for
     * the three-column picker.
     */
    private int[] selectedPCDPosition = new int[3];
    private int selectedCommunityPosition = 0;
    private int selectedBuildPosition = 0;
    private int selectedUnitPosition = 0;
    private int selectedRoomPosition = 0;
    private int selectedResidentPosition = 0;

    /**
     * The view must already supply a usable Context here, because the loading dialog is built from
     * it immediately.
     */
    public VisitorInvitationPresenter(VisitorInvitationContract.View view) {
        this.view = view;
        this.model = new VisitorInvitationModel();

        loadingDialog = new LoadingDialog(view.getViewContext(), "加载中...");
        // Cancelable lets the user close the dialog with back while a request is still pending.
        loadingDialog.setCancelable(true);
    }

    @Override
    public VisitorInvitationContract.View getView() {
        return view;
    }

    /**
     * 请求访客分类
     */
    @Override
    public void requestSort() {
        loadingDialog.show();
        model.requestSort(this);
    }

    @Override
    public void getSort(List<InvitationSortEntity> list) {
        // Returns before touching the dialog or picker when no view is attached.
        if (!isViewAttached()) return;

        if (list != null && list.size() > 0) {
            //解析访客分类
            List<String> sortList = new ArrayList<>();

            for (InvitationSortEntity entity : list) {
                sortList.add(entity.getName());
            }

            // options1 is the row index within sortList, which lines up with list because both
            // were filled in the same order.
            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedSortPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(7);
                selectBean.setCode(list.get(options1).getCode());
                selectBean.setName(list.get(options1).getName());

                // Copying the singleton into an ArrayList gives the view a one-element list that
                // can be modified, unlike Collections.singleton itself.
                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedSortPosition).build();
            pvOptions.setPicker(sortList);
            // The dialog is dismissed before the picker is shown, so the two do not overlap.
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 提交访客邀请
     *
     * @param org_code  机构号
     * @param villageid 小区ID
     * @param roomid    房间ID
     * @param indate    开始日期
     * @param intime    开始时间
     * @param enddata   结束日期
     * @param endtime   结束时间
     * @param type      类型
     * @param list      访客信息列表
     */
    @Override
    public void visitorInvitation(String org_code, String villageid, String roomid, String indate, String intime, String enddata, String endtime, String type, List<VisitorAddUserEntity> list) {
        // Completion arrives through saveSuccess or saveFail, which close this dialog again.
        loadingDialog.show();
        model.visitorInvitation(org_code, villageid, roomid, indate, intime, enddata, endtime, type, list, this);
    }

    /**
     * 选择时间 日历
     *
     * @param selectedTime 默认选中时间
     */
    @Override
    public void selectTime(Calendar selectedTime) {
        if (!isViewAttached()) return;

        // Confirming writes the chosen date back into the caller's Calendar, so the caller's
        // object reflects the latest pick without a separate return value.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(view.getViewContext(), (date, v) -> {
            selectedTime.setTime(date);

            SelectBean selectBean = new SelectBean();
            selectBean.setType(6);
            // The view receives only a formatted year-month-day-hour-minute string in the name; no
            // code is set for type 6.
            selectBean.setName(FDateUtils.dateToString(date, FDateUtils.FORMAT_YMDHM));

            view.selected(new ArrayList<>(Collections.singleton(selectBean)));
        });
        // The six flags map to year, month, day, hour, minute and second, so seconds are hidden;
        // the matching null label leaves the seconds column unlabeled.
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})//显示哪些控件
                .setContentTextSize(18)//文字大小
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", null)
                .isCenterLabel(false)
                .setStartDate(selectedTime);

        TimePickerView timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    @Override
    public void requestPCD() {
        loadingDialog.show();
        // Answered through getPCD.
        model.requestPCD(this);
    }

    @Override
    public void getPCD(ProvinceEntity entity) {
        if (!isViewAttached()) return;

        if (entity == null) {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
            return;
        }

        // The three lists are built in parallel so that provinceList[i], cityList[i] and
        // districtList[i] describe the same province; for example a province at index 1 with two
        // cities, the first having three districts, gives cityList[1] two names and
        // districtList[1][0] three names.
        List<String> provinceList = new ArrayList<>();
        List<List<String>> cityList = new ArrayList<>();
        List<List<List<String>>> districtList = new ArrayList<>();

        for (ProvinceEntity.ProvinceBean pCDBean : entity.getProvince()) {
            provinceList.add(pCDBean.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> districts = new ArrayList<>();

            for (ProvinceEntity.ProvinceBean.CityBean cityBean : pCDBean.getCity()) {
                cities.add(cityBean.getName());
                // Each city gets its own district list, even an empty one, so the indexes in
                // districts stay aligned with cities.
                List<String> district = new ArrayList<>();

                for (ProvinceEntity.ProvinceBean.CityBean.DistrictBean districtBean : cityBean.getDistrict()) {
                    district.add(districtBean.getName());
                }
                districts.add(district);
            }
            districtList.add(districts);
            cityList.add(cities);
        }

        // The lambda walks the original entity with the three selected indexes rather than the
        // string lists, so it can read the district code as well as the names.
        pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
            selectedPCDPosition[0] = options1;
            selectedPCDPosition[1] = option2;
            selectedPCDPosition[2] = options3;
            String province = entity.getProvince().get(options1).getName();
            String city = entity.getProvince().get(options1).getCity().get(option2).getName();
            String district = entity.getProvince().get(options1).getCity().get(option2).getDistrict().get(options3).getName();

            SelectBean selectBean = new SelectBean();
            selectBean.setType(0);
            selectBean.setCode(entity.getProvince().get(options1).getCity().get(option2).getDistrict().get(options3).getCode());
            // The name concatenates province, city and district with no separator, while the code
            // is only the district's code.
            selectBean.setName(province + city + district);

            view.selected(new ArrayList<>(Collections.singleton(selectBean)));
        }).setSelectOptions(selectedPCDPosition[0], selectedPCDPosition[1], selectedPCDPosition[2]).build();
        pvOptions.setPicker(provinceList, cityList, districtList);
        loadingDialog.dismiss();
        pvOptions.show();
    }

    /**
     * 获取小区
     *
     * @param districtCode 区ID
     */
    @Override
    public void requestCommunity(String districtCode) {
        loadingDialog.show();
        // The district code from the area selection scopes this query; results arrive in
        // getCommunity.
        model.requestCommunity(districtCode, this);
    }

    @Override
    public void getCommunity(List<CommunityEntity> list) {
        if (!isViewAttached()) return;
        if (list != null && list.size() > 0) {
            //解析小区
            List<String> communityList = new ArrayList<>();
            for (CommunityEntity entity : list) {
                communityList.add(entity.getName());
            }

            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedCommunityPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(1);
                // For communities the entity's code goes into expand and its id into code, so the
                // view gets both values from one bean.
                selectBean.setExpand(list.get(options1).getCode());
                selectBean.setCode(list.get(options1).getId());
                selectBean.setName(list.get(options1).getName());

                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedCommunityPosition).build();
            pvOptions.setPicker(communityList);
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取楼栋
     *
     * @param id 小区ID
     */
    @Override
    public void requestBuild(String id) {
        loadingDialog.show();
        // Uses the community id taken from the type-1 selection; results arrive in getBuild.
        model.requestBuild(id, this);
    }

    @Override
    public void getBuild(List<BuildEntity> builds) {
        if (!isViewAttached()) return;
        if (builds != null && builds.size() > 0) {
            //解析楼栋
            List<String> buildList = new ArrayList<>();
            for (BuildEntity entity : builds) {
                buildList.add(entity.getName());
            }

            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedBuildPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(2);
                // Buildings, units, rooms and residents all report the entity's id as the code.
                selectBean.setCode(builds.get(options1).getId());
                selectBean.setName(builds.get(options1).getName());

                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedBuildPosition).build();
            pvOptions.setPicker(buildList);
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取单元
     */
    @Override
    public void requestUnit(String id) {
        loadingDialog.show();
        // Results for this unit lookup arrive in getUnit.
        model.requestUnit(id, this);
    }

    @Override
    public void getUnit(List<UnitEntity> lists) {
        if (!isViewAttached()) return;
        if (lists != null && lists.size() > 0) {
            //解析单元
            List<String> unitList = new ArrayList<>();
            for (UnitEntity entity : lists) {
                unitList.add(entity.getName());
            }

            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedUnitPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(3);
                selectBean.setCode(lists.get(options1).getId());
                selectBean.setName(lists.get(options1).getName());

                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedUnitPosition).build();
            pvOptions.setPicker(unitList);
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取房间
     */
    @Override
    public void requestRoom(String id) {
        loadingDialog.show();
        // Results for this room lookup arrive in getRoom.
        model.requestRoom(id, this);
    }

    @Override
    public void getRoom(List<RoomEntity> list) {
        if (!isViewAttached()) return;
        if (list != null && list.size() > 0) {
            //解析房间
            List<String> roomList = new ArrayList<>();
            for (RoomEntity entity : list) {
                roomList.add(entity.getName());
            }

            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedRoomPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(4);
                selectBean.setCode(list.get(options1).getId());
                selectBean.setName(list.get(options1).getName());

                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedRoomPosition).build();
            pvOptions.setPicker(roomList);
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取住户信息
     */
    @Override
    public void requestResident(String id) {
        loadingDialog.show();
        // Results for this resident lookup arrive in getResident.
        model.requestResident(id, this);
    }

    @Override
    public void getResident(List<ResidentEntity> list) {
        if (!isViewAttached()) return;
        if (list != null && list.size() > 0) {
            //解析住户
            List<String> residentList = new ArrayList<>();
            for (ResidentEntity entity : list) {
                residentList.add(entity.getName());
            }

            pvOptions = new OptionsPickerBuilder(view.getViewContext(), (options1, option2, options3, v) -> {
                selectedResidentPosition = options1;

                SelectBean selectBean = new SelectBean();
                selectBean.setType(5);
                selectBean.setCode(list.get(options1).getId());
                selectBean.setName(list.get(options1).getName());

                // Resident choices reach the view tagged type 5, like the other single-column
                // pickers but with their own tag.
                view.selected(new ArrayList<>(Collections.singleton(selectBean)));
            }).setSelectOptions(selectedResidentPosition).build();
            pvOptions.setPicker(residentList);
            loadingDialog.dismiss();
            pvOptions.show();
        } else {
            FToastUtils.init().show("无数据");
            loadingDialog.dismiss();
        }
    }

    /**
     * 保存外勤人员数据
     * @param org_code      机构号
     * @param villageid     小区ID
     * @param vistaffid     人员ID
     * @param roomid        房间
     * @param indate        开始日期
     * @param intime        开始时间
     * @param enddata       结束日期
     * @param endtime       结束时间
     * @param type          类型
     * @param list          访客数组信息
     */
    @Override
    public void foreignWorkers(String org_code, String villageid, String vistaffid, String roomid, String indate, String intime, String enddata, String endtime, String type, List<VisitorAddUserEntity> list) {
        loadingDialog.show();
        // Differs from visitorInvitation only by carrying vistaffid; the outcome comes back
        // through foreignWorkersSuccess or foreignWorkersFail.
        model.foreignWorkers(org_code, villageid, vistaffid, roomid, indate, intime, enddata, endtime, type, list, this);
    }

    /**
     *  提交访客邀请成功
     * @param msg   提示信息
     */
    @Override
    public void saveSuccess(String msg) {
        // The dialog is dismissed before the attachment check, so it closes even when no view is
        // attached.
        loadingDialog.dismiss();
        if (!isViewAttached()) return;
        view.saveSuccess(msg);
    }

    /**
     *  提交访客邀请失败
     * @param be    错误信息
     */
    @Override
    public void saveFail(BaseException be) {
        loadingDialog.dismiss();
        // A failure is forwarded to the view unchanged.
        if (!isViewAttached()) return;
        view.saveFail(be);
    }

    /**
     *  提交外勤人员成功
     * @param msg   提示信息
     */
    @Override
    public void foreignWorkersSuccess(String msg) {
        // Dismissed first for the same reason as in saveSuccess.
        loadingDialog.dismiss();
        if (!isViewAttached()) return;
        view.foreignWorkersSuccess(msg);
    }

    /**
     *  提交外勤人员失败
     * @param be    错误信息
     */
    @Override
    public void foreignWorkersFail(BaseException be) {
        loadingDialog.dismiss();
        if (!isViewAttached()) return;
        // Forwards the failure unchanged, as saveFail does.
        view.foreignWorkersFail(be);
    }
}

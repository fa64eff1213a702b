/*
 * Collects the address of the user's residence through a chain of pickers: province/city/district,
 * community, building, unit and room. It also takes whether the user is the owner or a family
 * member, plus a name and phone that may be left empty, and then saves the record.
 * VisitorInvitationPresenter is asked for each picker level, and the chosen item comes back
 * through selected, whose type field tells the level. ResidencePresenter performs the save. The
 * code fields hold the current choice at each level, and commit refuses to send while any of them
 * is empty. After a successful save the user information is requested again, and the screen then
 * finishes with a result.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.hotapk.fastandrutils.utils.FValidatorUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.contract.ResidenceContract;
import com.briririx.baseframe.contract.UserInformationContract;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.custom.LimitInputTextWatcher;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.SelectBean;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;
import com.briririx.baseframe.presenter.ResidencePresenter;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.presenter.VisitorInvitationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;

import java.util.List;

/**
 * 介绍: 添加我的居所
 */
public class AddResidenceActivity extends BaseMvpActivity<BasePresenter> implements VisitorInvitationContract.View, ResidenceContract.View {

    @BindView(R.id.selectView00)
    View selectView00;
    @BindView(R.id.selectView01)
    View selectView01;
    @BindView(R.id.pcdTv)
    TextView pcdTv;
    @BindView(R.id.xqTv)
    TextView xqTv;
    @BindView(R.id.ldmTv)
    TextView ldmTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.addBtn)
    View addBtn;

    /**
     * Serves the picker requests, from province down to room.
     */
    VisitorInvitationPresenter selectPresenter;
    /**
     * Sends the finished address through saveAddressInfo.
     */
    ResidencePresenter presenter;

    private String pcdCode; // 省市区Code
    /**
     * Taken from the community item's expand value and sent with the save. No other pick resets
     * it.
     */
    private String communityExCode; // 社区 扩展编码
    private String communityCode;  // 社区code
    private String buildCode;   //  楼号 buildCode
    private String unitCode;    //  单元code
    private String roomCode;    //  房间code

    @Override
    protected int layoutId() {
        return R.layout.activity_add_residence;
    }

    @Override
    protected void initUI() {
        setTopTitle("所在住户相关信息");

        nameEt.addTextChangedListener(new LimitInputTextWatcher(nameEt));

    }

    /**
     * Inverts the base class default so that loadingDialog is available. commit shows it and
     * saveState dismisses it.
     */
    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {

        // Both presenters need the activity attached before any click, because onSelect and commit
        // call them directly.
        selectPresenter = new VisitorInvitationPresenter(this);
        selectPresenter.attachView(this);

        presenter = new ResidencePresenter(this);
        presenter.attachView(this);

    }


    /**
     * Sent to the save as "0" when true and "1" when false.
     */
    boolean selectState = true; // true 业主   false 业主家属
    @OnClick({R.id.selectView01, R.id.selectView00})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.selectView00: {
                if (!selectState) {
                    selectState = true;
                    selectView00.setBackgroundResource(R.drawable.on_select_add_residence);
                    selectView01.setBackgroundResource(R.drawable.un_select_add_residence);
                }
                break;
            }
            case R.id.selectView01: {
                if (selectState) {
                    selectState = false;

                    selectView00.setBackgroundResource(R.drawable.un_select_add_residence);
                    selectView01.setBackgroundResource(R.drawable.on_select_add_residence);
                }
                break;
            }

            default:break;
        }
    }

    @OnClick({R.id.pcdTv, R.id.xqTv, R.id.ldmTv})
    void onSelect(View view) {
        switch (view.getId()) {
            case R.id.pcdTv:{
                selectPresenter.requestPCD();
                break;
            }
            case R.id.xqTv: {
                if (StringTool.isEmpty(pcdCode)) {
                    FToastUtils.init().show("请先选择省市区");
                    return;
                }
                selectPresenter.requestCommunity(pcdCode);
                break;
            }
            case R.id.ldmTv: {
                if (StringTool.isEmpty(communityCode)) {
                    FToastUtils.init().show("请先选择上一级");
                    return;
                }
                selectPresenter.requestBuild(communityCode);
                break;
            }
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    /**
     * Holds the running building/unit/room label. A building pick resets it, and unit and room
     * picks append to it. For example, building "3栋", unit "2单元" and room "501" give "3栋2单元501".
     */
    StringBuffer bur = new StringBuffer();
    @Override
    public void selected(List<SelectBean> selects) {
        // Only the first item is read, so an empty list throws IndexOutOfBoundsException. Types
        // outside 0 to 4 fall through with no effect.
        SelectBean bean = selects.get(0);
        switch (bean.getType()) {
            // A new province clears the community and building codes and resets their labels. Unit
            // and room codes are left in place. commit still needs a fresh community, and picking
            // one clears those codes.
            case 0: { // 省市区
                pcdTv.setText(bean.getName());
                pcdCode = bean.getCode();
                xqTv.setText("所在小区");
                communityCode = "";
                bur.setLength(0);
                bur.append("所在楼宇单元门牌号");
                ldmTv.setText(bur);
                buildCode = "";
                break;
            }
            case 1: { // 小区
                xqTv.setText(bean.getName());
                communityCode = bean.getCode();
                communityExCode = bean.getExpand();
                bur.setLength(0);
                bur.append("所在楼宇单元门牌号");
                ldmTv.setText(bur);
                buildCode = "";
                unitCode = "";
                roomCode = "";
                break;
            }
            // A building pick resets the label and the unit and room codes and, when the code is
            // valid, requests units right away. A unit pick then clears the room and requests rooms.
            case 2: { // 楼宇
                bur.setLength(0);
                bur.append(bean.getName());
                ldmTv.setText(bur);
                buildCode = bean.getCode();
                unitCode = "";
                roomCode = "";
                // The code is stored before this check. An empty building code therefore stays
                // empty, and commit blocks until a valid building is chosen.
                if (StringTool.isEmpty(buildCode)) {
                    FToastUtils.init().show("小区选择失败, 请重新选择");
                    break;
                }
                selectPresenter.requestUnit(buildCode); // 查询单元
                break;
            }
            // The unit name is appended after the building name already held in bur.
            case 3: { // 单元
                bur.append(bean.getName());
                ldmTv.setText(bur);
                unitCode = bean.getCode();
                roomCode = "";
                if (StringTool.isEmpty(unitCode)) {
                    FToastUtils.init().show("单元选择失败, 请重新选择");
                    break;
                }
                selectPresenter.requestRoom(unitCode);   // 查询房间
                break;
            }
            // Room is the last level. An empty code only raises a toast, and no further request is
            // made.
            case 4: { // 房间
                bur.append(bean.getName());
                ldmTv.setText(bur);
                roomCode = bean.getCode();
                if (StringTool.isEmpty(roomCode)) {
                    FToastUtils.init().show("房间选择失败, 请重新选择");
                    break;
                }
                break;
            }
        }
    }

    @OnClick(R.id.addBtn)
    void commit(View view) {

        if (StringTool.isEmpty(pcdCode)) {
            FToastUtils.init().show("请选择省市区");
            return;
        }
        if (StringTool.isEmpty(communityCode)) {
            FToastUtils.init().show("请选择所在小区");
            return;
        }
        if (StringTool.isEmpty(buildCode)) {
            FToastUtils.init().show("请选择所在楼宇");
            return;
        }
        if (StringTool.isEmpty(unitCode)) {
            FToastUtils.init().show("请选择所在单元");
            return;
        }
        if (StringTool.isEmpty(roomCode)) {
            FToastUtils.init().show("请选择所在房间");
            return;
        }

        String name = nameEt.getText().toString();
        String phone = phoneEt.getText().toString();
        if (!StringTool.isEmpty(phone) && !FValidatorUtils.isMobileSimple(phone)) {
            FToastUtils.init().show("手机号码不正确");
            return;
        }
        // Stays visible until saveState dismisses it.
        loadingDialog.show();
        presenter.saveAddressInfo(selectState ? "0" : "1", communityExCode, communityCode, buildCode, unitCode, roomCode, name, phone);
    }

    /**
     * These address, switch, removal, save and foreign-worker callbacks have empty bodies. Their
     * results do not change this screen.
     */
    @Override
    public void getAddressSuccess(List<ResidenceEntityCopy> list) {

    }

    @Override
    public void getAddressFail(BaseException ex) {

    }


    @Override
    public void getAddressDetailsSuccess(ResidenceEntity entity) {

    }

    @Override
    public void getAddressDetailsFail(String err) {

    }

    @Override
    public void switchBindAddressSuccess(String address, String pid) {

    }

    @Override
    public void switchBindAddressFail(BaseException ex) {

    }

    @Override
    public void removeAddressSuccess(String id) {

    }

    @Override
    public void removeAddressFail(BaseException ex) {

    }

    @Override // ===== 保存添加成功
    public void saveSuccess(String msg) {

    }

    @Override
    public void saveFail(BaseException be) {

    }

    @Override // ===== 外来务工端口, 请求成功
    public void foreignWorkersSuccess(String msg) {

    }

    @Override
    public void foreignWorkersFail(BaseException be) {

    }

    /**
     * On failure this only dismisses the dialog, and msg is not shown. On success the user
     * information is fetched again. Both outcomes of that fetch dismiss the dialog and finish with
     * an empty Intent, but only success shows msg.
     */
    @Override
    public void saveState(String msg, boolean isSuccess) {
        if(!isSuccess) {
            loadingDialog.dismiss();
            return;
        }

        // This local variable shadows the presenter field. It is a separate
        // UserInformationPresenter used only for the refresh.
        UserInformationPresenter presenter = new UserInformationPresenter(new UserInformationContract.View() {
            @Override
            public void success() {
                FToastUtils.init().show(msg);
                loadingDialog.dismiss();
                AppRouter.finishWhitResult(getContext(), new Intent());
            }

            @Override
            public void failed(BaseException be) {
                loadingDialog.dismiss();
                AppRouter.finishWhitResult(getContext(), new Intent());
            }
        });

        presenter.requestInformation();
    }

    /**
     * Inverts the base class default, and addBtn is the view given to that mechanism.
     */
    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return addBtn;
    }
}

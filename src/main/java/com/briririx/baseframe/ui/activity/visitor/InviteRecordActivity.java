/*
 * Shows invitation records on four tabbed pages in a ViewPager, and lets the user narrow them by a
 * time range or by a category picked from a bottom action sheet. The title's end icon opens the
 * sheet. The two time choices open a date-range screen whose answer returns through
 * onActivityResult, while the category choice asks the presenter for a list that returns through
 * selected. Either path wraps the values in an InviteRecordEbs event, tagged with the current
 * filter kind, and posts it on the default EventBus. The filter and times fields are the state
 * shared between the sheet handler and these two callbacks.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.custom.magicindicator.FragmentContainerHelper;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;
import com.briririx.baseframe.custom.magicindicator.TabBarTool;
import com.briririx.baseframe.custom.magicindicator.ViewPagerHelper;
import com.briririx.baseframe.custom.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.SelectBean;
import com.briririx.baseframe.net.eventbus.InviteRecordEbs;
import com.briririx.baseframe.presenter.VisitorInvitationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.InviteRecordAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InviteRecordActivity extends BaseMvpActivity<VisitorInvitationPresenter> implements VisitorInvitationContract.View {
    @BindView(R.id.inviteRecordVp)
    ViewPager inviteRecordVp;
    @BindView(R.id.inviteRecordMi)
    MagicIndicator inviteRecordMi;
    @BindView(R.id.maskView)
    View maskView;

    private InviteRecordAdapter adapter;
    /**
     * Tab labels; their count also sets the offscreen page limit in initData.
     */
    private String[] title = {"全部", "等待", "被拒", "通过"};
    VisitorInvitationPresenter presenter;

    /**
     * Holds the start and end strings from the last date-range result; the sheet handler passes
     * them back as prefill when the same time filter is picked again.
     */
    String[] times = new String[2];
    /**
     * 0 before any choice, 1 application time, 2 invitation time, 3 category; sent as the event's
     * type string.
     */
    int filter = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_invite_record;
    }


    @Override
    protected void initUI() {
        setTopTitle("记录");
        setEndBtnIcon(R.mipmap.screening);

        // The presenter is created in initUI, so it exists before the sheet's category item can
        // call requestSort.
        presenter = new VisitorInvitationPresenter(this);
        presenter.attachView(this);

        setTitleEndIconListener(v -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.addSheetItem("申请时间")
                    .addSheetItem("邀约时间")
                    .addSheetItem("邀约类别")
                    .setItemClickListener((item, pos) -> {
                        // pos follows the order of the addSheetItem calls: 0, 1, 2.
                        switch (pos) {
                            case 0:
                                //选择申请时间段
                                AppRouter.goDataSelect(getContext(), 3,
                                        filter == 1 ? times[0] : "",
                                        filter == 1 ? times[1] : "", "",
                                        -1);
                                // filter is updated only after goDataSelect, so the prefill test
                                // above still sees the previous choice. Picking application time
                                // twice passes the stored times back; switching from invitation
                                // time to application time passes empty strings.
                                filter = 1;
                                dialog.dismiss();
                                break;
                            case 1:
                                //选择邀约时间段
                                AppRouter.goDataSelect(getContext(), 3,
                                        filter == 2 ? times[0] : "",
                                        filter == 2 ? times[1] : "", "");
                                // Same as above for invitation time: the previous range is passed
                                // back only if filter was already 2.
                                filter = 2;
                                dialog.dismiss();
                                break;
                            case 2:
                                //选择邀约类别
                                presenter.requestSort();
                                // filter is set before the presenter's list arrives, so selected
                                // tags the category event with type "3".
                                filter = 3;
                                dialog.dismiss();
                                break;
                        }
                    });

            dialog.show();
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void initData() {
        adapter = new InviteRecordAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);

        CommonNavigator commonNavigator = TabBarTool.initTab(getContext(), title, inviteRecordVp);
        commonNavigator.setAdjustMode(true);
        inviteRecordVp.setAdapter(adapter);
        // All four pages stay alive, so each one receives the filter events.
        inviteRecordVp.setOffscreenPageLimit(title.length);
        inviteRecordMi.setNavigator(commonNavigator);

        // Ties the indicator to the pager so page changes move the tab highlight.
        ViewPagerHelper.bind(inviteRecordMi, inviteRecordVp);
        inviteRecordVp.setCurrentItem(0);
        FragmentContainerHelper helper = new FragmentContainerHelper(inviteRecordMi);
        helper.handlePageSelected(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and this result code are handled; requestCode is not
        // checked.
        if (data != null && resultCode == 65282) {
            ParamsBean params = data.getParcelableExtra("router_params");
            // On a missing extra, a toast is shown and times stays unchanged, but filter keeps the
            // value set when the sheet item was tapped.
            if (params == null) {
                FToastUtils.init().show("时间选择失败请重新选择");
                return;
            }
            //开始时间
            times[0] = params.str0;
            //结束时间
            times[1] = params.str1;

            InviteRecordEbs inviteRecordEbs = new InviteRecordEbs();
            // The event is given the activity's times array, the same one the sheet handler reads
            // for prefill.
            inviteRecordEbs.setTimes(times);
            // The filter number becomes a string, e.g. 2 becomes "2".
            inviteRecordEbs.setType("" + filter);
            EventBus.getDefault().post(inviteRecordEbs);
        }
    }

    @Override
    public void selected(List<SelectBean> beans) {
        // Only the first entry is read, so an empty list would throw IndexOutOfBoundsException.
        SelectBean bean = beans.get(0);
        int type = bean.getType();
        // Only type 7 produces a sort-code event; any other type is dropped.
        if (type == 7) {
            InviteRecordEbs ebs = new InviteRecordEbs();
            ebs.setSortCode(bean.getCode());
            ebs.setType("" + filter);
            EventBus.getDefault().post(ebs);
        }
    }

    /**
     * The save and foreign-worker callbacks of the shared contract are empty here, so those
     * results change nothing on this screen.
     */
    @Override
    public void saveSuccess(String msg) {

    }

    @Override
    public void saveFail(BaseException e) {

    }

    @Override
    public void foreignWorkersSuccess(String msg) {

    }

    @Override
    public void foreignWorkersFail(BaseException e) {

    }
}

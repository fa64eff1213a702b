/*
 * Builds a visitor invitation form and submits it. A header row at the top of the RecyclerView
 * holds the start time, category and end time pickers and a visitor count. Visitors come one at a
 * time from the add-visitor screen through onActivityResult, and an item child with id right
 * removes a row. Time and category picks go through the presenter and return in selected, which
 * stores them in time, endTime and type. The title's end button validates these values and the
 * visitor list, then calls presenter.visitorInvitation; saveSuccess closes the screen.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FDateUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.custom.adapter.callback.ItemDragAndSwipeCallback;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.SelectBean;
import com.briririx.baseframe.net.entity.VisitorAddUserEntity;
import com.briririx.baseframe.presenter.VisitorInvitationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.VisitorInvitationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VisitorInvitationActivity extends BaseMvpActivity<VisitorInvitationPresenter> implements VisitorInvitationContract.View {

    @BindView(R.id.visitorSRL)
    SmartRefreshLayout visitorSRL;
    @BindView(R.id.visitorRv)
    RecyclerView visitorRv;
    @BindView(R.id.addBtn)
    ExtendedFloatingActionButton addBtn;

    private VisitorInvitationAdapter adapter;

    String name, phone, carNum, imgUrl;
    private VisitorInvitationPresenter presenter;
    private Calendar selectTime = Calendar.getInstance();
    String time, endTime, type;
    TextView timeTv, endTimeTv, sortTv;

    TextView userNumTv;

    @Override
    protected int layoutId() {
        return R.layout.activity_visitor_invitation;
    }

    @Override
    protected void initUI() {
        setTopTitle("访客邀约");
        setEndBtnText("提交");
        // Checks run in order (start, end, start not after end, category, at least one visitor),
        // and the first failure shows a toast and stops.
        setTitleEndBtnListener(v -> {
            if (StringTool.isEmpty(time)) {
                FToastUtils.init().show("请选择邀约开始时间");
                return;
            }

            if (StringTool.isEmpty(endTime)) {
                FToastUtils.init().show("请选择邀约结束时间");
                return;
            }

            // Only start after end is rejected, so equal start and end times pass.
            Date startDate = FDateUtils.stringToDate(time, FDateUtils.FORMAT_YMDHM);
            Date endDate = FDateUtils.stringToDate(endTime, FDateUtils.FORMAT_YMDHM);

            if (startDate.after(endDate)) {
                FToastUtils.init().show("邀约结束时间需在邀约开始时间之后");
                return;
            }

            if (StringTool.isEmpty(type)) {
                FToastUtils.init().show("请选择邀约类别");
                return;
            }

            if (adapter.getData().size() <= 0) {
                FToastUtils.init().show("请添加邀约人员");
                return;
            }

            // Each value is split on its space into a date part and a time part. A string without
            // a space would make index 1 throw.
            String[] times = time.split(" ");
            String[] endTimes = endTime.split(" ");
            //提交访客邀约
            presenter.visitorInvitation(App.getUserIds().getOrg_code(), App.getUserIds().getVillageid(),
                    App.getUserIds().getRoomid(), times[0], times[1], endTimes[0], endTimes[1], type, adapter.getData());
        });

        // Refresh and load-more are both turned off.
        visitorSRL.setEnableRefresh(false);
        visitorSRL.setEnableLoadMore(false);
    }

    /**
     * Tells selected which field the next time pick fills: 0 for start, 1 for end. It is set
     * before presenter.selectTime is called.
     */
    int selectTimeType = 0;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view0:
                    selectTimeType = 0;
                    // The start picker opens at the current time. The end picker opens at
                    // selectTime, which selected moves to the chosen start.
                    presenter.selectTime(Calendar.getInstance());
                    break;
                case R.id.view1:
                    // The category pick leaves selectTimeType alone, because its result comes back
                    // with a different type.
                    presenter.requestSort();
                    break;
                case R.id.view3:
                    selectTimeType = 1;
                    presenter.selectTime(selectTime);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        presenter = new VisitorInvitationPresenter(this);
        presenter.attachView(this);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_visitor_invitation, null);
        headView.findViewById(R.id.view0).setOnClickListener(listener);
        headView.findViewById(R.id.view1).setOnClickListener(listener);
        headView.findViewById(R.id.view3).setOnClickListener(listener);
        timeTv = headView.findViewById(R.id.timeTv);
        endTimeTv = headView.findViewById(R.id.endTimeTv);
        sortTv = headView.findViewById(R.id.sortTv);
        userNumTv = headView.findViewById(R.id.userNumTv);

        // The adapter starts with no data; rows are added in onActivityResult.
        adapter = new VisitorInvitationAdapter(R.layout.item_visitor_invatation, null);

        // A one-column grid lays the rows out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        visitorRv.setLayoutManager(layoutManager);
        visitorRv.setAdapter(adapter);

        adapter.addHeaderView(headView);

        ItemDragAndSwipeCallback swipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        helper.attachToRecyclerView(visitorRv);

        // The lambda's adapter parameter shadows the field. The count subtracts one for the
        // header: with a header and 3 visitors, removing one leaves itemCount 3, so 2 is shown.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.right) {
                adapter.remove(position);
                userNumTv.setText("" + (adapter.getItemCount() - 1));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-visitor result code with data is handled; requestCode is not checked.
        if (resultCode == AddVisitorActivity.RESULT_ADD_VISITOR && data != null) {
            // These fields hold only the most recently added visitor; the adapter keeps the full
            // list.
            name = data.getStringExtra("name");
            phone = data.getStringExtra("phone");
            carNum = data.getStringExtra("carNum");
            imgUrl = data.getStringExtra("userImg");

            VisitorAddUserEntity user = new VisitorAddUserEntity(name, phone, carNum, imgUrl);
            adapter.addData(user);
            // Same header-excluding count as after a removal, e.g. header plus 1 visitor shows 1.
            userNumTv.setText("" + (adapter.getItemCount() - 1));
        }
    }

    //添加邀约人员
    @OnClick(R.id.addBtn)
    void clickAdd(View view) {
        AppRouter.goAddVisitor(getContext());
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void selected(List<SelectBean> beans) {
        // Only the first entry is read. Type 6 is a time and type 7 a category; other types are
        // ignored.
        SelectBean bean = beans.get(0);
        int type = bean.getType();
        switch (type) {
            case 6:
                //选择时间
                if (selectTimeType == 0) {
                    time = bean.getName();
                    timeTv.setText(time);
                    // selectTime follows only the start pick, so a later end picker opens at the
                    // chosen start.
                    selectTime.setTime(FDateUtils.stringToDate(time, FDateUtils.FORMAT_YMDHM));
                } else {
                    endTime = bean.getName();
                    endTimeTv.setText(endTime);
                }
                break;
            case 7:
                //邀约类型
                this.type = bean.getCode();
                sortTv.setText(bean.getName());
                break;
        }
    }

    @Override
    public void saveSuccess(String msg) {
        // On success the message is shown and the screen closes.
        FToastUtils.init().show(msg);
        AppRouter.finish(this);
    }

    @Override
    public void saveFail(BaseException e) {
        // On failure only a toast appears, and the form stays filled for another submit.
        FToastUtils.init().show(e.getDesc());
    }

    /**
     * The foreign-worker callbacks are empty on this screen.
     */
    @Override
    public void foreignWorkersSuccess(String msg) {

    }

    @Override
    public void foreignWorkersFail(BaseException e) {

    }
}

/*
 * Registers outside visitors to a household without a login. The user picks an address one level
 * at a time, a visit time window and a category, adds visitors, and submits. Each tap asks
 * VisitorInvitationPresenter for the choices at one level. The user's pick returns through
 * selected as a SelectBean whose type names the field it fills, and picking a level blanks every
 * level below it through clearFrom. Visitors come from AddVisitorActivity through onActivityResult
 * and are kept only in the adapter's list. commit checks that list along with the ids and times
 * before it calls foreignWorkers.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FDateUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.VisitorInvitationContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.SelectBean;
import com.briririx.baseframe.net.entity.VisitorAddUserEntity;
import com.briririx.baseframe.presenter.VisitorInvitationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.VisitorInvitationAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 外来人员登记（登录页进入，无需登录）：
 * 选被访住址（省市区 → 小区 → 楼宇 → 单元 → 房间 → 住户，逐行点选，每级需先选好上一级；
 * 重选某级会清空它下面的各级），
 * 选来访起止时间和类别，添加来访人员（AddVisitorActivity），提交到 foreignWorkers。
 */
public class ForeignWorkersActivity extends BaseMvpActivity<VisitorInvitationPresenter> implements VisitorInvitationContract.View {

    @BindView(R.id.pcdTv)
    TextView pcdTv;
    @BindView(R.id.xqTv)
    TextView xqTv;
    @BindView(R.id.buildTv)
    TextView buildTv;
    @BindView(R.id.unitTv)
    TextView unitTv;
    @BindView(R.id.roomTv)
    TextView roomTv;
    @BindView(R.id.residentTv)
    TextView residentTv;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.userNumTv)
    TextView userNumTv;
    @BindView(R.id.visitorRv)
    RecyclerView visitorRv;

    /**
     * One presenter serves the address lookups, the time and category pickers, and the final
     * submission.
     */
    private VisitorInvitationPresenter presenter;
    /**
     * Its data list is the only place the added visitors are stored. Its size is shown in
     * userNumTv, and the list is passed as it is to foreignWorkers.
     */
    private VisitorInvitationAdapter adapter;

    private String pcdCode;         // 区 code
    private String communityId;     // 小区 id → villageid
    private String communityCode;   // 小区 code → org_code
    private String buildId;         // 楼宇 id
    private String unitId;          // 单元 id
    private String roomId;          // 房间 id
    private String residentId;      // 被访住户 id → vistaffid

    /** 开始、结束时间，"yyyy-MM-dd HH:mm" */
    private String time, endTime;
    /** 来访类别 code */
    private String type;
    /** 下一次时间选择的结果填到：0 开始时间，1 结束时间 */
    private int selectTimeType = 0;
    /** 选好的开始时间，结束时间选择器从这里打开 */
    private final Calendar selectTime = Calendar.getInstance();

    @Override
    protected int layoutId() {
        return R.layout.activity_foreign_workers;
    }

    @Override
    protected void initUI() {
        setTopTitle("外来人员登记");
    }

    @Override
    protected void initData() {
        presenter = new VisitorInvitationPresenter(this);
        presenter.attachView(this);

        // Starts with no visitors. Entries are appended in onActivityResult.
        adapter = new VisitorInvitationAdapter(R.layout.item_visitor_invatation, null);
        visitorRv.setLayoutManager(new LinearLayoutManager(this));
        visitorRv.setNestedScrollingEnabled(false);
        visitorRv.setAdapter(adapter);
        // Tapping an item's R.id.right child removes that visitor and refreshes the count shown.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.right) {
                adapter.remove(position);
                showUserNum();
            }
        });
        // Shows a count of 0 before any visitor is added.
        showUserNum();
    }

    /**
     * 住址逐级选择：上一级没选好时提示，不请求
     */
    @OnClick({R.id.pcdTv, R.id.xqTv, R.id.buildTv, R.id.unitTv, R.id.roomTv, R.id.residentTv})
    void onSelectAddress(View view) {
        int id = view.getId();
        if (id == R.id.pcdTv) {
            presenter.requestPCD();
        } else if (id == R.id.xqTv) {
            // Each level checks only the id of the level directly above it. clearFrom blanks
            // deeper ids whenever a parent changes, so a set parent id means every level above it
            // was also picked.
            if (StringTool.isEmpty(pcdCode)) {
                FToastUtils.init().show("请先选择省市区");
                return;
            }
            presenter.requestCommunity(pcdCode);
        } else if (id == R.id.buildTv) {
            if (StringTool.isEmpty(communityId)) {
                FToastUtils.init().show("请先选择小区");
                return;
            }
            presenter.requestBuild(communityId);
        } else if (id == R.id.unitTv) {
            if (StringTool.isEmpty(buildId)) {
                FToastUtils.init().show("请先选择楼宇");
                return;
            }
            presenter.requestUnit(buildId);
        } else if (id == R.id.roomTv) {
            if (StringTool.isEmpty(unitId)) {
                FToastUtils.init().show("请先选择单元");
                return;
            }
            presenter.requestRoom(unitId);
        } else if (id == R.id.residentTv) {
            if (StringTool.isEmpty(roomId)) {
                FToastUtils.init().show("请先选择房间");
                return;
            }
            presenter.requestResident(roomId);
        }
    }

    @OnClick({R.id.startTimeTv, R.id.endTimeTv, R.id.sortTv})
    void onSelectVisit(View view) {
        int id = view.getId();
        if (id == R.id.startTimeTv) {
            selectTimeType = 0;
            // The start picker opens at the current moment. The end picker below opens at the
            // start time already chosen.
            presenter.selectTime(Calendar.getInstance());
        } else if (id == R.id.endTimeTv) {
            selectTimeType = 1;
            // 传副本：选择器会改写传入的 Calendar
            presenter.selectTime((Calendar) selectTime.clone());
        } else if (id == R.id.sortTv) {
            presenter.requestSort();
        }
    }

    @OnClick(R.id.addBtn)
    void clickAdd(View view) {
        // The new visitor comes back through onActivityResult with RESULT_ADD_VISITOR.
        AppRouter.goAddVisitor(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddVisitorActivity 以 65281 返回一位来访人员
        if (resultCode == AddVisitorActivity.RESULT_ADD_VISITOR && data != null) {
            // Any extra that is missing arrives as null. userImg is "" when no photo was uploaded.
            VisitorAddUserEntity user = new VisitorAddUserEntity(data.getStringExtra("name"),
                    data.getStringExtra("phone"), data.getStringExtra("carNum"), data.getStringExtra("userImg"));
            adapter.addData(user);
            showUserNum();
        }
    }

    private void showUserNum() {
        // For example, after two visitors are added and one is removed, this reads 来访人员（1人）.
        userNumTv.setText("来访人员（" + adapter.getData().size() + "人）");
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void selected(List<SelectBean> list) {
        // An empty result is ignored, and only the first bean is used.
        if (list == null || list.isEmpty()) {
            return;
        }
        SelectBean bean = list.get(0);
        // The type decides which field is filled. Types 0 to 5 are the address levels from
        // district down to resident, 6 is a time, and 7 is the visit category.
        switch (bean.getType()) {
            case 0: // 省市区：以下各级重选
                pcdTv.setText(bean.getName());
                pcdCode = bean.getCode();
                // A new district makes community, building, unit, room and resident invalid, so
                // clearFrom(1) blanks all five.
                clearFrom(1);
                break;
            case 1: // 小区：code 为小区 id，expand 为小区 code
                xqTv.setText(bean.getName());
                communityId = bean.getCode();
                communityCode = bean.getExpand();
                clearFrom(2);
                // The id is stored even when it is empty. The toast asks for a new pick, and the
                // empty id blocks both the next level and commit. The same holds for building,
                // unit and room below.
                if (StringTool.isEmpty(communityId)) {
                    FToastUtils.init().show("小区选择失败, 请重新选择");
                }
                break;
            case 2: // 楼宇
                buildTv.setText(bean.getName());
                buildId = bean.getCode();
                clearFrom(3);
                if (StringTool.isEmpty(buildId)) {
                    FToastUtils.init().show("楼宇选择失败, 请重新选择");
                }
                break;
            case 3: // 单元
                unitTv.setText(bean.getName());
                unitId = bean.getCode();
                clearFrom(4);
                if (StringTool.isEmpty(unitId)) {
                    FToastUtils.init().show("单元选择失败, 请重新选择");
                }
                break;
            case 4: // 房间
                roomTv.setText(bean.getName());
                roomId = bean.getCode();
                clearFrom(5);
                if (StringTool.isEmpty(roomId)) {
                    FToastUtils.init().show("房间选择失败, 请重新选择");
                }
                break;
            case 5: // 被访住户
                residentTv.setText(bean.getName());
                residentId = bean.getCode();
                break;
            case 6: // 时间
                // selectTimeType, set when the picker was opened, decides which end of the time
                // window this value fills.
                if (selectTimeType == 0) {
                    time = bean.getName();
                    startTimeTv.setText(time);
                    // The parsed start becomes the starting point of the end-time picker. A string
                    // that cannot be parsed leaves the previous starting point in place.
                    Date date = FDateUtils.stringToDate(time, FDateUtils.FORMAT_YMDHM);
                    if (date != null) {
                        selectTime.setTime(date);
                    }
                } else {
                    endTime = bean.getName();
                    endTimeTv.setText(endTime);
                }
                break;
            case 7: // 来访类别
                type = bean.getCode();
                sortTv.setText(bean.getName());
                break;
            default:
                break;
        }
    }

    /**
     * 清空 level 及以下的住址选择：1 小区，2 楼宇，3 单元，4 房间，5 住户
     */
    private void clearFrom(int level) {
        // Each check compares level, so lower numbers blank more levels. For example, clearFrom(3)
        // skips the first two blocks, blanks unit, room and resident, and keeps community and
        // building.
        if (level <= 1) {
            communityId = "";
            communityCode = "";
            xqTv.setText("");
        }
        if (level <= 2) {
            buildId = "";
            buildTv.setText("");
        }
        if (level <= 3) {
            unitId = "";
            unitTv.setText("");
        }
        if (level <= 4) {
            roomId = "";
            roomTv.setText("");
        }
        if (level <= 5) {
            residentId = "";
            residentTv.setText("");
        }
    }

    @OnClick(R.id.commitBtn)
    void commit(View view) {
        // Checks follow the screen order and stop at the first gap, so the toast names the
        // earliest field that is missing.
        if (StringTool.isEmpty(pcdCode)) {
            FToastUtils.init().show("请选择省市区");
            return;
        }
        // Both community values are required because the submission sends the code and the id
        // separately.
        if (StringTool.isEmpty(communityId) || StringTool.isEmpty(communityCode)) {
            FToastUtils.init().show("请选择小区");
            return;
        }
        if (StringTool.isEmpty(buildId)) {
            FToastUtils.init().show("请选择楼宇");
            return;
        }
        if (StringTool.isEmpty(unitId)) {
            FToastUtils.init().show("请选择单元");
            return;
        }
        if (StringTool.isEmpty(roomId)) {
            FToastUtils.init().show("请选择房间");
            return;
        }
        if (StringTool.isEmpty(residentId)) {
            FToastUtils.init().show("请选择被访住户");
            return;
        }
        if (StringTool.isEmpty(time)) {
            FToastUtils.init().show("请选择来访开始时间");
            return;
        }
        if (StringTool.isEmpty(endTime)) {
            FToastUtils.init().show("请选择来访结束时间");
            return;
        }
        Date startDate = FDateUtils.stringToDate(time, FDateUtils.FORMAT_YMDHM);
        Date endDate = FDateUtils.stringToDate(endTime, FDateUtils.FORMAT_YMDHM);
        // A start equal to the end passes. Only a start after the end, or either time failing to
        // parse, is rejected.
        if (startDate == null || endDate == null || startDate.after(endDate)) {
            FToastUtils.init().show("来访结束时间需在开始时间之后");
            return;
        }
        if (StringTool.isEmpty(type)) {
            FToastUtils.init().show("请选择来访类别");
            return;
        }
        // Visitors are checked last, after every address and time field.
        if (adapter.getData().isEmpty()) {
            FToastUtils.init().show("请添加来访人员");
            return;
        }

        // "yyyy-MM-dd HH:mm"：空格前是日期，空格后是时间
        String[] times = time.split(" ");
        // A value with no space sends its whole text as the date and "" as the time. A value in
        // the expected format splits into its date half and its "HH:mm" half.
        String[] endTimes = endTime.split(" ");
        presenter.foreignWorkers(communityCode, communityId, residentId, roomId,
                times[0], times.length > 1 ? times[1] : "",
                endTimes[0], endTimes.length > 1 ? endTimes[1] : "",
                type, adapter.getData());
    }

    @Override
    public void foreignWorkersSuccess(String msg) {
        // Uses a general success message when the server sends none, then closes the screen.
        FToastUtils.init().show(StringTool.isEmpty(msg) ? "提交成功" : msg);
        AppRouter.finish(this);
    }

    @Override
    public void foreignWorkersFail(BaseException be) {
        // The screen stays open with every choice kept, so the user can submit again.
        FToastUtils.init().show(be.getDesc());
    }

    @Override
    public void saveSuccess(String msg) {
    }

    @Override
    public void saveFail(BaseException exception) {
    }
}

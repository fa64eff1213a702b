/*
 * Lists the user's residences and lets the user switch which room is bound.
 * ResidencePresenter.requestAddress feeds getAddressSuccess, which picks the content or empty page
 * and loads the adapter. A failure shows the error page, whose retry repeats the request. Tapping
 * an item opens its details, and its bind button asks the presenter to switch from the locally
 * stored room to that item's room. After a successful switch, and after any return to
 * onActivityResult, both the list and the user information are requested again.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.ResidenceContract;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.db.UserIdInfo;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;
import com.briririx.baseframe.presenter.ResidencePresenter;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.ResidenceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ResidenceActivity extends BaseMvpActivity<ResidencePresenter> implements ResidenceContract.View {
    ResidencePresenter presenter;
    @BindView(R.id.residenceRv)
    RecyclerView residenceRv;
    @BindView(R.id.residenceSrl)
    SmartRefreshLayout residenceSrl;
    ResidenceAdapter adapter;

    @Override
    protected void initUI() {
        setTopTitle("所在住所相关信息");
        setUpEmptyView(residenceSrl);
        showLoading(null);
        // The retry repeats only the address request, not the user information request.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestAddress();
        });
    }

    @Override
    protected void initData() {
        presenter = new ResidencePresenter(this);
        presenter.attachView(this);
        adapter = new ResidenceAdapter(R.layout.item_residence);
        residenceRv.setLayoutManager(new GridLayoutManager(this, 1));
        residenceRv.setAdapter(adapter);
        // Adds 20 dp above the first item only; other items keep the offsets that super sets.
        residenceRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });
        // Item taps navigate with the item's id, while the bind button below sends the item's room
        // id.
        adapter.setOnItemClickListener((adapter1, view, position) -> AppRouter.goResidenceDetails(getContext(), adapter.getData().get(position).getId()));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.bindAddressBtn:
                    // The current room comes from the locally stored ids, or is an empty string
                    // when no ids or no room are stored, so the old room argument is never null.
                    presenter.switchBindAddress(App.getUserIds() != null && App.getUserIds().getRoomid() != null ?
                            App.getUserIds().getRoomid() : "", adapter.getData().get(position).getRoomID());
                    break;
            }
        });
        // Pull-to-refresh and load-more are both off, so the list reloads through the retry, a
        // successful switch or onActivityResult.
        residenceSrl.setEnableLoadMore(false);
        residenceSrl.setEnableRefresh(false);
        presenter.requestAddress();
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.foot_place_holder, null));
        // A new UserInformationPresenter is created for each request, and no attachView call is
        // made on it here.
        new UserInformationPresenter().requestInformation();
    }

    @OnClick(R.id.addBtn)
    void onClick(View view) {
        AppRouter.goAddResidence(getContext());
    }

    @Override
    public void getAddressSuccess(List<ResidenceEntityCopy> list) {
        // A null or empty list shows the empty page, but setNewData still runs with that list, so
        // the adapter follows the latest response.
        if (list != null && list.size() > 0)
            loadingSuccess();
        else
            showEmpty(null);
        adapter.setNewData(list);
    }

    @Override
    public void getAddressFail(BaseException ex) {
        showError(null);
    }

    @Override
    public void getAddressDetailsSuccess(ResidenceEntity entity) {

    }

    @Override
    public void getAddressDetailsFail(String err) {

    }

    @Override
    public void removeAddressSuccess(String s) {
        // Only the user information is refreshed here; the list is not reloaded.
        new UserInformationPresenter().requestInformation();
    }

    @Override
    public void removeAddressFail(BaseException ex) {

    }

    @Override
    public void switchBindAddressSuccess(String msg, String id) {
        FToastUtils.init().show("换绑成功");
        // The new room id is stored locally before the reload, so App.getUserIds reflects the new
        // binding. With no ids stored yet, a new record holds it.
        UserIdInfo userIds = App.getUserIds() == null ? new UserIdInfo() : App.getUserIds();
        userIds.setRoomid(id);
        DbHelper.saveUserIdInfo(userIds);
        // Existing rows are redrawn right away, and then the loading page stays up until the new
        // address list arrives.
        adapter.notifyDataSetChanged();
        showLoading(null);
        new UserInformationPresenter().requestInformation();
        presenter.requestAddress();
    }

    @Override
    public void switchBindAddressFail(BaseException ex) {
        FToastUtils.init().show(ex.getDesc());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked, so every return, including a
        // cancelled one, shows loading and reloads both the list and the user information.
        super.onActivityResult(requestCode, resultCode, data);
        showLoading(null);
        presenter.requestAddress();
        new UserInformationPresenter().requestInformation();
    }

    @Override
    public void saveState(String s, boolean saveImgSuccess) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_residence;
    }
}

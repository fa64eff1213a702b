/*
 * Shows the list of residents who live with the user and routes to the detail and add screens.
 * initData creates the presenter, starts the first fetch and sets up the list. The presenter
 * answers through success or failed, which fill the adapter or show the error view and end the
 * pull-to-refresh state either way. onResume fetches again, so the list reloads each time the
 * screen returns to the foreground, and retry shows the loading state before refetching.
 */
package com.briririx.baseframe.ui.activity.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.ResidentsContract;
import com.briririx.baseframe.net.entity.HouseKeeperListEntity;
import com.briririx.baseframe.presenter.ResidentsPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.ResidentsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 同住人员
 */
public class ResidentsActivity extends BaseMvpActivity<ResidentsPresenter> implements ResidentsContract.View {
    @BindView(R.id.residenceRv)
    RecyclerView residenceRv;
    @BindView(R.id.residenceSrl)
    SmartRefreshLayout residenceSrl;
    ResidentsAdapter adapter;
    ResidentsPresenter presenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_residents;
    }

    @Override
    protected void initUI() {
        setTopTitle("同住人员");
        // Attaches the empty/error view to the refresh layout; the loading state lasts until
        // success calls loadingSuccess or failed calls showError.
        setUpEmptyView(residenceSrl);
        showLoading(null);
        setRetryListener(() -> {
            showLoading(null);
            presenter.getResidents();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getResidents();
    }

    @Override
    protected void initData() {
        presenter = new ResidentsPresenter(this);
        presenter.getResidents();
        adapter = new ResidentsAdapter(R.layout.item_residents);
        residenceRv.setLayoutManager(new GridLayoutManager(this, 1));
        residenceRv.setAdapter(adapter);
        // Adds a 20dp top gap, converted to pixels, above the first row only; every other row
        // keeps the default zero offsets.
        residenceRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20f);
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter shadows the field, so the typed data is read
            // through this.adapter; the five strings go in the order image path, name, mobile,
            // address, staff id, which ResidentsDetailsActivity reads back by index 0 to 4.
            HouseKeeperListEntity entity = this.adapter.getData().get(position);
            AppRouter.goResidentsDetails(getContext(), new String[]{entity.getImgpath(), entity.getName(), entity.getMobile(), entity.getAddress(), entity.getStaffid()});
        });
        // Inflated without a parent, the placeholder footer sits after the last resident.
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.foot_place_holder, null));
    }

    public void addUser(View view) {
        AppRouter.goAddResidentsUser(getContext());
    }

    @Override
    public void success(List<HouseKeeperListEntity> bean) {
        adapter.setNewData(bean);
        residenceSrl.finishRefresh(true);
        loadingSuccess();
    }

    @Override
    public void failed(String err) {
        residenceSrl.finishRefresh(false);
        showError(err);
    }
}

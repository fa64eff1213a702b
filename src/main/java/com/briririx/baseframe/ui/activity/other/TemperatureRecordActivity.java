/*
 * Lists temperature records in a single-column grid fed by TemperatureRecordPresenter. initUI
 * builds the presenter around the refresh layout and attaches this view to it. initData then sets
 * up the adapter and requests the first records. The presenter answers through refresh, which
 * replaces the list, or through loadMore, which appends to it.
 */
package com.briririx.baseframe.ui.activity.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.TemperatureRecordContract;
import com.briririx.baseframe.net.entity.TemperatureEntity;
import com.briririx.baseframe.presenter.TemperatureRecordPresenter;
import com.briririx.baseframe.ui.adapter.TemperatureRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemperatureRecordActivity extends BaseMvpActivity<TemperatureRecordPresenter> implements TemperatureRecordContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    TemperatureRecordPresenter presenter;
    TemperatureRecordAdapter adapter;

    @Override
    protected void initUI() {
        // The presenter is created here, before initData runs, because initData calls
        // requestRecord on it. It also receives smartRefreshLayout.
        presenter = new TemperatureRecordPresenter(this, smartRefreshLayout);
        presenter.attachView(this);
        setTopTitle("体温记录");
    }

    @Override
    protected void initData() {
        adapter = new TemperatureRecordAdapter(R.layout.item_temperature_record);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 20dp top gap, converted to pixels; every other item
                // keeps the default offsets from super.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });
        // 请求数据
        presenter.requestRecord("", "");
    }

    @Override
    public void loadMore(TemperatureEntity data) {
        adapter.addData(data.getList());
    }

    @Override
    public void refresh(TemperatureEntity data) {
        adapter.setNewData(data.getList());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_temperature_record;
    }
}

/*
 * Shows repair categories as a one-column list grouped by type, with a footer card that opens the
 * progress center. initData creates and attaches the presenter, requests the categories, and sets
 * up the adapter, item spacing, footer and retry action. The presenter answers through
 * getRepairReportTypeSuccess or getRepairReportTypeFail. Success turns the flat entries into one
 * item per type and hands them to the adapter. Failure shows the error text, and retrying shows
 * the loading state and asks again.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.RepairReportContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.RepairReportEntity;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;
import com.briririx.baseframe.presenter.RepairReportPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.RepairReportTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairReportTypeActivity extends BaseMvpActivity<RepairReportPresenter> implements RepairReportContract.View {

    @BindView(R.id.repairRv)
    RecyclerView repairRv;
    List<RepairReportTypeEntity> type;
    RepairReportTypeAdapter adapter;
    RepairReportPresenter presenter;

    @Override
    protected void initUI() {
        setTopTitle("维修上报");
        setUpEmptyView(repairRv);
        // The screen stays in the loading state until a presenter callback calls loadingSuccess or
        // showError.
        showLoading(null);
    }

    @Override
    protected void initData() {
        presenter = new RepairReportPresenter(this);
        presenter.attachView(this);
        presenter.requestRepairReportType();
        adapter = new RepairReportTypeAdapter(R.layout.item_repair_report_type);
        // A GridLayoutManager with one span lays the items out like a vertical list.
        repairRv.setLayoutManager(new GridLayoutManager(this, 1));
        repairRv.setAdapter(adapter);
        repairRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first child gets extra top space, 20 dp converted to pixels; every
                // other position keeps the default zero offset.
                switch (parent.getChildPosition(view)) {
                    case 0:
                        outRect.top = FConvertUtils.dip2px(20);
                        break;
                }
            }
        });

        View view = LayoutInflater.from(getContext()).inflate(R.layout.foot_repair_report_type, null);
        // Footers sit after all data items, so this card stays last when addData later appends the
        // groups.
        adapter.addFooterView(view);
        view.findViewById(R.id.cardView3).setOnClickListener(view1 ->
                AppRouter.goProgressCenter(getContext()));
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestRepairReportType();
        });
    }


    @Override
    public void getRepairReportTypeSuccess(List<RepairReportEntity> s) {
        // LinkedHashMap keeps the types in the order they first appear. For example, entries (type
        // A, item x), (type B, item y), (type A, item z) become two groups: A holding x and z,
        // then B holding y.
        Map<String, RepairReportTypeEntity> map = new LinkedHashMap<>();
        for (RepairReportEntity x : s) {
            // An existing group only gains another TypeName; its own id and name stay those taken
            // from the first entry of that type.
            if (map.get(x.getType()) != null) {
                List<RepairReportTypeEntity.TypeName> typeNames = map.get(x.getType()).getTypeNames();
                RepairReportTypeEntity.TypeName typeName = new RepairReportTypeEntity.TypeName();
                typeName.setName(x.getName());
                typeName.setId(x.getId());
                typeNames.add(typeName);
            } else {
                RepairReportTypeEntity t = new RepairReportTypeEntity();
                t.setId(x.getType());
                t.setName(x.getTypename());
                List<RepairReportTypeEntity.TypeName> typeNames = new ArrayList<>();
                t.setTypeNames(typeNames);
                RepairReportTypeEntity.TypeName typeName = new RepairReportTypeEntity.TypeName();
                typeName.setName(x.getName());
                typeName.setId(x.getId());
                typeNames.add(typeName);
                map.put(x.getType(), t);
            }
        }
        type = new ArrayList<>(map.values());
        // addData appends to whatever the adapter already holds. An empty response adds no groups
        // but still ends the loading state.
        adapter.addData(type);
        loadingSuccess();
    }

    @Override
    public void getRepairReportTypeFail(BaseException ex) {
        showError(ex.getDesc());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_repair_report_type;
    }

    /**
     * Part of the shared contract; this screen takes no action on upload results.
     */
    @Override
    public void upSuccess(String s) {

    }

    @Override
    public void upFail(BaseException ex) {

    }
}

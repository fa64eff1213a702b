/*
 * Shows the repair-report screen. It asks the presenter for the repair items, groups them by type
 * into one card per type, and lists those cards above a footer that opens the progress center.
 * initData attaches the presenter and sends the request. The contract callbacks then either fill
 * the adapter and end loading, or show an error whose retry repeats the request.
 */
package com.briririx.baseframe.ui.fragment;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.RepairReportContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.RepairReportEntity;
import com.briririx.baseframe.net.entity.RepairReportTypeEntity;
import com.briririx.baseframe.presenter.RepairReportPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.RepairReportTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairReportFragment extends BaseMvpFragment<RepairReportPresenter> implements RepairReportContract.View {
    @BindView(R.id.repairRv)
    RecyclerView repairRv;

    RepairReportTypeAdapter adapter;
    List<RepairReportTypeEntity> type;
    RepairReportPresenter presenter;

    /**
     * A new instance on every call, so no fragment (with its views and adapter) outlives the
     * screen that shows it.
     */
    public static RepairReportFragment getInstance(){
        return new RepairReportFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_repair_report_type;
    }

    @Override
    protected void init() {
        // Sets the list's empty view and shows loading, which lasts until
        // getRepairReportTypeSuccess calls loadingSuccess or getRepairReportTypeFail calls
        // showError.
        super.init();
        setTopTitle("维修上报");
        setUpEmptyView(repairRv);
        showLoading(null);
    }

    @Override
    protected void initData() {
        presenter = new RepairReportPresenter(this);
        // The presenter is attached before the request goes out, so its answer reaches this view
        // through the contract callbacks.
        presenter.attachView(this);
        presenter.requestRepairReportType();
        adapter = new RepairReportTypeAdapter(R.layout.item_repair_report_type);
        // A one-column grid lays the type cards out as a plain vertical list.
        repairRv.setLayoutManager(new GridLayoutManager(getContext(),1));
        repairRv.setAdapter(adapter);
        repairRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the child at adapter position 0 gets 20 dp of top space; every other row
                // keeps the offsets the base decoration gives.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });
        View foot = LayoutInflater.from(getContext()).inflate(R.layout.foot_repair_report_type,null);
        adapter.addFooterView(foot);
        //跳转到进度页面
        foot.findViewById(R.id.cardView3).setOnClickListener(v -> {
            AppRouter.goProgressCenter(getContext());
        });
        // Retry shows loading again and repeats the same request, so the same success or fail
        // callback ends it.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestRepairReportType();
        });
    }

    @Override
    public void upSuccess(String msg) {

    }

    @Override
    public void upFail(BaseException e) {

    }

    @Override
    public void getRepairReportTypeSuccess(List<RepairReportEntity> list) {
        // Groups the flat list by its type value. For items (type A, id 1), (type B, id 2) and
        // (type A, id 3), the map ends with A holding ids 1 and 3 and B holding id 2. An empty
        // list yields no groups but still ends loading.
        Map<String,RepairReportTypeEntity> map = new HashMap<>();
        for (RepairReportEntity item : list) {
            if (map.get(item.getType())!=null){
                //已经存在该类型，将当前的类型内容添加该类型
                List<RepairReportTypeEntity.TypeName> list1 = map.get(item.getType()).getTypeNames();
                RepairReportTypeEntity.TypeName typeName = new RepairReportTypeEntity.TypeName();
                typeName.setName(item.getName());
                typeName.setId(item.getId());
                list1.add(typeName);
            }else{
                //不存在
                RepairReportTypeEntity repairReportTypeEntity = new RepairReportTypeEntity();
                // A new group takes the type as its id and its first item's typename as its name;
                // later items of that type only add entries.
                repairReportTypeEntity.setId(item.getType());
                repairReportTypeEntity.setName(item.getTypename());
                List<RepairReportTypeEntity.TypeName> list1 = new ArrayList<>();
                repairReportTypeEntity.setTypeNames(list1);
                RepairReportTypeEntity.TypeName typeName = new RepairReportTypeEntity.TypeName();
                typeName.setName(item.getName());
                typeName.setId(item.getId());
                list1.add(typeName);
                map.put(item.getType(),repairReportTypeEntity);
            }
        }
        // The groups come out in HashMap iteration order, not in the order the list gave them.
        List<RepairReportTypeEntity> collect = new ArrayList<RepairReportTypeEntity>(map.values());
        type = collect;
        adapter.addData(collect);
        loadingSuccess();

    }

    @Override
    public void getRepairReportTypeFail(BaseException e) {
        // The error text is the exception's description; the retry listener set in initData
        // restarts the request.
        showError(e.getDesc());

    }
}

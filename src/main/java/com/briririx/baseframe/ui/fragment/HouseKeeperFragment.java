/*
 * Shows the housekeeper entries for one type code. init reads the code back from the arguments,
 * sets up a one-column list, creates and attaches a presenter, and asks it for that type's list.
 * The presenter answers through the contract callbacks: getHouseKeeperList replaces the adapter
 * data or shows the empty state, addHouseKeeperList appends a further batch, and getSm hands the
 * presenter this page's refresh layout. Tapping the item child with id tv5 opens the phone dialer
 * on that entry's mobile number. The type-list callbacks come from the shared contract and do
 * nothing here.
 */
package com.briririx.baseframe.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.HouseKeeperContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.HouseKeeperEntity;
import com.briririx.baseframe.net.entity.HouseKeeperTypeEntity;
import com.briririx.baseframe.presenter.HouseKeeperPresenter;
import com.briririx.baseframe.ui.adapter.HouseKeeperListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HouseKeeperFragment extends BaseMvpFragment<HouseKeeperPresenter> implements HouseKeeperContract.View {
    @BindView(R.id.houseKeeperRv)
    RecyclerView houseKeeperRv;

    HouseKeeperPresenter presenter;
    /**
     * Set by the code constructor, then overwritten from the arguments in init, so the argument
     * value is what every request uses.
     */
    private String type;

    HouseKeeperListAdapter adapter;

    @BindView(R.id.housekeeperSl)
    SmartRefreshLayout housekeeperSl;
    @BindView(R.id.contentView)
    View contentView;

    /**
     * The system calls this no-argument constructor when it re-creates the fragment, and the type
     * then comes only from the saved arguments.
     */
    public HouseKeeperFragment() {
    }

    /**
     * The code is stored unchanged and sent with every list request, including retries. It is kept
     * in the arguments too, so a fragment the system re-creates lists the same type.
     */
    public HouseKeeperFragment(String code) {
        super();
        this.type = code;
        setArguments(new Bundle());
        getArguments().putString("type", code);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_house_keeper;
    }

    @Override
    protected void init() {
        super.init();
        // Reads the type from the arguments rather than the field, because a re-created fragment
        // went through the empty constructor and only the arguments survive.
        type = getArguments().getString("type");
        setUpEmptyView(contentView);
        // The loading state stays until a list callback calls loadingSuccess or showEmpty.
        showLoading(null);

        adapter = new HouseKeeperListAdapter(R.layout.item_house_keeper_list);

        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        houseKeeperRv.setLayoutManager(manager);
        houseKeeperRv.setAdapter(adapter);
        houseKeeperRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildPosition(view);
                // Only the child at position 0 gets a 20 dp top gap, converted to pixels, so the
                // list starts below a margin while later items follow with no extra offset.
                if (position == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });

        presenter = new HouseKeeperPresenter(this);

        presenter.attachView(this);

        presenter.requestHouseKeeperList(type);

        setRetryListener(() -> {
            presenter.requestHouseKeeperList(type);
            showLoading(null);
        });

        // The lambda's adapter parameter shadows the field, so the data is read through
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv5) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Builds a tel: URI from the tapped entry's mobile; for a mobile of 123 this gives
                // tel:123. ACTION_DIAL only fills the dialer, and the user still places the call.
                intent.setData(Uri.parse("tel:" + this.adapter.getData().get(position).getMobile()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void getHouseKeeperTypeSuccess(List<HouseKeeperTypeEntity> list) {

    }

    @Override
    public void getHouseKeeperTypeFail(BaseException ex) {

    }

    @Override
    public void getHouseKeeperList(HouseKeeperEntity list) {
        // A null entity, a null inner list and an empty list all lead to the empty view; only a
        // non-empty list replaces the adapter contents.
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            adapter.setNewData(list.getList());
            loadingSuccess();
        } else showEmpty(null);
    }

    @Override
    public void addHouseKeeperList(HouseKeeperEntity list) {
        // Appends instead of replacing, so the rows already shown stay in place.
        adapter.addData(list.getList());
        loadingSuccess();
    }

    @Override
    public SmartRefreshLayout getSm() {
        return housekeeperSl;
    }
}

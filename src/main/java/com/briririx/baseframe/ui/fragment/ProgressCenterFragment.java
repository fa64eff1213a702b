/*
 * Shows one type of progress records as a single-column list. init builds a presenter for the type
 * and asks it for the list. The presenter answers through refresh, loadMore or error, which switch
 * the screen between content, empty and error states. Retry, and coming back from any screen
 * started from here, fetch the list again.
 */
package com.briririx.baseframe.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.ProgressCenterListContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.ProgressCenterEntity;
import com.briririx.baseframe.presenter.ProgressCenterListPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.ProgressCenterListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgressCenterFragment extends BaseMvpFragment<ProgressCenterListPresenter> implements ProgressCenterListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private int type;
    ProgressCenterListPresenter presenter;
    ProgressCenterListAdapter adapter;

    /**
     * A public no-argument constructor lets the system re-create the fragment; the type then comes
     * from the arguments.
     */
    public ProgressCenterFragment() {
    }

    /**
     * type is passed to the presenter as text, so 2 becomes "2". It is kept in the arguments too,
     * so a fragment the system re-creates shows the same list.
     */
    public ProgressCenterFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("type", type);
    }

    @Override
    protected void init() {
        super.init();
        // Read from the arguments rather than the field, so a re-created instance still has it;
        // init expects a fragment built with the int constructor.
        type = getArguments().getInt("type");
        setUpEmptyView(smartRefreshLayout);
        // Loading is shown before the first request, and refresh, showEmpty or showError end it.
        showLoading(null);
        presenter = new ProgressCenterListPresenter(type +"", smartRefreshLayout, this);
        presenter.attachView(this);
        adapter = new ProgressCenterListAdapter(R.layout.item_progress_center);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only position 0 gets a 10dp top inset, which gives space above the first card
                // alone.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(10f);
                }
            }
        });
        adapter.setOnItemClickListener((adapter1, view, i) ->
                AppRouter.goProgressDetails(ProgressCenterFragment.this, (ProgressCenterEntity.ListBean) adapter1.getItem(i)));
        presenter.getList(type + "");

        setRetryListener(() -> {
            showLoading(null);
            presenter.getList(type + "");
        });

    }

    @Override
    public void refresh(ProgressCenterEntity p) {
        // Both checks must pass. A sum of 3 with an empty list, or a sum of 0, shows the empty
        // state.
        if (p.getSum() > 0 && p.getList().size() > 0) {
            adapter.setNewData(p.getList());
            loadingSuccess();
        } else {
            showEmpty(null);
        }
    }

    @Override
    public void loadMore(ProgressCenterEntity p) {
        // Appends a page without changing the loading or empty state.
        adapter.addData(p.getList());
    }

    @Override
    public void error(BaseException e) {
        showError(e.getDesc());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list for any request code and any result code.
        presenter.getList(type + "");
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_progress_center;
    }
}

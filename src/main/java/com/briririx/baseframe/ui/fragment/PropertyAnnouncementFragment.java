/*
 * Shows a list of notices of one type, newest first. init builds the presenter, requests page 1
 * sorted "desc" and wires retry to repeat that request. The presenter then calls refresh to
 * replace the rows, loadMore to add rows, or error to show a message. Tapping a notice opens its
 * details with the notice's content and title.
 */
package com.briririx.baseframe.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.AnnouncementContract;
import com.briririx.baseframe.custom.SearchBar;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.briririx.baseframe.presenter.AnnouncementPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.AnnouncementListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

//物业通知
public class PropertyAnnouncementFragment extends BaseMvpFragment<AnnouncementPresenter> implements AnnouncementContract.View {

    @BindView(R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    AnnouncementPresenter presenter;
    AnnouncementListAdapter adapter;

    private String type;

    /**
     * Needed so the system can re-create the fragment; the type then comes from the arguments.
     */
    public PropertyAnnouncementFragment() {
    }

    /**
     * The type is kept in the arguments too, so a fragment the system re-creates lists the same
     * notices.
     */
    public PropertyAnnouncementFragment(String type) {

        this.type = type;
        setArguments(new Bundle());
        getArguments().putString("type", type);
    }

    @Override
    protected void init() {
        super.init();
        // Taken from the arguments, so a re-created instance keeps the type; init expects the
        // String constructor to have been used.
        type = getArguments().getString("type");
        setUpEmptyView(recyclerView);
        showLoading(null);
        // The retry lambda is set before presenter is assigned. It reads the field only when it
        // runs, and by then init has assigned it.
        setRetryListener(() -> {
            showLoading(null);
            // Page 1, sorted "desc"; the refresh layout goes to the presenter with each request.
            presenter.requestNoticeList(1, type, "desc", smartRefreshLayout);
        });
        presenter = new AnnouncementPresenter(this);
        presenter.attachView(this);
        searchBar.setOnTextChangeListener(s -> {

        });
        adapter = new AnnouncementListAdapter(R.layout.item_announcement_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 20dp above the first row only.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20f);
                }
            }
        });
        presenter.requestNoticeList(1, type, "desc", smartRefreshLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is fetched by position twice, once for its content and once for its
                // title.
                AppRouter.goCommunityDetails(getContext(), ((AnnouncementEntity.ListBean) adapter.getItem(position)).getContent(),
                        ((AnnouncementEntity.ListBean) adapter.getItem(position)).getTitle());
            }
        });
    }

    @Override
    public void loadMore(List<AnnouncementEntity.ListBean> list) {
        // Adds rows after the existing ones.
        adapter.addData(list);
    }

    @Override
    public void getType(List<CAEntity> caEntities) {

    }

    @Override
    public void refresh(List<AnnouncementEntity.ListBean> list) {
        // Replaces all rows and leaves the loading state. An empty list is shown this way too, not
        // through showEmpty.
        adapter.setNewData(list);
        loadingSuccess();
    }

    @Override
    public void error(BaseException ex) {
        // Shows the exception's description in the error state, where retry can repeat the
        // request.
        showError(ex.getDesc());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_community_announcement;
    }
}

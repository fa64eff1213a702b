/*
 * Lists the notices of one type in a refreshable list. init reads the type from the arguments,
 * shows the loading state, wires the presenter and adapter, and requests the first page in
 * descending order. The presenter answers through refresh, loadMore and error, which replace the
 * rows, append rows or show the error view.
 */
package com.briririx.baseframe.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.AnnouncementContract;
import com.briririx.baseframe.custom.SearchBar;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.AnnouncementEntity;
import com.briririx.baseframe.net.entity.CAEntity;
import com.briririx.baseframe.presenter.AnnouncementPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.ui.adapter.AnnouncementListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommunityAnnouncementFragment extends BaseMvpFragment<AnnouncementPresenter> implements AnnouncementContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.searchBar)
    SearchBar searchBar;
    AnnouncementListAdapter adapter;
    AnnouncementPresenter presenter;
    private String type;
    /**
     * The system re-creates fragments through this no-argument constructor. The type then comes
     * back from the arguments in init.
     */
    public CommunityAnnouncementFragment(){
    }
    /**
     * The type is kept in the arguments too, so a fragment the system re-creates lists the same
     * notices.
     */
    public CommunityAnnouncementFragment(String type){
        this.type=type;
        setArguments(new Bundle());
        getArguments().putString("type", type);
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_community_announcement;
    }

    @Override
    protected void init() {
        super.init();
        // This overwrites the field with the argument value, so both constructors end with the
        // type from the Bundle.
        type = getArguments().getString("type");
        setUpEmptyView(recyclerView);
        showLoading(null);
        // Retry runs only after the error view was shown. By then the presenter has been assigned
        // below.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestNoticeList(0,type, "desc",smartRefreshLayout);
        });
        presenter = new AnnouncementPresenter(this);
        presenter.attachView(this);
        searchBar.setOnTextChangeListener(new SearchBar.OnTextChangeListener() {
            @Override
            public void onTextChange(String s) {

            }
        });
        adapter = new AnnouncementListAdapter(R.layout.item_announcement_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        recyclerView.setAdapter(adapter);
        // Page 0 in "desc" order. The refresh layout is passed along to the presenter.
        presenter.requestNoticeList(0, type,"desc",smartRefreshLayout);
        // Both the content and the title of the tapped notice are passed to the detail screen.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            AppRouter.goCommunityDetails(this.getContext(),
                    ((AnnouncementEntity.ListBean)adapter.getItem(i)).getContent(),
                    ((AnnouncementEntity.ListBean)adapter.getItem(i)).getTitle());
        });
    }

    @Override
    public void loadMore(List<AnnouncementEntity.ListBean> records) {
        // Appends to the rows already shown, keeping the loaded pages in order.
        adapter.addData(records);
    }

    @Override
    public void refresh(List<AnnouncementEntity.ListBean> records) {
        // Replaces all rows and ends the loading state started in init or by retry.
        adapter.setNewData(records);
        loadingSuccess();
    }

    @Override
    public void error(BaseException e) {
        // Shows the exception's description. The retry listener re-requests page 0.
        showError(e.getDesc());
    }

    @Override
    public void getType(List<CAEntity> entity) {

    }
}

/*
 * Lists visitor invitation records for one type tab. init reads the type from the arguments,
 * builds a one-column list and a presenter holding the type and the refresh layout, and requests
 * the records. The presenter reports back through refresh, which replaces the data or shows the
 * empty view, through loadMore, which appends, and through onError. Filter events from the event
 * bus re-query with a time range or a sort code. A tap opens the record's detail screen, and any
 * result that carries data reloads the list.
 */
package com.briririx.baseframe.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.InviteRecordContract;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.Me;
import com.briririx.baseframe.net.eventbus.InviteRecordEbs;
import com.briririx.baseframe.presenter.InviteRecordPresenter;
import com.briririx.baseframe.ui.activity.visitor.VIDetailsActivity;
import com.briririx.baseframe.ui.adapter.InviteRecordListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 访客邀请记录
 */
public class InviteRecordFragment extends BaseMvpFragment<InviteRecordPresenter> implements InviteRecordContract.View {
    private InviteRecordPresenter presenter;
    /**
     * Overwritten from the arguments in init, so the saved argument decides which records load.
     */
    private int type;

    InviteRecordListAdapter adapter;

    @BindView(R.id.inviteRecordSr)
    SmartRefreshLayout inviteRecordSr;
    @BindView(R.id.inviteRecordRv)
    RecyclerView inviteRecordRv;

    /**
     * Keeps the two times from the last filter event; index 0 and index 1 become the first two
     * query values.
     */
    String[] times = new String[2];

    /**
     * The system calls this empty constructor when it re-creates the fragment, and the type then
     * comes only from the arguments.
     */
    public InviteRecordFragment() {
    }

    /**
     * The type is handed to the presenter and selects which records this tab loads. It is kept in
     * the arguments too, so a fragment the system re-creates loads the same records.
     */
    public InviteRecordFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        getArguments().putInt("type", type);
    }

    @Override
    protected boolean isSupportEventBus() {
        // Inverts the base class answer; onFilter only gets InviteRecordEbs events if the base
        // registers this fragment on the event bus.
        return !super.isSupportEventBus();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragmnet_invite_record;
    }

    @Override
    protected void init() {
        super.init();
        type = getArguments().getInt("type");

        // The empty, loading and error views are placed over the refresh layout.
        setUpEmptyView(inviteRecordSr);
        showLoading(null);

        adapter = new InviteRecordListAdapter(R.layout.item_invite_record_list);

        inviteRecordRv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        inviteRecordRv.setAdapter(adapter);
        inviteRecordRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildPosition(view);
                if (position == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });

        // The presenter takes the type and the refresh layout when it is built, so both must be
        // ready before this line.
        presenter = new InviteRecordPresenter(type, inviteRecordSr, this);
        presenter.attachView(this);

        presenter.requestVisitorRecord();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped record's id, category type and flag to start.
            start(getContext(), this.adapter.getData().get(position).getId(), this.adapter.getData().get(position).getCategorytype(),this.adapter.getData().get(position).getFlag());
        });
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestVisitorRecord();
        });
    }

    /**
     * Packs the id into str0, the category code into str1 and the flag into expand, sends the bean
     * as "router_params" and starts the detail screen for a result under request code 65280.
     */
    private void start(Context context, String id, String code, String flag) {
        ParamsBean bean = new ParamsBean();
        bean.str0 = id;
        bean.str1 = code;
        bean.expand = flag;
        Intent i = new Intent(context, VIDetailsActivity.class);
        i.putExtra("router_params", bean);
        startActivityForResult(i, 65280);
    }

    @Override
    public void loadMore(List<Me> list) {
        // Appends the next page without changing the loading state.
        adapter.addData(list);
    }

    @Override
    public void refresh(List<Me> list) {
        // A null or empty list shows the empty view; any other list replaces the current rows and
        // ends loading.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            loadingSuccess();
        } else showEmpty(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilter(InviteRecordEbs ebs) {
        // The times are stored before branching. Type "1" sends {t0, t1, null, "1"}, type "2"
        // sends {t0, t1, null, null}, and type "3" sends only the sort code as the third value.
        // Any other type stores the times and sends no request.
        times = ebs.getTimes();
        if (ebs.getType().equals("1")) {
            presenter.requestVisitorRecord(new String[]{times[0], times[1], null, "1"});
        } else if (ebs.getType().equals("2")) {
            presenter.requestVisitorRecord(new String[]{times[0], times[1], null, null});
        } else if (ebs.getType().equals("3")) {
            presenter.requestVisitorRecord(new String[]{null, null, ebs.getSortCode(), null});
        }
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the returned intent is non-null, whatever the request or result code; a
        // screen that returns no data leaves the list as it is.
        if (data != null) {
            presenter.requestVisitorRecord();
        }
    }
}

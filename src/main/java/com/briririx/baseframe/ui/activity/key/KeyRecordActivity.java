/*
 * Shows the current user's door-open records for their room as a single-column list under a fixed
 * header, with pull-to-refresh and no load-more. initData sets up the adapter and the refresh
 * listener, then calls getRecord once, and each pull-to-refresh calls it again. getRecord posts
 * the room and staff ids as a JSON body. On success its observer replaces the whole list and ends
 * the refresh spinner; on failure it shows the error text and ends the spinner as failed.
 * RecordAdapter turns each record into a row of time, device name and a coloured status label.
 */
package com.briririx.baseframe.ui.activity.key;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.KeyRecordEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyRecordActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecordAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int layoutId() {
        return R.layout.activity_key_record;
    }

    @Override
    protected void initUI() {
        setTopTitle("申请记录");

    }

    @Override
    protected void initData() {

        adapter = new RecordAdapter(R.layout.item_key_record);
        // A grid with one column lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(false);

        View headerView = LayoutInflater.from(this).inflate(R.layout.head_door_list_record, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getRecord();
        });
        getRecord();
    }

    /**
     * Each call replaces the adapter data instead of appending to it, so repeated refreshes never
     * duplicate rows. The subscription is tied to the activity's lifecycle through
     * bindAutoDispose.
     */
    private void getRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", App.getUserIds().getRoomid());
        params.put("staffid", App.getCurrentUser().getId());

        APIRequest.getInstance()
                .createApi(APIService.class)
                .getKeyRecord(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<List<KeyRecordEntity>>() {

                    @Override
                    public void doOnNext(List<KeyRecordEntity> records) {
                        adapter.setNewData(records);
                        smartRefreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                        FToastUtils.init().show(e.getDesc());
                        smartRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private static class RecordAdapter extends BaseQuickAdapter<KeyRecordEntity, BaseViewHolder> {

        public RecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyRecordEntity item) {
            // Keeps everything after the first hyphen of create_time, because the limit of 2 stops
            // the split there; for example "a-b-c" becomes "b-c".
            helper.setText(R.id.timeTv, item.create_time.split("-",2)[1]);
            helper.setText(R.id.nameTv, item.devicename);
            // Status "0" gets the first label and the first colour below; any other value gets the
            // second pair.
            helper.setText(R.id.stateTv, item.status.equals("0") ? "成功" : "失败");
            helper.setTextColor(R.id.stateTv, item.status.equals("0") ? -16268960 : -5460820);
        }
    }
}

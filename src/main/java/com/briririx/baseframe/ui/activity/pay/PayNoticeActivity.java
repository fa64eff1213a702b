/*
 * Shows a list of payment notices for the current user's village and room, and opens a detail
 * screen for the tapped notice. initData sets up the list and then requests row zero. The response
 * reaches a single ApiObserver tied to the refresh layout, which replaces the list on refresh or
 * appends on load-more. When the layout triggers a new fetch, the observer calls getPayNotice with
 * the next row. Tapping an item packs five of its fields, in a fixed order, into the route to
 * PayNoticeDetailsActivity.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.ApiObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.PayNoticesEntity;
import com.briririx.baseframe.router.AppRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PayNoticeActivity extends BaseMvpActivity<BasePresenter> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    PayNoticeAdapter adapter;

    @Override
    protected void initUI() {
        setTopTitle("缴费通知");
    }

    /**
     * Created on the first getPayNotice call and reused for every later one, so all responses feed
     * the same adapter callbacks.
     */
    ApiObserver<PayNoticesEntity> apiObserver;

    @Override
    protected void initData() {

        adapter = new PayNoticeAdapter(R.layout.item_pay_notice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 20 dp above only the item at position 0, which leaves a gap under the title
                // without spacing between rows.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(20);
                }
            }
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PayNoticesEntity.ListBean listBean = ((PayNoticeAdapter) baseQuickAdapter).getItem(i);
            // The order matters: PayNoticeDetailsActivity reads indexes 0 to 2 as title, time and
            // content. It takes index 3 (paytype here) as its id and index 4 as name.
            AppRouter.goPayNoticeDetails(getContext(), Arrays.asList(listBean.title, listBean.create_time, listBean.content, listBean.paytype, listBean.name));
        });

        // Load-more is switched off, so the list is not extended by scrolling to its end.
        smartRefreshLayout.setEnableLoadMore(false);
        getPayNotice(0);
    }

    /**
     * row is sent as the "rows" parameter in string form, so 0 becomes "0". The village and room
     * ids come from App.getUserIds(), which must not be null here.
     */
    private void getPayNotice(int row) {
        Map<String, String> params = new HashMap<>();
        params.put("villageid", App.getUserIds().getVillageid());
        params.put("rows", row + "");
        params.put("roomid", App.getUserIds().getRoomid());
        if (apiObserver == null) {
            apiObserver = new ApiObserver<PayNoticesEntity>(smartRefreshLayout) {
                @Override
                public void onNetRefresh(boolean isLoadMore, int nextRow) {
                    // Re-enters this method with the row the observer computes, reusing the same
                    // observer.
                    getPayNotice(nextRow);
                }

                @Override
                public void doOnLoadMore(PayNoticesEntity payNoticesEntities) {
                    adapter.addData(payNoticesEntities.list);
                }

                @Override
                public void doOnRefresh(PayNoticesEntity payNoticesEntities) {
                    adapter.setNewData(payNoticesEntities.list);
                }

                @Override
                public void doOnError(BaseException e) {

                }
            };

        }

        APIRequest.getInstance()
                .createApi(APIService.class)
                .getPaymentNotice(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(apiObserver);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_notice;
    }

    private class PayNoticeAdapter extends BaseQuickAdapter<PayNoticesEntity.ListBean, BaseViewHolder> {

        public PayNoticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayNoticesEntity.ListBean item) {
            // Binds only title, time and content; paytype and name are used only when an item is
            // clicked.
            helper.setText(R.id.titleTv, item.title);
            helper.setText(R.id.timeTv, item.create_time);
            helper.setText(R.id.contentTv, item.content);
        }

    }
}

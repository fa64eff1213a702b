/*
 * Shows the current user's payment records in a paged list with pull-to-refresh. initData sets up
 * the adapter, gives the first row a 10dp top gap and makes a row click open that record's details
 * by its id, then requests page 0. getPayRecordList sends staffid, page and room id to the API.
 * Results go to a single ApiObserver kept in a field, which sets new data on refresh, appends on
 * load-more, and calls getPayRecordList again with the page it reports in onNetRefresh.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.briririx.baseframe.net.entity.AllPaymentRecordEntity;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllPaymentRecordActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    AllPaymentRecordAdapter adapter;
    ApiObserver<List<AllPaymentRecordEntity>> apiObserver;

    @Override
    protected int layoutId() {
        return R.layout.activity_payment_record;
    }

    @Override
    protected void initUI() {
        setTopTitle("缴费记录");
    }

    @Override
    protected void initData() {
        adapter = new AllPaymentRecordAdapter(R.layout.item_all_payment_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(10f);
                }
            }
        });
        // The lambda's adapter parameter shadows the field, so this.adapter is needed to reach
        // getPayId on the typed adapter; i is the clicked position.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            AppRouter.goPaymentRecordDetails(getContext(), this.adapter.getPayId(i));
        });
        getPayRecordList(0);
    }

    private void getPayRecordList(int page) {
        Map<String, String> map = new HashMap<>();
        // getCurrentUser() must return a user here, since its id is read with no null check.
        map.put("staffid", App.getCurrentUser().getId());
        // The page number is sent under the key rows as a decimal string; for example, page 2
        // becomes "2".
        map.put("rows", page + "");
        // When no user ids or no room id are stored, roomid is sent as an empty string rather than
        // left out of the map.
        map.put("roomid", App.getUserIds() != null && App.getUserIds().getRoomid() != null ? App.getUserIds().getRoomid() : "");
        // The observer is built on the first call only and then reused, so every later page
        // request reports through the same refresh layout and callbacks.
        if (apiObserver == null) {
            apiObserver = new ApiObserver<List<AllPaymentRecordEntity>>(smartRefreshLayout) {
                @Override
                public void onNetRefresh(boolean isLoadMore, int page) {
                    getPayRecordList(page);
                }

                @Override
                public void doOnError(BaseException be) {
                }

                @Override
                public void doOnLoadMore(List<AllPaymentRecordEntity> o) {
                    adapter.addData(o);
                }

                @Override
                public void doOnRefresh(List<AllPaymentRecordEntity> o) {
                    adapter.setNewData(o);
                }
            };
        }
        // as(bindAutoDispose()) ties the subscription to this screen's lifecycle through
        // AutoDispose, and threadScheduler sets the threads the request and its result run on.
        APIRequest.getInstance().createApi(APIService.class).getPayRecordList(ARXUtils.jsonRequest(map)).compose(ARXUtils.threadScheduler()).as(bindAutoDispose())
                .subscribe(apiObserver);
    }

    private class AllPaymentRecordAdapter extends BaseQuickAdapter<AllPaymentRecordEntity, BaseViewHolder> {

        /**
         * Returns the id of the row at the given adapter position in the current data list; a
         * position outside the list throws.
         */
        public String getPayId(int position) {
            return getData().get(position).id;
        }

        public AllPaymentRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllPaymentRecordEntity item) {
            ImageTool.loadImage(getContext(), item.imgpath, helper.getView(R.id.payIcon));
            // A state of "0" is shown as 已付款 and any other value as 未付款, so item name X with state
            // "1" reads X(未付款). The price gets a "¥ " prefix and the record id fills numberTv.
            helper.setText(R.id.payTypeTv, item.itemname + "(" + (item.state.equals("0") ? "已付款" : "未付款") + ")")
                    .setText(R.id.payAddressTv, item.address)
                    .setText(R.id.payTimeTv, item.create_time)
                    .setText(R.id.payPriceTv, "¥ " + item.price)
                    .setText(R.id.numberTv, item.id)
            ;
        }
    }
}

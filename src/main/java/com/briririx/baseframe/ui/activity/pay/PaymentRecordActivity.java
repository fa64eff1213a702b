/*
 * Lists the current user's payment records of one pay type and opens details for a tapped record.
 * initData reads the pay type from the route parameters, sets up the list and issues one query. A
 * successful response replaces the adapter's data, and a failure shows a toast. Tapping an item
 * passes that record's id to PaymentRecordDetailsActivity.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FConvertUtils;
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
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.PaymentRecordEntity;
import com.briririx.baseframe.router.AppRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentRecordActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    PaymentRecordAdapter adapter;
    /**
     * Taken from the route's expand value and sent unchanged as the paytype filter.
     */
    private String payType;


    @Override
    protected void initUI() {
        setTopTitle("缴费记录");
    }

    @Override
    protected void initData() {
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        payType = paramsBean.expand;

        adapter = new PaymentRecordAdapter(R.layout.item_payment_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above the first item only, giving a top gap without spacing between
                // rows.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = FConvertUtils.dip2px(10);
                }
            }
        });

        // The lambda reads from the adapter field rather than baseQuickAdapter; both are the same
        // object, because this listener is set on that adapter.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> AppRouter.goPaymentRecordDetails(getContext(), adapter.getPayId(i)));

        requestNet();

    }

    /**
     * Builds the query without any row or page parameter, so each call asks for the records in one
     * request.
     */
    private void requestNet() {
        Map<String, String> params = new HashMap<>();

        // A missing user or id falls back to an empty string rather than null, so the JSON body
        // always carries staffId. roomid below follows the same rule.
        params.put("staffId", (App.getCurrentUser() != null && App.getCurrentUser().getId() != null) ? App.getCurrentUser().getId() : "");
        params.put("identification", "Android");
        params.put("roomid", (App.getUserIds() != null && App.getUserIds().getRoomid() != null) ? App.getUserIds().getRoomid() : "");
        params.put("paytype", payType);

        APIRequest.getInstance()
                .createApi(APIService.class)
                .queryPayRecord(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<List<PaymentRecordEntity>>() {
                    @Override
                    public void doOnNext(List<PaymentRecordEntity> o) {
                        // setNewData discards earlier rows, so calling requestNet again refreshes
                        // the list rather than appending to it.
                        adapter.setNewData(o);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        FToastUtils.init().show(be.getDesc());
                    }
                });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_payment_record;
    }

    private class PaymentRecordAdapter extends BaseQuickAdapter<PaymentRecordEntity, BaseViewHolder> {

        public PaymentRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentRecordEntity item) {
            helper.setText(R.id.numberTv, item.id);
            helper.setText(R.id.timeTv, item.create_time);
            // Appends the yuan unit to the price, so a price of 25 shows as "25元".
            helper.setText(R.id.payPriceTv, item.price + "元");
        }

        /**
         * Index i comes from the click callback and refers to the adapter's current data list.
         */
        public String getPayId(int i) {
            return getData().get(i).id;
        }
    }
}

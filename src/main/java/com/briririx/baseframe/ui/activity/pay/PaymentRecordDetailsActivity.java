/*
 * Shows the details of one payment record. initData takes the record id from the route's expand
 * value and fetches that record once. A success fills seven text views, and a failure shows the
 * error description as a toast.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.widget.TextView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.PayDetailsEntity;
import com.briririx.baseframe.router.AppRouter;

import java.util.HashMap;
import java.util.Map;

public class PaymentRecordDetailsActivity extends BaseMvpActivity<BasePresenter> {


    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.payNumberTv)
    TextView payNumberTv;
    /**
     * Set from the route in initData and sent as payid; PaymentRecordActivity passes the tapped
     * record's id here.
     */
    String id;

    @Override
    protected void initUI() {
        setTopTitle("缴费详情");
    }

    @Override
    protected void initData() {
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        id = paramsBean.expand;

        getDetails();
    }

    private void getDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("payid", id);

        APIRequest.getInstance()
                .createApi(APIService.class)
                .getPayRecordDetails(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<PayDetailsEntity>() {
                    @Override
                    public void doOnNext(PayDetailsEntity o) {
                        // Prefixes the yuan sign and a space, so a price of 30 renders as "¥ 30".
                        priceTv.setText(String.format("¥ %s", o.price));
                        // Only state "0" is shown as a successful transaction, and any other value
                        // shows as unpaid. state must be non-null, because equals is called on it.
                        stateTv.setText(o.state.equals("0") ? "交易成功" : "未付款");
                        timeTv.setText(o.create_time);
                        addressTv.setText(o.address);
                        typeTv.setText(o.itemname);
                        // numberTv shows the record id, while payNumberTv below shows the
                        // payVillageid field.
                        numberTv.setText(o.id);
                        payNumberTv.setText(o.payVillageid);
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // Shows the exception's description; the text views keep whatever the
                        // layout set.
                        FToastUtils.init().show(be.getDesc());
                    }
                });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_payment_record_details;
    }
}

/*
 * Displays one payment notice from the five strings passed by PayNoticeActivity and lets the user
 * go on to pay it. initData fills three text views and keeps the last two strings, which the pay
 * button passes to the property-costs route.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

public class PayNoticeDetailsActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    private String id;
    private String name;

    @Override
    protected void initUI() {
        setTopTitle("通知详情");
    }

    @Override
    protected void initData() {
        // strList must hold at least five entries, or get throws.
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        titleTv.setText(paramsBean.strList.get(0));
        timeTv.setText(paramsBean.strList.get(1));
        contentTv.setText(paramsBean.strList.get(2));
        id = paramsBean.strList.get(3);
        name = paramsBean.strList.get(4);
    }

    @OnClick(R.id.payTv)
    void pay(View view) {
        // Forwards the values stored from indexes 3 and 4 unchanged.
        AppRouter.goPropertyCosts(getContext(), id, name);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_notice_details;
    }
}

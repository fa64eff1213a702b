/*
 * Fetches the current user's shop parameters and opens the shop with them through Route.goShop.
 * The request runs once when data is initialised and again on every tap of textView1 or
 * refreshView. ARXUtils.threadScheduler sets the threads, and bindAutoDispose ties the
 * subscription to this screen's lifecycle. Errors are swallowed, so the taps are the only way to
 * try again.
 */
package com.briririx.baseframe.ui.activity.shop;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.net.entity.ParamsEntity;
import com.briririx.baseframe.wxapi.Route;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ArouteActivity extends BaseMvpActivity<BasePresenter> {
    @Override
    protected void initUI() {
        setTopTitle("商城");
        findViewById(R.id.textView1).setOnClickListener(view -> request());
        findViewById(R.id.refreshView).setOnClickListener(view -> request());
    }

    @Override
    protected void initData() {
        request();
    }

    private void request() {
        // Both ids come from the app-wide current user and user ids, which must already be set
        // when this runs.
        APIRequest.getInstance().createApi(APIService.class).getParams(App.getCurrentUser().getId(), App.getUserIds().getVillageid()).compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new Observer<BaseBean<ParamsEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<ParamsEntity> paramsEntityBaseBean) {
                        ParamsEntity data = paramsEntityBaseBean.getData();
                        // The array is positional (village id, mobile, staff id, escaped staff
                        // name, popu id), so its order must match what Route.goShop expects.
                        String[] p = new String[]{data.getVillageid(), data.getMobile(), data.getStaffid(), gbEncoding(data.getStaffname()), data.getPopuid()};
                        Route.goShop(getContext(), p);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char utfByte : utfBytes) {
            String hexB = Integer.toHexString(utfByte);
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            builder.append("\\u").append(hexB);
        }
        return builder.toString();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_xcx;
    }
}

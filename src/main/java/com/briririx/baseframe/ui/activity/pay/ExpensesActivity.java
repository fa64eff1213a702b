/*
 * Builds the bill-payment home screen: a three-column grid of payment types, two fixed notice
 * lines and a scrolling marquee of payment notices. initUI creates the grid and an empty marquee
 * adapter. initData shows the loading dialog, calls getPayPage and sets up grid clicks. getPayPage
 * requests the page for the stored village id. On success it fills the grid and marquee, fills the
 * notice lines from the first two notices and hides the dialog; on error it toasts the message and
 * hides the dialog.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;
import com.briririx.baseframe.custom.marqueetext.XMarqueeViewAdapter;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.PayPageEntity;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活缴费
 */
public class ExpensesActivity extends BaseMvpActivity<BasePresenter> {


    @BindView(R.id.payFunctionRv)
    RecyclerView payFunctionRv;
    @BindView(R.id.marqueeTv0)
    TextView marqueeTv0;
    @BindView(R.id.marqueeTv1)
    TextView marqueeTv1;

    private PayFunctionAdapter adapter;

    @BindView(R.id.bannerTv)
    XMarqueeView bannerTv;

    MarqueeViewAdapter marqueeViewAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_expenses;
    }

    @Override
    protected void initUI() {
        setTopTitle("生活缴费");
        adapter = new PayFunctionAdapter(R.layout.item_pay_function);

        payFunctionRv.setLayoutManager(new GridLayoutManager(this, 3));
        payFunctionRv.setAdapter(adapter);
        payFunctionRv.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the grid's own size.
        payFunctionRv.setHasFixedSize(true);

        // The marquee starts with an empty list and is filled later by setData once the page
        // loads.
        marqueeViewAdapter = new MarqueeViewAdapter(new ArrayList<>(), this);
        bannerTv.setAdapter(marqueeViewAdapter);
    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed in both doOnNext and doOnError of getPayPage.
        loadingDialog.show();
        getPayPage();
        adapter.setOnItemClickListener((adapter, view, i) -> {
            PayPageEntity.AppButtonBean appButtonBean = (PayPageEntity.AppButtonBean) adapter.getItem(i);
            // The route depends on the exact display name. A button named 缴费通知 opens the notice
            // list, and every other button opens the cost page with its own id and name.
            if (appButtonBean.name.equals("缴费通知")) {
                AppRouter.goPayNotice(getContext());
            } else {
                AppRouter.goPropertyCosts(getContext(), appButtonBean.id, appButtonBean.name);
            }
        });
    }

    @OnClick({R.id.paymentRecordTv, R.id.payNoticeTv})
    void otherClick(View view) {
        switch (view.getId()) {
            case R.id.paymentRecordTv:
                AppRouter.goAllPaymentRecord(getContext());
                break;
            case R.id.payNoticeTv:
                AppRouter.goPayNotice(getContext());
                break;
            default:
        }
    }

    private void getPayPage() {
        Map<String, String> map = new HashMap<>();
        // If there is no user-id record or no village id, villageid is sent as an empty string.
        map.put("villageid", App.getUserIds() != null && App.getUserIds().getVillageid() != null ? App.getUserIds().getVillageid() : "");
        APIRequest.getInstance().createApi(APIService.class).payHomePage(ARXUtils.jsonRequest(map)).compose(ARXUtils.threadScheduler()).as(bindAutoDispose())
                .subscribe(new AppObserver<PayPageEntity>() {
                    @Override
                    public void doOnNext(PayPageEntity o) {
                        adapter.setNewData(o.appButton);
                        marqueeViewAdapter.setData(o.paymentNotice);
                        // With two or more notices, both lines are filled and clickable; with
                        // exactly one, the second line is hidden; with none, or a null list, the
                        // lines keep their layout text. For example, with three notices the lines
                        // show notices 0 and 1.
                        if (o.paymentNotice != null) {
                            if (o.paymentNotice.size() >= 2) {
                                marqueeTv0.setText(o.paymentNotice.get(0).title);
                                marqueeTv1.setText(o.paymentNotice.get(1).title);
                                // The details page receives five strings in a fixed order: title,
                                // creation time, content, pay type and type name.
                                marqueeTv0.setOnClickListener(view -> AppRouter.goPayNoticeDetails(getContext(), Arrays.asList(o.paymentNotice.get(0).title, o.paymentNotice.get(0).create_time, o.paymentNotice.get(0).content, o.paymentNotice.get(0).paytype, o.paymentNotice.get(0).typename)));
                                marqueeTv1.setOnClickListener(view -> AppRouter.goPayNoticeDetails(getContext(), Arrays.asList(o.paymentNotice.get(1).title, o.paymentNotice.get(1).create_time, o.paymentNotice.get(1).content, o.paymentNotice.get(1).paytype, o.paymentNotice.get(1).typename)));
                            } else if (o.paymentNotice.size() >= 1) {
                                marqueeTv0.setText(o.paymentNotice.get(0).title);
                                marqueeTv1.setVisibility(View.GONE);
                                marqueeTv0.setOnClickListener(view -> AppRouter.goPayNoticeDetails(getContext(), Arrays.asList(o.paymentNotice.get(0).title, o.paymentNotice.get(0).create_time, o.paymentNotice.get(0).content, o.paymentNotice.get(0).paytype, o.paymentNotice.get(0).typename)));
                            }
                        }

                        loadingDialog.dismiss();
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        FToastUtils.init().show(be.getDesc());
                        loadingDialog.dismiss();
                    }
                });
    }

    private List<String> mDatas;

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class's answer, so this screen gets the opposite of the base default
        // for loading-dialog support.
        return !super.isSupportLoadingDialog();
    }

    public class MarqueeViewAdapter extends XMarqueeViewAdapter<PayPageEntity.PaymentNoticeBean> {
        private Context mContext;

        public MarqueeViewAdapter(List<PayPageEntity.PaymentNoticeBean> data, Context context) {
            super(data);
            mContext = context;
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            // Inflates item_marquee_tv with no parent, so each marquee item view is created
            // unattached.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marquee_tv, null);
        }


        @Override
        public void onBindView(View parent, View view, int position) {
            ((TextView) view.findViewById(R.id.marqueeTv)).setText(FStringUtils.isNotEmpty(mDatas.get(position).title) ? mDatas.get(position).title : "缴费通知:暂无缴费通知");
            view.setOnClickListener(view1 -> {
                // A notice with neither content nor title is not opened when tapped.
                if (FStringUtils.isEmpty(mDatas.get(position).content) && FStringUtils.isEmpty(mDatas.get(position).title)) {
                    return;
                }
                PayPageEntity.PaymentNoticeBean bean = mDatas.get(position);
                AppRouter.goPayNoticeDetails(getContext(), Arrays.asList(bean.title, bean.create_time, bean.content, bean.paytype, bean.typename));
            });
        }
    }

    private final class PayFunctionAdapter extends BaseQuickAdapter<PayPageEntity.AppButtonBean, BaseViewHolder> {

        public PayFunctionAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayPageEntity.AppButtonBean item) {
            // Each grid cell shows the button's name and loads its icon from imgpath.
            helper.setText(R.id.payTypeTv, item.name);
            ImageTool.loadImage(getContext(), item.imgpath, helper.getView(R.id.payTypeIcon));
        }
    }
}

/*
 * Lists ad purchase records in a pull-to-refresh list fed by AdPresenter. initUI sets the title,
 * list layout manager and adapter, and turns off load-more. initData creates the presenter,
 * attaches this view, requests the data once and requests it again on every pull. getMyBuySuccess
 * writes into the adapter, so initUI must have run before a result arrives.
 */
package com.briririx.baseframe.ui.activity.ad;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.AdContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.AdMyBuyEntity;
import com.briririx.baseframe.presenter.AdPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AdvertiseMyBuyActivity extends BaseMvpActivity implements AdContract.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.myBuyRv)
    RecyclerView myBuyRv;
    private AdPresenter presenter;
    private AdMyBuyAdapter adapter;


    @Override
    protected void initUI() {
        setTopTitle("我的购买");
        myBuyRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdMyBuyAdapter(R.layout.item_ad_my_buy);
        myBuyRv.setAdapter(adapter);

        //刷新加载设置
        smartRefreshLayout.setEnableLoadMore(false);
        // Refresh is the only gesture; there is no paging, so each pull reloads the whole list.
        smartRefreshLayout.setEnableRefresh(true);

    }

    @Override
    protected void initData() {
        presenter = new AdPresenter(this);
        presenter.attachView(this);

        presenter.getMyBuy();

        // Each pull calls getMyBuy with no arguments, and its result replaces the rows rather than
        // adding to them.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.getMyBuy());
    }

    @Override
    public void getMyBuySuccess(List<AdMyBuyEntity> data) {
        // setNewData swaps in the full list, then the indicator is stopped.
        adapter.setNewData(data);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getMyBuyFailed(String error) {
        // Failure still ends the refresh indicator; the list keeps its previous rows and the error
        // is shown.
        smartRefreshLayout.finishRefresh();
        FToastUtils.init().show(error);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_advertise_my_buy;
    }

    private class AdMyBuyAdapter extends BaseQuickAdapter<AdMyBuyEntity, BaseViewHolder> {


        public AdMyBuyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdMyBuyEntity item) {
            helper.setText(R.id.typeTv, item.getTypename());
            helper.setText(R.id.startTimeTv, "开始时间:" + item.getBegintime());
            helper.setText(R.id.endTimeTv, "结束时间:" + item.getEndtime());
            helper.setText(R.id.priceTv, "销售金额:" + item.getTotalprice());
            helper.setText(R.id.showNumTv, "展现量:" + item.getPlaynum());

            // Starts empty, so an audit code other than "0", "1" or "2" shows no audit text.
            String auditStateStr = "";
            // Audit codes: "0" reviewed, "1" not yet reviewed, "2" rejected.
            if (item.getAudit_status().equals("0")) {
                auditStateStr = "已审核";
            } else if (item.getAudit_status().equals("1")) {
                auditStateStr = "未审核";
            } else if (item.getAudit_status().equals("2")) {
                auditStateStr = "审核未通过";
            }

            String payStateStr = "";
            // Payment codes: "0" unpaid, "1" paid, "2" awaiting refund, "3" refunded; any other
            // code leaves the text empty.
            if (item.getPayment_status().equals("0")) {
                payStateStr = "未支付";
            } else if (item.getPayment_status().equals("1")) {
                payStateStr = "已支付";
            } else if (item.getPayment_status().equals("2")) {
                payStateStr = "待退款";
            } else if (item.getPayment_status().equals("3")) {
                payStateStr = "已退款";
            }
            // For example, audit "0" and payment "1" give "已审核 已支付"; with two unknown codes only
            // the single space remains.
            helper.setText(R.id.flagTv, auditStateStr + " " + payStateStr);


        }
    }
}

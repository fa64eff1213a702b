package com.briririx.baseframe.ui.activity.ad;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.AdContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.net.entity.AdListEntity;
import com.briririx.baseframe.presenter.AdPresenter;
import com.briririx.baseframe.router.AppRouter;

import java.util.List;

/**
 * 广告位：列出可购买的广告位，点一行进入购买（AdvertiseDetailsActivity），
 * 标题栏右侧“我的购买”查看已购广告。
 */
public class AdvertiseActivity extends BaseMvpActivity<AdPresenter> implements AdContract.View {

    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.adRv)
    RecyclerView adRv;

    private AdPresenter presenter;
    private AdListAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_advertise;
    }

    @Override
    protected void initUI() {
        setTopTitle("广告位");
        setEndBtnText("我的购买");
        setTitleEndBtnListener(v -> AppRouter.goAdMyBuy(getContext()));

        adapter = new AdListAdapter(R.layout.item_advertise);
        adRv.setLayoutManager(new LinearLayoutManager(this));
        adRv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AdListEntity entity = adapter.getData().get(position);
            AppRouter.goAdDetails(getContext(), entity.getCode(), entity.getName());
        });

        setUpEmptyView(contentView);
        setRetryListener(this::request);
    }

    @Override
    protected void initData() {
        presenter = new AdPresenter(this);
        presenter.attachView(this);
        request();
    }

    private void request() {
        showLoading(null);
        presenter.getAdList();
    }

    @Override
    public void getAdListSuccess(List<AdListEntity> data) {
        adapter.setNewData(data);
        if (data == null || data.isEmpty()) {
            showEmpty("暂无广告位");
        } else {
            loadingSuccess();
        }
    }

    @Override
    public void getAdListFailed(String msg) {
        // 默认提示之外，页面显示出错状态，点击重试
        AdContract.View.super.getAdListFailed(msg);
        showError(msg);
    }

    /**
     * 广告位一行：名称
     */
    private static class AdListAdapter extends BaseQuickAdapter<AdListEntity, BaseViewHolder> {

        AdListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdListEntity item) {
            helper.setText(R.id.adNameTv, item.getName());
        }
    }
}

package com.briririx.baseframe.ui.activity.ad;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hotapk.fastandrutils.utils.FDateUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.AdContract;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.net.entity.AdDetailsEntity;
import com.briririx.baseframe.net.entity.PayEntity;
import com.briririx.baseframe.presenter.AdPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImgSelectTool;
import com.briririx.baseframe.tools.StringTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briririx.baseframe.wxapi.Pay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 购买广告位：填写广告名称，选开始/结束日期，选一张图片或一个视频作素材，
 * 按 单价 × 天数 计算合计，提交订单后拉起微信支付，支付成功后关闭。
 * 参数（AppRouter.goAdDetails）：str0 = 广告位 code，str1 = 广告位名称。
 * 控件由提交的 AdvertiseDetailsActivity_ViewBinding 绑定（字段与点击方法名须与其一致）。
 */
public class AdvertiseDetailsActivity extends BaseMvpActivity<AdPresenter> implements AdContract.View {

    /** 选图片 / 选视频的请求码 */
    private static final int REQUEST_IMAGE = 3;
    private static final int REQUEST_VIDEO = 4;
    /** 素材类型：0 图片，1 视频 */
    private static final String TYPE_IMAGE = "0";
    private static final String TYPE_VIDEO = "1";

    // 以下字段由 AdvertiseDetailsActivity_ViewBinding 赋值
    SettingView timeSelectView0;
    SettingView timeSelectView1;
    TextView imagePriceTv;
    TextView videoPriceTv;
    TextView channelNameTv;
    TextView totalPriceTv;
    ImageView imageView;
    ImageView videoView;
    ImageView imageViewClose;
    ImageView videoViewClose;
    EditText adNameEt;

    private AdPresenter presenter;
    /** 广告位 code、名称 */
    private String code = "";
    private String spaceName = "";
    /** 价格信息，未取到为 null */
    private AdDetailsEntity details;
    /** 开始、结束日期 "yyyy-MM-dd" */
    private String beginDate = "";
    private String endDate = "";
    /** 正在选择的日期：0 开始，1 结束 */
    private int selectingDate = 0;
    /** 已选素材的类型（TYPE_IMAGE / TYPE_VIDEO，未选为 null）和本地路径 */
    private String resType;
    private String resPath;

    @Override
    protected int layoutId() {
        return R.layout.activity_advertise_details;
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    @Override
    protected void initUI() {
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        if (params != null) {
            code = params.str0 == null ? "" : params.str0;
            spaceName = params.str1 == null ? "" : params.str1;
        }
        setTopTitle(StringTool.isEmpty(spaceName) ? "广告位" : spaceName);
        channelNameTv.setText(spaceName);
        imageViewClose.setVisibility(View.GONE);
        videoViewClose.setVisibility(View.GONE);
        showPrice(imagePriceTv, 0);
        showPrice(videoPriceTv, 0);
        totalPriceTv.setText(formatMoney(0));
    }

    @Override
    protected void initData() {
        presenter = new AdPresenter(this);
        presenter.attachView(this);
        loadingDialog.show();
        presenter.getAdPrices(code);
    }

    // ---------------- 价格 ----------------

    @Override
    public void getAdPricesSuccess(AdDetailsEntity data) {
        loadingDialog.dismiss();
        details = data;
        if (data == null) {
            FToastUtils.init().show("广告价格获取失败");
            return;
        }
        showPrice(imagePriceTv, data.getImageprice());
        showPrice(videoPriceTv, data.getVideoprice());
        if (data.getDay_limit() > 0) {
            timeSelectView1.setContentHint("最多投放" + data.getDay_limit() + "天");
        }
        updateTotal();
    }

    @Override
    public void getAdPricesFailed(String msg) {
        loadingDialog.dismiss();
        AdContract.View.super.getAdPricesFailed(msg);
    }

    private void showPrice(TextView tv, double price) {
        tv.setText(formatMoney(price) + " / 天");
    }

    private static String formatMoney(double money) {
        return String.format(Locale.CHINA, "¥ %.2f", money);
    }

    // ---------------- 日期 ----------------

    void timeSelect0(View view) {
        selectingDate = 0;
        AppRouter.goDataSelect(this, 2, beginDate, endDate, "");
    }

    void timeSelect1(View view) {
        selectingDate = 1;
        // 单日模式只看 str0：已选结束日期时从它打开，否则从开始日期打开
        AppRouter.goDataSelect(this, 2, StringTool.isEmpty(endDate) ? beginDate : endDate, "", "");
    }

    /**
     * 投放天数 = 结束 − 开始 + 1；日期未选全或结束早于开始时为 0
     */
    private int days() {
        if (StringTool.isEmpty(beginDate) || StringTool.isEmpty(endDate)) {
            return 0;
        }
        Date begin = FDateUtils.stringToDate(beginDate, FDateUtils.FORMAT_YMD);
        Date end = FDateUtils.stringToDate(endDate, FDateUtils.FORMAT_YMD);
        if (begin == null || end == null) {
            return 0;
        }
        long diff = Math.round((end.getTime() - begin.getTime()) / 86400000.0);
        return diff < 0 ? 0 : (int) diff + 1;
    }

    // ---------------- 素材 ----------------

    void resourceSelection(View view) {
        if (view.getId() == R.id.videoView) {
            ImgSelectTool.selectOneVideo(this, REQUEST_VIDEO);
        } else {
            ImgSelectTool.selectOneImg(this, REQUEST_IMAGE);
        }
    }

    void cancelClick(View view) {
        if (view.getId() == R.id.imageViewClose && TYPE_IMAGE.equals(resType)
                || view.getId() == R.id.videoViewClose && TYPE_VIDEO.equals(resType)) {
            clearResource();
            updateTotal();
        }
    }

    private void clearResource() {
        resType = null;
        resPath = null;
        imageView.setImageResource(R.drawable.ad_img);
        videoView.setImageResource(R.drawable.play);
        imageViewClose.setVisibility(View.GONE);
        videoViewClose.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 日期选择页（单日模式）返回：str0 为 "yyyy-MM-dd"
        if (resultCode == 65282) {
            ParamsBean bean = data.getParcelableExtra(AppRouter.PARAMS);
            if (bean == null || StringTool.isEmpty(bean.str0)) {
                FToastUtils.init().show("日期选择失败请重新选择");
                return;
            }
            String date = bean.str0.split(" ")[0];
            if (selectingDate == 0) {
                beginDate = date;
                timeSelectView0.setContentText(date);
            } else {
                endDate = date;
                timeSelectView1.setContentText(date);
            }
            updateTotal();
            return;
        }
        if (resultCode == RESULT_OK && (requestCode == REQUEST_IMAGE || requestCode == REQUEST_VIDEO)) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.isEmpty()) {
                return;
            }
            LocalMedia media = list.get(0);
            String path = FStringUtils.isEmpty(media.getRealPath()) ? media.getCompressPath() : media.getRealPath();
            if (StringTool.isEmpty(path)) {
                path = media.getPath();
            }
            if (StringTool.isEmpty(path)) {
                FToastUtils.init().show("文件读取失败，请重新选择");
                return;
            }
            // 图片和视频只能选其一：选了一种就清掉另一种
            clearResource();
            resPath = path;
            if (requestCode == REQUEST_IMAGE) {
                resType = TYPE_IMAGE;
                Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(path).centerCrop().into(imageView);
                imageViewClose.setVisibility(View.VISIBLE);
            } else {
                resType = TYPE_VIDEO;
                Glide.with(this).setDefaultRequestOptions(new RequestOptions()).load(path).centerCrop().into(videoView);
                videoViewClose.setVisibility(View.VISIBLE);
            }
            updateTotal();
        }
    }

    // ---------------- 金额与提交 ----------------

    /** 所选素材的单价，未选或价格未取到为 0 */
    private double unitPrice() {
        if (details == null || resType == null) {
            return 0;
        }
        return TYPE_VIDEO.equals(resType) ? details.getVideoprice() : details.getImageprice();
    }

    private double totalPrice() {
        return BigDecimal.valueOf(unitPrice()).multiply(BigDecimal.valueOf(days()))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private void updateTotal() {
        totalPriceTv.setText(formatMoney(totalPrice()));
    }

    void commit(View view) {
        String name = adNameEt.getText().toString().trim();
        if (StringTool.isEmpty(name)) {
            FToastUtils.init().show("请输入广告名称");
            return;
        }
        if (StringTool.isEmpty(beginDate)) {
            FToastUtils.init().show("请选择开始日期");
            return;
        }
        if (StringTool.isEmpty(endDate)) {
            FToastUtils.init().show("请选择结束日期");
            return;
        }
        int days = days();
        if (days <= 0) {
            FToastUtils.init().show("结束日期不能早于开始日期");
            return;
        }
        if (details == null) {
            FToastUtils.init().show("广告价格获取失败，请稍后重试");
            return;
        }
        if (details.getDay_limit() > 0 && days > details.getDay_limit()) {
            FToastUtils.init().show("投放天数不能超过" + details.getDay_limit() + "天");
            return;
        }
        if (resType == null || StringTool.isEmpty(resPath)) {
            FToastUtils.init().show("请选择广告图片或视频");
            return;
        }
        if (!new File(resPath).exists()) {
            FToastUtils.init().show("文件读取失败，请重新选择");
            return;
        }
        if (App.getCurrentUser() == null || App.getUserIds() == null) {
            FToastUtils.init().show("用户信息获取失败,请稍后重试...");
            return;
        }
        loadingDialog.show();
        presenter.saveAd(name, code, new String[]{beginDate, endDate}, unitPrice(), totalPrice(), resType, resPath);
    }

    @Override
    public void saveAdSuccess(PayEntity entity) {
        loadingDialog.dismiss();
        if (entity == null) {
            FToastUtils.init().show("下单失败，请稍后重试");
            return;
        }
        // 拉起微信支付；订单号粘性发出，支付结果页据此回报 AD_PAY_SUCCESS / AD_PAY_FAILED
        Pay.pay(entity);
        EventBus.getDefault().postSticky(new PayResultBean(entity.orderIdX, PayResultBean.TYPE.AD_PAY));
    }

    @Override
    public void saveAdFailed(String msg) {
        loadingDialog.dismiss();
        AdContract.View.super.saveAdFailed(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        if (resultBean.type == PayResultBean.TYPE.AD_PAY_SUCCESS) {
            FToastUtils.init().show("支付成功");
            finish();
        } else if (resultBean.type == PayResultBean.TYPE.AD_PAY_FAILED) {
            FToastUtils.init().show("支付失败");
        }
    }
}

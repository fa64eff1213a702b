/*
 * Payment screen that takes an amount and a bill number, lets the user switch the payment type,
 * asks for confirmation, then requests payment parameters from the server and passes them to
 * Pay.pay. The starting type id and name come from router params in initData. Each onResume
 * reloads the room's address and its list of payment types through getPayType, which fills
 * typeList for the type picker. The confirm dialog leads to getPayParams, which posts a sticky
 * PayResultBean tagged JF_PAY. The screen closes when a PayResultBean of type JF_PAY_SUCCESS
 * arrives on the event bus.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FNetworkUtils;
import cn.hotapk.fastandrutils.utils.FStringUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.hotapk.fastandrutils.utils.FValidatorUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.app.BasePresenter;
import com.briririx.baseframe.custom.CashierInputFilter;
import com.briririx.baseframe.custom.dialogios.ActionSheetDialog;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.bean.PayResultBean;
import com.briririx.baseframe.net.entity.PayEntity;
import com.briririx.baseframe.net.entity.PayTypeEntity;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.wxapi.Pay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缴费页面
 *
 */
public class PropertyCostsActivity extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.costsEt)
    EditText costsEt;
    @BindView(R.id.userRoomTv)
    TextView userRoomTv;
    @BindView(R.id.userAddressTv)
    TextView userAddressTv;
    @BindView(R.id.userPayTypeTv)
    TextView userPayTypeTv;
    @BindView(R.id.commitBtn)
    View commitBtn;
    @BindView(R.id.oddNumberEt)
    EditText oddNumberEt;
    /**
     * Created anew on each tap of the payment-type view.
     */
    ActionSheetDialog sheetDialog;
    /**
     * Empty until the first getPayType response, so a tap before then opens a sheet with no items;
     * replaced wholesale on each response.
     */
    List<PayTypeEntity.ListBean> typeList = new ArrayList<>();
    /**
     * Type id sent as "paytype" and passed to the payment record screen; set from router params,
     * then overwritten by each picker selection.
     */
    String payTypeParam;
    //微信支付需要参数
    String payNameParam = "";

    @Override
    protected void initUI() {
        setTopTitle("缴费");
    }

    @Override
    protected void initData() {
        // Assumes the router delivered a ParamsBean: expand holds the type id and str0 the type
        // name shown to the user.
        ParamsBean paramsBean = (ParamsBean) AppRouter.getParams(this);
        // Replaces any existing filters on the amount field with a single CashierInputFilter.
        costsEt.setFilters(new InputFilter[]{new CashierInputFilter()});
        payTypeParam = paramsBean.expand;
        payNameParam = paramsBean.str0;
        userPayTypeTv.setText(paramsBean.str0);
        oddNumberEt.setHint("请输入" + payNameParam + "缴费单号");
    }


    @OnClick({R.id.userPayTypeTv, R.id.commitBtn, R.id.paymentRecordTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userPayTypeTv:
                sheetDialog = new ActionSheetDialog(this);
                sheetDialog.setCancelable(true);
                sheetDialog.setCanceledOnTouchOutside(true);
                // Items are added in typeList order, so the click position indexes straight back
                // into typeList.
                for (int i = 0; i < typeList.size(); i++) {
                    sheetDialog.addSheetItem(typeList.get(i).name);
                }
                // Label, bill-number hint, type id and type name are updated together, so the
                // confirm dialog and the request both use the new choice.
                sheetDialog.setItemClickListener((item, position) -> {
                    userPayTypeTv.setText(typeList.get(position).name);
                    oddNumberEt.setHint("请输入" + typeList.get(position).name + "缴费单号");
                    payTypeParam = typeList.get(position).id;
                    payNameParam = typeList.get(position).name;
                });
                sheetDialog.show();
                break;
            case R.id.commitBtn:
                // Only the bill number is checked here; the amount is validated in showTip.
                if (FStringUtils.isEmpty(oddNumberEt.getText().toString())) {
                    FToastUtils.init().show("请输入缴费单号");
                } else {
                    showTip();
                }
                break;
            case R.id.paymentRecordTv:
                // Opens the record list for the currently selected type id.
                AppRouter.goPaymentRecord(getContext(),payTypeParam);
                break;
        }
    }

    private void showTip() {
        // Zero reference for rejecting an amount that passes the format check but equals zero.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        if (!FValidatorUtils.isMoney(costsEt.getText().toString())) {
            FToastUtils.init().show("请输入正确金额");
        } else {
            BigDecimal temp = new BigDecimal(costsEt.getText().toString());
            // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero; for example,
            // new BigDecimal("0.0") compared with 0.00 gives 0, and the user gets the same toast
            // as for a malformed amount.
            if (temp.compareTo(bigDecimal) == 0) {
                FToastUtils.init().show("请输入正确金额");
            } else {
                AlertDialog alertDialog = new AlertDialog(this);
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setDialogTitle("请确认缴费类型");
                // Shows the current payNameParam in red so the user confirms the type before any
                // request is made.
                alertDialog.setMessage(Html.fromHtml("您的缴费类型为<font color=\"#FF0000\">" + payNameParam + "</font>,请确认继续"));
                alertDialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), view1 -> alertDialog.dismiss());
                // The request is sent only from this button; cancelling or touching outside just
                // dismisses the dialog.
                alertDialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), view1 -> {
                    getPayParams(temp);
                    alertDialog.dismiss();
                });
                alertDialog.show();
            }
        }
    }


    /**
     * Builds the order request body from the selected type, the device IP, the amount, the
     * logged-in user's room and staff id, and the entered bill number.
     */
    private void getPayParams(BigDecimal money) {
        Map map = new HashMap<>();
        map.put("payName", payNameParam);
        map.put("paytype", payTypeParam);
        map.put("spbill_create_ip", FNetworkUtils.getIPAddress());
        // BigDecimal.toString keeps the typed scale, so input "12.50" is sent as "12.50" rather
        // than "12.5".
        map.put("money", money.toString());
        map.put("roomId", App.getUserIds().getRoomid());
        map.put("staffId", App.getCurrentUser().getId());
        // The bill number entered by the user goes out under the key "payVillageid".
        map.put("payVillageid", oddNumberEt.getText().toString());
        // The response is delivered on the schedulers set by threadScheduler and is tied to the
        // activity lifecycle through bindAutoDispose.
        APIRequest.getInstance().createApi(APIService.class)
                .getPayParams(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<PayEntity>() {
                    @Override
                    public void doOnNext(PayEntity entity) {
                        // Payment is launched first, then a sticky PayResultBean with the order id
                        // is posted, so a subscriber that registers after this post still receives
                        // it.
                        Pay.pay(entity);
                        PayResultBean resultBean = new PayResultBean(entity.orderIdX, PayResultBean.TYPE.JF_PAY);
                        EventBus.getDefault().postSticky(resultBean);
                    }

                    @Override
                    public void doOnError(BaseException te) {
                        FToastUtils.init().show(te.getDesc());
                    }
                });
    }


    /**
     * Loads the address and payment types for the current room; it runs from onResume, so the data
     * refreshes after returning from other screens such as the residence screen.
     */
    private void getPayType() {
        Map map = new HashMap<>();
        map.put("roomid", App.getUserIds().getRoomid());
        APIRequest.getInstance().createApi(APIService.class)
                .getPayType(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<PayTypeEntity>() {
                    @Override
                    public void doOnNext(PayTypeEntity entity) {
                        userAddressTv.setText(entity.villageame);
                        // Without an address the room name is shown; otherwise the address with
                        // the community prefix removed.
                        if (FStringUtils.isEmpty(entity.address)) {
                            userRoomTv.setText(entity.roomname);
                        } else {
                            String tempAddress;
                            // Removes every occurrence of villageame followed by "-"; for example,
                            // villageame "A" and address "A-3-101" give "3-101".
                            tempAddress = entity.address.replace(entity.villageame + "-", "");
                            userRoomTv.setText(tempAddress);
                        }
                        // Both labels open the same dialog with the full address, and the
                        // listeners are set again on every refresh.
                        userAddressTv.setOnClickListener(v -> showAddressDialog(entity.address));
                        userRoomTv.setOnClickListener(v -> showAddressDialog(entity.address));
                        // Replaces the picker list; payTypeParam and payNameParam keep their
                        // earlier values even if the new list does not contain them.
                        typeList = entity.list;
                    }

                    @Override
                    public void doOnError(BaseException te) {
                        FToastUtils.init().show(te.getDesc());
                    }
                });
    }

    /**
     * Confirmation dialog for address s; confirming opens the residence screen, and on return
     * onResume reloads the room data.
     */
    private void showAddressDialog(String s) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setDialogTitle("请确认缴费地址");
        alertDialog.setMessage(Html.fromHtml("您选择的住址为<font color=\"#FF0000\">" + s + "</font>,是否切换地址"));
        alertDialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), view -> alertDialog.dismiss());
        alertDialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), view -> {
            AppRouter.goResidence(getContext());
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Inverts whatever the base class returns; commitBtn is supplied below as the view used for
     * input adjustment.
     */
    @Override
    protected boolean isSupportInputAdjust() {
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        return commitBtn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPayType();
    }

    /**
     * Inverts the base class default; onEventResult depends on this activity being registered with
     * the event bus.
     */
    @Override
    protected boolean isSupportEventBus() {
        return !super.isSupportEventBus();
    }

    /**
     * Non-sticky main-thread subscriber; the JF_PAY event posted by getPayParams fails the type
     * check, and only JF_PAY_SUCCESS closes the screen.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventResult(PayResultBean resultBean) {
        if (resultBean != null && resultBean.type == PayResultBean.TYPE.JF_PAY_SUCCESS) {
            finish();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_property_costs;
    }
}

/*
 * Shows one residence's details and lets the user unbind it. initData reads the residence id
 * passed through AppRouter, creates and attaches a ResidencePresenter and requests the details.
 * The presenter replies through getAddressDetailsSuccess, which fills the text views and adds one
 * row per co-resident, or through getAddressDetailsFail, which shows an error whose retry repeats
 * the request. The remove button shows the loading dialog and asks the presenter to remove the
 * address. Either result dismisses the dialog, and success closes the screen with a result.
 */
package com.briririx.baseframe.ui.activity.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.ResidenceContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.ResidenceEntity;
import com.briririx.baseframe.net.entity.ResidenceEntityCopy;
import com.briririx.baseframe.presenter.ResidencePresenter;
import com.briririx.baseframe.router.AppRouter;

import java.util.List;

public class ResidenceDetailsActivity extends BaseMvpActivity<ResidencePresenter> implements ResidenceContract.View {

    ResidencePresenter presenter;

    @BindView(R.id.tva)
    TextView tva;
    @BindView(R.id.tvb)
    TextView tvb;
    @BindView(R.id.tvc)
    TextView tvc;
    @BindView(R.id.tvd)
    TextView tvd;
    @BindView(R.id.tve)
    TextView tve;
    @BindView(R.id.personSetView)
    LinearLayout personSetView;
    @BindView(R.id.contentTv)
    View contentTv;
    private String id;

    @Override
    protected int layoutId() {
        return R.layout.activity_residence_details;
    }

    @Override
    protected void initUI() {
        setTopTitle("社区详情");
        setUpEmptyView(contentTv);
        showLoading(null);
        // Retry goes back to the loading state and repeats the details request with the id that
        // initData stored.
        setRetryListener(() -> {
            showLoading(null);
            presenter.requestAddressDetails(id);
        });
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class's answer, because remove depends on loadingDialog.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        // The router params must be a ParamsBean whose str0 holds the residence id; any other type
        // fails the cast.
        id = ((ParamsBean) AppRouter.getParams(this)).str0;
        presenter = new ResidencePresenter(this);
        // The view is attached before the first request so the presenter has somewhere to deliver
        // its callbacks.
        presenter.attachView(this);
        presenter.requestAddressDetails(id);
    }

    @OnClick(R.id.removeBtn)
    void remove(View view) {
        // The dialog stays up until removeAddressSuccess or removeAddressFail dismisses it.
        loadingDialog.show();
        presenter.removeAddress(id);
    }

    /**
     * This screen only sends details and remove requests, so it leaves the contract's list,
     * default-state and switch-binding callbacks empty.
     */
    @Override
    public void saveState(String id, boolean isDefa) {

    }

    @Override
    public void getAddressSuccess(List<ResidenceEntityCopy> residenceEntities) {

    }

    @Override
    public void getAddressFail(BaseException baseException) {

    }

    @Override
    public void switchBindAddressSuccess(String s, String bindId) {

    }

    @Override
    public void switchBindAddressFail(BaseException baseException) {

    }

    @Override
    public void getAddressDetailsSuccess(ResidenceEntity residenceEntity) {
        tva.setText(residenceEntity.getRegion());
        // Formatting with an empty first argument gives the village name alone.
        tvb.setText(String.format("%s%s", "", residenceEntity.getVillageName()));
        tvc.setText(residenceEntity.getAddressInfo());
        tvd.setText(residenceEntity.getType());
        // The count is followed by the unit, so 3 shows as "3 人".
        tve.setText(String.format("%d 人", residenceEntity.getCoResidentNumber()));

        for (ResidenceEntity.CoResidentListBean coResidentListBean : residenceEntity.getCoResidentList()) {
            // Each co-resident gets its own inflated row, appended to personSetView after any rows
            // already there.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_visitor_person, null);
            TextView userNameTv = view.findViewById(R.id.userNameTv);
            userNameTv.setText(coResidentListBean.getName());
            personSetView.addView(view);
        }


        // Leaves the loading state only after all fields and rows are filled.
        loadingSuccess();
    }

    @Override
    public void getAddressDetailsFail(String s) {
        // The message appears in the error state, from which the retry set in initUI can run.
        showError(s);
    }

    @Override
    public void removeAddressSuccess(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show("解绑成功");
        // An empty Intent is returned as the result, so the caller learns that the removal
        // finished.
        AppRouter.finishWhitResult(this, new Intent());
    }

    @Override
    public void removeAddressFail(BaseException baseException) {
        loadingDialog.dismiss();
        FToastUtils.init().show(baseException.getDesc());
    }
}

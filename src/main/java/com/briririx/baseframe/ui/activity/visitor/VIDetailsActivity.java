/*
 * Shows one visitor invitation or visitor application in detail and offers a cancel action or
 * approve and reject actions, depending on how the screen was opened. Router params supply the
 * record id, a code ("0" selects the invitation layout of title and buttons) and a flag that
 * decides whether the approval buttons appear for applications. initUI reads the params and starts
 * loading. initData attaches the presenter and requests the details, which arrive in
 * acquiredSuccess or acquiredFail. Cancel and approval outcomes come back through cancelState and
 * approveState, and either one closes the screen with a result on success.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.VIDetailsContract;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.net.entity.VIDetailsEntity;
import com.briririx.baseframe.presenter.VIDetailsPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.ImageTool;

import java.util.List;

/**
 * 访客邀约详情
 */
public class VIDetailsActivity extends BaseMvpActivity<VIDetailsPresenter> implements VIDetailsContract.View {
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.personSetView)
    LinearLayout personSetView;
    @BindView(R.id.cancelBtn)
    View cancelBtn;
    @BindView(R.id.approveButton)
    View approveButton;

    private String id, flag;
    private String code;
    private VIDetailsPresenter presenter;

    @Override
    protected int layoutId() {
        return R.layout.activity_visitor_invitation_details;
    }

    @Override
    protected void initUI() {
        // The params must be a non-null ParamsBean. str1 and expand must also be non-null, because
        // code and flag are later compared with equals.
        ParamsBean params = (ParamsBean) AppRouter.getParams(this);
        id = params.str0;
        code = params.str1;
        flag = params.expand;

        setUpEmptyView(contentView);
        showLoading(null);

        if (code.equals("0")) {
            setTopTitle("访客邀约详情");
        } else {
            setTopTitle("访客申请详情");
        }
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        // A retry shows loading again and repeats the same request with the same id and code.
        setRetryListener(() -> {
            showLoading(null);
            presenter.getDetails(id, code);
        });
        // The presenter is created here, so the retry listener and click handlers depend on
        // initData having run.
        presenter = new VIDetailsPresenter(this);
        presenter.attachView(this);
        presenter.getDetails(id, code);

        // Code "0" shows cancel and hides approval. Any other code hides cancel and shows approval
        // only when flag is "0".
        if (code.equals("0")) {
            cancelBtn.setVisibility(View.VISIBLE);
            approveButton.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            if (flag.equals("0")) {
                approveButton.setVisibility(View.VISIBLE);
            } else {
                approveButton.setVisibility(View.GONE);
            }
        }

    }

    //同意
    @OnClick(R.id.passBtn)
    public void pass(View view) {
        // Approves by record id; the outcome arrives in approveState.
        presenter.pass(id);
    }

    //拒绝
    @OnClick(R.id.denyBtn)
    public void deny(View view) {
        presenter.deny(id);
    }

    @OnClick(R.id.cancelBtn)
    void cancel(View view) {
        // The dialog shown here is dismissed in cancelState.
        loadingDialog.show();
        presenter.cancelVI(id);
    }

    @Override
    public void acquiredSuccess(VIDetailsEntity vide) {
        // Start and end are each shown as date and time joined by one space.
        timeTv.setText(String.format("%s %s", vide.getIndate(), vide.getIntime()));
        endTimeTv.setText(String.format("%s %s", vide.getOutdate(), vide.getOuttime()));
        typeTv.setText(vide.getType());
        // %s turns num into text; a bare number passed to setText would be read as a string
        // resource id.
        numTv.setText(String.format("%s", vide.getNum()));

        List<VIDetailsEntity.VisitrArrayBean> visitrArrays = vide.getVisitrArray();
        // One item_visitor_person row is inflated per visitor and appended to personSetView. An
        // empty list adds no rows.
        for (VIDetailsEntity.VisitrArrayBean user : visitrArrays) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_visitor_person, null);

            ImageView userImg = view.findViewById(R.id.userImg);
            ImageTool.loadCircleImage(getContext(), userImg, user.getImgpath());

            TextView userNameTv = view.findViewById(R.id.userNameTv);
            userNameTv.setText(user.getName());

            TextView userPhoneTv = view.findViewById(R.id.userPhoneTv);
            userPhoneTv.setText(user.getMobile());

            TextView userCardNumTv = view.findViewById(R.id.userCardNumTv);
            userCardNumTv.setText(user.getPlateno());

            personSetView.addView(view);
        }

        // The content state is shown only after all rows have been added.
        loadingSuccess();
    }

    @Override
    public void acquiredFail(BaseException e) {
        // The error state is shown, along with the exception's description as a toast.
        showError(null);
        FToastUtils.init().show(e.getDesc());
    }

    /**
     * 取消邀约结果
     */
    @Override
    public void cancelState(boolean isCancel, String message) {
        // Both branches toast the server message; on success an empty Intent is returned as the
        // result and the screen finishes.
        loadingDialog.dismiss();
        if (isCancel) {
            FToastUtils.init().show(message);
            AppRouter.finishWhitResult(this, new Intent());
        } else {
            FToastUtils.init().show(message);
        }
    }

    /**
     * 审批邀约结果
     */
    @Override
    public void approveState(boolean isSuccess, String message) {
        // Mirrors cancelState for approve and reject: toast, then on success finish with an empty
        // result Intent.
        loadingDialog.dismiss();
        if (isSuccess) {
            FToastUtils.init().show(message);
            AppRouter.finishWhitResult(this, new Intent());
        } else {
            FToastUtils.init().show(message);
        }
    }
}

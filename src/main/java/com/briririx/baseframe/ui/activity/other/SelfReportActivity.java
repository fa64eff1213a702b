/*
 * Runs a health self-check form and submits it through SelfReportPresenter. initData builds four
 * fixed questions as list items, plus a header with the current time and a temperature seek bar
 * and a footer with a free-text field. The report button collects each question's chosen position
 * and stops with a toast at the first unanswered one. Otherwise it shows the loading dialog and
 * calls presenter.selfReport. The presenter answers through selfReportSuccess or selfReportFail,
 * and both dismiss that dialog. initData must have run before report, since it creates the
 * presenter, the adapter and otherEt.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FDateUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpActivity;
import com.briririx.baseframe.contract.SelfReportContract;
import com.briririx.baseframe.custom.bubbleseekbar.BubbleSeekBar;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.localbean.SelfReportSelectBean;
import com.briririx.baseframe.presenter.SelfReportPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.DateTool;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.SelfReportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelfReportActivity extends BaseMvpActivity<SelfReportPresenter> implements SelfReportContract.View {

    private SelfReportPresenter presenter;
    private SelfReportAdapter adapter;
    private SelfReportSelectBean bean;
    @BindView(R.id.srRv)
    RecyclerView srRv;
    @BindView(R.id.reportBtn)
    ExtendedFloatingActionButton button;

    EditText otherEt;
    /**
     * Starts at 36.5 and is submitted as this value if the seek bar is never moved; the listener
     * overwrites it with the float progress.
     */
    private double temperature = 36.5;
    TextView timeTv;
    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the inverse of the base class default rather than a fixed value; report and both
        // callbacks use loadingDialog.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initUI() {
        setTopTitle("健康自检上报");
    }

    @Override
    protected void initData() {
        presenter = new SelfReportPresenter(this);
        // Attaching this view lets the presenter deliver selfReportSuccess or selfReportFail back
        // here.
        presenter.attachView(this);
        // The order in which options are added fixes their list index, and report checks indexes 0
        // to 3 in this order, so reordering or adding a question means changing those checks and
        // the selfReport arguments too.
        List<SelfReportSelectBean.Options> options1 = new ArrayList<>();
        SelfReportSelectBean.Options option1 = new SelfReportSelectBean.Options();
        List<String> names1 = new ArrayList<>();
        bean = new SelfReportSelectBean();
        option1.setId("0");
        option1.setOptionsName("是否有咳嗽");
        names1.add("是");
        names1.add("否");
        option1.setPickName(names1);
        options1.add(option1);
        SelfReportSelectBean.Options option2 = new SelfReportSelectBean.Options();
        List<String> names2 = new ArrayList<>();
        option2.setId("1");
        option2.setOptionsName("是否有外出");
        names2.add("是");
        names2.add("否");
        names2.add("家人有外出");
        option2.setPickName(names2);
        options1.add(option2);
        SelfReportSelectBean.Options option3 = new SelfReportSelectBean.Options();
        List<String> names3 = new ArrayList<>();
        option3.setOptionsName("家人或同住人是否异常");
        option3.setId("2");
        names3.add("是");
        names3.add("否");
        option3.setPickName(names3);
        options1.add(option3);
        SelfReportSelectBean.Options option4 = new SelfReportSelectBean.Options();
        List<String> names4 = new ArrayList<>();
        option4.setOptionsName("小区内是否确诊");
        option4.setId("3");
        names4.add("是");
        names4.add("否");
        option4.setPickName(names4);
        options1.add(option4);
        bean.setOptions(options1);
        // The adapter shows bean's options list, and report reads the chosen positions back from
        // adapter.getData().
        adapter = new SelfReportAdapter(R.layout.item_self_report, bean.getOptions());
        srRv.setLayoutManager(new GridLayoutManager(this, 1));
        srRv.setAdapter(adapter);
        // With only six rows here (header, four questions, footer), a cache of 500 means no row
        // view is ever recycled while scrolling.
        srRv.setItemViewCacheSize(500);
        View head = LayoutInflater.from(getContext()).inflate(R.layout.head_self_report, null);
        timeTv =  head.findViewById(R.id.timeTv);
        timeTv.setText(DateTool.currentDateTime());
        TextView tem = head.findViewById(R.id.temperatureTv);
        BubbleSeekBar bsb = head.findViewById(R.id.line);
        bsb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                temperature = progressFloat;
                // Formats with one decimal, so a progress of 37.26 is shown as "37.3".
                tem.setText(String.format("%.1f", progressFloat));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        View foot = LayoutInflater.from(getContext()).inflate(R.layout.foot_self_report, null);
        otherEt = foot.findViewById(R.id.otherEt);
        // Header and footer are added as extra views, so getData() still holds only the four
        // questions and index 0 is the first question.
        adapter.addHeaderView(head);
        adapter.addFooterView(foot);

        srRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The seek bar sits in the scrolling header, so its bubble position is recomputed
                // whenever the list's scroll state changes.
                bsb.correctOffsetWhenContainerOnScrolling();
            }
        });
    }

    @OnClick({R.id.reportBtn})
    void report(View v){
        List<SelfReportSelectBean.Options> options = adapter.getData();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            // Each choose position becomes a string; "-1" means no answer was picked, and report
            // tests for it.
            ids.add(options.get(i).getChoosePosition() + "");
        }
        // The checks run in question order, so the toast always names the first unanswered
        // question.
        if(StringTool.isMatch(ids.get(0),"-1")){
            FToastUtils.init().show("请选择是否有咳嗽");
            return;
        }
        if(StringTool.isMatch(ids.get(1),"-1")){
            FToastUtils.init().show("请选择是否有外出");
            return;
        }
        if(StringTool.isMatch(ids.get(2),"-1")){
            FToastUtils.init().show("请选择家人或同住人是否有异常");
            return;
        }
        if(StringTool.isMatch(ids.get(3),"-1")){
            FToastUtils.init().show("请选择小区内是否有确诊");
            return;
        }
        loadingDialog.show();
        // Sends the submit time in FDateUtils.FORMAT_YMDHM, the temperature with one decimal, the
        // four answer positions, the footer text and the user's org code.
        presenter.selfReport(FDateUtils.dateToString(new Date(), FDateUtils.FORMAT_YMDHM), String.format("%.1f", temperature),
                ids.get(0), ids.get(1), ids.get(2), ids.get(3), otherEt.getText().toString(), App.getUserIds().getOrg_code());
    }

    @Override
    public void selfReportSuccess(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
        // The screen closes only on success.
        AppRouter.finish(this);
    }

    @Override
    public void selfReportFail(BaseException e) {
        loadingDialog.dismiss();
        // On failure the screen stays open with its entries intact, so the user can submit again.
        FToastUtils.init().show(e.getDesc());
    }

    @Override
    protected boolean isSupportInputAdjust() {
        // Inverts the base class default, as isSupportLoadingDialog does.
        return !super.isSupportInputAdjust();
    }

    @Override
    protected View setSupportInputAdjustView() {
        // srRv is the view handed to the base class for input adjustment; it holds the footer's
        // text field.
        return srRv;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_self_report;
    }
}

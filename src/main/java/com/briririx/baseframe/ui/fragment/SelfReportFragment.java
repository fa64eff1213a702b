/*
 * Shows a health self-check form: a header with the current time and a temperature slider, four
 * multiple-choice questions built locally in initData, and a footer text field. The report button
 * checks that each question has a choice, then sends the time, temperature, answers, footer text
 * and the user's org code through the presenter. On success the whole form is rebuilt by calling
 * initData again; on failure the answers stay. The temperature field is shared by the slider
 * listener, report and that reset.
 */
package com.briririx.baseframe.ui.fragment;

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

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.contract.SelfReportContract;
import com.briririx.baseframe.custom.bubbleseekbar.BubbleSeekBar;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.localbean.SelfReportSelectBean;
import com.briririx.baseframe.presenter.SelfReportPresenter;
import com.briririx.baseframe.tools.DateTool;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.adapter.SelfReportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelfReportFragment extends BaseMvpFragment<SelfReportPresenter> implements SelfReportContract.View {
    @BindView(R.id.srRv)
    RecyclerView srRv;

    private SelfReportPresenter presenter;
    private SelfReportAdapter adapter;
    TextView timeTv;
    EditText otherEt;

    private SelfReportSelectBean bean;
    /**
     * Holds the slider's latest value; report formats it, and the success callback resets it to
     * this starting 36.5.
     */
    private double temperature = 36.5;

    /**
     * A new instance on every call, so no fragment (with its views and presenter) outlives the
     * screen that shows it.
     */
    public static SelfReportFragment getInstance() {
        return new SelfReportFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_self_report;
    }

    @Override
    protected void init() {
        super.init();
        setTopTitle("健康自检上报");
        // The presenter is made here rather than in initData, so rebuilding the form after a
        // report keeps the same presenter.
        presenter = new SelfReportPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the opposite of the base class's answer; report and both callbacks use
        // loadingDialog directly.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        // Builds the questions in a fixed order with ids 0 to 3. The first, third and fourth offer
        // two picks and the second offers three; report reads the answers by these list positions.
        List<SelfReportSelectBean.Options> listBean = new ArrayList<>();
        SelfReportSelectBean.Options bean1 = new SelfReportSelectBean.Options();
        List<String> pickBeans1 = new ArrayList<>();
        //初始化
        bean = new SelfReportSelectBean();

        //1.是否有咳嗽
        bean1.setId("0");
        bean1.setOptionsName("是否有咳嗽");
        pickBeans1.add("是");
        pickBeans1.add("否");
        bean1.setPickName(pickBeans1);
        listBean.add(bean1);

        //2.是否有外出
        SelfReportSelectBean.Options bean2 = new SelfReportSelectBean.Options();
        List<String> pickBeans2 = new ArrayList<>();
        bean2.setId("1");
        bean2.setOptionsName("是否有外出");
        pickBeans2.add("是");
        pickBeans2.add("否");
        pickBeans2.add("家人有外出");
        bean2.setPickName(pickBeans2);
        listBean.add(bean2);

        //3.家人或同住人是否异常
        SelfReportSelectBean.Options bean3 = new SelfReportSelectBean.Options();
        List<String> pickBeans3 = new ArrayList<>();
        bean3.setOptionsName("家人或同住人是否异常");
        bean3.setId("2");
        pickBeans3.add("是");
        pickBeans3.add("否");
        bean3.setPickName(pickBeans3);
        listBean.add(bean3);

        //4.小区内是否确诊
        SelfReportSelectBean.Options bean4 = new SelfReportSelectBean.Options();
        List<String> pickBeans4 = new ArrayList<>();
        bean4.setOptionsName("小区内是否确诊");
        bean4.setId("3");
        pickBeans4.add("是");
        pickBeans4.add("否");
        bean4.setPickName(pickBeans4);
        listBean.add(bean4);

        bean.setOptions(listBean);

        // The adapter is given the bean's option list, so report later reads getChoosePosition
        // from these same objects through getData.
        adapter = new SelfReportAdapter(R.layout.item_self_report, bean.getOptions());
        srRv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        srRv.setAdapter(adapter);
        // Keeps up to 500 off-screen item views cached rather than recycled, far more than the
        // four rows, so rows scrolling away are not rebound.
        srRv.setItemViewCacheSize(500);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_self_report, null);
        timeTv = headView.findViewById(R.id.timeTv);
        // The time is read once per build, so it only refreshes when initData runs again after a
        // report.
        timeTv.setText(DateTool.currentDateTime());

        TextView temperatureTv = headView.findViewById(R.id.temperatureTv);
        BubbleSeekBar bsb = headView.findViewById(R.id.line);
        bsb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(@NonNull BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The stored value is unrounded; only the label rounds to one decimal, e.g. 36.84
                // shows as 36.8.
                temperature = progressFloat;
                temperatureTv.setText(String.format("%.1f", progressFloat));
            }

            @Override
            public void getProgressOnActionUp(@NonNull BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(@NonNull BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_self_report, null);
        otherEt = footView.findViewById(R.id.otherEt);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);

        // The form is rebuilt after each report, so the previous form's listener goes first.
        srRv.clearOnScrollListeners();
        srRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every scroll-state change the header slider gets its own correction for a
                // scrolling container.
                bsb.correctOffsetWhenContainerOnScrolling();
            }
        });

    }

    @OnClick(R.id.reportBtn)
    void report(View view) {
        //先检查是否都做了选择
        List<SelfReportSelectBean.Options> data = adapter.getData();
        List<String> listIds = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each choice position becomes a string, e.g. 1 becomes "1" and -1 becomes "-1".
            listIds.add(data.get(i).getChoosePosition() + "");
        }
        // Checked in question order: the first answer still at -1 gets its own toast and stops the
        // submit, so nothing is sent until all four have a choice.
        if (StringTool.isMatch(listIds.get(0), "-1")) {
            FToastUtils.init().show("请选择是否有咳嗽");
        } else if (StringTool.isMatch(listIds.get(1), "-1")) {
            FToastUtils.init().show("请选择是否有外出");
        } else if (StringTool.isMatch(listIds.get(2), "-1")) {
            FToastUtils.init().show("请选择家人或同住人是否有异常");
        } else if (StringTool.isMatch(listIds.get(3), "-1")) {
            FToastUtils.init().show("请选择小区内是否有确诊");
        } else {
            // The dialog shown here is dismissed by whichever of selfReportSuccess or
            // selfReportFail answers.
            loadingDialog.show();
            // Sends the current time formatted by FDateUtils, the temperature rounded to one
            // decimal as in the label, the four answers by position, the footer text and the
            // current user's org code.
            presenter.selfReport(FDateUtils.dateToString(new Date(), FDateUtils.FORMAT_YMDHM), String.format("%.1f", temperature), listIds.get(0), listIds.get(1), listIds.get(2), listIds.get(3), otherEt.getText().toString(), App.getUserIds().getOrg_code());
        }
    }

    @Override
    public void selfReportSuccess(String msg) {
        loadingDialog.dismiss();
        FToastUtils.init().show(msg);
        // Rebuilds the form, so every question is unanswered again, the temperature is back at the
        // new slider's 36.5 and the header time is refreshed.
        temperature = 36.5;
        initData();
    }

    @Override
    public void selfReportFail(BaseException baseException) {
        // The form is not rebuilt here, so the answers and temperature stay for another try.
        loadingDialog.dismiss();
        FToastUtils.init().show(baseException.getDesc());
    }

}

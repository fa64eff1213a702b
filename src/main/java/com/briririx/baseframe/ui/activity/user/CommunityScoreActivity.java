/*
 * Lets the user view and submit a community score on an arc slider, where slider progress is ten
 * times the score. checkScore fetches the current score and scales it up to set the slider. commit
 * scales the progress down and sends it with the staff id and org code read from App. Both
 * requests go through APIService with ARXUtils' thread scheduler and show any error description as
 * a toast.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.tools.ArcSeekBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 介绍: 社区评分
 */
public class CommunityScoreActivity extends AppActivity {

    @BindView(R.id.arcSeekBar)
    ArcSeekBar arcSeekBar;

    @Override
    protected int layoutId() {
        return R.layout.activity_community_score;
    }

    @Override
    protected void initUI() {
        setTopTitle("社区评分");
    }

    @Override
    protected void initData() {
        arcSeekBar.setOnChangeListener(new ArcSeekBar.OnChangeListener() {
            @Override
            public void onStartTrackingTouch(boolean isCanDrag) {

            }

            @Override
            public void onProgressChanged(float progress, float max, boolean fromUser) {
                // The cast truncates before the integer division. For example, progress 87.6
                // becomes 87, and 87 / 10 gives the label 8分.
                arcSeekBar.setLabelText(((int) progress) / 10 + "分");

            }

            @Override
            public void onStopTrackingTouch(boolean isCanDrag) {

            }

            @Override
            public void onSingleTapUp() {

            }
        });

        // Runs after the listener is set, so the slider is ready when the fetched score arrives.
        checkScore();   // 查询社区分数
    }

    @OnClick(R.id.addBtn)
    public void commit(final View view) {
        Map map = new HashMap();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("org_code", App.getUserIds().getOrg_code());
        // Scales the progress back down by ten, the inverse of the scaling in checkScore.
        map.put("score", arcSeekBar.getProgress() / 10 +"");

        APIRequest.getInstance().createApi(APIService.class).commScore(ARXUtils.jsonRequest(map)).compose(ARXUtils.threadScheduler()).subscribe(new AppObserver<String>() {
            @Override
            public void doOnNext(String value) {
                // The server's reply text is shown as a toast. The slider is left unchanged.
                FToastUtils.init().show(value);
            }

            @Override
            public void doOnError(BaseException be) {
                FToastUtils.init().show(be.getDesc());
            }
        });
    }


    /**
     * 查询社区分数
     */
    private void checkScore() {
        Map<String, String> map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("org_code", App.getUserIds().getOrg_code());
        APIRequest.getInstance().createApi(APIService.class).inquiryScore(ARXUtils.jsonRequest(map)).compose(ARXUtils.threadScheduler()).subscribe(new AppObserver<String>() {
            @Override
            public void doOnNext(String value) {
                // parseInt throws NumberFormatException on a non-numeric reply. A reply of "8"
                // sets progress 80 and the label 8分.
                arcSeekBar.setProgress(Integer.parseInt(value) * 10);
                arcSeekBar.setLabelText(value +"分");
            }

            @Override
            public void doOnError(BaseException be) {
                FToastUtils.init().show(be.getDesc());
            }
        });
    }
}

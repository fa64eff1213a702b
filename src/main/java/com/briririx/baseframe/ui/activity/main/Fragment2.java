/*
 * Shows the user's door keys in a one-column RecyclerView under a banner header, lets each key
 * open a door remotely or fetch a temporary password, and runs 60-second countdowns on the related
 * buttons. initData builds the presenter, adapter and banner, then calls refreshData, which fires
 * the banner request (unlockingBnner) and presenter.getDoorList. The presenter answers through the
 * KeyContract.View callbacks below. allTime is counted down on a Timer thread and read by the
 * adapter's convert on the UI thread, so every row's open button shows the same countdown.
 * EventBus tab events start or stop the banner.
 */
package com.briririx.baseframe.ui.activity.main;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.NewMvpLazyFragment;
import com.briririx.baseframe.contract.KeyContract;
import com.briririx.baseframe.custom.adapter.BaseQuickAdapter;
import com.briririx.baseframe.custom.adapter.BaseViewHolder;
import com.briririx.baseframe.custom.adviewpager.BannerBean;
import com.briririx.baseframe.custom.adviewpager.BannerTool;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.KeyBannerEntity;
import com.briririx.baseframe.net.entity.KeyEntity;
import com.briririx.baseframe.net.entity.PasswordEntity;
import com.briririx.baseframe.presenter.KeyPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment2 extends NewMvpLazyFragment<KeyPresenter> implements KeyContract.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.openDoorBtn)
    Button openDoorBtn;
    TextView timeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initData, so refreshData does nothing but show the dialog if it runs before
     * initData.
     */
    private KeyPresenter keyPresenter;
    BaseQuickAdapter<KeyEntity, BaseViewHolder> adapter;
    //密码计时器
    private Timer timer;
    /**
     * Drives the shared countdown after a successful remote open; a new Timer replaces it on each
     * success.
     */
    private Timer allTimer;
    /**
     * Volatile because the Timer thread writes it while convert reads it on the UI thread; 60 and
     * 0 both mean no countdown is running.
     */
    private volatile int allTime = 60;
    /**
     * Only changed inside runOnUiThread, so it is touched on the UI thread alone.
     */
    private int time = 60;

    private String originalId = "";

    private final BannerTool bottomBannerTool = new BannerTool();

    @Override
    protected boolean isSupportLoadingDialog() {
        // Returns the opposite of the base class's default; the code below relies on
        // loadingDialog.
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected boolean isSupportEventBus() {
        // Returns the opposite of the base class's default; onEventResult only gets events through
        // this registration.
        return !super.isSupportEventBus();
    }

    @Override
    protected void initData() {
        super.initData();
        setTopTitle("智能钥匙");
        keyPresenter = new KeyPresenter(this);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Each row's open button takes its label from allTime. For example, allTime 42 gives
        // "42(秒)", not clickable, colour 0xFF707070; at 60 or 0 the button is clickable again with
        // its normal label.
        adapter = new BaseQuickAdapter<KeyEntity, BaseViewHolder>(R.layout.item_key) {
            @Override
            protected void convert(BaseViewHolder helper, KeyEntity item) {
                helper.setText(R.id.devicesTv, item.name);
                helper.setText(R.id.addressTv, item.villagename);
                helper.addOnClickListener(R.id.openDoorBtn, R.id.openPswDoorBtn);
                Button view = helper.getView(R.id.openDoorBtn);
                // Before the first successful open allTimer is null, so the button keeps its
                // layout styling.
                if (allTimer != null) {
                    if (allTime != 0 && allTime != 60) {
                        view.setText(allTime + "(秒)");
                        view.setClickable(false);
                        view.setBackgroundColor(0xFF707070);
                    } else {
                        view.setClickable(true);
                        view.setText("开门");
                        view.setBackgroundColor(0xFF108DE9);
                    }
                }
            }
        };
        //广告图片
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_door_list, null);
        ViewPager viewPager = headView.findViewById(R.id.mainImgBanner);
        LinearLayout imgBannerIn = headView.findViewById(R.id.mainImgBannerIn);
        // The tag is set before init, so init sees it.
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), viewPager, imgBannerIn, getChildFragmentManager());

        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        // Both row buttons show the loading dialog first; the matching presenter callback
        // dismisses it.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.openDoorBtn) {
                loadingDialog.show();
                keyPresenter.openSesame(this.adapter.getData().get(i).sandevid);
            }

            if (view.getId() == R.id.openPswDoorBtn) {
                loadingDialog.show();
                keyPresenter.openSesameByPsw(this.adapter.getData().get(i).sandevid);
            }
        });

        // Pull-to-refresh fires both requests; the banner result and the key-list result each call
        // finishRefresh.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //顶部Banner轮播
            unlockingBnner();
            keyPresenter.getDoorList();
        });

        // The top open button stays disabled until a non-empty key list arrives.
        openDoorBtnState(false);
        refreshData(false);
    }

    @Override
    public void getKeyListSuccess(List<KeyEntity> keys) {
        smartRefreshLayout.finishRefresh(true);
        adapter.setNewData(keys);
        // An empty list disables the button and a list of one or more enables it.
        openDoorBtnState(keys.size() > 0);
    }

    @Override
    public void getDoorBannerSuccess(List<KeyBannerEntity> banners) {
    }

    @Override
    public void getKeyListFailed(String err) {
        // On failure the list is cleared, so stale keys can't be tapped.
        smartRefreshLayout.finishRefresh(false);
        openDoorBtnState(false);
        adapter.setNewData(new ArrayList<>());
    }

    /**
     * Changes only clickability and background colour, not the text.
     */
    public void openDoorBtnState(boolean b) {
        openDoorBtn.setClickable(b);
        openDoorBtn.setBackgroundColor(b ? 0xFF108DE9 : 0xFFC7C7CC);
    }

    @Override
    public void openSesameSuccess(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_success, null);
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        Button button = view.findViewById(R.id.sureBtn);
        button.setOnClickListener(v -> dialog.dismiss());


        // Cancels any running countdown so a single Timer ticks. allTime is not reset here, so a
        // second success during a countdown carries on from the current value.
        if (allTimer != null) {
            allTimer.cancel();
        }
        allTimer = new Timer();
        allTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick comes at 0 ms with allTime 60 and drops it to 59. After 60 ticks
                // it reaches 0, and the 61st tick resets it to 60, redraws the rows as idle and
                // stops the timer.
                if (allTime == 0) {
                    allTime = 60;
                    //调用主线程刷新数据
                    getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                    allTimer.cancel();
                } else {
                    getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                    allTime--;
                }
            }
        }, 0, 1000);
    }

    @Override
    public void openSesameFailed(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
    }

    @Override
    public void getTempPasswordSuccess(PasswordEntity passwordEntity) {
        loadingDialog.dismiss();
        showPswDialog(passwordEntity);
    }

    /**
     * Splits validValue into one-character cells with one grid column per character, so "4821"
     * gives 4 columns. btn0 asks the presenter to renew the password, and
     * upDataTempPasswordSuccess updates the label. btn1 cancels it and closes the dialog. The
     * single OK button is hidden in favour of that pair.
     */
    private void showPswDialog(final PasswordEntity passwordEntity) {
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password, null);
        GridView gridView = view.findViewById(R.id.passwordGv);
        List<String> pswList = new ArrayList<>();
        for (int i = 0; i < passwordEntity.validValue.length(); i++) {
            pswList.add(passwordEntity.validValue.charAt(i) + "");
        }
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(pswList.size());
        PasswordAdapter passwordAdapter = new PasswordAdapter();
        gridView.setAdapter(passwordAdapter);
        passwordAdapter.setData(pswList);
        Button button = view.findViewById(R.id.sureBtn);
        button.setOnClickListener(v -> dialog.dismiss());
        // Kept in a field so upDataTempPasswordSuccess can update the label of the latest dialog.
        timeTv = view.findViewById(R.id.timeTv);
        View otherView = view.findViewById(R.id.otherView);
        Button btn0 = view.findViewById(R.id.btn0);
        Button btn1 = view.findViewById(R.id.btn1);
        btn0.setOnClickListener(v -> {
            keyPresenter.upDataTempPsw(passwordEntity.temporarySingle, passwordEntity.validValue);
            loadingDialog.show();
        });
        btn1.setOnClickListener(v -> {
            keyPresenter.cancelTempPsw(passwordEntity.temporarySingle);
            dialog.dismiss();
        });
        button.setVisibility(View.GONE);
        otherView.setVisibility(View.VISIBLE);
        // oldtime is shown in red, followed by a fixed suffix.
        timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + passwordEntity.oldtime + "</font>前有效"));

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void getTempPasswordFailed(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
    }

    @Override
    public void upDataTempPasswordSuccess(PasswordEntity passwordEntity) {
        loadingDialog.dismiss();
        // timeTv is null until a password dialog has been shown once.
        if (timeTv != null) {
            timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + passwordEntity.oldtime + "</font>前有效"));
        }
    }

    //密码键盘适配器
    private class PasswordAdapter extends BaseAdapter {

        /**
         * Replaced as a whole by setData, which stores the list it is given.
         */
        List<String> data = new ArrayList<>();

        public void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * The grid only needs the count and views, so items are not looked up by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell for every position and does not reuse convertView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_password_key, parent, false);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(data.get(position));
            return view;
        }
    }

    /**
     * Asks for confirmation and calls openSesame with deviceid only on the right button; the left
     * button just closes the dialog.
     */
    private void showTip(String name, String deviceid) {
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogTitle("确认开门");
        dialog.setMessage(Html.fromHtml("您即将打开<font color=\"#FF0000\">" + name + "</font>,请确认继续"));
        dialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), v -> dialog.dismiss());
        dialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), v -> {
            keyPresenter.openSesame(deviceid);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_key;
    }


    /**
     * Requests a temporary password and starts a countdown on the tapped button. The first tick at
     * 0 ms shows "60(秒)" and disables it, each second lowers time by one, and at 0 the button is
     * restored, the timer cancelled and time reset to 60. The button stays unclickable while the
     * countdown runs, so a second tap can't start another timer.
     */
    @OnClick(R.id.tempPswBtn)
    void click(View view) {
        loadingDialog.show();
        keyPresenter.getTempPsw();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //调用主线程代码
                getActivity().runOnUiThread(() -> {
                    // view is the tempPswBtn that was bound to this click.
                    Button button = (Button) view;
                    //代码改变时间
                    button.setText(time + "(秒)");
                    if (time == 0) {
                        button.setClickable(true);
                        button.setText("密码开门");
                        button.setBackgroundColor(0xFF108DE9);
                        timer.cancel();
                        time = 60;
                    } else {
                        button.setClickable(false);
                        button.setBackgroundColor(0xFF707070);
                        time--;
                    }
                });

            }
        }, 0, 1000);
    }

    @OnClick(R.id.recordBtn)
    void record() {
        // Opens the key record screen.
        AppRouter.goKeyRecord(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (allTimer != null) {
            allTimer.cancel();
        }

    }

    /**
     * Sends villageid and staffid from App.getUserIds(), using an empty string when the user or
     * field is null. The call is bound to this fragment's lifecycle through bindAutoDispose.
     * Success rebuilds the banner and error empties it, and either way the refresh spinner is
     * finished.
     */
    private void unlockingBnner() {
        Map<String, Object> params = new HashMap<>();
        params.put("villageid", App.getUserIds() != null && App.getUserIds().getVillageid() != null ? App.getUserIds().getVillageid() : "");
        params.put("staffid", App.getUserIds() != null && App.getUserIds().getId() != null ? App.getUserIds().getId() : "");

        APIRequest.getInstance().createApi(APIService.class)
                .unlockingBanner(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose()).subscribe(new AppObserver<List<KeyBannerEntity>>() {
            @Override
            public void doOnNext(List<KeyBannerEntity> result) {
                initbbanner(result);
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void doOnError(BaseException be) {
                bottomBannerTool.replaceData(new ArrayList<>());
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A null list leaves the current banner unchanged. An empty list gives a single placeholder ad
     * with an empty URL shown for 5000 ms. Otherwise each entity becomes a bean with duration
     * turned from seconds to ms, so 8 becomes 8000. A filetype that is not numeric throws
     * NumberFormatException.
     */
    private void initbbanner(List<KeyBannerEntity> bimgs) {
        if (null == bimgs) {
            return;
        }
        if (bimgs.size() < 0) {
            return;
        }
        List<BannerBean> bannerBeans = new ArrayList<>();
        if (bimgs.size() == 0) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setUrl("");
            bannerBean.setType(BannerBean.TYPE_AD);
            bannerBean.setTime(5000);
            bannerBean.setJumpUrl("");
            bannerBean.setId("103224");
            bannerBeans.add(bannerBean);
        } else {
            for (KeyBannerEntity bean : bimgs) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setUrl(bean.path);
                bannerBean.setType(Integer.parseInt(bean.filetype));
                bannerBean.setTime(bean.duration * 1000);
                bannerBean.setJumpUrl(bean.url);
                bannerBean.setId(bean.id);
                bannerBeans.add(bannerBean);
            }
        }
        // Data is replaced before the banner is started again.
        bottomBannerTool.replaceData(bannerBeans);
        bottomBannerTool.startBanner();
    }

    /**
     * isLoading only decides whether the loading dialog is shown; both requests run either way
     * once keyPresenter exists.
     */
    public void refreshData(boolean isLoading) {
        if (isLoading) {
            loadingDialog.show();
        }
        if (keyPresenter != null) {
            //顶部Banner轮播
            unlockingBnner();
            keyPresenter.getDoorList();
        }
    }

    /**
     * Tab position 2 with state "onTabSelect" or "onResume" starts the banner and resumes video.
     * Any other state, or any other tab, pauses video and stops the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(NewMainActivity.ChangeBean bean) {
        if (null == bean) {
            return;
        }
        if (bean.position == 2) {
            if (bean.state.equals("onTabSelect") || bean.state.equals("onResume")) {
                if (bottomBannerTool != null) {
                    bottomBannerTool.startBanner();
                    bottomBannerTool.resumeVideo();
                }
            } else {
                if (bottomBannerTool != null) {
                    bottomBannerTool.pauseVideo();
                    bottomBannerTool.stopBanner();
                }
            }
        } else {
            if (bottomBannerTool != null) {
                bottomBannerTool.pauseVideo();
                bottomBannerTool.stopBanner();
            }
        }
    }
}

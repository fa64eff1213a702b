/*
 * Lists the user's doors, each with a one-tap open button and a password open button, under a
 * banner header, plus a top button that requests a temporary password. initData builds the adapter
 * and the banner header, then loads the door list through KeyPresenter and the banner through a
 * direct API call; pull-to-refresh repeats both. Presenter results come back through the
 * KeyContract.View callbacks, which dismiss the loading dialog shown before each request. A
 * successful open starts allTimer, whose ticks redraw the rows so every open button shows the
 * shared countdown; the top button runs its own timer. Both timers are cancelled in onDestroy, and
 * the banner pauses and resumes with the activity.
 */
package com.briririx.baseframe.ui.activity.key;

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
import com.briririx.baseframe.app.BaseMvpActivity;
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

public class SmartKeyActivity extends BaseMvpActivity<KeyPresenter> implements KeyContract.View {
    /**
     * Expiry label of the password dialog shown most recently. It is null until showPswDialog
     * runs, and upDataTempPasswordSuccess writes to it, so a refreshed password updates the text
     * of that dialog.
     */
    TextView timeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.openDoorBtn)
    Button openDoorBtn;

    BaseQuickAdapter<KeyEntity, BaseViewHolder> adapter;
    private KeyPresenter keyPresenter;
    /**
     * timer drives the countdown on the top password button and allTimer the shared countdown on
     * every row's open button. Before a new countdown starts, the previous timer of the same kind
     * is cancelled and replaced.
     */
    private Timer timer, allTimer;
    /**
     * Seconds left in each countdown, where 60 means idle. allTime is changed on the timer thread
     * and read in convert on the main thread, and volatile makes those writes visible across the
     * two threads.
     */
    private volatile int allTime = 60, time = 60;
    private final BannerTool bottomBannerTool = new BannerTool();


    @Override
    protected int layoutId() {
        return R.layout.activity_smart_key;
    }


    @Override
    protected void initUI() {
        setTopTitle("智能钥匙");
    }

    /**
     * Returns the opposite of the base class's answer. This class shows and dismisses
     * loadingDialog directly around its requests.
     */
    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        keyPresenter = new KeyPresenter(this);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Besides setting the texts, each row registers both of its buttons with the item-child
        // click listener below. The countdown styling applies only once allTimer exists, so before
        // the first successful open the button keeps its look from the layout.
        adapter = new BaseQuickAdapter<KeyEntity, BaseViewHolder>(R.layout.item_key) {
            @Override
            protected void convert(BaseViewHolder helper, KeyEntity item) {
                helper.setText(R.id.devicesTv, item.name);
                helper.setText(R.id.addressTv, item.villagename);
                helper.addOnClickListener(R.id.openDoorBtn, R.id.openPswDoorBtn);
                Button button = helper.getView(R.id.openDoorBtn);
                if (allTimer == null) return;
                // While the open-door countdown runs, the button shows the remaining seconds and stays disabled
                if (allTime == 0 || allTime == 60) {
                    button.setClickable(true);
                    button.setText("开门");
                    button.setBackgroundColor(-15692311);
                } else {
                    button.setText(allTime + "(秒)");
                    button.setClickable(false);
                    button.setBackgroundColor(-9408400);
                }
            }
        };
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_door_list, null);

        ViewPager viewPager = headerView.findViewById(R.id.mainImgBanner);
        LinearLayout bannerIn = headerView.findViewById(R.id.mainImgBannerIn);
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), viewPager, bannerIn, getSupportFragmentManager());

        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Both buttons send the row's sandevid. The one-tap button reports back through
        // openSesameSuccess or openSesameFailed, and both of those dismiss the loading dialog
        // shown here.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.openDoorBtn) {
                loadingDialog.show();
                keyPresenter.openSesame(this.adapter.getData().get(position).sandevid);
            }
            if (view.getId() == R.id.openPswDoorBtn) {
                loadingDialog.show();
                keyPresenter.openSesameByPsw(this.adapter.getData().get(position).sandevid);
            }
        });
        // A refresh reloads both the list and the banner, but only the door-list callbacks finish
        // the refresh indicator.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            keyPresenter.getDoorList();
            unlockingBnner();
        });

        unlockingBnner();
        keyPresenter.getDoorList();
    }


    @Override
    public void getKeyListSuccess(List<KeyEntity> data) {
        smartRefreshLayout.finishRefresh(true);
        adapter.setNewData(data);
        // An empty list makes the top password button unclickable and gives it the grey colour;
        // one or more doors enable it.
        openDoorBtnState(data.size() > 0);
    }

    @Override
    public void getKeyListFailed(String s) {
        smartRefreshLayout.finishRefresh(false);
        FToastUtils.init().show(s);
    }

    @Override
    public void getDoorBannerSuccess(List<KeyBannerEntity> es) {

    }

    @Override
    public void openSesameSuccess(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
        View successView = LayoutInflater.from(this).inflate(R.layout.dialog_open_success, null);
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setContentView(successView);
        alertDialog.show();
        Button sureBtn = successView.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        // Ticks start immediately and then come every 1000 ms on the timer thread. Each tick
        // redraws the list through runOnUiThread, because views may only be touched on the main
        // thread. The rows show 60 down to 1, then allTime goes back to 60 and the timer stops.
        // A countdown still running from an earlier open is stopped and this one starts at 60.
        if (allTimer != null) allTimer.cancel();
        allTime = 60;
        allTimer = new Timer();
        allTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (allTime == 0) {
                    allTime = 60;
                    runOnUiThread(adapter::notifyDataSetChanged);
                    allTimer.cancel();
                } else {
                    runOnUiThread(adapter::notifyDataSetChanged);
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
    public void getTempPasswordSuccess(PasswordEntity e) {
        loadingDialog.dismiss();
        showPswDialog(e);
    }


    /**
     * Changes only clickability and colour. The label, and any countdown started in click, stay as
     * they are.
     */
    public void openDoorBtnState(boolean b) {
        openDoorBtn.setClickable(b);
        openDoorBtn.setBackgroundColor(b ? -15692311 : -3684404);
    }


    /**
     * Builds the password dialog with one grid cell per character of validValue. The column count
     * equals the character count, so all cells sit in one row; for example "1234" gives four
     * cells. The plain confirm button is hidden and otherView is shown instead. Its btn0 asks for
     * a new password, and the result arrives in upDataTempPasswordSuccess, which rewrites timeTv.
     * Its btn1 cancels the password and closes the dialog at once, without waiting for a reply.
     */
    private void showPswDialog(PasswordEntity e) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_password, null);
        GridView gridView = view.findViewById(R.id.passwordGv);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < e.validValue.length(); i++)
            data.add("" + e.validValue.charAt(i));

        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(data.size());
        PasswordAdapter passwordAdapter = new PasswordAdapter();
        gridView.setAdapter(passwordAdapter);
        passwordAdapter.setData(data);

        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(view1 -> alertDialog.dismiss());

        timeTv = view.findViewById(R.id.timeTv);
        View otherView = view.findViewById(R.id.otherView);
        Button btn0 = view.findViewById(R.id.btn0);
        Button btn1 = view.findViewById(R.id.btn1);

        btn0.setOnClickListener(view1 -> {
            keyPresenter.upDataTempPsw(e.temporarySingle, e.validValue);
            loadingDialog.show();
        });
        btn1.setOnClickListener(view1 -> {
            keyPresenter.cancelTempPsw(e.temporarySingle);
            alertDialog.dismiss();
        });

        sureBtn.setVisibility(View.GONE);
        otherView.setVisibility(View.VISIBLE);

        timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + e.oldtime + "</font>前有效"));
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    @Override
    public void getTempPasswordFailed(String s) {
        loadingDialog.dismiss();
        FToastUtils.init().show(s);
    }

    @Override
    public void upDataTempPasswordSuccess(PasswordEntity e) {
        loadingDialog.dismiss();
        // The null check covers a reply that arrives before any password dialog has been built.
        if (timeTv != null)
            timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + e.oldtime + "</font>前有效"));
    }

    /**
     * Asks for confirmation, showing the door name, before calling openSesame; the dialog closes
     * on either button.
     */
    private void showTip(String name, String sandevid) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setDialogTitle("确认开门");
        alertDialog.setMessage(Html.fromHtml("您即将打开<font color=\"#FF0000\">" + name + "</font>,请确认继续"));
        alertDialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), v -> alertDialog.dismiss());
        alertDialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), v -> {
            keyPresenter.openSesame(sandevid);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Shows one character per cell. getView inflates a new cell on every call instead of reusing
     * the recycled view, and getItem and getItemId return no data, so the GridView relies only on
     * getCount and getView.
     */
    private class PasswordAdapter extends BaseAdapter {
        List<String> data = new ArrayList<>();

        /**
         * Stores the given list reference itself, not a copy, and then redraws the grid.
         */
        public void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_password_key, viewGroup, false);
            TextView textView = view1.findViewById(R.id.textView);
            textView.setText(data.get(i));
            return view1;
        }
    }

    /**
     * Requests a temporary password and locks this button for a 60-second countdown, stopping one
     * still running. The first tick runs immediately and shows "60(秒)". At 0 the text is
     * overwritten with the original label, the timer stops and time returns to 60. The whole tick
     * runs on the UI thread, so time is only changed there.
     */
    @OnClick(R.id.openDoorBtn)
    void click(View view) {
        // getTempPasswordSuccess or getTempPasswordFailed dismisses the loading dialog. The
        // countdown below starts whatever the outcome of the request.
        loadingDialog.show();
        keyPresenter.getTempPsw();
        if (timer != null) timer.cancel();
        time = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // view is the clicked button captured by the task, so every tick updates that
                    // same button.
                    Button button = (Button) view;
                    button.setText(time + "(秒)");
                    if (time == 0) {
                        button.setClickable(true);
                        button.setText("密码开门");
                        button.setBackgroundColor(-15692311);
                        timer.cancel();
                        time = 60;
                    } else {
                        button.setClickable(false);
                        button.setBackgroundColor(-9408400);
                        time--;
                    }
                });
            }
        }, 0, 1000);
    }

    @OnClick(R.id.recordTv)
    void record() {
        AppRouter.goKeyRecord(getContext());
    }

    /**
     * Cancelling both timers stops ticks that would otherwise keep posting redraws to this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        if (allTimer != null) allTimer.cancel();
    }


    /**
     * A null village or staff id is sent as an empty string, so the JSON body always carries both
     * keys. On failure the banner keeps its current items.
     */
    private void unlockingBnner() {
        Map<String, Object> params = new HashMap<>();
        params.put("villageid", App.getUserIds().getVillageid() == null ? "" : App.getUserIds().getVillageid());
        params.put("staffid", App.getUserIds().getId() == null ? "" : App.getUserIds().getId());

        APIRequest.getInstance()
                .createApi(APIService.class)
                .unlockingBanner(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<List<KeyBannerEntity>>() {
                    @Override
                    public void doOnNext(List<KeyBannerEntity> banners) {
                        initbbanner(banners);
                    }

                    @Override
                    public void doOnError(BaseException e) {
                    }
                });
    }

    /**
     * A null list returns early and leaves the banner unchanged. Each entity becomes a BannerBean:
     * duration in seconds is turned into milliseconds (5 becomes 5000), and filetype goes through
     * Integer.parseInt, which throws NumberFormatException on a non-numeric value.
     */
    private void initbbanner(List<KeyBannerEntity> bimgs) {
        if (bimgs == null) return;
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (KeyBannerEntity e : bimgs) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setUrl(e.path);
            bannerBean.setType(Integer.parseInt(e.filetype));
            bannerBean.setTime(e.duration * 1000);
            bannerBean.setJumpUrl(e.url);
            bannerBean.setId(e.id);
            bannerBeans.add(bannerBean);
        }
        // An empty list falls back to three fixed images of type 1, shown for 5, 10 and 10
        // seconds.
        if (bannerBeans.size() <= 0) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bannerBean.setType(1);
            bannerBean.setTime(5000L);
            bannerBeans.add(bannerBean);

            BannerBean bannerBean2 = new BannerBean();
            bannerBean2.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bannerBean2.setType(1);
            bannerBean2.setTime(10000L);
            bannerBeans.add(bannerBean2);

            BannerBean bannerBean3 = new BannerBean();
            bannerBean3.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bannerBean3.setType(1);
            bannerBean3.setTime(10000L);
            bannerBeans.add(bannerBean3);
        }


        // After each load the banner is restarted with the new items.
        bottomBannerTool.replaceData(bannerBeans);
        bottomBannerTool.startBanner();

    }

    /**
     * Resumes video and restarts the rotation when the screen comes back; onPause stops them again
     * in the reverse order.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bottomBannerTool != null) {
            bottomBannerTool.resumeVideo();
            bottomBannerTool.startBanner();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
            bottomBannerTool.pauseVideo();
        }
    }

}

/*
 * Shows the door keys for the user's bound room under a banner carousel, and lets the user open a
 * door directly or get a temporary password for it. initData builds the list adapter, the banner
 * header and the pull-to-refresh handler, then loads banners and doors. The presenter reports back
 * through the KeyContract.View callbacks, which fill the list, show result dialogs and start
 * 60-second countdowns driven by java.util.Timer ticks posted back to the UI thread. The room id
 * last loaded is kept so that onResume reloads only when the binding changes. Banner playback
 * follows the fragment's pause state and its visibility hint.
 */
package com.briririx.baseframe.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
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

import cn.hotapk.fastandrutils.utils.FLogUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.BaseMvpFragment;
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
import com.briririx.baseframe.tools.StringTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：智能钥匙
 */
public class SmartKeyFragment extends BaseMvpFragment<KeyPresenter> implements KeyContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.openDoorBtn)
    Button openDoorBtn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One row per KeyEntity, with the banner inflated in initData as its header view.
     */
    BaseQuickAdapter<KeyEntity, BaseViewHolder> adapter;
    /**
     * Validity text of the most recently shown password dialog, kept so upDataTempPasswordSuccess
     * can rewrite it; null until a dialog has been shown.
     */
    TextView timeTv;
    private KeyPresenter keyPresenter;
    /**
     * Drives the countdown on the bottom password button; a new one is created on every click.
     */
    private Timer timer;
    /**
     * Drives the row open-button countdown after a successful open; the row binder reads allTime
     * only once this is non-null.
     */
    private Timer allTimer;
    /**
     * Seconds left on the row open-button countdown; both 60 and 0 are treated as idle by the row
     * binder.
     */
    private int allTime = 60;
    /**
     * Seconds left on the bottom password-button countdown; it is reset to 60 when it reaches 0.
     */
    private int time = 60;
    /**
     * Room id the door list was last requested for; an empty string when no user record exists.
     */
    String id = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_smart_key;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("智能钥匙");
    }

    /**
     * Returns the opposite of the base class's setting.
     */
    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initData() {
        keyPresenter = new KeyPresenter(this);
        smartRefreshLayout.setEnableLoadMore(false);
        // A span count of 1 makes the grid lay rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new BaseQuickAdapter<KeyEntity, BaseViewHolder>(R.layout.item_key) {

            @Override
            protected void convert(BaseViewHolder helper, KeyEntity item) {
                helper.setText(R.id.devicesTv, item.name);
                helper.setText(R.id.addressTv, item.villagename);
                helper.addOnClickListener(R.id.openDoorBtn);
                helper.addOnClickListener(R.id.openPswDoorBtn);
                Button view = helper.getView(R.id.openDoorBtn);
                // While a countdown is running, every row's button shows the same remaining
                // seconds, e.g. allTime 42 gives "42(秒)", grey and not clickable. Before the first
                // successful open the button keeps its layout defaults.
                if (allTimer != null) {
                    if (allTime != 0&&allTime != 60) {//倒计时中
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


        // The banner tool is bound to the header's pager and indicator before the header is added
        // to the adapter.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_door_list, null);
        ViewPager mainImgBanner2 = headView.findViewById(R.id.mainImgBanner);
        LinearLayout mainImgBannerIn2 = headView.findViewById(R.id.mainImgBannerIn);
        bottomBannerTool.setTag(10);
        bottomBannerTool.init(getContext(), mainImgBanner2, mainImgBannerIn2, getChildFragmentManager());
        adapter.addHeaderView(headView);

        recyclerView.setAdapter(adapter);

        // The lambda's own adapter parameter shadows the field, so the row is looked up through
        // SmartKeyFragment.this.adapter using the callback position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.openDoorBtn) {//开门
                loadingDialog.show();
                keyPresenter.openSesame(SmartKeyFragment.this.adapter.getData().get(position).sandevid);

            }
            if (view.getId() == R.id.openPswDoorBtn) {//密码开门
                loadingDialog.show();
                keyPresenter.openSesameByPsw(SmartKeyFragment.this.adapter.getData().get(position).sandevid);

            }
        });

        // Pull-to-refresh reloads both banner and doors. When requestDoor makes no request, no
        // list callback will arrive to end the refresh, so it is ended here.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            //刷新广告
            unlockingBnner();

            boolean requested = requestDoor();
            if (!requested) {
                smartRefreshLayout.finishRefresh();
            }
        });
        //获取广告
        unlockingBnner();
        // The bottom button stays disabled until a list with at least one door arrives.
        openDoorBtnState(false);
        requestDoor();
        // Recorded after the first load so onResume can tell whether the bound room has changed.
        id = App.getUserIds() == null ? "" : App.getUserIds().getRoomid();
    }

    /**
     * Returns true only when the door-list request was sent. With no user record, or a null or
     * empty room id, it shows a non-cancelable dialog offering to go to the address-binding screen
     * and returns false.
     */
    private boolean requestDoor() {
        if (App.getUserIds() == null || App.getUserIds().getRoomid() == null
                || StringTool.isEmpty(App.getUserIds().getRoomid())) {
            AlertDialog dialog = new AlertDialog(getActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDialogTitle("您还未绑定住址");
            dialog.setMessage("是否前去绑定?");
            dialog.setLeftButton("取 消", v -> dialog.dismiss());
            dialog.setRightButton("去绑定", v -> {
                //前去绑定
                AppRouter.goResidence(getContext());
                dialog.dismiss();
            });
            dialog.show();
            return false;
        } else {
            keyPresenter.getDoorList();
            return true;
        }
    }

    @Override
    public void getKeyListSuccess(List<KeyEntity> list) {
        // Ends the refresh as successful and replaces the rows. The bottom button is enabled only
        // for a non-empty list.
        smartRefreshLayout.finishRefresh(true);
        adapter.setNewData(list);
        openDoorBtnState(list.size() > 0);
    }

    @Override
    public void getKeyListFailed(String err) {
        // Ends the refresh as failed and disables the bottom button before showing the error.
        smartRefreshLayout.finishRefresh(false);
        openDoorBtnState(false);
        FToastUtils.init().show(err);
    }

    /**
     * Disabled buttons are both unclickable and shown grey.
     */
    public void openDoorBtnState(boolean isCanUse) {
        openDoorBtn.setClickable(isCanUse);
        openDoorBtn.setBackgroundColor(isCanUse ? 0xFF108DE9 : 0xFFC7C7CC);
    }

    /**
     * Shows the success dialog, then starts a 1000 ms ticker. Each tick posts a row refresh so the
     * binder re-reads allTime, then counts down. Once allTime reaches 0, the next tick resets it
     * to 60, which the binder shows as the idle "开门" label, and cancels the timer.
     */
    @Override
    public void openSesameSuccess(String sc) {
        loadingDialog.dismiss();
        FToastUtils.init().show(sc);
        //开门成功
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_success, null);
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(v -> dialog.dismiss());
        allTimer = new Timer();
        allTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Tick bodies run on the Timer thread, so adapter updates are posted with
                // runOnUiThread.
                if (allTime == 0) {
                    allTime = 60;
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
    public void openSesameFailed(String err) {
        loadingDialog.dismiss();
        FToastUtils.init().show(err);
    }

    @Override
    public void getTempPasswordSuccess(PasswordEntity psw) {
        //展示密码弹窗
        loadingDialog.dismiss();
        showPswDialog(psw);

    }


    /**
     * Builds a password dialog with one grid cell per character of validValue, so "4821" becomes
     * the cells "4", "8", "2", "1".
     */
    private void showPswDialog(PasswordEntity psw) {
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_password, null);
        //处理GridView
        GridView grid = view.findViewById(R.id.passwordGv);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < psw.validValue.length(); i++) {
            data.add(psw.validValue.charAt(i) + "");
        }
        grid.setStretchMode(GridView.NO_STRETCH);
        PasswordAdapter adapter = new PasswordAdapter();
        grid.setAdapter(adapter);
        adapter.setData(data);

        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(v -> dialog.dismiss());
        timeTv = view.findViewById(R.id.timeTv);
        View otherView = view.findViewById(R.id.otherView);
        Button btn0 = view.findViewById(R.id.btn0);
        Button btn1 = view.findViewById(R.id.btn1);
        btn0.setOnClickListener(v -> {
            // Asks the presenter to refresh this password; the result reaches
            // upDataTempPasswordSuccess, which rewrites timeTv.
            keyPresenter.upDataTempPsw(psw.temporarySingle, psw.validValue);
            loadingDialog.show();

        });
        btn1.setOnClickListener(v -> {
            // Asks the presenter to cancel this password and closes the dialog at once, without
            // waiting for a result.
            keyPresenter.cancelTempPsw(psw.temporarySingle);
            dialog.dismiss();
        });
        // The plain confirm button is replaced by the panel holding the refresh and cancel
        // buttons.
        sureBtn.setVisibility(View.GONE);
        otherView.setVisibility(View.VISIBLE);
        // Shows oldtime in red followed by the validity suffix; oldtime is inserted into the HTML
        // as received.
        timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + psw.oldtime + "</font>前有效"));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Grid adapter for the password characters; getView inflates a fresh cell on every call, and
     * getItem and getItemId are not used for lookup.
     */
    private class PasswordAdapter extends BaseAdapter {
        List<String> data = new ArrayList<>();

        /**
         * Replaces the list reference itself and redraws the grid.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_password_key, parent, false);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(data.get(position));
            return view;
        }
    }

    @Override
    public void getTempPasswordFailed(String err) {
        loadingDialog.dismiss();
        FToastUtils.init().show(err);
    }

    @Override
    public void upDataTempPasswordSuccess(PasswordEntity psw) {
        loadingDialog.dismiss();
        // Null when no password dialog has been shown yet, in which case the new expiry time is
        // not displayed.
        if (timeTv != null) {
            timeTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + psw.oldtime + "</font>前有效"));
        }
    }

    /**
     * Asks for confirmation with the device name shown in red, and only on the confirm button
     * calls openSesame with the given id.
     */
    private void showTip(String name, String id) {
        AlertDialog dialog = new AlertDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogTitle("确认开门");
        CharSequence msg = Html.fromHtml("您即将打开<font color=\"#FF0000\">" + name + "</font>,请确认继续");
        dialog.setMessage(msg);
        dialog.setLeftButton(Html.fromHtml("<font color=\"#005DFF\">取 消</font>"), v -> dialog.dismiss());
        dialog.setRightButton(Html.fromHtml("<font color=\"#FF0000\">确 定</font>"), v -> {
            //开门
            keyPresenter.openSesame(id);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Requests a temporary password and starts a 60-second lockout on the clicked button. Each
     * tick first writes the current seconds. On the tick where time is 0 that text is immediately
     * replaced by "密码开门", the button is re-enabled, the timer is cancelled and time is reset to
     * 60. Otherwise the button is greyed and time is decremented.
     */
    @OnClick(R.id.openPswDoorBtn)
    void click(View view) {
        loadingDialog.show();
        keyPresenter.getTempPsw();


        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(() -> {
                    Button btn = (Button) view;
                    btn.setText(time + "(秒)");
                    //当前秒数
                    if (time == 0) {
                        btn.setClickable(true);
                        btn.setText("密码开门");
                        btn.setBackgroundColor(0xFF108DE9);
                        timer.cancel();
                        time = 60;
                    } else {
                        btn.setClickable(false);
                        btn.setBackgroundColor(0xFF707070);
                        time--;
                    }

                });
            }
        }, 0, 1000);
    }

    @OnClick(R.id.record)
    void record() {
        AppRouter.goKeyRecord(getContext());
    }

    /**
     * Cancels both timers, since their ticks call getActivity() and post UI work.
     */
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

    @Override
    public void onResume() {
        super.onResume();
        try {
            // id is the room (none when unbound) the doors were last loaded for, so a resume reloads
            // only when the bound room has changed. A missing user record throws here and is
            // caught, leaving id as it was.
            if (!TextUtils.equals(id, App.getUserIds().getRoomid())) {
                requestDoor();
                unlockingBnner();
            }
            id = App.getUserIds().getRoomid();
        } catch (NullPointerException e) {

        }

    }

    /**
     * Sends the village and staff ids as a JSON request for door-page banners and passes the
     * result to initbbanner. Errors are ignored, so the current banners stay as they are.
     */
    private void unlockingBnner() {
        Map<String, String> maps = new HashMap<>();
        // A missing user record or null ids are sent as empty strings.
        maps.put("villageid", (App.getUserIds() == null || App.getUserIds().getVillageid() == null ? "" : App.getUserIds().getVillageid()));
        maps.put("staffid", (App.getUserIds() != null && App.getUserIds().getId() != null ? App.getUserIds().getId() : ""));

        APIRequest.getInstance().createApi(APIService.class).unlockingBanner(ARXUtils.jsonRequest(maps))
                .compose(ARXUtils.threadScheduler())
                .as(bindAutoDispose())
                .subscribe(new AppObserver<List<KeyBannerEntity>>() {
                    @Override
                    public void doOnNext(List<KeyBannerEntity> data) {
                        initbbanner(data);
                    }

                    @Override
                    public void doOnError(BaseException e) {

                    }
                });
    }

    /**
     * Created at construction, so it already exists when initData binds it to the header views.
     */
    private BannerTool bottomBannerTool = new BannerTool();

    @Override
    public void onPause() {
        super.onPause();
        if (bottomBannerTool != null) {
            bottomBannerTool.stopBanner();
            bottomBannerTool.pauseVideo();
        }
    }

    /**
     * Starts or resumes banner playback when the fragment becomes visible to the user, and stops
     * and pauses it when hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FLogUtils.getInstance().e("SmartKeyFragment---setUserVisibleHint====" + isVisibleToUser);
        if (isVisibleToUser) {
            if (bottomBannerTool != null) {
                bottomBannerTool.resumeVideo();
                bottomBannerTool.startBanner();
            }
        } else {
            if (bottomBannerTool != null) {
                bottomBannerTool.stopBanner();
                bottomBannerTool.pauseVideo();
            }
        }
    }

    /**
     * Maps each entity to a BannerBean, turning the duration in seconds into milliseconds, e.g. 5
     * becomes 5000. filetype must parse as an int, or Integer.parseInt throws. A null list leaves
     * the banner untouched. An empty list is replaced by three built-in image slides lasting 5000,
     * 10000 and 10000 ms.
     */
    private void initbbanner(List<KeyBannerEntity> bimgs) {
        if (bimgs == null) return;
        List<BannerBean> beanList = new ArrayList<>();
        for (KeyBannerEntity bi : bimgs) {
            BannerBean data = new BannerBean();
            data.setUrl(bi.path);
            data.setType(Integer.parseInt(bi.filetype));
            data.setTime(bi.duration * 1000);
            data.setJumpUrl(bi.url);
            data.setId(bi.id);
            beanList.add(data);
        }
        if (beanList.size() <= 0) {
            BannerBean bi = new BannerBean();
            bi.setUrl("https://upload-images.jianshu.io/upload_images/1354448-3d85a8d73f6e2b29.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bi.setType(BannerBean.TYPE_IMAGE);
            bi.setTime(5000);
            beanList.add(bi);
            BannerBean bi2 = new BannerBean();
            bi2.setUrl("https://upload-images.jianshu.io/upload_images/1354448-5ee3ecf1d0eebd3e.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bi2.setType(BannerBean.TYPE_IMAGE);
            bi2.setTime(10000);
            beanList.add(bi2);
            BannerBean bi3 = new BannerBean();
            bi3.setUrl("https://upload-images.jianshu.io/upload_images/1354448-aa3a53d354bb7431.jpg?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            bi3.setType(BannerBean.TYPE_IMAGE);
            bi3.setTime(10000);
            beanList.add(bi3);
        }

        // Replaces the slides, then restarts playback with them.
        bottomBannerTool.replaceData(beanList);
        bottomBannerTool.startBanner();
    }

    /**
     * Left empty; banners for this screen arrive through unlockingBnner instead.
     */
    @Override
    public void getDoorBannerSuccess(List<KeyBannerEntity> bimgs) {

    }
}

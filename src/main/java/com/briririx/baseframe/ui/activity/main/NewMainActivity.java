/*
 * Hosts the five-tab main screen and runs the startup work. initData builds the tab fragments and
 * the bottom bar, starts GPSService, requests user information, checks for an app update and
 * uploads an ad statistic. A newer version leads to showDiyDialog and, on confirm, to
 * onlyDownload, which picks a cache folder and shows a progress dialog while the APK downloads.
 * Each onResume re-queries the account's residence through breakUserId. When checkOrgCode then
 * passes, it posts a ChangeBean with the tab index kept in currentPosition; tab clicks post the
 * same event type.
 */
package com.briririx.baseframe.ui.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.hotapk.fastandrutils.update_app.UpdateAppBean;
import cn.hotapk.fastandrutils.update_app.UpdateAppManager;
import cn.hotapk.fastandrutils.update_app.service.DownloadService;
import cn.hotapk.fastandrutils.utils.FAppUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.App;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.model.UpDataEntity;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.net.entity.DetailsInformationEntity;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.AdvertisingStatistics;
import com.briririx.baseframe.tools.StringTool;
import com.briririx.baseframe.ui.GPSService;
import com.briririx.baseframe.ui.HProgressDialogUtils;
import com.briririx.baseframe.ui.UpdateAppHttpUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewMainActivity extends AppActivity {


    @BindView(R.id.bottomBar)
    EasyNavigationBar bottomBar;

    /**
     * Returns the opposite of whatever the base class returns, so this screen flips the inherited
     * setting.
     */
    @Override
    protected boolean useTwoBackFinish() {
        return !super.useTwoBackFinish();
    }

    /**
     * Likewise inverts the base class answer for the loading dialog.
     */
    @Override
    protected boolean isSupportLoadingDialog() {
        return !super.isSupportLoadingDialog();
    }

    @Override
    protected void initUI() {


    }

    /**
     * Index of the tab last picked through the bar's click listener; starts at 0 and is posted
     * again by onResume.
     */
    private int currentPosition = 0;
    private String originalId = "";

    @Override
    protected void initData() {
        // The order must match the title and icon arrays below. The tab listener casts by index,
        // so position 2 must stay a Fragment2 and position 4 a Fragment4.
        List<Fragment> datas = new ArrayList<>();
        datas.add(new NewFragment0());
        datas.add(new NewFragment3());
        datas.add(new Fragment2());
        datas.add(new Fragment1());
        datas.add(new Fragment4());
        bottomBar.defaultSetting()
                .titleItems(new String[]{"首页", "便民", "开门", "管家", "我的"})
                .normalIconItems(new int[]{R.drawable.home
                        , R.drawable.cpeople
                        , R.drawable.entranceguard
                        , R.drawable.housekeeper
                        , R.drawable.mine
                })
                .selectIconItems(new int[]{R.drawable.home_in
                        , R.drawable.cpeople_in
                        , R.drawable.entranceguard_in
                        , R.drawable.housekeeper_in
                        , R.drawable.mine_in
                })
                .fragmentList(datas)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(25f)
                .tabTextSize(12)
                .tabTextTop(2)
                .normalTextColor(R.color.black)    //tab字体颜色
                .selectTextColor(R.color.blue0)
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#FFFFFFFF")) //底部导航栏背景色

                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Stores the tab so onResume can repost it, then tells EventBus
                        // subscribers which tab was picked, with state "onTabSelect".
                        currentPosition = position;
                        EventBus.getDefault().post(new ChangeBean(currentPosition, "onTabSelect"));
                        // Only the third and fifth tabs get an explicit refreshData(false) when
                        // selected.
                        if (position == 2) {
                            ((Fragment2) datas.get(position)).refreshData(false);
                        } else if (position == 4) {
                            ((Fragment4) datas.get(position)).refreshData(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {

                        return false;
                    }
                })
                .smoothScroll(false)
                .canScroll(false)
                .mode(0)
                .textSizeType(1)
                .setOnTabLoadListener(() -> {

                })
                .build();
        // Startup order: location service, user information request, update check, then the ad
        // statistic upload.
        startService(new Intent(this, GPSService.class));
        UserInformationPresenter informationPresenter = new UserInformationPresenter();
        informationPresenter.requestInformation();

        diyUpdate();
        /**
         * 广告点击统计
         */
        AdvertisingStatistics.upAdNum();

    }

    /**
     * 检测更新
     */
    private void diyUpdate() {
        // Asks the server for update records, with identifier "2" as the only request field.
        // doOnError is empty, so a failed check shows nothing.
        Map<String, String> map = new HashMap<>();
        map.put("identifier", "2");
        APIRequest.getInstance().createApi(APIService.class)
                .update(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<UpDataEntity>>() {
                    @Override
                    public void doOnNext(List<UpDataEntity> entity) {
                        // Only the first record is used. Its version string is parsed as an int
                        // and compared with the installed version code: vno "12" against installed
                        // 11 shows the dialog, while 11 or lower does nothing.
                        if (entity != null && (entity.size() > 0)) {
                            UpDataEntity mData = entity.get(0);
                            if (Integer.parseInt(mData.getVno()) > FAppUtils.getVerCode()) {
                                UpdateAppBean updateApp = new UpdateAppBean();
                                updateApp.setApkFileUrl(mData.getUrl());
                                updateApp.setUpdate("yes");
                                updateApp.setUpdateDefDialogTitle("APP更新");
                                // A status of "0" makes the update forced, which later disables
                                // dialog cancelling and makes Cancel finish the activity.
                                updateApp.setConstraint(mData.getStatus().equals("0"));
                                updateApp.setNewVersion(mData.getVno());
                                showDiyDialog(updateApp);
                            }
                        }
                    }

                    @Override
                    public void doOnError(BaseException be) {

                    }

                });
    }

    private void showDiyDialog(UpdateAppBean updateApp) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();
        String apkFileUrl = updateApp.getApkFileUrl();


        String msg = "";

        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {


        }

        // Back and outside touches dismiss the dialog only when the update is not forced.
        AlertDialog alertDialog = new AlertDialog(getContext());
        alertDialog.setCancelable(!updateApp.isConstraint());
        alertDialog.setCanceledOnTouchOutside(!updateApp.isConstraint());
        alertDialog.setDialogTitle(updateApp.getUpdateDefDialogTitle());
        alertDialog.setMessage(String.format("是否更新到 %s 版本？", updateApp.getNewVersion()));


        // Cancel always closes the dialog; on a forced update it also finishes this activity
        // through AppRouter.
        alertDialog.setLeftButton("取 消", view -> {
            alertDialog.dismiss();

            //约束更新，点击取消不再下载，直接退出应用
            if (updateApp.isConstraint()) {
                AppRouter.finish(this);

            }
        });

        // Update starts the download first and then closes the dialog; the URL was read before the
        // dialog was built.
        alertDialog.setRightButton("更 新", view -> {
            onlyDownload(apkFileUrl);
            alertDialog.dismiss();

        });
        alertDialog.show();
    }

    /**
     * Downloads the APK at the given URL into the folder chosen below, through UpdateAppManager
     * with UpdateAppHttpUtil as the HTTP client. Progress is mirrored in a horizontal dialog that
     * is closed on finish or error.
     */
    public void onlyDownload(String downloadApk) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(downloadApk);
        String targetPath = "";
        // External storage is tried when it is mounted or when the primary external storage is not
        // removable; otherwise the internal cache is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            //优先保存缓存在sd卡，保存在sd/Android/data/包名/cache/...中，当程序被卸载后，此处的文件夹及内容也会被一起删除
            try {
                // A null from getExternalCacheDir() becomes an exception on getAbsolutePath(),
                // which is caught here so targetPath stays empty.
                targetPath = getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) { //部分手机调用getExternalCacheDir()时会抛异常或返回null
                //获得sd卡公共存储下载的根目录 /mnt/sdcard/Download， 程序被卸载后，不会被删除
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }

        } else { //找不到sd卡时保存在内部存储空间，保存在/data/data/包名/cache/...中

            targetPath = getCacheDir().getAbsolutePath(); // 当程序被卸载后，此处的文件夹及内容也会被一起删除

        }
        updateAppBean.setTargetPath(targetPath);
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());


        UpdateAppManager.download(this, updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(NewMainActivity.this, "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // Treats progress as a fraction: 0.456 becomes 46 on the dialog.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public void setMax(long total) {

            }


            @Override
            public boolean onFinish(File file) {
                HProgressDialogUtils.cancel();
                return true; //true下载完毕后自动安装，false需手动安装
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }

            @Override
            public void onError(String msg) {
                // The error text is not shown; only the progress dialog is closed.
                HProgressDialogUtils.cancel();

            }
        });
    }

    /**
     * Returns true when the stored user ids carry a non-empty room id. Otherwise it shows a
     * non-cancelable dialog offering the residence binding screen and returns false at once,
     * without waiting for the user's choice.
     */
    public boolean checkOrgCode() {
        if (App.getUserIds()==null|| App.getUserIds().getRoomid()==null || StringTool.isEmpty(App.getUserIds().getRoomid())) {
            AlertDialog alertDialog = new AlertDialog(getActivity());
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setDialogTitle("您还未绑定住址");
            alertDialog.setMessage("是否前去绑定?");
            alertDialog.setLeftButton("取 消", view -> {
                alertDialog.dismiss();

            });
            alertDialog.setRightButton("去绑定", view -> {
                AppRouter.goResidence(getContext());
                alertDialog.dismiss();

            });
            alertDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Callback for breakUserId: success when checkOrgCode passes after the lookup, failed when it
     * does not.
     */
    public interface breakUserIdListener {
        void success();

        void failed();
    }

    /**
     * 查询当前账号详情
     */
    public void breakUserId(breakUserIdListener breakUserIdListener) {
        // Looks up residence details for the current user's id. The first returned record is
        // saved, and an empty list saves a blank DetailsInformationEntity in its place. On success
        // and on error alike, a given listener receives the result of checkOrgCode, so either path
        // may also show the binding dialog.
        Map<String, String> map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        APIRequest.getInstance().createApi(APIService.class)
                .getResidence(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<DetailsInformationEntity>>() {
                    @Override
                    public void doOnNext(List<DetailsInformationEntity> entity) {
                        if (entity.size() > 0) {
                            DbHelper.saveUserIdInfo(entity.get(0));
                        } else {
                            DbHelper.saveUserIdInfo(new DetailsInformationEntity());
                        }
                        if (breakUserIdListener != null) {
                            if (checkOrgCode()) {
                                breakUserIdListener.success();
                            } else {
                                breakUserIdListener.failed();
                            }
                        }
                    }

                    @Override
                    public void doOnError(BaseException be) {
                        // On an error nothing is saved; the check runs on whatever
                        // App.getUserIds() already returns.
                        if (breakUserIdListener != null) {
                            if (checkOrgCode()) {
                                breakUserIdListener.success();
                            } else {
                                breakUserIdListener.failed();
                            }
                        }
                    }

                });

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_new_main;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches residence data again. When a
        // room id is bound, it reposts the current tab with state "onResume"; otherwise the
        // binding dialog from checkOrgCode is the only feedback.
        breakUserId(new breakUserIdListener() {
            @Override
            public void success() {
                EventBus.getDefault().post(new ChangeBean(currentPosition, "onResume"));
            }

            @Override
            public void failed() {

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Event posted on EventBus with a tab index and a state string, which is "onTabSelect" or
     * "onResume" in this class.
     */
    public static class ChangeBean {
        public int position;
        public String state;

        public ChangeBean(int position, String state) {
            this.position = position;
            this.state = state;
        }
    }

}

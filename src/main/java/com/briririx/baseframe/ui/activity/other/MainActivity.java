/*
 * Builds the app's main screen: a bottom navigation bar linked to a view pager of fragment pages,
 * then in initData it starts the location service, requests user information, reports ad counts
 * and checks the server for a newer version. The update check takes the first entry the server
 * returns and compares its version number with the installed version code. If the entry is newer,
 * it fills an UpdateAppBean that drives a confirm dialog. Confirming starts a download whose
 * progress is shown in a horizontal progress dialog. Two helpers set an app-icon badge count,
 * using a delayed notification for one manufacturer.
 */
package com.briririx.baseframe.ui.activity.other;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.hotapk.fastandrutils.update_app.UpdateAppBean;
import cn.hotapk.fastandrutils.update_app.UpdateAppManager;
import cn.hotapk.fastandrutils.update_app.service.DownloadService;
import cn.hotapk.fastandrutils.utils.FAppUtils;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.adviewpager.NoAnimationViewPager;
import com.briririx.baseframe.custom.badgenumber.BadgeNumberManager;
import com.briririx.baseframe.custom.badgenumber.BadgeNumberManagerXiaoMi;
import com.briririx.baseframe.custom.bottomnavigationviewex.BottomNavigationViewEx;
import com.briririx.baseframe.custom.dialogios.AlertDialog;
import com.briririx.baseframe.model.UpDataEntity;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;
import com.briririx.baseframe.presenter.UserInformationPresenter;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.AdvertisingStatistics;
import com.briririx.baseframe.ui.GPSService;
import com.briririx.baseframe.ui.HProgressDialogUtils;
import com.briririx.baseframe.ui.UpdateAppHttpUtil;
import com.briririx.baseframe.ui.adapter.HomePageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppActivity {

    /**
     * Both views are filled in by ButterKnife from activity_main, so these ids must exist in that
     * layout before initData runs.
     */
    @BindView(R.id.mainHomeBottomBar)
    BottomNavigationViewEx mainHomeBottomBar;
    @BindView(R.id.mainHomeVp)
    NoAnimationViewPager mainHomeVp;

    /**
     * Kept as a field so the pager's pages can be reached after setup; it starts with an empty
     * fragment list.
     */
    private HomePageAdapter adapter;

    @Override
    protected void initUI() {

    }

    @Override
    protected boolean useTwoBackFinish() {
        // Returns the opposite of the base class default, so the two-press-back-to-finish
        // behaviour here is the reverse of what AppActivity does on its own.
        return !super.useTwoBackFinish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The list starts empty, so the pager has no pages until fragments are added to it.
        ArrayList<Fragment> fragments = new ArrayList<>();
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report page visibility through
        // setUserVisibleHint instead of limiting lifecycle states.
        adapter = new HomePageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
        mainHomeVp.setAdapter(adapter);
        // Links the bar to the pager and turns off animation and both shifting modes, so every
        // item keeps a fixed width and position when selected.
        mainHomeBottomBar.enableAnimation(false)
                .setupWithViewPager(mainHomeVp, false)
                .enableShiftingMode(false)
                .enableItemShiftingMode(false)
                .setItemHorizontalTranslationEnabled(false);
        mainHomeBottomBar.setNestedScrollingEnabled(false);
        // Labels are shown on every item, not only on the selected one.
        mainHomeBottomBar.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // With a limit of 20, up to 20 pages on each side stay alive, so switching tabs does not
        // recreate fragments.
        mainHomeVp.setOffscreenPageLimit(20);
        mainHomeBottomBar.setCurrentItem(0);
        //获取当前位置数据
        startService(new Intent(MainActivity.this, GPSService.class));//启动定位服务
        new UserInformationPresenter().requestInformation();
        diyUpdate();//自定义升级提示
        AdvertisingStatistics.upAdNum();//上传广告数量
    }

    /**
     * 设置角标：小米延时发送通知并退到后台，其他机型直接设置
     */
    private void Subscript() {
        // Other manufacturers get the badge count of 10 directly. The matched manufacturer shows
        // badges through a notification, so the notification is posted 3000 ms later on the
        // Timer's background thread while the task is moved to the background right away.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {//非小米
            BadgeNumberManager.from(this).setBadgeNumber(10);
        } else {//小米
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    setXiaomiBadgeNumber();
                }
            }, 3000);
            moveTaskToBack(true);
        }
    }

    /**
     * 设置小米角标
     */
    private void setXiaomiBadgeNumber() {
        // Posts a notification that carries the badge count of 10. The fixed id 1000 means a
        // repeat call replaces the same notification, and auto-cancel removes it when tapped.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("推送标题")
                .setContentText("我是推送内容")
                .setTicker("ticker")
                .setAutoCancel(true)
                .build();
        // The badge number must be attached to the notification before notify is called, or the
        // posted notification carries no count.
        BadgeNumberManagerXiaoMi.setBadgeNumber(notification, 10);
        mNotificationManager.notify(1000, notification);
    }


    /**
     * 自定义升级提示
     */
    private void diyUpdate() {
        Map<String, String> params = new HashMap<>();
        // The request body is the JSON form of this single-entry map.
        params.put("identifier", "2");
        APIRequest.getInstance().createApi(APIService.class)
                .update(ARXUtils.jsonRequest(params))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<List<UpDataEntity>>() {
                    @Override
                    public void doOnNext(List<UpDataEntity> upDataEntities) {
                        // A null or empty list does nothing; when there are several entries, only
                        // the first is used.
                        if (upDataEntities != null && upDataEntities.size() > 0) {
                            UpDataEntity entity = upDataEntities.get(0);
                            // vno must be a numeric string, or Integer.parseInt throws. For
                            // example, vno "12" against installed code 11 shows the dialog, while
                            // "11" shows nothing.
                            int vno = Integer.parseInt(entity.getVno());
                            if (vno > FAppUtils.getVerCode()) {
                                UpdateAppBean updateAppBean = new UpdateAppBean();
                                updateAppBean.setApkFileUrl(entity.getUrl());
                                updateAppBean.setUpdate("yes");
                                updateAppBean.setUpdateDefDialogTitle("APP更新");
                                // Status "0" marks a forced update: the dialog then cannot be
                                // dismissed, and cancelling closes this activity.
                                updateAppBean.setConstraint(entity.getStatus().equals("0") ? true : false);
                                updateAppBean.setNewVersion(entity.getVno());
                                showDiyDialog(updateAppBean);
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
        String msg = "";

        String url = updateApp.getApkFileUrl();

        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }

        if (!TextUtils.isEmpty(updateLog)) {
        }

        // Forced updates turn off both back-key and outside-touch dismissal, so the user can only
        // leave through one of the two buttons.
        AlertDialog alertDialog = new AlertDialog(getContext());
        alertDialog.setCancelable(!updateApp.isConstraint());
        alertDialog.setCanceledOnTouchOutside(!updateApp.isConstraint());
        alertDialog.setDialogTitle(updateApp.getUpdateDefDialogTitle());
        alertDialog.setMessage(String.format("是否更新到 %s 版本？", updateApp.getNewVersion()));
        alertDialog.setLeftButton("取 消", v -> {
            alertDialog.dismiss();
            // Cancelling a forced update finishes this activity through AppRouter instead of just
            // closing the dialog.
            if (updateApp.isConstraint()) {
                AppRouter.finish(MainActivity.this);
            }
        });
        alertDialog.setRightButton("更 新", v -> {
            // The download starts before the dialog is dismissed. Its progress is shown in a
            // separate progress dialog.
            onlyDownload(url);
            alertDialog.dismiss();
        });

        alertDialog.show();

    }


    public void onlyDownload(String url) {
        UpdateAppBean updateApp = new UpdateAppBean();
        updateApp.setApkFileUrl(url);
        String targetPath;
        // The download goes to the external cache dir when external storage is mounted or built
        // in. If that lookup fails or gives an empty path, it falls back to the public Downloads
        // dir. Otherwise it uses the internal cache dir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            String apkPath = "";
            try {
                // getExternalCacheDir can return null; the resulting exception is caught, apkPath
                // stays empty, and the fallback below applies.
                apkPath = this.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(apkPath)) {
                apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
            targetPath = apkPath;
        } else {
            targetPath = this.getCacheDir().getAbsolutePath();
        }
        updateApp.setTargetPath(targetPath);
        updateApp.setHttpManager(new UpdateAppHttpUtil());
        UpdateAppManager.download(this, updateApp, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                // The false argument is passed to the helper together with the title when the
                // download begins.
                HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                // Progress is treated as a fraction and converted to a whole percent, so 0.456
                // becomes 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public void setMax(long totalSize) {
            }

            @Override
            public boolean onFinish(File file) {
                // The progress dialog is closed both when the download finishes and when it fails.
                HProgressDialogUtils.cancel();
                return true;
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }

            @Override
            public void onError(String msg) {
                HProgressDialogUtils.cancel();
            }
        });
    }
}

/*
 * Settings screen. initData shows the app cache size and the version name in two setting rows, and
 * the logout button routes to login through AppRouter. onclick clears the internal cache behind
 * the loading dialog. A one-shot Timer then waits a second and returns to the UI thread to hide
 * the dialog, reset the size hint and show a toast.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FAppUtils;
import cn.hotapk.fastandrutils.utils.FCleanUtils;
import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.hotapk.fastandrutils.utils.FUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.SettingView;
import com.briririx.baseframe.router.AppRouter;

import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends AppActivity {

    @BindView(R.id.cleanCacheBtn)
    SettingView cleanCacheBtn;
    @BindView(R.id.appVersionView)
    SettingView appVersionView;

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.logoutBtn)
    void logout(View view) {
        AppRouter.goLogin(getContext(), true);
    }

    @Override
    protected void initUI() {
        setTopTitle("设置");
    }

    @Override
    protected void initData() {
        try {
            // Measures the app's cache directory. On any exception the stack trace is printed and
            // the hint keeps its layout value.
            cleanCacheBtn.setContentHint(FCleanUtils.getCacheSize(FUtils.getAppContext().getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        appVersionView.setContentHint(FAppUtils.getVerName());
    }

    @Override
    protected boolean isSupportLoadingDialog() {
        // Inverts the base class's answer, because the cache clearing uses loadingDialog.
        return !super.isSupportLoadingDialog();
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cleanCacheBtn:
                loadingDialog.show();
                FCleanUtils.cleanInternalCache();
                // Each tap creates a new Timer whose single task fires after 1000 ms.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer is cancelled once its task runs, which ends that Timer's
                        // thread.
                        timer.cancel();
                        // The Timer task runs on a background thread, so the view changes are
                        // posted to the UI thread; a TimerTask works here because it is a
                        // Runnable.
                        runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // The hint is set to a fixed "0kb" and the cache is not measured
                                // again.
                                cleanCacheBtn.setContentHint("0kb");
                                FToastUtils.init().show("已清除");
                            }
                        });

                    }
                },1000);
                break;
            default:
                break;
        }
    }
}

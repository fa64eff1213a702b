/*
 * Shows a splash screen whose AdCountView countdown leads to the login or main screen, after first
 * asking for location, Wi-Fi state, camera and vibrate permissions. initData starts the countdown
 * at once when all of them are held; otherwise it asks for them and starts the countdown whether
 * they are granted or denied. A one-shot flag in startCountdown keeps a second call from starting
 * the view again. When the countdown stops or the view is tapped, the stored user picks the
 * target: with no user the app goes to login, otherwise to main. A splash-ad path uses the same
 * routing, with canJumpImmediately (set by onResume, cleared by onPause) holding the jump while
 * the screen is not in front.
 */
package com.briririx.baseframe.ui.activity.other;

import android.Manifest;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.adhub.ads.AdListener;
import com.adhub.ads.SplashAd;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.custom.advskipview.AdCountView;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.router.AppRouter;
import com.briririx.baseframe.tools.LogTool;
import com.briririx.baseframe.tools.permission.PermissionListener;
import com.briririx.baseframe.tools.permission.PermissionsUtil;

/**
 * 1.启动页
 * 2.申请动态权限
 * 3.判断跳转
 */

public class StartActivity extends AppActivity {

    @BindView(R.id.advSkipView)
    AdCountView advSkipView;

    /**
     * 需要申请的权限
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE
    };

    private boolean in = true;// 防止重复启动倒计时


    @Override
    protected void initUI() {
        advSkipView.setInverseAnim(true);
        // The stop callback and the click listener below route the same way, so tapping the view
        // skips the rest of the countdown.
        advSkipView.setOnStatusChangeListener(new AdCountView.OnStatusChangeListener() {
            @Override
            public void onCountViewStart() {

            }

            @Override
            public void onCountViewStop() {
                // The user is read when the countdown ends, not when the screen opened, so the
                // choice reflects whatever is stored at that moment.
                if (DbHelper.getUser() == null) {
                    AppRouter.goLogin(getContext(), false);
                } else {
                    AppRouter.goMain(getContext());
                }
            }
        });
        advSkipView.setOnClickListener((view) -> {
            if (DbHelper.getUser() == null) {
                AppRouter.goLogin(getContext(), false);
            } else {
                AppRouter.goMain(getContext());
            }
        });
    }

    @Override
    protected void initData() {
        // When every listed permission is already held, no request dialog is shown at all.
        if (PermissionsUtil.hasPermission(getContext(), permissions)) {// 已有所有需要的权限
            startCountdown();
        } else {
            PermissionsUtil.requestPermission(StartActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    // The callback's permissions parameter shadows the field, so these loops log
                    // only the permissions the listener was handed.
                    for (String permission : permissions) {
                        LogTool.d("已授权:" + permission);
                    }
                    startCountdown();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    for (String permission : permissions) {
                        LogTool.d("未授权:" + permission);
                    }
                    //不管是否拒绝都继续倒计时
                    startCountdown();
                }
            }, permissions, false, null);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Once in is false, later calls return here, so advSkipView.start() runs at most once for
        // each activity instance.
        if (!in) {
            return;
        }
        in = false;
        advSkipView.start();
    }
    //==========广告====================================================================================

    SplashAd splashAd;

    private void initAd() {
        FrameLayout container = findViewById(R.id.adsFl);
        // Builds a splash ad inside the adsFl container with 5000 as its last argument. If the ad
        // fails to load, jump routes at once. If the ad is closed, the route goes through
        // jumpWhenCanClick.
        splashAd = new SplashAd(this, container, null, "YOUR_AD_UNIT_ID", new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("AdHubsDemo", "onAdLoaded");
            }

            @Override
            public void onAdShown() {
                Log.i("AdHubsDemo", "onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("AdHubsDemo", "onAdFailedToLoad:" + errorCode);
                jump();
            }

            @Override
            public void onAdClosed() {
                Log.i("AdHubsDemo", "onAdClosed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdClicked() {
                Log.i("AdHubsDemo", "onAdClick");
            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }
        }, 5000);
    }

    /**
     * Routes only when canJumpImmediately is already true; otherwise it just sets the flag so that
     * the next call, from here or from onResume, does the jump. Example: the ad closes while the
     * screen is paused (flag false), so the flag becomes true and the following onResume routes.
     */
    private void jumpWhenCanClick() {
        Log.d("AdHubsDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            if (DbHelper.getUser() == null) {
                AppRouter.goLogin(getContext(), false);
            } else {
                AppRouter.goMain(getContext());
            }
        } else {
            canJumpImmediately = true;
        }
    }

    public boolean canJumpImmediately = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("AdHubsDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // On the first resume the flag is still false, so nothing routes and the flag is only
        // armed. It is true here only when jumpWhenCanClick set it after the last onPause, and
        // then that deferred jump runs now.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("AdHubsDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        // Clearing the flag while the screen is not in front makes an ad close during that time
        // defer its jump to the next onResume.
        canJumpImmediately = false;
    }

    private void jump() {
        if (DbHelper.getUser() == null) {
            AppRouter.goLogin(getContext(), false);
        } else {
            AppRouter.goMain(getContext());
        }
    }

    @Override
    protected void onDestroy() {
        // splashAd is assigned only in initAd, so it can be null here; the ad is cancelled before
        // super.onDestroy runs.
        if (splashAd != null)
            splashAd.cancel(this);
        super.onDestroy();
    }

    // 屏蔽返回键和 Home 键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key codes, so super.onKeyDown never sees them and the back
        // key cannot leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }
}

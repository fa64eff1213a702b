/*
 * Base screen that puts each subclass layout inside a shared layout with a title bar, binds views
 * with ButterKnife, and then calls initUI and initData, in that order. Subclasses turn optional
 * features on by overriding the isSupport and useTwoBackFinish hooks. onCreate and onDestroy both
 * ask these hooks, so a hook should give the same answer for the whole life of the screen.
 * Loading, empty and error states go through a StateViewHelper, which exists only after
 * setUpEmptyView. onDestroy undoes what onCreate set up: the EventBus registration, the loading
 * dialog and the ButterKnife binding.
 */
package com.briririx.baseframe.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.custom.loading.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：布局外面包一层标题栏（调用 setTopTitle 后才显示），绑定控件后依次调用 initUI、initData；
 * 提供加载框、加载/空/错误状态、EventBus 注册、软键盘避让、双击返回退出等开关
 */
public abstract class AppActivity extends AppCompatActivity {

    @BindView(R.id.appTitleBar)
    View appTitleBar;
    @BindView(R.id.appTitleBack)
    TextView appTitleBack;
    @BindView(R.id.appTitleTv)
    TextView appTitleTv;
    @BindView(R.id.appTitleEndBtn)
    TextView appTitleEndBtn;
    @BindView(R.id.appTitleEndIcon)
    ImageView appTitleEndIcon;

    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private StateViewHelper stateViewHelper;
    private long lastBackTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_base_layout);
        FrameLayout content = findViewById(R.id.appContent);
        // The subclass views are inflated into the appContent frame, below the title bar. A
        // layoutId of 0 leaves that frame empty.
        if (layoutId() != 0) { // 0: the screen has no layout of its own
            getLayoutInflater().inflate(layoutId(), content, true);
        }
        // Binding happens after inflation, so ids from both the base layout and the subclass
        // layout resolve, and initUI and initData can use the bound fields.
        unbinder = ButterKnife.bind(this);
        appTitleBack.setOnClickListener(v -> onBackPressed());
        if (isSupportLoadingDialog()) {
            loadingDialog = new LoadingDialog(this, "加载中...");
        }
        if (isSupportEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isSupportInputAdjust()) {
            // keepAboveKeyboard returns at once when the view is null, so turning on
            // isSupportInputAdjust without overriding setSupportInputAdjustView has no effect.
            keepAboveKeyboard(setSupportInputAdjustView());
        }
        initUI();
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initUI();

    protected abstract void initData();

    /**
     * 是否需要加载框 loadingDialog
     */
    protected boolean isSupportLoadingDialog() {
        return false;
    }

    /**
     * 是否需要软键盘弹出时把 setSupportInputAdjustView 返回的控件顶到键盘上方
     */
    protected boolean isSupportInputAdjust() {
        return false;
    }

    /**
     * Gives the view to keep above the keyboard when isSupportInputAdjust is true. It is read once
     * in onCreate, after the subclass layout is inflated and before initUI.
     */
    protected View setSupportInputAdjustView() {
        return null;
    }

    /**
     * 是否注册 EventBus
     */
    protected boolean isSupportEventBus() {
        return false;
    }

    /**
     * 是否两次返回才退出
     */
    protected boolean useTwoBackFinish() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Converter for RxJava's as(...) that disposes the subscription when this activity reaches
     * ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void setTopTitle(String title) {
        appTitleBar.setVisibility(View.VISIBLE);
        appTitleTv.setText(title);
    }

    public void setEndBtnText(String text) {
        appTitleEndBtn.setVisibility(View.VISIBLE);
        appTitleEndBtn.setText(text);
    }

    public void setEndBtnIcon(@DrawableRes int icon) {
        appTitleEndIcon.setVisibility(View.VISIBLE);
        appTitleEndIcon.setImageResource(icon);
    }

    public void setTitleEndBtnListener(View.OnClickListener listener) {
        appTitleEndBtn.setOnClickListener(listener);
    }

    public void setTitleEndIconListener(View.OnClickListener listener) {
        appTitleEndIcon.setOnClickListener(listener);
    }

    /**
     * 指定显示加载/空/错误状态的区域
     */
    public void setUpEmptyView(View view) {
        stateViewHelper = new StateViewHelper(view);
    }

    /**
     * This method and the state methods below use the helper made by setUpEmptyView, which must be
     * called first. Until then stateViewHelper is null.
     */
    public void setRetryListener(StateViewHelper.OnRetryListener listener) {
        stateViewHelper.setRetryListener(listener);
    }

    public void showLoading(String msg) {
        stateViewHelper.showLoading(msg);
    }

    public void showEmpty(String msg) {
        stateViewHelper.showEmpty(msg);
    }

    public void showError(String msg) {
        stateViewHelper.showError(msg);
    }

    public void loadingSuccess() {
        stateViewHelper.hide();
    }

    /**
     * Does the same as loadingSuccess: it hides the state layer and clears its error flag.
     */
    public void restore() {
        stateViewHelper.hide();
    }

    @Override
    public void onBackPressed() {
        // lastBackTime starts at 0, so the first press always shows the toast and records the
        // time. A second press within 2000 ms goes on to the normal back. A press 2500 ms later
        // shows the toast again and resets the timer.
        if (useTwoBackFinish() && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            FToastUtils.init().show("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Asks the same hook as onCreate, so this unregistration matches the earlier registration
        // only if the hook's answer has not changed.
        if (isSupportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 软键盘弹出时把整个页面上移，使 view 的底部露在键盘上方
     */
    private void keepAboveKeyboard(View view) {
        if (view == null) {
            return;
        }
        View root = findViewById(R.id.appContent);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Window coordinates already include root's current shift. Subtracting
                // translationY gives the view's unshifted bottom, so repeated layout passes do not
                // add their offsets together. For example, with root shifted by -100, the measured
                // bottom is 100 higher and gets 100 added back.
                int viewBottom = location[1] + view.getHeight() - (int) root.getTranslationY();
                // Pixels by which the unshifted view bottom lies below the visible frame. For
                // example, a bottom at 1500 with a visible bottom at 1200 gives 300, and root
                // moves up by 300.
                int overlap = viewBottom - visible.bottom;
                // the keyboard is open while it hides more of the window than a navigation bar would
                int windowHeight = root.getRootView().getHeight();
                // For example, with a 2000 px window, the keyboard counts as shown when more than
                // 300 px below the visible frame are covered.
                boolean keyboardShown = windowHeight - visible.bottom > windowHeight * 0.15f;
                // The shift is reset to 0 when the keyboard closes or when the view already fits
                // above it.
                root.setTranslationY(keyboardShown && overlap > 0 ? -overlap : 0);
            }
        });
    }
}

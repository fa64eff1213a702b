/*
 * Base fragment that builds its view the same way as the other fragment bases, calling initView
 * with the root and then initEvent from onCreateView. It runs initData on the first onResume after
 * each view is created, rather than on a visibility hint. EventBus registration happens in that
 * same first onResume, right after initData. onDestroyView unregisters only when loaded is set,
 * which matches the registration as long as isSupportEventBus keeps its answer. onDestroyView also
 * clears loaded, so a recreated view repeats the first-resume work.
 */
package com.briririx.baseframe.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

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
 * 首页各标签页的基类：视图创建时调用 initView、initEvent；第一次 onResume 时调用 initData 并注册 EventBus，
 * 因此主页切换标签时发出的事件总能交给已初始化好的页面
 */
public abstract class NewLazyBaseFragment extends Fragment {

    @BindView(R.id.appTitleBar)
    View appTitleBar;
    @BindView(R.id.appTitleTv)
    TextView appTitleTv;

    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private StateViewHelper stateViewHelper;
    /**
     * True from the first onResume until onDestroyView; later resumes skip initData.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.app_base_layout, container, false);
        inflater.inflate(getContentViewId(), root.findViewById(R.id.appContent), true);
        root.findViewById(R.id.appTitleBack).setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, root);
        if (isSupportLoadingDialog()) {
            loadingDialog = new LoadingDialog(getContext(), "加载中...");
        }
        // Views are bound before initView runs, so its overrides can use the bound fields as well
        // as the root that is passed in.
        initView(root);
        initEvent();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from another screen, skip this block and do not
        // reload the data.
        if (!loaded) {
            loaded = true;
            initData();
            if (isSupportEventBus()) {
                // Registering after initData means event handlers only run on a page whose data
                // setup has already started.
                EventBus.getDefault().register(this);
            }
        }
    }

    protected abstract int getContentViewId();

    protected void initView(View view) {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected boolean isSupportEventBus() {
        return false;
    }

    protected boolean isSupportLoadingDialog() {
        return false;
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void setTopTitle(String title) {
        appTitleBar.setVisibility(View.VISIBLE);
        appTitleTv.setText(title);
    }

    public void setUpEmptyView(View view) {
        stateViewHelper = new StateViewHelper(view);
    }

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

    @Override
    public void onDestroyView() {
        // The loaded check skips unregistering when the view is destroyed before any onResume,
        // because no registration took place then.
        if (loaded && isSupportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        loaded = false;
        super.onDestroyView();
    }
}

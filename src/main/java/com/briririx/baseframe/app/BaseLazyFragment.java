/*
 * Base fragment that puts the subclass layout inside the shared title-bar layout, hides the back
 * button, and holds initData back until the fragment is both view-ready and visible to the user.
 * onViewCreated runs initView and then init, registers EventBus if asked, and marks the fragment
 * prepared. Both onViewCreated and setUserVisibleHint call lazyLoad, which runs initData at most
 * once for each view. onDestroyView clears both flags, so a recreated view loads its data again.
 */
package com.briririx.baseframe.app;

import android.content.Context;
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
 * Fragment 基类（懒加载）：视图创建后依次调用 initView、init，第一次对用户可见时调用 initData
 */
public abstract class BaseLazyFragment extends Fragment {

    @BindView(R.id.appTitleBar)
    View appTitleBar;
    @BindView(R.id.appTitleTv)
    TextView appTitleTv;

    protected Context mContext;
    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private StateViewHelper stateViewHelper;
    /**
     * Set once the view exists and the setup hooks have run. setUserVisibleHint can arrive before
     * that, so lazyLoad waits for this flag.
     */
    private boolean prepared;
    /**
     * Limits initData to one call per view lifetime.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.app_base_layout, container, false);
        // layoutId must name a real layout; there is no 0 check here. The subclass views go inside
        // appContent, below the title bar.
        inflater.inflate(layoutId(), root.findViewById(R.id.appContent), true);
        root.findViewById(R.id.appTitleBack).setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, root);
        // Taken once the view is being built, so subclasses can use mContext from initView onward.
        mContext = getContext();
        if (isSupportLoadingDialog()) {
            loadingDialog = new LoadingDialog(getContext(), "加载中...");
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        init();
        if (isSupportEventBus()) {
            EventBus.getDefault().register(this);
        }
        prepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // A fragment whose hint is already true when its view is created loads straight from
        // onViewCreated. One whose hint is false loads only when setUserVisibleHint(true) arrives
        // later.
        if (prepared && !loaded && getUserVisibleHint()) {
            loaded = true;
            initData();
        }
    }

    protected abstract int layoutId();

    protected void initView() {
    }

    protected void init() {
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
        if (isSupportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
        // Resetting both flags makes the next onViewCreated load the data again.
        prepared = false;
        loaded = false;
        super.onDestroyView();
    }
}

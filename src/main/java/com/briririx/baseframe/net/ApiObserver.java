/*
 * Adapts an RxJava observer of BaseBean replies to a SmartRefreshLayout list with paging. The
 * constructor hooks the layout's refresh and load-more gestures. Each gesture updates the shared
 * page and isLoadMore state, then calls onNetRefresh so the subclass can request that page. onNext
 * and onError read the same state to choose between doOnRefresh and doOnLoadMore, close the
 * matching layout animation, and roll the page back when a load-more fails.
 */
package com.briririx.baseframe.net;

import android.content.Intent;

import cn.hotapk.fastandrutils.utils.FValidatorUtils;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.net.bean.BaseBean;
import com.briririx.baseframe.ui.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述：请求返回者
 */
public abstract class ApiObserver<T> implements Observer<BaseBean<T>> {

    /**
     * Both result paths call finish methods on this layout, so it must be set.
     */
    private SmartRefreshLayout refreshLayout;
    private int page;
    public boolean isLoadMore; //判断是刷新还是加载更多 false刷新 true加载更多


    /**
     * Sets the page to request next. Only page 0 also switches back to refresh mode; any other
     * value keeps the current isLoadMore.
     */
    public void setReFresh(int page) {
        this.page = page;
        if (page == 0) {
            isLoadMore = false;
        }

    }

    public abstract void onNetRefresh(boolean isLoadMore, int page);

    /**
     * refreshLayout must be non-null, since its listener is set without a check. A refresh resets
     * the page to 0, and each load-more adds one first, so starting from 0 the first load-more
     * asks for page 1.
     */
    public ApiObserver(SmartRefreshLayout refreshLayout) {
        if(this .refreshLayout!=null && this .refreshLayout.getId()== refreshLayout.getId()){
            return;
        }
        this.refreshLayout = refreshLayout;
        this.isLoadMore = false;
        this.page = 0;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoadMore = true;
                onNetRefresh(true, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                isLoadMore = false;
                onNetRefresh(false, page);
            }
        });


    }


    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onNext(BaseBean<T> result) {
        // Codes 200 and 0 both count as success, and every other code is an error. The message is
        // shown when FValidatorUtils.isZh accepts it or there is no data. Otherwise data's toString
        // is used.
        if (result.getCode() != 200 && result.getCode() != 0) {
            doOnError(new BaseException(result.getCode(), FValidatorUtils.isZh(result.getMsg()) || result.getData() == null ? result.getMsg() : result.getData().toString()));
            // A failed load-more undoes the increment from onLoadMore. From page 1 it drops back
            // to 0, so the next gesture asks for page 1 again.
            if (isLoadMore) {
                refreshLayout.finishLoadMore(false);
                page--;
            } else {
                refreshLayout.finishRefresh(false);
            }

        } else {
            // A success with no data is reported to doOnError as code 0xee01. The gesture ends as
            // having no more data rather than as failed, and the page is not rolled back.
            if (result.getData() == null) {
                doOnError(new BaseException(0xee01, "无数据"));
                if (isLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                return;
            }
            if (isLoadMore) {
                doOnLoadMore(result.getData());
                refreshLayout.finishLoadMore(true);
            } else {
                doOnRefresh(result.getData());
                refreshLayout.finishRefresh(true);
            }

        }

    }

    @Override
    public void onError(Throwable e) {

        if (isLoadMore) {
            page--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        if (e instanceof BaseException) {
            BaseException apiException = ((BaseException) e);
            // Code 0xee02 deletes the stored user. When a top activity exists, it also opens
            // LoginActivity with CLEAR_TASK and NEW_TASK, so that screen replaces the current
            // task; doOnError still runs afterwards.
            if (apiException.getCode() == 0xee02) {
                DbHelper.deleteUser();
                if (App.getTopActivity() != null) {
                    Intent i = new Intent(App.getTopActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getTopActivity().startActivity(i);
                }

            }

            doOnError(apiException);
        } else {
            // Other throwables are wrapped as code 0xee00 with their message, so doOnError always
            // gets a BaseException.
            doOnError(new BaseException(0xee00, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void doOnError(BaseException exception);

    public abstract void doOnLoadMore(T t);

    public abstract void doOnRefresh(T t);

}

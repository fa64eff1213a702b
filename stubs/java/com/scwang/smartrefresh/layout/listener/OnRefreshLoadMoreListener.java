/** Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x refresh/load-more listener, called by the served 2.x layout. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implement the two 1.x-typed methods. The 2.x layout calls the 2.x-typed ones, which hand the
 * layout on (it is always the 1.x SmartRefreshLayout, a 1.x RefreshLayout).
 */
public interface OnRefreshLoadMoreListener
        extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh(as1x(refreshLayout));
    }

    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore(as1x(refreshLayout));
    }

    /** A plain 2.x layout (never made by the app) is handed on as null rather than failing a cast. */
    static RefreshLayout as1x(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return layout instanceof RefreshLayout ? (RefreshLayout) layout : null;
    }
}

/** Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x class name, handing all work on to the served 2.x layout. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Everything the app calls (setEnableRefresh, setEnableLoadMore, setOnRefreshListener,
 * setOnRefreshLoadMoreListener, finishRefresh..., finishLoadMore...) is inherited from the 2.x
 * layout. A layout that declares no header or footer gets the classic ones.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements RefreshLayout {

    static {
        // Only fill in creators the app has not set itself.
        if (sHeaderCreator == null) {
            setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        }
        if (sFooterCreator == null) {
            setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        }
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

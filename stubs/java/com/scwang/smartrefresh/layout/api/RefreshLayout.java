/** Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x RefreshLayout type, the same contract as the served 2.x one. */
package com.scwang.smartrefresh.layout.api;

/** The 1.x name of the refresh layout interface; all members come from the 2.x interface. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

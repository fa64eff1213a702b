/*
 * Placeholder fragment that only supplies its layout; init defers to the base class and initData
 * does nothing.
 */
package com.briririx.baseframe.ui.fragment;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpFragment;
import com.briririx.baseframe.app.BasePresenter;

/**
*    描述：福利社
*/
public class WelfarePagerFragment extends BaseMvpFragment<BasePresenter> {

    @Override
    protected int layoutId() {
        return R.layout.fragment_welfare_pager;
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initData() {

    }
}

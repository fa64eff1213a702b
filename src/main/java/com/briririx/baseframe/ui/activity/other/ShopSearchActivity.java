/*
 * Search screen titled "搜索" whose back press reverses the shared-element transition it was opened
 * with.
 */
package com.briririx.baseframe.ui.activity.other;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;

public class ShopSearchActivity extends BaseMvpActivity {

    @Override
    protected void initUI() {
        setTopTitle("搜索");
    }

    @Override
    public void onBackPressed() {
        // Finishing through the transition animates the shared search element back to the shop
        // screen.
        supportFinishAfterTransition();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_search;
    }
}

/*
 * Activity shell whose two init hooks do nothing and whose layoutId returns 0.
 */
package com.briririx.baseframe.ui.activity.other;

import com.briririx.baseframe.app.BaseMvpActivity;

public class ShowBigImageActivity extends BaseMvpActivity {
    @Override
    protected void initUI() {
    }
    @Override
    protected void initData() {
    }

    @Override
    protected int layoutId() {
        return 0;
    }
}

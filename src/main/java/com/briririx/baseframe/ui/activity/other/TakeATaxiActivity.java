/*
 * Shows the activity_take_taxi layout under the title 顺风车 and loads no data, since initData is
 * empty.
 */
package com.briririx.baseframe.ui.activity.other;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseMvpActivity;

public class TakeATaxiActivity extends BaseMvpActivity {
    @Override
    protected void initUI() {
        setTopTitle("顺风车");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_take_taxi;
    }
}

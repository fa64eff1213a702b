/*
 * Placeholder screen with an empty layout whose title is str0 from the ParamsBean passed through
 * AppRouter.
 */
package com.briririx.baseframe.ui.activity.other;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity;
import com.briririx.baseframe.net.bean.ParamsBean;
import com.briririx.baseframe.router.AppRouter;

public class BlankActivity extends AppActivity {


    public BlankActivity() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_blank;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        ParamsBean p = (ParamsBean) AppRouter.getParams(this);
        setTopTitle(p.str0);
    }
}

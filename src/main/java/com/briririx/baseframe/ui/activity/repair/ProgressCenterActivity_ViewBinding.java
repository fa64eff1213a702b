/*
 * Binds ProgressCenterActivity's indicator and pager fields to views in its layout with
 * ButterKnife and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the search root, and the parent binding handles the fields the parent class
 * declares.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class ProgressCenterActivity_ViewBinding extends AppActivity_ViewBinding {
    private ProgressCenterActivity target;

    public ProgressCenterActivity_ViewBinding(ProgressCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProgressCenterActivity_ViewBinding(ProgressCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without pcMi or pcVp fails here at bind time.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.pcMi, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pcVp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProgressCenterActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;

        super.unbind();
    }
}

/*
 * Binds Fragment1's indicator, pager and content area by id after the base binding has bound its
 * own views. unbind clears those three fields before releasing the base binding. No listeners are
 * set, so there is nothing to detach; a second unbind throws.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewLazyBaseFragment_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class Fragment1_ViewBinding extends NewLazyBaseFragment_ViewBinding {
    private Fragment1 target;

    public Fragment1_ViewBinding(Fragment1 target, View source) {
        super(target, source);

        this.target = target;

        target.houseKeeperMi = Utils.findRequiredViewAsType(source, R.id.houseKeeperMi, "field 'houseKeeperMi'", MagicIndicator.class);
        target.houseKeeperVp = Utils.findRequiredViewAsType(source, R.id.houseKeeperVp, "field 'houseKeeperVp'", ViewPager.class);
        // Bound as a plain View; Fragment1 only passes it to setUpEmptyView as the area for its
        // loading, empty and error states.
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    }

    @Override
    public void unbind() {
        Fragment1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.houseKeeperMi = null;
        target.houseKeeperVp = null;
        target.contentView = null;

        super.unbind();
    }
}

/*
 * Looks up the indicator, pager and content view of HouseKeeperActivity by id and assigns them to
 * its fields, throwing if a required view is missing or has the wrong type. unbind nulls those
 * fields and the stored target, so calling it a second time throws.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class HouseKeeperActivity_ViewBinding extends AppActivity_ViewBinding {
    private HouseKeeperActivity target;

    public HouseKeeperActivity_ViewBinding(HouseKeeperActivity target) {
        // With no explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HouseKeeperActivity_ViewBinding(HouseKeeperActivity target, View source) {
        super(target, source);
        this.target = target;

        target.houseKeeperMi = Utils.findRequiredViewAsType(source, R.id.houseKeeperMi, "field 'houseKeeperMi'", MagicIndicator.class);
        target.houseKeeperVp = Utils.findRequiredViewAsType(source, R.id.houseKeeperVp, "field 'houseKeeperVp'", ViewPager.class);
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    }

    @Override
    public void unbind() {
        HouseKeeperActivity target = this.target;
        // A null target means unbind has already run, since bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.houseKeeperMi = null;
        target.houseKeeperVp = null;
        target.contentView = null;

        super.unbind();
    }
}

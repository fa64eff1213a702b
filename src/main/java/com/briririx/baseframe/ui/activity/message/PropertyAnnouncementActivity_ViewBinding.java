/*
 * Looks up the activity's pager, indicator and content view by id and assigns them to its fields,
 * throwing if a required view is missing or has the wrong type. unbind nulls those fields and the
 * stored target, so a second unbind throws.
 */
package com.briririx.baseframe.ui.activity.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class PropertyAnnouncementActivity_ViewBinding extends AppActivity_ViewBinding {
    private PropertyAnnouncementActivity target;

    public PropertyAnnouncementActivity_ViewBinding(PropertyAnnouncementActivity target) {
        // With no explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyAnnouncementActivity_ViewBinding(PropertyAnnouncementActivity target, View source) {
        super(target, source);
        this.target = target;

        target.paVp = Utils.findRequiredViewAsType(source, R.id.paVp, "field 'paVp'", ViewPager.class);
        target.paMi = Utils.findRequiredViewAsType(source, R.id.paMi, "field 'paMi'", MagicIndicator.class);
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    }

    @Override
    public void unbind() {
        PropertyAnnouncementActivity target = this.target;
        // A null target means unbind has already run, since bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paVp = null;
        target.paMi = null;
        target.contentView = null;

        super.unbind();
    }
}

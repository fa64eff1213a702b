/*
 * Butter Knife binding for CommunityNoticePagerFragment. The constructor finds the pager, the
 * indicator and the content view in the inflated view and stores them in the fragment's fields.
 * unbind clears those fields once and then lets the base binding clear its own.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class CommunityNoticePagerFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
    private CommunityNoticePagerFragment target;

    public CommunityNoticePagerFragment_ViewBinding(CommunityNoticePagerFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if a view is missing or has the wrong type, so the layout must hold all three
        // ids.
        target.paVp = Utils.findRequiredViewAsType(source, R.id.paVp, "field 'paVp'", ViewPager.class);
        target.paMi = Utils.findRequiredViewAsType(source, R.id.paMi, "field 'paMi'", MagicIndicator.class);
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    }

    @Override
    public void unbind() {
        CommunityNoticePagerFragment target = this.target;
        // A second unbind fails here, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paVp = null;
        target.paMi = null;
        target.contentView = null;

        // The subclass fields are cleared first, then the base fields.
        super.unbind();
    }
}

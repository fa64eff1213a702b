/*
 * Binds InviteRecordActivity's three view fields to views found by id under a root view, and
 * clears them in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class InviteRecordActivity_ViewBinding extends AppActivity_ViewBinding {
    private InviteRecordActivity target;

    public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without one of these ids fails at bind time.
        target.inviteRecordVp = Utils.findRequiredViewAsType(source, R.id.inviteRecordVp, "field 'inviteRecordVp'", ViewPager.class);
        target.inviteRecordMi = Utils.findRequiredViewAsType(source, R.id.inviteRecordMi, "field 'inviteRecordMi'", MagicIndicator.class);
        target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    }

    @Override
    public void unbind() {
        InviteRecordActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteRecordVp = null;
        target.inviteRecordMi = null;
        target.maskView = null;

        super.unbind();
    }
}

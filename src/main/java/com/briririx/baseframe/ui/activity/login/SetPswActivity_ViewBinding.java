/*
 * Connects a SetPswActivity to its layout. The two password fields and the commit view are looked
 * up by id and stored on the activity, and taps on the commit view go to the activity's click
 * method. unbind clears those fields and the listener, then lets the base binding release its
 * views; calling it twice throws.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class SetPswActivity_ViewBinding extends AppActivity_ViewBinding {

    private SetPswActivity target;

    /**
     * Held so the listener can be removed after the activity's commitBtn field is cleared.
     */
    private View commitBtnView;

    public SetPswActivity_ViewBinding(SetPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPswActivity_ViewBinding(final SetPswActivity target, View source) {
        super(target, source);

        this.target = target;
        target.pswEt = Utils.findRequiredViewAsType(source, R.id.pswEt, "field 'pswEt'", EditText.class);
        target.pswREt = Utils.findRequiredViewAsType(source, R.id.pswREt, "field 'pswREt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'click'");
        target.commitBtn = view;
        commitBtnView = view;
        // Debounced, so rapid repeated taps are collapsed into one call to click and the passwords
        // are not submitted twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPswActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.pswEt = null;
        target.pswREt = null;
        target.commitBtn = null;

        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        super.unbind();
    }

}

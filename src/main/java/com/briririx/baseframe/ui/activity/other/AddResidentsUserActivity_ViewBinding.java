/*
 * Binds five views of AddResidentsUserActivity by id and attaches click handlers to codeTv and
 * commitBtn. Those handlers forward to onClickGetCode and onClickLogon through debouncing
 * listeners. The two clickable views are also kept in their own fields so that unbind can detach
 * their listeners after clearing the activity's fields and target.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.TimerTextView;

public class AddResidentsUserActivity_ViewBinding extends AppActivity_ViewBinding {
    private AddResidentsUserActivity target;

    /**
     * Holds the codeTv view so unbind can remove its click listener.
     */
    private View view7f0900fe;
    /**
     * Holds the commitBtn view so unbind can remove its click listener.
     */
    private View view7f09010e;

    public AddResidentsUserActivity_ViewBinding(AddResidentsUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddResidentsUserActivity_ViewBinding(final AddResidentsUserActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The same view found here serves both the codeTv field, after a type-checked cast, and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onClickGetCode'");
        target.codeTv = Utils.castView(view, R.id.codeTv, "field 'codeTv'", TimerTextView.class);
        view7f0900fe = view;
        // ButterKnife's debouncing listener ignores a repeated click while an earlier one is still
        // being dispatched, so a double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetCode(p0);
            }
        });
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.appCompatEditText, "field 'codeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClickLogon'");
        target.commitBtn = view;
        view7f09010e = view;
        // Taps on commitBtn reach onClickLogon through the same debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogon(p0);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        AddResidentsUserActivity target = this.target;
        // A null target means unbind has already run, since bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeTv = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.commitBtn = null;
        target.textView = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        view7f0900fe.setOnClickListener(null);
        view7f0900fe = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;

        super.unbind();
    }
}

/*
 * Wires a LogonActivity to its layout. The constructor finds each required view by id, stores it
 * in the activity's fields and hooks the code and commit views to the activity's click handlers.
 * unbind undoes this so the activity no longer holds views or listeners. The base binding covers
 * the shared activity views, so super runs first in the constructor and last in unbind.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.TimerTextView;

public class LogonActivity_ViewBinding extends AppActivity_ViewBinding {

    private LogonActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View codeTvView;
    private View commitBtnView;

    public LogonActivity_ViewBinding(LogonActivity target) {
        // Uses the window's decor view as the search root, so every id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public LogonActivity_ViewBinding(final LogonActivity target, View source) {
        super(target, source);

        this.target = target;
        View view = Utils.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onClickGetCode'");
        target.codeTv = Utils.castView(view, R.id.codeTv, "field 'codeTv'", TimerTextView.class);
        codeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetCode(p0);
            }
        });
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        // codeEt is filled from the view whose id is appCompatEditText, not from an id named after
        // the field.
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.appCompatEditText, "field 'codeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClickLogon'");
        target.commitBtn = view;
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogon(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogonActivity target = this.target;
        // A second unbind fails here; a null target is the only record that bindings were already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.codeTv = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.commitBtn = null;

        codeTvView.setOnClickListener(null);
        codeTvView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        super.unbind();
    }

}

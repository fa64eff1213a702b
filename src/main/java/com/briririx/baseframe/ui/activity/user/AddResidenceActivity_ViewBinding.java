/*
 * Connects AddResidenceActivity to its views in ButterKnife's style. Each view is looked up by id
 * under a root view and stored on the activity. Clickable views get a DebouncingOnClickListener
 * that forwards to onclick, onSelect or commit. Each clickable view is also kept in a private
 * field so that unbind can detach its listener. unbind nulls the activity fields, removes the
 * listeners and then calls the parent unbind; calling it a second time throws.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class AddResidenceActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  private AddResidenceActivity target;

  private View selectView01View;
  private View selectView00View;
  private View pcdTvView;
  private View xqTvView;
  private View ldmTvView;
  private View addBtnView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public AddResidenceActivity_ViewBinding(AddResidenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddResidenceActivity_ViewBinding(final AddResidenceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.selectView01, "field 'selectView01' and method 'onclick'");
    target.selectView01 = view;
    selectView01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectView00, "field 'selectView00' and method 'onclick'");
    target.selectView00 = view;
    selectView00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcdTv, "field 'pcdTv' and method 'onSelect'");
    // castView also checks that the view is a TextView before it is assigned.
    target.pcdTv = Utils.castView(view, R.id.pcdTv, "field 'pcdTv'", TextView.class);
    pcdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xqTv, "field 'xqTv' and method 'onSelect'");
    target.xqTv = Utils.castView(view, R.id.xqTv, "field 'xqTv'", TextView.class);
    xqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ldmTv, "field 'ldmTv' and method 'onSelect'");
    target.ldmTv = Utils.castView(view, R.id.ldmTv, "field 'ldmTv'", TextView.class);
    ldmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    // The two EditTexts have no click handler, so no private field keeps them for unbind.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'commit'");
    target.addBtn = view;
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddResidenceActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView01 = null;
    target.selectView00 = null;
    target.pcdTv = null;
    target.xqTv = null;
    target.ldmTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.addBtn = null;

    // Listeners are removed through the kept views, because the activity fields were already
    // nulled above.
    selectView01View.setOnClickListener(null);
    selectView01View = null;
    selectView00View.setOnClickListener(null);
    selectView00View = null;
    pcdTvView.setOnClickListener(null);
    pcdTvView = null;
    xqTvView.setOnClickListener(null);
    xqTvView = null;
    ldmTvView.setOnClickListener(null);
    ldmTvView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    // The parent binding is released last.
    super.unbind();
  }
}

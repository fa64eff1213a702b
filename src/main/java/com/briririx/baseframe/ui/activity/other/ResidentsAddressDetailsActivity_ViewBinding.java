/*
 * Wires ResidentsAddressDetailsActivity's views to its fields and routes clicks on the two
 * selection views to its onclick method. The constructor finds each view under the given root and
 * installs the listeners. unbind reverses this, nulling the fields and removing the listeners so
 * the views stop referencing the activity.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ResidentsAddressDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
  private ResidentsAddressDetailsActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View selectView01Click;
  private View selectView00Click;

  public ResidentsAddressDetailsActivity_ViewBinding(ResidentsAddressDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResidentsAddressDetailsActivity_ViewBinding(final ResidentsAddressDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectView01, "field 'selectView01' and method 'onclick'");
    target.selectView01 = view;
    selectView01Click = view;
    // DebouncingOnClickListener drops a click that arrives right after another, before clicks are
    // re-enabled on the main thread, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectView00, "field 'selectView00' and method 'onclick'");
    target.selectView00 = view;
    selectView00Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pcdTv = Utils.findRequiredViewAsType(source, R.id.pcdTv, "field 'pcdTv'", TextView.class);
    target.xqTv = Utils.findRequiredViewAsType(source, R.id.xqTv, "field 'xqTv'", TextView.class);
    target.ldmTv = Utils.findRequiredViewAsType(source, R.id.ldmTv, "field 'ldmTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    // Bound as a plain View because the activity only sets a click listener on it, in initData.
    target.addBtn = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
  }

  @Override
  public void unbind() {
    ResidentsAddressDetailsActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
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

    // Listeners are removed so each view stops holding the anonymous listener and, through it, the
    // activity.
    selectView01Click.setOnClickListener(null);
    selectView01Click = null;
    selectView00Click.setOnClickListener(null);
    selectView00Click = null;

    super.unbind();
  }
}

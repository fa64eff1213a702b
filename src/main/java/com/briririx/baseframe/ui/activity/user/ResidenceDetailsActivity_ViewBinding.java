/*
 * Connects ResidenceDetailsActivity to its layout. The constructor looks up the five detail text
 * views, the content area and the co-resident container by id and assigns them to the activity's
 * fields. It also sends taps on the remove button to the activity's remove method. unbind clears
 * those fields and the listener exactly once, then lets the base binding release its own views.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ResidenceDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
  private ResidenceDetailsActivity target;

  private View removeBtnView;

  public ResidenceDetailsActivity_ViewBinding(ResidenceDetailsActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResidenceDetailsActivity_ViewBinding(final ResidenceDetailsActivity target, View source) {
    // Base views are bound first, and they are released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.tva = Utils.findRequiredViewAsType(source, R.id.tva, "field 'tva'", TextView.class);
    target.tvb = Utils.findRequiredViewAsType(source, R.id.tvb, "field 'tvb'", TextView.class);
    target.tvc = Utils.findRequiredViewAsType(source, R.id.tvc, "field 'tvc'", TextView.class);
    target.tvd = Utils.findRequiredViewAsType(source, R.id.tvd, "field 'tvd'", TextView.class);
    target.tve = Utils.findRequiredViewAsType(source, R.id.tve, "field 'tve'", TextView.class);
    // contentTv is bound as a plain View with no cast, because the activity field is typed View.
    target.contentTv = Utils.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.personSetView = Utils.findRequiredViewAsType(source, R.id.personSetView, "field 'personSetView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.removeBtn, "method 'remove'");
    removeBtnView = view;
    // The debouncing wrapper ignores rapid repeat taps, so remove is not started twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResidenceDetailsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tva = null;
    target.tvb = null;
    target.tvc = null;
    target.tvd = null;
    target.tve = null;
    target.contentTv = null;
    target.personSetView = null;

    // The listener is detached before the reference is dropped, so the button stops calling the
    // activity.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;

    super.unbind();
  }
}

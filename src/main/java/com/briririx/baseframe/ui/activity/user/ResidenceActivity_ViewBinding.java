/*
 * Connects ResidenceActivity to its layout. The constructor looks up the list and refresh views by
 * id, stores them in the activity's fields and sends taps on the add button to the activity's
 * onClick. unbind undoes this once by clearing the fields and the listener, then hands off to the
 * base binding.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResidenceActivity_ViewBinding extends AppActivity_ViewBinding {
  private ResidenceActivity target;

  private View addBtnView;

  public ResidenceActivity_ViewBinding(ResidenceActivity target) {
    // With no root given, every lookup searches the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ResidenceActivity_ViewBinding(final ResidenceActivity target, View source) {
    // The base binding sets up its own views before this class adds the screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.residenceRv = Utils.findRequiredViewAsType(source, R.id.residenceRv, "field 'residenceRv'", RecyclerView.class);
    target.residenceSrl = Utils.findRequiredViewAsType(source, R.id.residenceSrl, "field 'residenceSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'onClick'");
    addBtnView = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives while an earlier one is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResidenceActivity target = this.target;
    // Only one unbind is allowed; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.residenceRv = null;
    target.residenceSrl = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    super.unbind();
  }
}

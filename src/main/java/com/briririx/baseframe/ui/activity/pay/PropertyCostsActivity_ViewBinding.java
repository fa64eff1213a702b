/*
 * Connects PropertyCostsActivity's annotated fields and its onClick handler to views in the
 * layout, and undoes this in unbind. The constructor looks up each required view, writes it into
 * the activity's field, and attaches a debouncing click listener for the three clickable ids. It
 * keeps those clickable views so unbind can detach their listeners. The single-argument
 * constructor uses the window's decor view as the lookup root.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class PropertyCostsActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PropertyCostsActivity target;

  private View userPayTypeTvView;

  private View commitBtnView;

  /**
   * paymentRecordTv has no field on the activity, so this reference is the only one kept for
   * clearing its listener.
   */
  private View paymentRecordTvView;

  public PropertyCostsActivity_ViewBinding(PropertyCostsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyCostsActivity_ViewBinding(final PropertyCostsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.costsEt = Utils.findRequiredViewAsType(source, R.id.costsEt, "field 'costsEt'", EditText.class);
    target.userRoomTv = Utils.findRequiredViewAsType(source, R.id.userRoomTv, "field 'userRoomTv'", TextView.class);
    target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.userAddressTv, "field 'userAddressTv'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both for the
    // error raised if the view is absent.
    View view = Utils.findRequiredView(source, R.id.userPayTypeTv, "field 'userPayTypeTv' and method 'onClick'");
    target.userPayTypeTv = Utils.castView(view, R.id.userPayTypeTv, "field 'userPayTypeTv'", TextView.class);
    userPayTypeTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three listeners forward to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = view;
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oddNumberEt = Utils.findRequiredViewAsType(source, R.id.oddNumberEt, "field 'oddNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paymentRecordTv, "method 'onClick'");
    paymentRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyCostsActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costsEt = null;
    target.userRoomTv = null;
    target.userAddressTv = null;
    target.userPayTypeTv = null;
    target.commitBtn = null;
    target.oddNumberEt = null;

    // Detaches listeners so the views no longer call into the activity after unbinding.
    userPayTypeTvView.setOnClickListener(null);
    userPayTypeTvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    paymentRecordTvView.setOnClickListener(null);
    paymentRecordTvView = null;

    // Base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}

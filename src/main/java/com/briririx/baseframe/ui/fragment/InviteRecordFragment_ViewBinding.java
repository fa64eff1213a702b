/*
 * Connects InviteRecordFragment's refresh layout and list fields to the views in its layout after
 * the base binding runs, and clears them in unbind. The lookups are required and typed, so a
 * missing id or a view of another class fails at binding time.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteRecordFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private InviteRecordFragment target;

  @UiThread
  public InviteRecordFragment_ViewBinding(InviteRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.inviteRecordSr = Utils.findRequiredViewAsType(source, R.id.inviteRecordSr, "field 'inviteRecordSr'", SmartRefreshLayout.class);
    target.inviteRecordRv = Utils.findRequiredViewAsType(source, R.id.inviteRecordRv, "field 'inviteRecordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteRecordFragment target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteRecordSr = null;
    target.inviteRecordRv = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}

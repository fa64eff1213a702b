/*
 * Wires RepairReportActivity's fields to views in its layout and routes clicks on four of those
 * views to its click method. The constructor looks up each view by id and keeps the clickable ones
 * in private fields. unbind clears those same fields and listeners, and it may run only once.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.SettingView;

public class RepairReportActivity_ViewBinding extends AppActivity_ViewBinding {
  private RepairReportActivity target;

  private View typeSvView;
  private View timeSvView;
  private View imageSelectBtnView;
  private View commitBtnView;

  public RepairReportActivity_ViewBinding(RepairReportActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RepairReportActivity_ViewBinding(final RepairReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain typeSv.
    view = Utils.findRequiredView(source, R.id.typeSv, "field 'typeSv' and method 'click'");
    target.typeSv = Utils.castView(view, R.id.typeSv, "field 'typeSv'", SettingView.class);
    typeSvView = view;
    // All four listeners call the same click method, which must tell the views apart by id. The
    // debouncing base drops a repeat click that arrives before it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeSv, "field 'timeSv' and method 'click'");
    target.timeSv = Utils.castView(view, R.id.timeSv, "field 'timeSv'", SettingView.class);
    timeSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.imgRv, "field 'imgRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.wordCountTv = Utils.findRequiredViewAsType(source, R.id.wordCountTv, "field 'wordCountTv'", TextView.class);
    // imageSelectBtn and commitBtn have no field in the activity. They are kept here only so their
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.imageSelectBtn, "method 'click'");
    imageSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'click'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairReportActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSv = null;
    target.timeSv = null;
    target.imgRv = null;
    target.editText = null;
    target.wordCountTv = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    typeSvView.setOnClickListener(null);
    typeSvView = null;
    timeSvView.setOnClickListener(null);
    timeSvView = null;
    imageSelectBtnView.setOnClickListener(null);
    imageSelectBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    super.unbind();
  }
}

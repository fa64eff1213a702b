/*
 * Binds FillInUserActivity's views and click handlers. The constructor finds each view by id in
 * the source view, casts it into the activity's field and attaches debounced listeners that call
 * onIdCardClick and commit. unbind reverses this by nulling the fields and removing the listeners,
 * and it works only once: a second call throws IllegalStateException. The one-argument constructor
 * uses the window's decor view as the source.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hotapk.fastandrutils.widget.widget.RTextView;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class FillInUserActivity_ViewBinding extends AppActivity_ViewBinding {
  private FillInUserActivity target;

  private View idCardImgClickView;

  private View commitBtnClickView;

  public FillInUserActivity_ViewBinding(FillInUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillInUserActivity_ViewBinding(final FillInUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The found view is also kept in idCardImgClickView so unbind can remove its listener after
    // the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.appCompatImageView4, "field 'idCardImg' and method 'onIdCardClick'");
    target.idCardImg = Utils.castView(view, R.id.appCompatImageView4, "field 'idCardImg'", ImageView.class);
    idCardImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardClick(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step; these two views have no
    // click handler, so no reference is kept.
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'commit'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", RTextView.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", Spinner.class);
  }

  /**
   * Clearing target first makes a second unbind fail at the check above instead of nulling fields
   * again.
   */
  @Override
  public void unbind() {
    FillInUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardImg = null;
    target.idCardEt = null;
    target.nameEt = null;
    target.commitBtn = null;
    target.sexTv = null;

    idCardImgClickView.setOnClickListener(null);
    idCardImgClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;

    // super.unbind runs last, after this class's own bindings are removed.
    super.unbind();
  }
}

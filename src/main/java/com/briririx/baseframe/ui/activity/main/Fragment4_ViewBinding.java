/*
 * Connects Fragment4 to its inflated layout: the constructor finds each required view in source,
 * assigns the fragment's view fields and attaches click listeners that forward to the fragment's
 * handler methods. A reference to each clickable view is kept only so unbind can detach its
 * listener later. unbind clears the fragment's fields and listeners and then runs the base unbind.
 * A second unbind on the same instance throws.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.NewLazyBaseFragment_ViewBinding;

/**
 * Extends the base fragment binding, so the base class's own bindings are set up by super and torn
 * down at the end of unbind.
 */
public class Fragment4_ViewBinding extends NewLazyBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private Fragment4 target;

  private View userImgView;

  private View userMsgBtnView;

  private View addressMsgBtnView;

  private View faceMsgBtnView;

  private View communityScoreBtnView;

  private View resetPswBtnView;

  private View cleanCacheBtnView;

  private View residentsBtnView;

  private View aboutMeBtnView;

  private View feedBackBtnView;

  private View settingBtnView;

  private View testView;

  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    // Runs first so the base class bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing view here makes the lookup throw with this description, so the layout must contain
    // every id bound below.
    view = Utils.findRequiredView(source, R.id.userImg, "field 'userImg' and method 'onClick'");
    target.userImg = Utils.castView(view, R.id.userImg, "field 'userImg'", AppCompatImageView.class);
    userImgView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; the name view has no click handler.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userMsgBtn, "method 'onHorizontalClick'");
    userMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressMsgBtn, "method 'onHorizontalClick'");
    addressMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceMsgBtn, "method 'onHorizontalClick'");
    faceMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.communityScoreBtn, "method 'onHorizontalClick'");
    communityScoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPswBtn, "method 'onHorizontalClick'");
    resetPswBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanCacheBtn, "method 'onHorizontalClick'");
    cleanCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.residentsBtn, "method 'onHorizontalClick'");
    residentsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHorizontalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutMeBtn, "method 'onClick'");
    aboutMeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBackBtn, "method 'onClick'");
    feedBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onClick'");
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The test entry forwards to testClick rather than to either shared switch handler.
    view = Utils.findRequiredView(source, R.id.test, "method 'testClick'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testClick(p0);
      }
    });
    // Looked up again by type for the list field; because every lookup is required and throws when
    // the view is missing, the null filter never drops any entry, and the list holds four views in
    // this order.
    target.functionBtns = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.userMsgBtn, "field 'functionBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.addressMsgBtn, "field 'functionBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.faceMsgBtn, "field 'functionBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.communityScoreBtn, "field 'functionBtns'", ImageView.class));
  }

  @Override
  public void unbind() {
    Fragment4 target = this.target;
    // Guards against a second call, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields are reset, so a later unbind call fails at the guard
    // above.
    this.target = null;

    target.userImg = null;
    target.userNameTv = null;
    target.functionBtns = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // forwarding listeners that point at the fragment.
    userImgView.setOnClickListener(null);
    userImgView = null;
    userMsgBtnView.setOnClickListener(null);
    userMsgBtnView = null;
    addressMsgBtnView.setOnClickListener(null);
    addressMsgBtnView = null;
    faceMsgBtnView.setOnClickListener(null);
    faceMsgBtnView = null;
    communityScoreBtnView.setOnClickListener(null);
    communityScoreBtnView = null;
    resetPswBtnView.setOnClickListener(null);
    resetPswBtnView = null;
    cleanCacheBtnView.setOnClickListener(null);
    cleanCacheBtnView = null;
    residentsBtnView.setOnClickListener(null);
    residentsBtnView = null;
    aboutMeBtnView.setOnClickListener(null);
    aboutMeBtnView = null;
    feedBackBtnView.setOnClickListener(null);
    feedBackBtnView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    testView.setOnClickListener(null);
    testView = null;

    // Called last so the base class tears down after this class has released its own views.
    super.unbind();
  }
}

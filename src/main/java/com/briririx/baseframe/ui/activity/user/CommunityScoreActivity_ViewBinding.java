/*
 * Connects CommunityScoreActivity to its arc slider and routes debounced clicks on addBtn to
 * commit. Only the button is kept in a field, because unbind must remove its listener. For the
 * slider, nulling the activity field is enough. A second unbind throws IllegalStateException.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.tools.ArcSeekBar;

public class CommunityScoreActivity_ViewBinding extends AppActivity_ViewBinding {
  private CommunityScoreActivity target;

  private View addBtnView;

  public CommunityScoreActivity_ViewBinding(CommunityScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityScoreActivity_ViewBinding(final CommunityScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arcSeekBar, "field 'arcSeekBar'", ArcSeekBar.class);
    // The activity has no addBtn field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'commit'");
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
    CommunityScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcSeekBar = null;

    // Removes the click listener so the button no longer calls into the released activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    super.unbind();
  }
}

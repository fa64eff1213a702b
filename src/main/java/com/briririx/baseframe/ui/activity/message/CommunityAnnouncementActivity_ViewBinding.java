/*
 * Binds the announcement screen's pager, indicator and content view, from the decor view or a
 * given source view, and nulls all three on unbind. Each lookup fails when its id is missing or of
 * the wrong type.
 */
package com.briririx.baseframe.ui.activity.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class CommunityAnnouncementActivity_ViewBinding extends AppActivity_ViewBinding {
  private CommunityAnnouncementActivity target;

  public CommunityAnnouncementActivity_ViewBinding(CommunityAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityAnnouncementActivity_ViewBinding(CommunityAnnouncementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.caVp = Utils.findRequiredViewAsType(source, R.id.caVp, "field 'caVp'", ViewPager.class);
    target.caMi = Utils.findRequiredViewAsType(source, R.id.caMi, "field 'caMi'", MagicIndicator.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
  }

  @Override
  public void unbind() {
    CommunityAnnouncementActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caVp = null;
    target.caMi = null;
    target.contentView = null;

    super.unbind();
  }
}

/*
 * Connects HouseKeeperPagerFragment's view fields to the views in its layout. The constructor runs
 * the base binding and then looks up the indicator, the pager and the content view by id, and
 * unbind clears them again. Every lookup is required, so a missing id fails at binding time rather
 * than leaving a null field.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;
import com.briririx.baseframe.custom.magicindicator.MagicIndicator;

public class HouseKeeperPagerFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private HouseKeeperPagerFragment target;

  @UiThread
  public HouseKeeperPagerFragment_ViewBinding(HouseKeeperPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.houseKeeperMi = Utils.findRequiredViewAsType(source, R.id.houseKeeperMi, "field 'houseKeeperMi'", MagicIndicator.class);
    target.houseKeeperVp = Utils.findRequiredViewAsType(source, R.id.houseKeeperVp, "field 'houseKeeperVp'", ViewPager.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
  }

  @Override
  public void unbind() {
    HouseKeeperPagerFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseKeeperMi = null;
    target.houseKeeperVp = null;
    target.contentView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Fills the four view fields of HomeFragment from the inflated layout by id, and clears them again
 * in unbind.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.LoadView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type; the quoted text names the
    // field in that error.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.home_load_view, "field 'mLoadView'", LoadView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_home, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mIvFG = Utils.findRequiredViewAsType(source, R.id.iv_home_fg, "field 'mIvFG'", ImageView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.mMagicIndicator = null;
    target.mIvFG = null;
    target.mVp = null;
  }
}

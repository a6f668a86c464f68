/*
 * Fills NewsHeader's pager and indicator fields with the views found by id under a source view,
 * and throws if a view is missing or has the wrong type. unbind sets both fields back to null, and
 * a second call throws.
 */
package com.pelrolio.tanzi.widget.newsheader;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsHeader_ViewBinding implements Unbinder {
  private NewsHeader target;

  public NewsHeader_ViewBinding(NewsHeader target) {
    // The header itself serves as the view tree to search.
    this(target, target);
  }

  public NewsHeader_ViewBinding(NewsHeader target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_news_header, "field 'mVp'", ViewPager.class);
    target.mMi = Utils.findRequiredViewAsType(source, R.id.mi_news_header, "field 'mMi'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    NewsHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a repeated unbind be caught above.
    this.target = null;

    target.mVp = null;
    target.mMi = null;
  }
}

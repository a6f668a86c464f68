/*
 * Binds the four header views (the banner ViewPager, the NumberPageIndicator, the total-page
 * TextView and the RelativeLayout that holds the indicator) to their fields by id through the
 * Finder, each looked up as required and cast to the field's type. unbind sets all four fields
 * back to null.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bk7.ButterKnife.Finder;
import com.pelrolio.tanzi.bk7.ButterKnife.ViewBinder;

public class NewsFragmentHeader$$ViewBinder<T extends NewsFragmentHeader> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // Each lookup passes the field name along with the id so the Finder can refer to it.
    view = finder.findRequiredView(source, R.id.pager_home_header, "field 'pagerHomeHeader'");
    target.pagerHomeHeader = finder.castView(view, R.id.pager_home_header, "field 'pagerHomeHeader'");
    view = finder.findRequiredView(source, R.id.lay_page_indicator, "field 'numberPageIndicator'");
    target.numberPageIndicator = finder.castView(view, R.id.lay_page_indicator, "field 'numberPageIndicator'");
    view = finder.findRequiredView(source, R.id.txt_total_page, "field 'txtTotalPage'");
    target.txtTotalPage = finder.castView(view, R.id.txt_total_page, "field 'txtTotalPage'");
    view = finder.findRequiredView(source, R.id.lay_page_circle, "field 'layPageCircle'");
    target.layPageCircle = finder.castView(view, R.id.lay_page_circle, "field 'layPageCircle'");
  }

  @Override public void unbind(T target) {
    // All four fields are cleared so the header holds no views after unbinding.
    target.pagerHomeHeader = null;
    target.numberPageIndicator = null;
    target.txtTotalPage = null;
    target.layPageCircle = null;
  }
}

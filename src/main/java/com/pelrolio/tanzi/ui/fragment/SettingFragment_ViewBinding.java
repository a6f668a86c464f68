/*
 * Connects the SettingFragment layout to the fragment. The constructor finds each required view,
 * stores it in the fragment's field, and attaches listeners that forward clicks to onClick and
 * toggle changes to onChecked. It keeps its own reference to every view that got a listener so
 * that unbind can detach them. unbind undoes this once and clears the fragment's fields, so the
 * fragment must not use its views afterwards.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is also how a second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * Each of these fields holds one view that received a listener, kept only so unbind can remove
   * that listener; views bound without a listener get no field here.
   */
  private View view2131296763;

  private View view2131296765;

  private View view2131296764;

  private View view2131296660;

  private View view2131296755;

  private View view2131296759;

  private View view2131296761;

  private View view2131296758;

  private View view2131296757;

  private View view2131296760;

  private View view2131296754;

  private View view2131296775;

  /**
   * Every lookup is required: a view missing from source makes the lookup throw, and the
   * description string names the field or method in that error.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_setting_text_size_large, "field 'mTvSizeLarge' and method 'onClick'");
    // castView checks that the found view has the requested type before assigning it, so a
    // different view type under this id fails here rather than later.
    target.mTvSizeLarge = Utils.castView(view, R.id.tv_setting_text_size_large, "field 'mTvSizeLarge'", TextView.class);
    view2131296763 = view;
    // DebouncingOnClickListener drops a click that quickly follows another, then passes the view
    // to the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_text_size_normal, "field 'mTvSizeNormal' and method 'onClick'");
    target.mTvSizeNormal = Utils.castView(view, R.id.tv_setting_text_size_normal, "field 'mTvSizeNormal'", TextView.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_text_size_little, "field 'mTvSizeLittle' and method 'onClick'");
    target.mTvSizeLittle = Utils.castView(view, R.id.tv_setting_text_size_little, "field 'mTvSizeLittle'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so no reference to
    // them is kept for unbind.
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tv_setting_push, "field 'mTvPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_push, "field 'mTbPush' and method 'onChecked'");
    target.mTbPush = Utils.castView(view, R.id.tb_push, "field 'mTbPush'", ToggleButton.class);
    view2131296660 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_app_recommend, "field 'mTvAppRecommend' and method 'onClick'");
    target.mTvAppRecommend = Utils.castView(view, R.id.tv_setting_app_recommend, "field 'mTvAppRecommend'", TextView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_setting_feedback, "field 'mTvFeedback'", TextView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_praise, "field 'mTvPraise' and method 'onClick'");
    target.mTvPraise = Utils.castView(view, R.id.tv_setting_praise, "field 'mTvPraise'", TextView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_clear_cache, "field 'mTvClearCache' and method 'onClick'");
    target.mTvClearCache = Utils.castView(view, R.id.tv_setting_clear_cache, "field 'mTvClearCache'", TextView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_check_update, "field 'mTvCheckUpdate' and method 'onClick'");
    target.mTvCheckUpdate = Utils.castView(view, R.id.tv_setting_check_update, "field 'mTvCheckUpdate'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_name, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'mTvLogout'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement and privacy rows have no field in the fragment, so they are looked up only to
    // attach their click listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_agreement, "method 'onClick'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Because target is read and nulled first, a second call finds null and throws instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding these views after unbinding.
    target.mTvSizeLarge = null;
    target.mTvSizeNormal = null;
    target.mTvSizeLittle = null;
    target.mTvPush = null;
    target.mTbPush = null;
    target.mTvAppRecommend = null;
    target.mTvFeedback = null;
    target.mTvPraise = null;
    target.mTvClearCache = null;
    target.mTvCacheSize = null;
    target.mTvCheckUpdate = null;
    target.mTvVersionName = null;
    target.mTvLogout = null;

    // Removing each listener drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable; the toggle has its checked-change listener removed instead.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    ((CompoundButton) view2131296660).setOnCheckedChangeListener(null);
    view2131296660 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}

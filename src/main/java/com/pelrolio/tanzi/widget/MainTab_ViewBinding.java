/*
 * Binds a MainTab's four tab icons and four tab labels from a source view, and routes clicks on
 * the four tab containers to MainTab.onClick. The constructor looks up each view by resource id
 * with Utils.findRequiredView or findRequiredViewAsType, which throw if a view is missing or has
 * the wrong type. The string passed with each lookup names the field or method in that error. The
 * four container views are kept in fields so that unbind can remove their listeners. unbind may
 * run once: it clears the target's view fields and the listeners, and a second call throws.
 */
package com.pelrolio.tanzi.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class MainTab_ViewBinding implements Unbinder {
  /**
   * Holds the bound MainTab until unbind; null here means the bindings are already cleared.
   */
  private MainTab target;

  private View view7f090103;

  private View view7f090105;

  private View view7f090102;

  private View view7f090104;

  /**
   * Uses the target itself as the root to search, which the two-argument constructor accepts only
   * because MainTab is a View.
   */
  public MainTab_ViewBinding(MainTab target) {
    this(target, target);
  }

  public MainTab_ViewBinding(final MainTab target, View source) {
    this.target = target;

    View view;
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_main_page_tab_home, "field 'mIvHome'", ImageView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_main_page_tab_video, "field 'mIvVideo'", ImageView.class);
    target.mIvFind = Utils.findRequiredViewAsType(source, R.id.iv_main_page_tab_find, "field 'mIvFind'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_main_page_tab_more, "field 'mIvMore'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    // All four containers call the same target.onClick and pass the clicked view, so one handler
    // serves every tab.
    view = Utils.findRequiredView(source, R.id.ll_main_page_tab_home, "method 'onClick'");
    view7f090103 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_page_tab_video, "method 'onClick'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_page_tab_find, "method 'onClick'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_page_tab_more, "method 'onClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local and nulls the field before any clearing, so a repeated unbind
    // hits the null check instead of clearing twice.
    MainTab target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvHome = null;
    target.mIvVideo = null;
    target.mIvFind = null;
    target.mIvMore = null;
    target.tvHome = null;
    target.tvVideo = null;
    target.tvFind = null;
    target.tvMy = null;

    // Detaching each listener drops the anonymous listener that holds a reference to the target.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}

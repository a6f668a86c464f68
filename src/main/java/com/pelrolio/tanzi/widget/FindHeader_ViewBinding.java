/*
 * Wires a FindHeader to its inflated views. It looks up the banner image and eight label views in
 * the source view, stores the banner in the header's mIvBanner field, and gives each of the nine
 * views a click listener that forwards to FindHeader.onClick. The found views are kept in fields
 * so that unbind can detach those listeners and drop every reference. Unbind may run only once per
 * binding.
 */
package com.pelrolio.tanzi.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class FindHeader_ViewBinding implements Unbinder {
  private FindHeader target;

  private View view2131296431;

  private View view2131296700;

  private View view2131296699;

  private View view2131296706;

  private View view2131296703;

  private View view2131296701;

  private View view2131296702;

  private View view2131296704;

  private View view2131296705;

  /**
   * Searches the header's own subtree, which holds the layout the header inflated into itself.
   */
  public FindHeader_ViewBinding(FindHeader target) {
    this(target, target);
  }

  public FindHeader_ViewBinding(final FindHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method, so the failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_header_find_frag_banner, "field 'mIvBanner' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned to the header.
    target.mIvBanner = Utils.castView(view, R.id.iv_header_find_frag_banner, "field 'mIvBanner'", ImageView.class);
    view2131296431 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight label views get no field in the header; they are kept here only so their listeners
    // can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_find_header_chengdu, "method 'onClick'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_bagua, "method 'onClick'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_video, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_pet, "method 'onClick'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_duanzi, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_ganhuo, "method 'onClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_quiz, "method 'onClick'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_header_random, "method 'onClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindHeader target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks the binding as used, before the fields and listeners are
    // released.
    this.target = null;

    target.mIvBanner = null;

    // Removing each listener drops that anonymous listener's reference to the header.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}

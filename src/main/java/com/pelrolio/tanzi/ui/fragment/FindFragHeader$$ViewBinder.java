/*
 * Hooks up the find-page header. The banner image is stored in mIvBanner, and each of the nine
 * views, the banner plus eight category labels, gets a debounced click listener that calls the
 * header's onClick. Only the banner has a field, so unbind clears just that one reference; the
 * labels are reached only through the view passed to onClick.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class FindFragHeader$$ViewBinder<T extends FindFragHeader> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The banner is the only view that is both stored and clickable; in onClick its id decides
    // whether the banner callback or a category callback fires.
    view = finder.findRequiredView(source, R.id.iv_header_find_frag_banner, "field 'mIvBanner' and method 'onClick'");
    target.mIvBanner = finder.castView(view, R.id.iv_header_find_frag_banner, "field 'mIvBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each label lookup reuses the view variable, and the listener is attached before the next
    // lookup replaces it. Every listener forwards the tapped view, so onClick can tell the labels
    // apart by id.
    view = finder.findRequiredView(source, R.id.tv_find_header_chengdu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_bagua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_pet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_duanzi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_ganhuo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_quiz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_header_random, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The label listeners stay attached to their views; only the banner field is released.
   */
  @Override public void unbind(T target) {
    target.mIvBanner = null;
  }
}

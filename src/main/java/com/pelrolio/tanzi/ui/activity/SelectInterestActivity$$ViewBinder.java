/*
 * Connects a SelectInterestActivity to its layout. Only txt_skip gets a click listener, which
 * forwards to target.onClick, and unbind clears both fields.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class SelectInterestActivity$$ViewBinder<T extends SelectInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid gets no listener here; buildGrid gives each tile its own.
    target.glInterest = finder.castView(finder.findRequiredView(source, R.id.gl_interest, "field 'glInterest'"), R.id.gl_interest, "field 'glInterest'");
    view = finder.findRequiredView(source, R.id.txt_skip, "field 'txtSkip' and method 'onClick'");
    target.txtSkip = finder.castView(view, R.id.txt_skip, "field 'txtSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.glInterest = null;
    target.txtSkip = null;
  }
}

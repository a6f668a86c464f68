/*
 * Binds the comment options layout to CommentOpFragment. The root container and the reply, copy
 * and report buttons are each stored in a field and given a debounced click listener that calls
 * the fragment's onClick; unbind clears all four fields.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class CommentOpFragment$$ViewBinder<T extends CommentOpFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_comment_op, "field 'layRoot' and method 'onClick'");
    // layRoot is declared as a plain View, so it is assigned without a castView call, unlike the
    // three Button fields below.
    target.layRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each lookup, and each listener is attached right after
    // its own lookup, so it targets the view just found.
    view = finder.findRequiredView(source, R.id.bt_reply, "field 'btReply' and method 'onClick'");
    target.btReply = finder.castView(view, R.id.bt_reply, "field 'btReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'onClick'");
    target.btCopy = finder.castView(view, R.id.bt_copy, "field 'btCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_report, "field 'btReport' and method 'onClick'");
    target.btReport = finder.castView(view, R.id.bt_report, "field 'btReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.layRoot = null;
    target.btReply = null;
    target.btCopy = null;
    target.btReport = null;
  }
}

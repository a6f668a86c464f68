/*
 * Fills CommentFragment's view fields from the inflated layout and routes clicks on the send view
 * to onClick. unbind() clears the fields and the listener, and may run only once.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.progress.CircularProgressBar;
import com.pelrolio.tanzi.widget.LoadView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  private View tvSendView;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    target.mEt = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEt'", EditText.class);
    target.mCpbSending = Utils.findRequiredViewAsType(source, R.id.cpb_comment_sending, "field 'mCpbSending'", CircularProgressBar.class);
    // A single lookup serves both the mTvSend field and the click handler. The description string
    // names both so a missing-view error identifies them.
    View view = Utils.findRequiredView(source, R.id.tv_comment_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_comment_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlEditBar = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit_bar, "field 'mLlEditBar'", LinearLayout.class);
    target.mUrv = Utils.findRequiredViewAsType(source, R.id.urv_comment_list, "field 'mUrv'", UltimateRecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mCpbSending = null;
    target.mTvSend = null;
    target.mLlEditBar = null;
    target.mUrv = null;
    target.mLoadView = null;

    // Removing the listener stops the send view from holding a reference to the fragment.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

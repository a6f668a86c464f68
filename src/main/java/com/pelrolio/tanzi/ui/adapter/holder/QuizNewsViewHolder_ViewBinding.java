/*
 * Fills a QuizNewsViewHolder's two option buttons, the option and result layouts, the two progress
 * bars and their labels from the row's source view. Clicks on either button go to the holder's
 * onClick. unbind() clears every bound field and removes both listeners, and it can be called once
 * only.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class QuizNewsViewHolder_ViewBinding implements Unbinder {
  private QuizNewsViewHolder target;

  private View view7f090032;

  private View view7f090033;

  public QuizNewsViewHolder_ViewBinding(final QuizNewsViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and serves both as the cast field and as the click target. The
    // description string names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_quiz_option1, "field 'mBtnOption1' and method 'onClick'");
    target.mBtnOption1 = Utils.castView(view, R.id.btn_quiz_option1, "field 'mBtnOption1'", Button.class);
    view7f090032 = view;
    // Debounced, so a fast double tap on an option reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quiz_option2, "field 'mBtnOption2' and method 'onClick'");
    target.mBtnOption2 = Utils.castView(view, R.id.btn_quiz_option2, "field 'mBtnOption2'", Button.class);
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so they are only found and cast.
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.ll_quiz_option, "field 'mLlOption'", LinearLayout.class);
    target.mNpbResult1 = Utils.findRequiredViewAsType(source, R.id.npb_quiz_result1, "field 'mNpbResult1'", NumberProgressBar.class);
    target.mTvResultOp1 = Utils.findRequiredViewAsType(source, R.id.tv_quiz_result_op1, "field 'mTvResultOp1'", TextView.class);
    target.mNpbResult2 = Utils.findRequiredViewAsType(source, R.id.npb_quiz_result2, "field 'mNpbResult2'", NumberProgressBar.class);
    target.mTvResultOp2 = Utils.findRequiredViewAsType(source, R.id.tv_quiz_result_op2, "field 'mTvResultOp2'", TextView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_quiz_result, "field 'mLlResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuizNewsViewHolder target = this.target;
    // After a first unbind() the target is null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOption1 = null;
    target.mBtnOption2 = null;
    target.mLlOption = null;
    target.mNpbResult1 = null;
    target.mTvResultOp1 = null;
    target.mNpbResult2 = null;
    target.mTvResultOp2 = null;
    target.mLlResult = null;

    // Uses the views kept at bind time, because the holder's button fields were already nulled
    // above.
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
  }
}

/*
 * Finds RegisterFragment's seven view fields in the inflated root and routes clicks on four views
 * to the fragment's single onClick, which switches on view id. Each clickable view is kept in its
 * own field so unbind can remove its listener. The listeners are DebouncingOnClickListener
 * instances, which ignore repeat clicks that arrive before the previous click has finished being
 * dispatched.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Clickable views are stored only so unbind can detach their listeners; the fragment has no
   * field for back or agreement.
   */
  private View validateCodeView;

  private View submitView;

  private View backView;

  private View agreementView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_black_title_bar_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtPhone'", EditText.class);
    target.mEtValidateCode = Utils.findRequiredViewAsType(source, R.id.et_register_validate_code, "field 'mEtValidateCode'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both so a
    // missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.btn_register_get_validate_code, "field 'mBtnValidateCode' and method 'onClick'");
    target.mBtnValidateCode = Utils.castView(view, R.id.btn_register_get_validate_code, "field 'mBtnValidateCode'", TextView.class);
    validateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter rather than this.target, so detaching the listener
        // in unbind is what stops the calls.
        target.onClick(clicked);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_register_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_register_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back and agreement are looked up only for their click listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_black_title_bar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtValidateCode = null;
    target.mBtnValidateCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvSubmit = null;

    // Removing the listeners drops the anonymous listener objects that hold a reference to the
    // fragment.
    validateCodeView.setOnClickListener(null);
    validateCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}

/*
 * Connects a LoginFragment to its inflated layout: the constructor looks up the two input fields,
 * the scroll view and the root layout by id and stores them in the fragment. It then gives each of
 * seven clickable views a debouncing listener that forwards the click to LoginFragment.onClick.
 * Each clickable view is kept in a field so unbind can detach its listener; unbind also nulls the
 * fragment's bound fields and may run only once.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null to detect a second call.
   */
  private LoginFragment target;

  private View view2131296455;

  private View view2131296453;

  private View view2131296452;

  private View view2131296737;

  private View view2131296739;

  private View view2131296738;

  private View view2131296454;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    // Each clickable view is stored in its own field only so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onClick'");
    view2131296455 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a button
    // does not run the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the switch on getId inside onClick chooses the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "method 'onClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_weibo, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "method 'onClick'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "method 'onClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields, since they no longer point at its
    // views.
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.scrollView = null;
    target.rootView = null;

    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // view.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}

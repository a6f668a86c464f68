/*
 * Looks up the loading and failure panels in the source view and assigns them to the LoadView's
 * fields, throwing if either is missing or is not a LinearLayout. Unbind clears both fields and
 * throws if it is called a second time.
 */
package com.pelrolio.tanzi.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class LoadView_ViewBinding implements Unbinder {
  private LoadView target;

  public LoadView_ViewBinding(LoadView target) {
    this(target, target);
  }

  public LoadView_ViewBinding(LoadView target, View source) {
    this.target = target;

    target.mLlLoadFailure = Utils.findRequiredViewAsType(source, R.id.ll_load_failure, "field 'mLlLoadFailure'", LinearLayout.class);
    target.mLlLoadAnim = Utils.findRequiredViewAsType(source, R.id.ll_load_anim, "field 'mLlLoadAnim'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoadFailure = null;
    target.mLlLoadAnim = null;
  }
}

/*
 * Binds the photo view and the GIF view of ImageFragment by id, and sets both to null in unbind.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv_image, "field 'mPv'", PhotoView.class);
    target.mGiv = Utils.findRequiredViewAsType(source, R.id.giv_image, "field 'mGiv'", GifImageView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // Throws if unbind is called again, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPv = null;
    target.mGiv = null;
  }
}

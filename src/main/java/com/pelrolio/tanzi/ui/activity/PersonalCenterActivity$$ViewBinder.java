/*
 * Connects a PersonalCenterActivity to its layout. bind looks up each view by id through the
 * finder, casts it into the matching target field and, for the clickable views, adds a listener.
 * unbind clears every field bind filled.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind fills twelve fields. Nine of them get a click listener, and all nine listeners forward to
   * the same target.onClick, where the view id picks the action. The text passed with each lookup
   * names the field, and also the method when a listener is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBtnInform, "field 'btnInform' and method 'onClick'");
    target.btnInform = finder.castView(view, R.id.imgBtnInform, "field 'btnInform'");
    // The listener is a DebouncingOnClickListener. Its doClick hands the tapped view to
    // target.onClick, so onClick receives the view whose id it switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtnSetting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.imgBtnSetting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtCollection, "field 'btnCollection' and method 'onClick'");
    target.btnCollection = finder.castView(view, R.id.txtCollection, "field 'btnCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTrack, "field 'btnTrack' and method 'onClick'");
    target.btnTrack = finder.castView(view, R.id.txtTrack, "field 'btnTrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtInterest, "field 'btnInterest' and method 'onClick'");
    target.btnInterest = finder.castView(view, R.id.txtInterest, "field 'btnInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgFace, "field 'imgFace' and method 'onClick'");
    target.imgFace = finder.castView(view, R.id.imgFace, "field 'imgFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtNickname only displays text and gets no listener. Taps on the nickname area reach onClick
    // through lay_nickname instead.
    target.txtNickname = finder.castView(finder.findRequiredView(source, R.id.txtNickname, "field 'txtNickname'"), R.id.txtNickname, "field 'txtNickname'");
    view = finder.findRequiredView(source, R.id.lay_nickname, "field 'layNickname' and method 'onClick'");
    target.layNickname = finder.castView(view, R.id.lay_nickname, "field 'layNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgMarket, "field 'imgMarket' and method 'onClick'");
    target.imgMarket = finder.castView(view, R.id.imgMarket, "field 'imgMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgActivityBanner, "field 'imgActivities' and method 'onClick'");
    target.imgActivities = finder.castView(view, R.id.imgActivityBanner, "field 'imgActivities'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mViewRoot is the view the activity's getContentView returns to its base class.
    target.mViewRoot = finder.castView(finder.findRequiredView(source, R.id.personal_center_view, "field 'mViewRoot'"), R.id.personal_center_view, "field 'mViewRoot'");
    // The badge is kept as a plain View without a cast, because the activity only changes its
    // visibility.
    target.viewMessageBadge = finder.findRequiredView(source, R.id.viewMessageBadge, "field 'viewMessageBadge'");
  }

  /**
   * unbind sets to null the same twelve fields that bind filled. After this call, any code in the
   * activity that touches these views would find null.
   */
  @Override public void unbind(T target) {
    target.btnInform = null;
    target.btnSetting = null;
    target.btnCollection = null;
    target.btnTrack = null;
    target.btnInterest = null;
    target.imgFace = null;
    target.txtNickname = null;
    target.layNickname = null;
    target.imgMarket = null;
    target.imgActivities = null;
    target.mViewRoot = null;
    target.viewMessageBadge = null;
  }
}

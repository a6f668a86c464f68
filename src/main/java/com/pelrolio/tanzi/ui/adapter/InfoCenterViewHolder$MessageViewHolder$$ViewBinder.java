/*
 * Connects a MessageViewHolder to its item layout. bind looks up each view by resource id, casts
 * it into the holder's field and installs the click handler on the news content area. unbind
 * clears the four view fields afterwards.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class InfoCenterViewHolder$MessageViewHolder$$ViewBinder<T extends InfoCenterViewHolder.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text field txtContent is filled from the view with id txt_title. The quoted string only
    // names the field for the finder's messages.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_title, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txt_news_title, "field 'txtNewsTitle'");
    target.txtNewsTitle = finder.castView(view, R.id.txt_news_title, "field 'txtNewsTitle'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.lay_news, "field 'layNews'");
    target.layNews = finder.castView(view, R.id.lay_news, "field 'layNews'");
    view = finder.findRequiredView(source, R.id.lay_news_content, "method 'onClick'");
    // Clicks on lay_news_content go through a debouncing listener to the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtContent = null;
    target.txtNewsTitle = null;
    target.imgNews = null;
    target.layNews = null;
  }
}

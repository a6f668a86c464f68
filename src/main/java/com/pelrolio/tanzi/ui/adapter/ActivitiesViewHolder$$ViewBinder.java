/*
 * Copies seven views from a source into the matching fields of an ActivitiesViewHolder and clears
 * them again. bind asks the finder for each id as a required view, then casts it to the field's
 * declared type, passing a text that names the field. unbind nulls every field it set.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class ActivitiesViewHolder$$ViewBinder<T extends ActivitiesViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and cast in two steps, in the order the holder declares its fields.
   * source is whatever object the finder searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.txt_news_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_news_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_activity_date, "field 'txtActivityDate'");
    target.txtActivityDate = finder.castView(view, R.id.txt_activity_date, "field 'txtActivityDate'");
    view = finder.findRequiredView(source, R.id.txt_activity_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_activity_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txt_attendance, "field 'txtAttendance'");
    target.txtAttendance = finder.castView(view, R.id.txt_attendance, "field 'txtAttendance'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
  }

  /**
   * Drops every view reference that bind stored, so the holder no longer keeps those views.
   */
  @Override public void unbind(T target) {
    target.imgNews = null;
    target.txtTitle = null;
    target.txtActivityDate = null;
    target.txtAddress = null;
    target.txtAttendance = null;
    target.txtPrice = null;
    target.imgStatus = null;
  }
}

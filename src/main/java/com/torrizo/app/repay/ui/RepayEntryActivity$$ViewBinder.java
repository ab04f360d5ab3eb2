/*
 * Copies the activity's content container, back button image and title text into
 * RepayEntryActivity's fields, and nulls them again on unbind.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class RepayEntryActivity$$ViewBinder<T extends RepayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids are required, and the lookup runs against the activity itself, so
   * RepayEntryActivity binds only after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftImageBtn'");
    target.leftImageBtn = finder.castView(view, R.id.left_btn, "field 'leftImageBtn'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  @Override public void unbind(T target) {
    target.contentLayout = null;
    target.leftImageBtn = null;
    target.titleText = null;
  }
}

package com.torrizo.app.common.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * Binds the dialog's title text and list container from the inflated layout into its fields;
 * findRequiredView fails when either id is absent. unbind clears both fields so the dialog no
 * longer holds the views.
 */
public class BottomShowSimpleListDialog$$ViewBinder<T extends BottomShowSimpleListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.multi_list_layout, "field 'multiLineLayout'");
    target.multiLineLayout = finder.castView(view, R.id.multi_list_layout, "field 'multiLineLayout'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.multiLineLayout = null;
  }
}

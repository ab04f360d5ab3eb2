/*
 * Binds the protocol text view of an AgreeProtocalFragment by id. bind looks up the required view
 * and casts it into protocalText, and unbind clears the field so the fragment no longer holds the
 * view.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class AgreeProtocalFragment$$ViewBinder<T extends AgreeProtocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife puts in its error when the id is missing.
    view = finder.findRequiredView(source, R.id.protocal_text, "field 'protocalText'");
    target.protocalText = finder.castView(view, R.id.protocal_text, "field 'protocalText'");
  }

  @Override
  public void unbind(T target) {
    target.protocalText = null;
  }
}

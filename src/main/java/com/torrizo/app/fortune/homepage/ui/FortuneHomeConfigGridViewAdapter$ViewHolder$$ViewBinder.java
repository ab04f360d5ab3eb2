/*
 * ButterKnife binder that fills FortuneHomeConfigGridViewAdapter.ViewHolder fields from one grid
 * item view. bind looks up each id as a required view and casts it to its field's type, and unbind
 * sets every field back to null.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class FortuneHomeConfigGridViewAdapter$ViewHolder$$ViewBinder<T extends FortuneHomeConfigGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.icon_imageview, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon_imageview, "field 'iconImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.red_dot_imageview, "field 'redDotView'");
    // redDotView is a plain View field, so no cast is needed.
    target.redDotView = view;
    view = finder.findRequiredView(source, R.id.label_textview, "field 'labelText'");
    target.labelText = finder.castView(view, R.id.label_textview, "field 'labelText'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitleText'");
    target.subTitleText = finder.castView(view, R.id.sub_title, "field 'subTitleText'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.contents, "field 'contentText'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the item's views.
    target.iconImage = null;
    target.titleText = null;
    target.redDotView = null;
    target.labelText = null;
    target.subTitleText = null;
    target.contentText = null;
  }
}

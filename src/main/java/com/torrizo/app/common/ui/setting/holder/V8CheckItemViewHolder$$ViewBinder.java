/*
 * Wires a V8CheckItemViewHolder's fields to views inside its row. Each id, including the
 * v8_click_item ids the check row layout uses, is looked up in source and cast to the field's
 * type. unbind clears the fields again.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class V8CheckItemViewHolder$$ViewBinder<T extends V8CheckItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header field is declared as a plain View, so it is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.v8_click_item_header, "field 'v8Header'");
    target.v8Header = view;
    view = finder.findRequiredView(source, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
    target.v8ClickItemLeft = finder.castView(view, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
    // findRequiredView throws if the id is absent from the row, so a layout missing any of these
    // views fails as soon as the holder is created.
    view = finder.findRequiredView(source, R.id.v8_click_item_check, "field 'v8ItemCheck'");
    target.v8ItemCheck = finder.castView(view, R.id.v8_click_item_check, "field 'v8ItemCheck'");
    view = finder.findRequiredView(source, R.id.v8_click_item_bottom_line, "field 'v8BottomLine'");
    target.v8BottomLine = finder.castView(view, R.id.v8_click_item_bottom_line, "field 'v8BottomLine'");
  }

  /**
   * Drops the view references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.v8Header = null;
    target.v8ClickItemLeft = null;
    target.v8ItemCheck = null;
    target.v8BottomLine = null;
  }
}

/*
 * Fills a V8ClickItemViewHolder's fields from its row: header, left label, right value, arrow and
 * bottom divider. Each view is found by id in source and cast to the field's declared type, which
 * fails if the layout has a different widget class. unbind clears all five references.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class V8ClickItemViewHolder$$ViewBinder<T extends V8ClickItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header is cast to LinearLayout, matching the holder's field type.
    view = finder.findRequiredView(source, R.id.v8_click_item_header, "field 'v8ClickItemHeader'");
    target.v8ClickItemHeader = finder.castView(view, R.id.v8_click_item_header, "field 'v8ClickItemHeader'");
    view = finder.findRequiredView(source, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
    target.v8ClickItemLeft = finder.castView(view, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
    // The right-hand text view holds the item's value.
    view = finder.findRequiredView(source, R.id.v8_click_item_right, "field 'v8ClickItemRight'");
    target.v8ClickItemRight = finder.castView(view, R.id.v8_click_item_right, "field 'v8ClickItemRight'");
    // The arrow image is shown or hidden by the holder depending on clickable.
    view = finder.findRequiredView(source, R.id.v8_click_item_arrow, "field 'v8ClickItemArrow'");
    target.v8ClickItemArrow = finder.castView(view, R.id.v8_click_item_arrow, "field 'v8ClickItemArrow'");
    view = finder.findRequiredView(source, R.id.v8_click_item_bottom_line, "field 'v8ClickItemBottomLine'");
    target.v8ClickItemBottomLine = finder.castView(view, R.id.v8_click_item_bottom_line, "field 'v8ClickItemBottomLine'");
  }

  /**
   * Clears every field set in bind.
   */
  @Override public void unbind(T target) {
    target.v8ClickItemHeader = null;
    target.v8ClickItemLeft = null;
    target.v8ClickItemRight = null;
    target.v8ClickItemArrow = null;
    target.v8ClickItemBottomLine = null;
  }
}

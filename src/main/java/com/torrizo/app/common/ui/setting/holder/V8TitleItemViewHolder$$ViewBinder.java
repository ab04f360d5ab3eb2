/*
 * Fills a V8TitleItemViewHolder's single label field from the v8_click_item_left id in its row,
 * casting it to TextView; unbind clears it.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class V8TitleItemViewHolder$$ViewBinder<T extends V8TitleItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
    target.v8ClickItemLeft = finder.castView(view, R.id.v8_click_item_left, "field 'v8ClickItemLeft'");
  }

  @Override public void unbind(T target) {
    target.v8ClickItemLeft = null;
  }
}

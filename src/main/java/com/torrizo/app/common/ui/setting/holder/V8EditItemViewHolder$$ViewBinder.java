/*
 * Fills a V8EditItemViewHolder's fields from its row. Each of the header, label, edit field and
 * divider is looked up by id in source and cast to the field type, and the edit field must be an
 * EditTextWithClear. A missing id makes findRequiredView throw. unbind sets all four fields back
 * to null.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.EditTextWithClear;

public class V8EditItemViewHolder$$ViewBinder<T extends V8EditItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header is cast to LinearLayout to match the field.
    view = finder.findRequiredView(source, R.id.v8_edit_item_header, "field 'v8EditItemHeader'");
    target.v8EditItemHeader = finder.castView(view, R.id.v8_edit_item_header, "field 'v8EditItemHeader'");
    view = finder.findRequiredView(source, R.id.v8_edit_item_left, "field 'v8EditItemLeft'");
    target.v8EditItemLeft = finder.castView(view, R.id.v8_edit_item_left, "field 'v8EditItemLeft'");
    // The edit field's id has no suffix, unlike the other three ids.
    view = finder.findRequiredView(source, R.id.v8_edit_item, "field 'v8EditItem'");
    target.v8EditItem = finder.castView(view, R.id.v8_edit_item, "field 'v8EditItem'");
    view = finder.findRequiredView(source, R.id.v8_edit_item_bottom_line, "field 'v8EditItemBottomLine'");
    target.v8EditItemBottomLine = finder.castView(view, R.id.v8_edit_item_bottom_line, "field 'v8EditItemBottomLine'");
  }

  /**
   * Clears all four view fields.
   */
  @Override public void unbind(T target) {
    target.v8EditItemHeader = null;
    target.v8EditItemLeft = null;
    target.v8EditItem = null;
    target.v8EditItemBottomLine = null;
  }
}

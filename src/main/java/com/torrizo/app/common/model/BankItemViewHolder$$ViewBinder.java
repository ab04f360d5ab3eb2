/*
 * Binds the four views of a BankItemViewHolder by id for ButterKnife, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name, which is the holder's name followed by
 * $$ViewBinder.
 */
package com.torrizo.app.common.model;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BankItemViewHolder$$ViewBinder<T extends BankItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is missing from the layout, and castView casts to the
      // field's declared type. The layout must therefore keep these ids and view types.
      view = finder.findRequiredView(source, R.id.common_item_icon, "field 'commonItemIcon'");
      target.commonItemIcon = finder.castView(view, R.id.common_item_icon, "field 'commonItemIcon'");
      view = finder.findRequiredView(source, R.id.common_item_arrow, "field 'commonItemArrow'");
      target.commonItemArrow = finder.castView(view, R.id.common_item_arrow, "field 'commonItemArrow'");
      view = finder.findRequiredView(source, R.id.common_item_right, "field 'commonItemRight'");
      target.commonItemRight = finder.castView(view, R.id.common_item_right, "field 'commonItemRight'");
      view = finder.findRequiredView(source, R.id.common_item_bottom_line, "field 'commonItemBottomLine'");
      target.commonItemBottomLine = finder.castView(view, R.id.common_item_bottom_line, "field 'commonItemBottomLine'");
    }

    @Override public void unbind(T target) {
      // Clearing the fields drops the holder's references to the views.
      target.commonItemIcon = null;
      target.commonItemArrow = null;
      target.commonItemRight = null;
      target.commonItemBottomLine = null;
    }
}

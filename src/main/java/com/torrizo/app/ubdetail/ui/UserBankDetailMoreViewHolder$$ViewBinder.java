/*
 * Binds one row of the more-actions list: the arrow image, the right-hand text, the bottom line
 * text and the header view, each looked up by id with a required lookup that throws when the id is
 * missing. Unbind nulls all four fields so the holder keeps no view references.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankDetailMoreViewHolder$$ViewBinder<T extends UserBankDetailMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ub_detail_more_item_arrow, "field 'ubDetailMoreItemArrow'");
    target.ubDetailMoreItemArrow = finder.castView(view, R.id.ub_detail_more_item_arrow, "field 'ubDetailMoreItemArrow'");
    view = finder.findRequiredView(source, R.id.ub_detail_more_item_right, "field 'ubDetailMoreItemRight'");
    target.ubDetailMoreItemRight = finder.castView(view, R.id.ub_detail_more_item_right, "field 'ubDetailMoreItemRight'");
    view = finder.findRequiredView(source, R.id.ub_detail_more_item_bottom_line, "field 'ubDetailMoreItemBottomLine'");
    target.ubDetailMoreItemBottomLine = finder.castView(view, R.id.ub_detail_more_item_bottom_line, "field 'ubDetailMoreItemBottomLine'");
    view = finder.findRequiredView(source, R.id.ub_detail_more_item_header, "field 'ubDetailMoreItemHeader'");
    // The header is stored without castView because its field is a plain View, so its widget type
    // is not checked.
    target.ubDetailMoreItemHeader = view;
  }

  @Override public void unbind(T target) {
    target.ubDetailMoreItemArrow = null;
    target.ubDetailMoreItemRight = null;
    target.ubDetailMoreItemBottomLine = null;
    target.ubDetailMoreItemHeader = null;
  }
}

/*
 * Binds the left text, arrow image and right text of a group row onto a UserBankGroupViewHolder by
 * id and nulls the same three fields on unbind. A layout lacking any of these ids makes bind throw
 * with the field named, and a wrong widget type fails in castView.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankGroupViewHolder$$ViewBinder<T extends UserBankGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ub_detail_group_item_left, "field 'ubDetailGroupItemLeft'");
    target.ubDetailGroupItemLeft = finder.castView(view, R.id.ub_detail_group_item_left, "field 'ubDetailGroupItemLeft'");
    view = finder.findRequiredView(source, R.id.ub_detail_group_item_arrow, "field 'ubDetailGroupItemArrow'");
    target.ubDetailGroupItemArrow = finder.castView(view, R.id.ub_detail_group_item_arrow, "field 'ubDetailGroupItemArrow'");
    view = finder.findRequiredView(source, R.id.ub_detail_group_item_right, "field 'ubDetailGroupItemRight'");
    target.ubDetailGroupItemRight = finder.castView(view, R.id.ub_detail_group_item_right, "field 'ubDetailGroupItemRight'");
  }

  @Override public void unbind(T target) {
    target.ubDetailGroupItemLeft = null;
    target.ubDetailGroupItemArrow = null;
    target.ubDetailGroupItemRight = null;
  }
}

/*
 * ButterKnife view binder for YiXinSimpleViewHolder. bind looks up six ids in the source with
 * findRequiredView, which throws when one is missing, and casts each view to the type of its
 * target field. The quoted field name is used in the error text. unbind sets those same six fields
 * back to null.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class YiXinSimpleViewHolder$$ViewBinder<T extends YiXinSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.yixin_simple_bank_icon, "field 'yixinListSimpleBankIcon'");
    target.yixinListSimpleBankIcon = finder.castView(view, R.id.yixin_simple_bank_icon, "field 'yixinListSimpleBankIcon'");
    view = finder.findRequiredView(source, R.id.yixin_list_simple_user_name, "field 'yixinListSimpleUserName'");
    target.yixinListSimpleUserName = finder.castView(view, R.id.yixin_list_simple_user_name, "field 'yixinListSimpleUserName'");
    view = finder.findRequiredView(source, R.id.yixin_list_simple_amount, "field 'yixinListSimpleAmount'");
    target.yixinListSimpleAmount = finder.castView(view, R.id.yixin_list_simple_amount, "field 'yixinListSimpleAmount'");
    view = finder.findRequiredView(source, R.id.yixin_list_state_label, "field 'yixinListStateLabel'");
    target.yixinListStateLabel = finder.castView(view, R.id.yixin_list_state_label, "field 'yixinListStateLabel'");
    view = finder.findRequiredView(source, R.id.yixin_list_simple_day_des, "field 'yixinListSimpleDayDes'");
    target.yixinListSimpleDayDes = finder.castView(view, R.id.yixin_list_simple_day_des, "field 'yixinListSimpleDayDes'");
    view = finder.findRequiredView(source, R.id.yixin_list_simple_day, "field 'yixinListSimpleDay'");
    target.yixinListSimpleDay = finder.castView(view, R.id.yixin_list_simple_day, "field 'yixinListSimpleDay'");
  }

  @Override public void unbind(T target) {
    target.yixinListSimpleBankIcon = null;
    target.yixinListSimpleUserName = null;
    target.yixinListSimpleAmount = null;
    target.yixinListStateLabel = null;
    target.yixinListSimpleDayDes = null;
    target.yixinListSimpleDay = null;
  }
}

/*
 * ButterKnife binder for OtherUserBankFragment. bind finds the back button, title, custom button
 * and list by id with findRequiredView, which throws when an id is missing from the layout, and
 * casts each to its field's type. unbind sets all four fields back to null.
 */
package com.torrizo.app.ubother;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class OtherUserBankFragment$$ViewBinder<T extends OtherUserBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for each lookup before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.ub_other_go_back_tv, "field 'ubOtherGoBackTv'");
    target.ubOtherGoBackTv = finder.castView(view, R.id.ub_other_go_back_tv, "field 'ubOtherGoBackTv'");
    view = finder.findRequiredView(source, R.id.ub_other_title_tv, "field 'ubOtherTitleTv'");
    target.ubOtherTitleTv = finder.castView(view, R.id.ub_other_title_tv, "field 'ubOtherTitleTv'");
    view = finder.findRequiredView(source, R.id.ub_other_custom, "field 'ubOtherCustom'");
    target.ubOtherCustom = finder.castView(view, R.id.ub_other_custom, "field 'ubOtherCustom'");
    view = finder.findRequiredView(source, R.id.ub_other_list, "field 'ubOtherList'");
    target.ubOtherList = finder.castView(view, R.id.ub_other_list, "field 'ubOtherList'");
  }

  @Override public void unbind(T target) {
    target.ubOtherGoBackTv = null;
    target.ubOtherTitleTv = null;
    target.ubOtherCustom = null;
    target.ubOtherList = null;
  }
}

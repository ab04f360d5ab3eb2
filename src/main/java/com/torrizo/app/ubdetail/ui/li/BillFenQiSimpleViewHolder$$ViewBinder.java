/*
 * Connects the six annotated view fields of BillFenQiSimpleViewHolder to their views, and clears
 * them on unbind.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BillFenQiSimpleViewHolder$$ViewBinder<T extends BillFenQiSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * As in the detail binder, each findRequiredView fails when its id is missing from the layout,
   * and castView fails on a view of the wrong class; both errors quote the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fq_simple_bank_icon, "field 'fqListSimpleBankIcon'");
    target.fqListSimpleBankIcon = finder.castView(view, R.id.fq_simple_bank_icon, "field 'fqListSimpleBankIcon'");
    view = finder.findRequiredView(source, R.id.fq_list_simple_bank_name, "field 'fqListSimpleBankName'");
    target.fqListSimpleBankName = finder.castView(view, R.id.fq_list_simple_bank_name, "field 'fqListSimpleBankName'");
    view = finder.findRequiredView(source, R.id.fq_list_simple_user_name, "field 'fqListSimpleUserName'");
    target.fqListSimpleUserName = finder.castView(view, R.id.fq_list_simple_user_name, "field 'fqListSimpleUserName'");
    view = finder.findRequiredView(source, R.id.fq_list_simple_amount, "field 'fqListSimpleAmount'");
    target.fqListSimpleAmount = finder.castView(view, R.id.fq_list_simple_amount, "field 'fqListSimpleAmount'");
    // The fq_bank_state_label id is shared with the detail layout's status label.
    view = finder.findRequiredView(source, R.id.fq_bank_state_label, "field 'fqBankStateLabel'");
    target.fqBankStateLabel = finder.castView(view, R.id.fq_bank_state_label, "field 'fqBankStateLabel'");
    view = finder.findRequiredView(source, R.id.fq_list_simple_day, "field 'fqListSimpleDay'");
    target.fqListSimpleDay = finder.castView(view, R.id.fq_list_simple_day, "field 'fqListSimpleDay'");
  }

  /**
   * Nulls all six fields; the listener that bindData set on itemView stays in place.
   */
  @Override public void unbind(T target) {
    target.fqListSimpleBankIcon = null;
    target.fqListSimpleBankName = null;
    target.fqListSimpleUserName = null;
    target.fqListSimpleAmount = null;
    target.fqBankStateLabel = null;
    target.fqListSimpleDay = null;
  }
}

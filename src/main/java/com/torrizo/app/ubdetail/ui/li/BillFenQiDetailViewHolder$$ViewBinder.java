/*
 * Connects each of the ten annotated view fields of BillFenQiDetailViewHolder to its view in the
 * item layout, and clears them again on unbind.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BillFenQiDetailViewHolder$$ViewBinder<T extends BillFenQiDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the bind with
   * an error naming the field from the description string. castView then converts the view to the
   * field's declared type and fails the same way on a mismatched view class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup, so each find must be followed by its cast
    // before the next find.
    view = finder.findRequiredView(source, R.id.fq_detail_bank_icon, "field 'fqDetailBankIcon'");
    target.fqDetailBankIcon = finder.castView(view, R.id.fq_detail_bank_icon, "field 'fqDetailBankIcon'");
    view = finder.findRequiredView(source, R.id.fq_detail_bank_name, "field 'fqDetailBankName'");
    target.fqDetailBankName = finder.castView(view, R.id.fq_detail_bank_name, "field 'fqDetailBankName'");
    view = finder.findRequiredView(source, R.id.fq_bank_state_label, "field 'fqBankStateLabel'");
    target.fqBankStateLabel = finder.castView(view, R.id.fq_bank_state_label, "field 'fqBankStateLabel'");
    view = finder.findRequiredView(source, R.id.fq_detail_day, "field 'fqDetailDay'");
    target.fqDetailDay = finder.castView(view, R.id.fq_detail_day, "field 'fqDetailDay'");
    view = finder.findRequiredView(source, R.id.fq_detail_bill_due_pay_date, "field 'fqDetailBillDuePayDate'");
    target.fqDetailBillDuePayDate = finder.castView(view, R.id.fq_detail_bill_due_pay_date, "field 'fqDetailBillDuePayDate'");
    view = finder.findRequiredView(source, R.id.fq_detail_bill_no_pay_amount, "field 'fqDetailBillNoPayAmount'");
    target.fqDetailBillNoPayAmount = finder.castView(view, R.id.fq_detail_bill_no_pay_amount, "field 'fqDetailBillNoPayAmount'");
    view = finder.findRequiredView(source, R.id.fq_detail_bill_period_count, "field 'fqDetailBillPeriodCount'");
    target.fqDetailBillPeriodCount = finder.castView(view, R.id.fq_detail_bill_period_count, "field 'fqDetailBillPeriodCount'");
    // fqDetailBillCardLimit is bound to the fq_detail_bill_origin_date view, and the holder writes
    // periodBillText into it.
    view = finder.findRequiredView(source, R.id.fq_detail_bill_origin_date, "field 'fqDetailBillCardLimit'");
    target.fqDetailBillCardLimit = finder.castView(view, R.id.fq_detail_bill_origin_date, "field 'fqDetailBillCardLimit'");
    view = finder.findRequiredView(source, R.id.fq_detail_bill_cur_amount, "field 'fqDetailBillCurAmount'");
    target.fqDetailBillCurAmount = finder.castView(view, R.id.fq_detail_bill_cur_amount, "field 'fqDetailBillCurAmount'");
    view = finder.findRequiredView(source, R.id.fq_detail_pay_and_state, "field 'fqDetailPayAndState'");
    target.fqDetailPayAndState = finder.castView(view, R.id.fq_detail_pay_and_state, "field 'fqDetailPayAndState'");
  }

  /**
   * Nulls all ten fields so the holder keeps no references to views after unbinding; a bindData
   * call after this would hit null fields.
   */
  @Override public void unbind(T target) {
    target.fqDetailBankIcon = null;
    target.fqDetailBankName = null;
    target.fqBankStateLabel = null;
    target.fqDetailDay = null;
    target.fqDetailBillDuePayDate = null;
    target.fqDetailBillNoPayAmount = null;
    target.fqDetailBillPeriodCount = null;
    target.fqDetailBillCardLimit = null;
    target.fqDetailBillCurAmount = null;
    target.fqDetailPayAndState = null;
  }
}

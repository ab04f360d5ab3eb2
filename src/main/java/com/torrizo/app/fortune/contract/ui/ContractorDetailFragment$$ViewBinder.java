/*
 * Fills the ten view fields of ContractorDetailFragment from a layout root: the title bar, seven
 * TextViews and two RelativeLayouts. bind finds each view by id and casts it to the field's
 * declared type. A layout without one of these ids, or with a view of another type, makes binding
 * fail with that field name in the message. unbind sets every field back to null. Both methods
 * must cover the same fields, or a stale view reference stays on the fragment.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ContractorDetailFragment$$ViewBinder<T extends com.torrizo.app.fortune.contract.ui.ContractorDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.TitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.TitleLayout, "field 'TitleLayout'"), R.id.TitleLayout, "field 'TitleLayout'");
    target.contractorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_contractor_name, "field 'contractorNameTv'"), R.id.tv_contractor_name, "field 'contractorNameTv'");
    target.contractorIcTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_contractor_ic, "field 'contractorIcTv'"), R.id.tv_contractor_ic, "field 'contractorIcTv'");
    target.loanAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_amount, "field 'loanAmountTv'"), R.id.tv_loan_amount, "field 'loanAmountTv'");
    target.loanNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_number, "field 'loanNumberTv'"), R.id.tv_loan_number, "field 'loanNumberTv'");
    target.loanPeriodTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_period, "field 'loanPeriodTv'"), R.id.tv_loan_period, "field 'loanPeriodTv'");
    target.payDateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_date, "field 'payDateTv'"), R.id.tv_pay_date, "field 'payDateTv'");
    target.payFormTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_form, "field 'payFormTv'"), R.id.tv_pay_form, "field 'payFormTv'");
    // ContractorDetailFragment.initViews runs right after binding and gives these two row layouts
    // their click listeners.
    target.scanContractRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_scan_contract, "field 'scanContractRelativeLayout'"), R.id.rl_scan_contract, "field 'scanContractRelativeLayout'");
    target.guaranteeFormRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_guarantee_form, "field 'guaranteeFormRelativeLayout'"), R.id.rl_guarantee_form, "field 'guaranteeFormRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView; after it, any code that reads these fields
    // before the next bind gets null.
    target.TitleLayout = null;
    target.contractorNameTv = null;
    target.contractorIcTv = null;
    target.loanAmountTv = null;
    target.loanNumberTv = null;
    target.loanPeriodTv = null;
    target.payDateTv = null;
    target.payFormTv = null;
    target.scanContractRelativeLayout = null;
    target.guaranteeFormRelativeLayout = null;
  }
}

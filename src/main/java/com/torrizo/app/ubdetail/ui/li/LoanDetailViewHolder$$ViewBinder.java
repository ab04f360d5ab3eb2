/*
 * Connects the ten view fields of a LoanDetailViewHolder to views under a root, and detaches them
 * again. bind looks up each required view by its resource id, casts it to the field's declared
 * type and assigns it straight into the holder's package-private field. unbind nulls the same ten
 * fields. The quoted text passed with each lookup names the target field, so ButterKnife's failure
 * for a missing or wrongly typed view says which field could not be filled.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class LoanDetailViewHolder$$ViewBinder<T extends LoanDetailViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair of calls fills one field. findRequiredView throws instead of returning null when
	 * the id is absent under source, and castView throws if the view is not of the field's type,
	 * so a bind that completes leaves every field non-null.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.loan_detail_icon, "field 'loanDetailIcon'");
		target.loanDetailIcon = (ImageView) finder.castView(view, R.id.loan_detail_icon, "field 'loanDetailIcon'");
		view = finder.findRequiredView(source, R.id.loan_detail_name, "field 'loanDetailName'");
		target.loanDetailName = (TextView) finder.castView(view, R.id.loan_detail_name, "field 'loanDetailName'");
		view = finder.findRequiredView(source, R.id.loan_detail_state_label, "field 'loanDetailStateLabel'");
		target.loanDetailStateLabel = (TextView) finder.castView(view, R.id.loan_detail_state_label, "field 'loanDetailStateLabel'");
		view = finder.findRequiredView(source, R.id.loan_detail_day, "field 'loanDetailDay'");
		target.loanDetailDay = (TextView) finder.castView(view, R.id.loan_detail_day, "field 'loanDetailDay'");
		view = finder.findRequiredView(source, R.id.loan_detail_due_pay_date, "field 'loanDetailDuePayDate'");
		target.loanDetailDuePayDate = (TextView) finder.castView(view, R.id.loan_detail_due_pay_date, "field 'loanDetailDuePayDate'");
		view = finder.findRequiredView(source, R.id.loan_no_pay_total_amount, "field 'loanNoPayTotalAmount'");
		target.loanNoPayTotalAmount = (TextView) finder.castView(view, R.id.loan_no_pay_total_amount, "field 'loanNoPayTotalAmount'");
		view = finder.findRequiredView(source, R.id.loan_detail_cur_period, "field 'loanDetailCurPeriod'");
		target.loanDetailCurPeriod = (TextView) finder.castView(view, R.id.loan_detail_cur_period, "field 'loanDetailCurPeriod'");
		view = finder.findRequiredView(source, R.id.loan_detail_load_leave_period, "field 'loanDetailLoadLeavePeriod'");
		target.loanDetailLoadLeavePeriod = (TextView) finder.castView(view, R.id.loan_detail_load_leave_period, "field 'loanDetailLoadLeavePeriod'");
		view = finder.findRequiredView(source, R.id.loan_detail_amount, "field 'loanDetailAmount'");
		target.loanDetailAmount = (TextView) finder.castView(view, R.id.loan_detail_amount, "field 'loanDetailAmount'");
		view = finder.findRequiredView(source, R.id.loan_detail_pay_and_state, "field 'loanDetailPayAndState'");
		target.loanDetailPayAndState = (TextView) finder.castView(view, R.id.loan_detail_pay_and_state, "field 'loanDetailPayAndState'");
	}

	/**
	 * Clears exactly the fields that bind assigned, so the holder no longer references those
	 * views; bind has to run again before any of them is read.
	 */
	@Override public void unbind(T target) {
		target.loanDetailIcon = null;
		target.loanDetailName = null;
		target.loanDetailStateLabel = null;
		target.loanDetailDay = null;
		target.loanDetailDuePayDate = null;
		target.loanNoPayTotalAmount = null;
		target.loanDetailCurPeriod = null;
		target.loanDetailLoadLeavePeriod = null;
		target.loanDetailAmount = null;
		target.loanDetailPayAndState = null;
	}
}

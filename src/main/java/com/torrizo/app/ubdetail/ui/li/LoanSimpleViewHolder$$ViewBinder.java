/*
 * Connects the five view fields of a LoanSimpleViewHolder to views found under a root, and nulls
 * them again in unbind. Each field is looked up by id as a required view and cast to its declared
 * type. The quoted text names the field for the error raised when a view is absent or of another
 * type.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class LoanSimpleViewHolder$$ViewBinder<T extends LoanSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.loan_simple_bank_icon, "field 'loanListSimpleBankIcon'");
		target.loanListSimpleBankIcon = (ImageView) finder.castView(view, R.id.loan_simple_bank_icon, "field 'loanListSimpleBankIcon'");
		view = finder.findRequiredView(source, R.id.loan_list_simple_user_name, "field 'loanListSimpleUserName'");
		target.loanListSimpleUserName = (TextView) finder.castView(view, R.id.loan_list_simple_user_name, "field 'loanListSimpleUserName'");
		view = finder.findRequiredView(source, R.id.loan_list_simple_amount, "field 'loanListSimpleAmount'");
		target.loanListSimpleAmount = (TextView) finder.castView(view, R.id.loan_list_simple_amount, "field 'loanListSimpleAmount'");
		// The id prefix differs from the other four, but the lookup goes only by
		// R.id.yixin_list_state_label, so that id must exist in the same layout as the rest.
		view = finder.findRequiredView(source, R.id.yixin_list_state_label, "field 'yixinListStateLabel'");
		target.yixinListStateLabel = (TextView) finder.castView(view, R.id.yixin_list_state_label, "field 'yixinListStateLabel'");
		view = finder.findRequiredView(source, R.id.loan_list_simple_day, "field 'loanListSimpleDay'");
		target.loanListSimpleDay = (TextView) finder.castView(view, R.id.loan_list_simple_day, "field 'loanListSimpleDay'");
	}

	@Override public void unbind(T target) {
		target.loanListSimpleBankIcon = null;
		target.loanListSimpleUserName = null;
		target.loanListSimpleAmount = null;
		target.yixinListStateLabel = null;
		target.loanListSimpleDay = null;
	}
}

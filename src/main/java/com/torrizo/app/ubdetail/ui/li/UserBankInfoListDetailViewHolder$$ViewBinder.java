/*
 * Connects sixteen view fields of a UserBankInfoListDetailViewHolder to views under a root, and
 * nulls them again on unbind. bind resolves each resource id as a required view and casts it to
 * the field's declared type: thirteen are TextView, one ImageView, one RotateTextView and one
 * ViewGroup. The quoted description names the field. A missing or mistyped view in the layout
 * therefore fails here with a message pointing at that field, rather than later as a null or cast
 * error in bindData.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class UserBankInfoListDetailViewHolder$$ViewBinder<T extends UserBankInfoListDetailViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * The fields are public in the holder, so this binder assigns them directly. The order of
	 * lookups does not matter, since each pair of calls touches only its own field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'");
		target.ubDetailBankIcon = (ImageView) finder.castView(view, R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'");
		view = finder.findRequiredView(source, R.id.ub_detail_bank_name, "field 'ubDetailBankName'");
		target.ubDetailBankName = (TextView) finder.castView(view, R.id.ub_detail_bank_name, "field 'ubDetailBankName'");
		// The layout id and the field name differ here, and the description uses the field name,
		// which is what a failure message will show. The cast target is RotateTextView, so the
		// view at this id must be that widget or a subclass of it.
		view = finder.findRequiredView(source, R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'");
		target.ubDetailBillCornerFlag = (RotateTextView) finder.castView(view, R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'");
		// repayingText is required like the rest, even though the holder shows it only for bills
		// in the repay selection.
		view = finder.findRequiredView(source, R.id.repaying_text, "field 'repayingText'");
		target.repayingText = (TextView) finder.castView(view, R.id.repaying_text, "field 'repayingText'");
		view = finder.findRequiredView(source, R.id.ub_detail_day_des, "field 'ubDayDes'");
		target.ubDayDes = (TextView) finder.castView(view, R.id.ub_detail_day_des, "field 'ubDayDes'");
		view = finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
		target.ubBankStateLabel = (TextView) finder.castView(view, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
		view = finder.findRequiredView(source, R.id.ub_detail_day, "field 'ubDetailDay'");
		target.ubDetailDay = (TextView) finder.castView(view, R.id.ub_detail_day, "field 'ubDetailDay'");
		// Bound as a ViewGroup rather than a TextView because the holder only toggles its
		// visibility as a whole.
		view = finder.findRequiredView(source, R.id.ub_detail_day_status, "field 'ubDetailDayStatus'");
		target.ubDetailDayStatus = (ViewGroup) finder.castView(view, R.id.ub_detail_day_status, "field 'ubDetailDayStatus'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'");
		target.ubDetailBillCircle = (TextView) finder.castView(view, R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_due_pay_date, "field 'ubDetailBillDuePayDate'");
		target.ubDetailBillDuePayDate = (TextView) finder.castView(view, R.id.ub_detail_bill_due_pay_date, "field 'ubDetailBillDuePayDate'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'");
		target.ubDetailBillNoOutAmount = (TextView) finder.castView(view, R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'");
		target.ubDetailBillInterestDay = (TextView) finder.castView(view, R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_card_limit, "field 'ubDetailBillCardLimit'");
		target.ubDetailBillCardLimit = (TextView) finder.castView(view, R.id.ub_detail_bill_card_limit, "field 'ubDetailBillCardLimit'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'");
		target.ubDetailBillCurLabel = (TextView) finder.castView(view, R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'");
		view = finder.findRequiredView(source, R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'");
		target.ubDetailBillCurAmount = (TextView) finder.castView(view, R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'");
		view = finder.findRequiredView(source, R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'");
		target.ubDetailPayAndState = (TextView) finder.castView(view, R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'");
	}

	/**
	 * Nulls all sixteen fields that bind set, releasing the views; the holder must be bound again
	 * before its bindData runs.
	 */
	@Override public void unbind(T target) {
		target.ubDetailBankIcon = null;
		target.ubDetailBankName = null;
		target.ubDetailBillCornerFlag = null;
		target.repayingText = null;
		target.ubDayDes = null;
		target.ubBankStateLabel = null;
		target.ubDetailDay = null;
		target.ubDetailDayStatus = null;
		target.ubDetailBillCircle = null;
		target.ubDetailBillDuePayDate = null;
		target.ubDetailBillNoOutAmount = null;
		target.ubDetailBillInterestDay = null;
		target.ubDetailBillCardLimit = null;
		target.ubDetailBillCurLabel = null;
		target.ubDetailBillCurAmount = null;
		target.ubDetailPayAndState = null;
	}
}

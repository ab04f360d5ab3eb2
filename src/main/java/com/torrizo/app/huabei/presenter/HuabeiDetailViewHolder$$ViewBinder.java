/*
 * Binds and releases the thirteen view fields of HuabeiDetailViewHolder; ButterKnife.bind in that
 * holder's constructor finds this class by its name.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class HuabeiDetailViewHolder$$ViewBinder<T extends HuabeiDetailViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ubDetailBankIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'"), R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'");
        target.ubDetailBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bank_name, "field 'ubDetailBankName'"), R.id.ub_detail_bank_name, "field 'ubDetailBankName'");
        // The corner flag lives under id ub_detail_left_up_corner_flag, not under a name matching
        // the field. It must be a RotateTextView because the holder calls setFlagColor on it.
        target.ubDetailBillCornerFlag = (RotateTextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'"), R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'");
        target.ubDayDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_day_des, "field 'ubDayDes'"), R.id.ub_detail_day_des, "field 'ubDayDes'");
        // ub_bank_state_label is also looked up, under the same id, by HuabeiSimpleViewHolder's
        // binder.
        target.ubBankStateLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'"), R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
        target.ubDetailDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_day, "field 'ubDetailDay'"), R.id.ub_detail_day, "field 'ubDetailDay'");
        // ubDetailBillCircle is bound to ub_detail_bill_circle and receives the item's cycleText
        // in bindItem.
        target.ubDetailBillCircle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'"), R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'");
        target.ubDetailBillDuePayDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_due_pay_date, "field 'ubDetailBillDuePayDate'"), R.id.ub_detail_bill_due_pay_date, "field 'ubDetailBillDuePayDate'");
        target.ubDetailBillNoOutAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'"), R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'");
        target.ubDetailBillInterestDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'"), R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'");
        target.ubDetailBillCurLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'"), R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'");
        target.ubDetailBillCurAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'"), R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'");
        // bindItem shows or hides ubDetailPayAndState for each item, so the layout must contain it
        // even for items without an action.
        target.ubDetailPayAndState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'"), R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'");
    }

    @Override
    public void unbind(T target) {
        target.ubDetailBankIcon = null;
        target.ubDetailBankName = null;
        target.ubDetailBillCornerFlag = null;
        target.ubDayDes = null;
        target.ubBankStateLabel = null;
        target.ubDetailDay = null;
        target.ubDetailBillCircle = null;
        target.ubDetailBillDuePayDate = null;
        target.ubDetailBillNoOutAmount = null;
        target.ubDetailBillInterestDay = null;
        target.ubDetailBillCurLabel = null;
        target.ubDetailBillCurAmount = null;
        target.ubDetailPayAndState = null;
    }
}

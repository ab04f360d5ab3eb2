/*
 * ButterKnife binder for UpdateHuaBeiRepayStatusFragment that copies six views from the inflated
 * layout into the fragment's fields and clears them again on unbind. bind looks up each id in
 * source and casts the view to the field's type; unbind sets every field back to null.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UpdateHuaBeiRepayStatusFragment$$ViewBinder<T extends UpdateHuaBeiRepayStatusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout. castView fails with the same text when the view has the wrong type. Either way,
        // a renamed id or changed view class shows up at bind time.
        target.alarmIconImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_icon_image, "field 'alarmIconImage'"), R.id.alarm_icon_image, "field 'alarmIconImage'");
        target.alarmNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_name_text, "field 'alarmNameText'"), R.id.alarm_name_text, "field 'alarmNameText'");
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.repayStatusText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.repay_status_text, "field 'repayStatusText'"), R.id.repay_status_text, "field 'repayStatusText'");
        target.stillNeedPayAmountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'"), R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
        target.setPaidStatusBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.set_paid_status_btn, "field 'setPaidStatusBtn'"), R.id.set_paid_status_btn, "field 'setPaidStatusBtn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to the views. Code that touches these
        // fields afterwards must check for null, as the fragment does for stillNeedPayAmountText
        // and setPaidStatusBtn.
        target.alarmIconImage = null;
        target.alarmNameText = null;
        target.nameText = null;
        target.repayStatusText = null;
        target.stillNeedPayAmountText = null;
        target.setPaidStatusBtn = null;
    }
}

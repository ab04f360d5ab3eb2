/*
 * Connects the ten views of the reminder detail row to the matching package-private fields of
 * UserReminderInfoDetailViewHolder, and releases them again. bind looks each view up by resource
 * id in source, casts it to the field's declared type and assigns it to target. unbind sets the
 * same ten fields back to null. The two methods must stay in step with each other and with the
 * holder's @Bind annotations, and the holder's fields must stay non-private so this class, in the
 * same package, can write them.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * 	功能　　： ButterKnife, View 绑定类
 */

public class UserReminderInfoDetailViewHolder$$ViewBinder<T extends UserReminderInfoDetailViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup, and each result is consumed by the castView on
        // the next line before it is overwritten.
        View view;
        // findRequiredView fails with an error carrying the quoted field description when the id
        // is absent from the layout, so a missing view stops binding at once rather than leaving a
        // null field. castView likewise names the field if the found view is not an ImageView.
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_icon, "field 'urDetailReminderIcon'");
        target.urDetailReminderIcon = (ImageView) finder.castView(view, R.id.ur_detail_reminder_icon, "field 'urDetailReminderIcon'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_name, "field 'urDetailReminderName'");
        target.urDetailReminderName = (TextView) finder.castView(view, R.id.ur_detail_reminder_name, "field 'urDetailReminderName'");
        // The field is named ubDetailReminderStateLabel while its id starts with ur. The
        // description string follows the field name, so an error message points to the field that
        // failed.
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_state_label, "field 'ubDetailReminderStateLabel'");
        target.ubDetailReminderStateLabel = (TextView) finder.castView(view, R.id.ur_detail_reminder_state_label, "field 'ubDetailReminderStateLabel'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_day, "field 'urDetailReminderDay'");
        target.urDetailReminderDay = (TextView) finder.castView(view, R.id.ur_detail_reminder_day, "field 'urDetailReminderDay'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_due_pay_date, "field 'urDetailReminderBillDuePayDate'");
        target.urDetailReminderBillDuePayDate = (TextView) finder.castView(view, R.id.ur_detail_reminder_due_pay_date, "field 'urDetailReminderBillDuePayDate'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_circle, "field 'urDetailReminderCircle'");
        target.urDetailReminderCircle = (TextView) finder.castView(view, R.id.ur_detail_reminder_circle, "field 'urDetailReminderCircle'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_time, "field 'urDetailReminderTime'");
        target.urDetailReminderTime = (TextView) finder.castView(view, R.id.ur_detail_reminder_time, "field 'urDetailReminderTime'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_remark, "field 'urDetailReminderRemark'");
        target.urDetailReminderRemark = (TextView) finder.castView(view, R.id.ur_detail_reminder_remark, "field 'urDetailReminderRemark'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_amount, "field 'urDetailReminderAmount'");
        target.urDetailReminderAmount = (TextView) finder.castView(view, R.id.ur_detail_reminder_amount, "field 'urDetailReminderAmount'");
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_pay_and_state, "field 'urDetailReminderPayAndState'");
        target.urDetailReminderPayAndState = (TextView) finder.castView(view, R.id.ur_detail_reminder_pay_and_state, "field 'urDetailReminderPayAndState'");
    }

    @Override
    public void unbind(T target) {
        target.urDetailReminderIcon = null;
        target.urDetailReminderName = null;
        target.ubDetailReminderStateLabel = null;
        target.urDetailReminderDay = null;
        target.urDetailReminderBillDuePayDate = null;
        target.urDetailReminderCircle = null;
        target.urDetailReminderTime = null;
        target.urDetailReminderRemark = null;
        target.urDetailReminderAmount = null;
        target.urDetailReminderPayAndState = null;
    }
}

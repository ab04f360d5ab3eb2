/*
 * Binds and releases the eight views of a UserReminderHeaderGroupViewHolder. bind looks up each id
 * in source through the finder, checks the view's type with castView, and stores the view in the
 * matching field on target. unbind sets the same eight fields back to null. The string passed with
 * each id names the target field, for the finder's error report when a view is absent or of the
 * wrong type.
 */
package com.torrizo.app.ur.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserReminderHeaderGroupViewHolder$$ViewBinder<T extends UserReminderHeaderGroupViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every id goes through findRequiredView, so a layout missing any of these views fails the
     * whole bind instead of leaving a field null. The local view variable is reused for each
     * lookup, and no assignment depends on another, so their order does not matter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_icon, "field 'alarmDetailIcon'"), R.id.alarm_detail_icon, "field 'alarmDetailIcon'");
        target.alarmDetailIcon = (android.widget.ImageView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_name, "field 'alarmDetailName'"), R.id.alarm_detail_name, "field 'alarmDetailName'");
        target.alarmDetailName = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_state_label, "field 'alarmDetailStateLabel'"), R.id.alarm_detail_state_label, "field 'alarmDetailStateLabel'");
        target.alarmDetailStateLabel = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_day, "field 'alarmDetailDay'"), R.id.alarm_detail_day, "field 'alarmDetailDay'");
        target.alarmDetailDay = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_amount, "field 'alarmDetailAmount'"), R.id.alarm_detail_amount, "field 'alarmDetailAmount'");
        target.alarmDetailAmount = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_last_pay_day, "field 'alarmDetailLastPayDay'"), R.id.alarm_detail_last_pay_day, "field 'alarmDetailLastPayDay'");
        target.alarmDetailLastPayDay = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_circle, "field 'alarmDetailCircle'"), R.id.alarm_detail_circle, "field 'alarmDetailCircle'");
        target.alarmDetailCircle = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_mark, "field 'alarmDetailMark'"), R.id.alarm_detail_mark, "field 'alarmDetailMark'");
        target.alarmDetailMark = (android.widget.TextView)(view);
    }

    /**
     * Clears every field that bind sets, so the holder stops holding views; a field added to bind
     * needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.alarmDetailIcon = null;
        target.alarmDetailName = null;
        target.alarmDetailStateLabel = null;
        target.alarmDetailDay = null;
        target.alarmDetailAmount = null;
        target.alarmDetailLastPayDay = null;
        target.alarmDetailCircle = null;
        target.alarmDetailMark = null;
    }

}

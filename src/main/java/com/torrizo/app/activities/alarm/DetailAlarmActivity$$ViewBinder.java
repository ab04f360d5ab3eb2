/*
 * Connects DetailAlarmActivity's view fields to its layout and later disconnects them.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, which looks up each view id in
 * the given source and assigns the cast view to the matching field. ButterKnife.unbind(this) in
 * onDestroy reaches unbind, which sets the same fields back to null. These are direct field
 * assignments, so the activity's bound fields cannot be private, and a field added to or removed
 * from the activity needs the same change in both methods here.
 */
package com.torrizo.app.activities.alarm;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class DetailAlarmActivity$$ViewBinder<T extends DetailAlarmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.alarmDetailGoBackTv = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_go_back_tv, "field 'alarmDetailGoBackTv'"), R.id.alarm_detail_go_back_tv, "field 'alarmDetailGoBackTv'");
        target.alarmDetailTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_title_tv, "field 'alarmDetailTitleTv'"), R.id.alarm_detail_title_tv, "field 'alarmDetailTitleTv'");
        target.alarmDetailTitleMore = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_title_more, "field 'alarmDetailTitleMore'"), R.id.alarm_detail_title_more, "field 'alarmDetailTitleMore'");
        target.alarmDetailIcon = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_icon, "field 'alarmDetailIcon'"), R.id.alarm_detail_icon, "field 'alarmDetailIcon'");
        target.alarmDetailName = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_name, "field 'alarmDetailName'"), R.id.alarm_detail_name, "field 'alarmDetailName'");
        target.alarmDetailAmount = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_amount, "field 'alarmDetailAmount'"), R.id.alarm_detail_amount, "field 'alarmDetailAmount'");
        target.alarmDetailLastPayDay = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_last_pay_day, "field 'alarmDetailLastPayDay'"), R.id.alarm_detail_last_pay_day, "field 'alarmDetailLastPayDay'");
        target.alarmDetailCircle = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_circle, "field 'alarmDetailCircle'"), R.id.alarm_detail_circle, "field 'alarmDetailCircle'");
        target.alarmDetailTime = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_time, "field 'alarmDetailTime'"), R.id.alarm_detail_time, "field 'alarmDetailTime'");
        target.alarmDetailMark = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_mark, "field 'alarmDetailMark'"), R.id.alarm_detail_mark, "field 'alarmDetailMark'");
        // Several ids do not follow the field names: TextView_State_Msg feeds mTvAlarmTip,
        // TextView_State_Op feeds mTvOk, and alarm_detail_pay_text feeds alarmDetailAmountBottom.
        target.mTvAlarmTip = finder.castView((View) finder.findRequiredView(source, R.id.TextView_State_Msg, "field 'mTvAlarmTip'"), R.id.TextView_State_Msg, "field 'mTvAlarmTip'");
        target.mTvOk = finder.castView((View) finder.findRequiredView(source, R.id.TextView_State_Op, "field 'mTvOk'"), R.id.TextView_State_Op, "field 'mTvOk'");
        target.alarmDetailStateLable = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_state_label, "field 'alarmDetailStateLable'"), R.id.alarm_detail_state_label, "field 'alarmDetailStateLable'");
        target.alarmDetailDay = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_day, "field 'alarmDetailDay'"), R.id.alarm_detail_day, "field 'alarmDetailDay'");
        target.alarmDetailAmountBottom = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_pay_text, "field 'alarmDetailAmountBottom'"), R.id.alarm_detail_pay_text, "field 'alarmDetailAmountBottom'");
        target.alarmDetailPayAndState = finder.castView((View) finder.findRequiredView(source, R.id.alarm_detail_pay_and_state, "field 'alarmDetailPayAndState'"), R.id.alarm_detail_pay_and_state, "field 'alarmDetailPayAndState'");
    }

    @Override
    public void unbind(T target) {
        target.alarmDetailGoBackTv = null;
        target.alarmDetailTitleTv = null;
        target.alarmDetailTitleMore = null;
        target.alarmDetailIcon = null;
        target.alarmDetailName = null;
        target.alarmDetailAmount = null;
        target.alarmDetailLastPayDay = null;
        target.alarmDetailCircle = null;
        target.alarmDetailTime = null;
        target.alarmDetailMark = null;
        target.mTvAlarmTip = null;
        target.mTvOk = null;
        target.alarmDetailStateLable = null;
        target.alarmDetailDay = null;
        target.alarmDetailAmountBottom = null;
        target.alarmDetailPayAndState = null;
    }
}

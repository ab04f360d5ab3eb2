/*
 * Connects the six views of the simple reminder row to UserReminderInfoSimpleViewHolder's fields
 * and clears them again. bind looks each view up by id in source, casts it to the declared type
 * and stores it on target. unbind nulls the same six fields. The fields listed in both methods
 * must match the holder's @Bind annotations.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * 	功能　　： UserReminderInfoSimpleViewHolder 的 View 绑定类
 */

public class UserReminderInfoSimpleViewHolder$$ViewBinder<T extends UserReminderInfoSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ur_list_simple_type_name, "field 'urListSimpleTypeName'");
        target.urListSimpleTypeName = (TextView) finder.castView(view, R.id.ur_list_simple_type_name, "field 'urListSimpleTypeName'");
        view = (View) finder.findRequiredView(source, R.id.ur_list_simple_user_name, "field 'urListSimpleUserName'");
        target.urListSimpleUserName = (TextView) finder.castView(view, R.id.ur_list_simple_user_name, "field 'urListSimpleUserName'");
        view = (View) finder.findRequiredView(source, R.id.ur_list_simple_amount, "field 'urListSimpleAmount'");
        target.urListSimpleAmount = (TextView) finder.castView(view, R.id.ur_list_simple_amount, "field 'urListSimpleAmount'");
        view = (View) finder.findRequiredView(source, R.id.ur_list_state_label, "field 'urListStateLabel'");
        target.urListStateLabel = (TextView) finder.castView(view, R.id.ur_list_state_label, "field 'urListStateLabel'");
        view = (View) finder.findRequiredView(source, R.id.ur_list_simple_day, "field 'urListSimpleDay'");
        target.urListSimpleDay = (TextView) finder.castView(view, R.id.ur_list_simple_day, "field 'urListSimpleDay'");
        // The icon is found under ur_detail_reminder_icon, the same id the detail row uses, so
        // this layout must also contain a view with that id. If it does not, findRequiredView
        // fails with the urIconImage description.
        view = (View) finder.findRequiredView(source, R.id.ur_detail_reminder_icon, "field 'urIconImage'");
        target.urIconImage = (ImageView) finder.castView(view, R.id.ur_detail_reminder_icon, "field 'urIconImage'");
    }

    @Override
    public void unbind(T target) {
        target.urListSimpleTypeName = null;
        target.urListSimpleUserName = null;
        target.urListSimpleAmount = null;
        target.urListStateLabel = null;
        target.urListSimpleDay = null;
        target.urIconImage = null;
    }
}

/*
 * Binds and releases the three clickable views of a UserReminderMoreFragment: the back entry is
 * looked up and cast to TextView, while edit and delete are stored as plain Views. unbind nulls
 * all three.
 */
package com.torrizo.app.ur.more;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserReminderMoreFragment$$ViewBinder<T extends UserReminderMoreFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_reminder_more_go_back_tv, "field 'userReminderMoreGoBackTv'"), R.id.user_reminder_more_go_back_tv, "field 'userReminderMoreGoBackTv'");
        target.userReminderMoreGoBackTv = (android.widget.TextView)(view);
        // No castView here because the field type is View, so any view type with this id is
        // accepted.
        view = (View) finder.findRequiredView(source, R.id.user_reminder_edit, "field 'userReminderEdit'");
        target.userReminderEdit = view;
        view = (View) finder.findRequiredView(source, R.id.user_reminder_delete, "field 'userReminderDelete'");
        target.userReminderDelete = view;
    }

    @Override
    public void unbind(T target) {
        target.userReminderMoreGoBackTv = null;
        target.userReminderEdit = null;
        target.userReminderDelete = null;
    }

}

/*
 * Connects AddUserReminderFragment's @Bind fields to the views in its inflated layout, and
 * disconnects them. bind runs from ButterKnife.bind in onCreateView, and unbind runs from
 * ButterKnife.unbind in onDestroyView.
 */
package com.torrizo.app.ur.add;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class AddUserReminderFragment$$ViewBinder<T extends com.torrizo.app.ur.add.AddUserReminderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so ButterKnife throws if an id is missing from the layout. The quoted
   * field name is used only in that error message. The three header and submit views are cast to
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_reminder_add_go_back_tv, "field 'userReminderAddGoBackTv'");
    target.userReminderAddGoBackTv = finder.castView(view, R.id.user_reminder_add_go_back_tv, "field 'userReminderAddGoBackTv'");
    view = finder.findRequiredView(source, R.id.user_reminder_add_title_tv, "field 'userReminderAddTitleTv'");
    target.userReminderAddTitleTv = finder.castView(view, R.id.user_reminder_add_title_tv, "field 'userReminderAddTitleTv'");
    view = finder.findRequiredView(source, R.id.user_reminder_submit, "field 'userReminderAddSubmit'");
    target.userReminderAddSubmit = finder.castView(view, R.id.user_reminder_submit, "field 'userReminderAddSubmit'");
    // The seven form rows stay plain Views with no cast, because ReminderFormBinder fills them in.
    target.userReminderTitle = finder.findRequiredView(source, R.id.ur_title, "field 'userReminderTitle'");
    target.userReminderUserName = finder.findRequiredView(source, R.id.ur_user_name, "field 'userReminderUserName'");
    target.userReminderAmount = finder.findRequiredView(source, R.id.ur_amount, "field 'userReminderAmount'");
    target.userReminderDuePayDate = finder.findRequiredView(source, R.id.ur_pay_due_day, "field 'userReminderDuePayDate'");
    target.userReminderCircle = finder.findRequiredView(source, R.id.ur_reminder_circle, "field 'userReminderCircle'");
    target.userReminderTime = finder.findRequiredView(source, R.id.ur_reminder_time, "field 'userReminderTime'");
    target.userReminderRemarke = finder.findRequiredView(source, R.id.ur_remark, "field 'userReminderRemarke'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views that have been destroyed.
   */
  @Override public void unbind(T target) {
    target.userReminderAddGoBackTv = null;
    target.userReminderAddTitleTv = null;
    target.userReminderAddSubmit = null;
    target.userReminderTitle = null;
    target.userReminderUserName = null;
    target.userReminderAmount = null;
    target.userReminderDuePayDate = null;
    target.userReminderCircle = null;
    target.userReminderTime = null;
    target.userReminderRemarke = null;
  }
}

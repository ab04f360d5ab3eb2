/*
 * Binds six views of the reminder detail layout to the fragment's fields through ButterKnife's
 * Finder, and clears them on unbind. findRequiredView fails with the quoted field description when
 * an id is not in the layout, and castView fails in the same way when the view is not of the
 * field's type.
 */
package com.torrizo.app.ur.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserReminderDetailFragment$$ViewBinder<T extends UserReminderDetailFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * source is the inflated root that onCreateView passes to ButterKnife.bind, and every lookup
     * below searches within it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The fragment later sets itself as this view's click listener and finishes the activity
        // when it is tapped.
        target.userReminderDetailGoBackTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.user_reminder_detail_go_back_tv,
                        "field 'userReminderDetailGoBackTv'"),
                R.id.user_reminder_detail_go_back_tv, "field 'userReminderDetailGoBackTv'");

        // Receives the bill name from showBillName.
        target.userReminderDetailTitleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.user_reminder_detail_title_tv,
                        "field 'userReminderDetailTitleTv'"),
                R.id.user_reminder_detail_title_tv, "field 'userReminderDetailTitleTv'");

        // Tapping this view opens the more screen with the reminder id.
        target.userReminderDetailTitleMore = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.user_reminder_detail_title_more,
                        "field 'userReminderDetailTitleMore'"),
                R.id.user_reminder_detail_title_more, "field 'userReminderDetailTitleMore'");

        // Holds the expandable bill list. Its adapter is replaced whenever showBills gets a
        // non-empty list.
        target.userReminderAddRecyclerView =
                (RecyclerView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.user_reminder_add_recycler_view,
                                "field 'userReminderAddRecyclerView'"),
                        R.id.user_reminder_add_recycler_view, "field 'userReminderAddRecyclerView'");

        // The amount field is bound to the pay_text id, so the field name and the id differ.
        // AmountTextUpdater writes into it.
        target.userReminderPayAmount = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.user_reminder_detail_pay_text,
                        "field 'userReminderPayAmount'"),
                R.id.user_reminder_detail_pay_text, "field 'userReminderPayAmount'");

        // Bound to the pay_and_state id, this view serves as both the status label and the button
        // that starts a repayment.
        target.userReminderPayState = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.user_reminder_detail_pay_and_state,
                        "field 'userReminderPayState'"),
                R.id.user_reminder_detail_pay_and_state, "field 'userReminderPayState'");
    }

    /**
     * Called from ButterKnife.unbind in onDestroyView. Nulling the fields keeps the fragment from
     * holding views of a destroyed layout.
     */
    @Override public void unbind(final T target) {
        target.userReminderDetailGoBackTv = null;
        target.userReminderDetailTitleTv = null;
        target.userReminderDetailTitleMore = null;
        target.userReminderAddRecyclerView = null;
        target.userReminderPayAmount = null;
        target.userReminderPayState = null;
    }
}

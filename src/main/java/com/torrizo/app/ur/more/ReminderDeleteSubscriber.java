/*
 * Receives the outcome of a reminder delete request for UserReminderMoreFragment. Each of its
 * three callbacks hides the fragment's progress dialog.
 */
package com.torrizo.app.ur.more;

import com.torrizo.app.liability.model.reminder.OperationResult;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class ReminderDeleteSubscriber extends Subscriber<OperationResult> {
    final UserReminderMoreFragment fragment;

    ReminderDeleteSubscriber(UserReminderMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        CommonMethod.showNetworkError(e);
        fragment.dismissProgressDialog();
    }

    /**
     * The screen closes only for a non-null successful result while the fragment is still
     * attached; a failed result leaves it open. onCompleted may follow and dismiss the progress
     * dialog again.
     */
    @Override
    public void onNext(OperationResult result) {
        if (result != null && result.isSuccess() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        fragment.dismissProgressDialog();
    }
}

/*
 * Observes the reminder bill update for UpdateCycleReminderStatusFragment, and every path
 * dismisses the progress dialog. On failure it restores repaymentStatus from previousStatus and
 * shows the parsed error. On success it stores the returned bill and finishes the activity with
 * result code 100.
 */
package com.torrizo.app.repay.ui;

import android.app.Activity;

import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.util.CommonMethod;

class CycleReminderSubscriber extends rx.Subscriber<ReminderBill> {
    final UpdateCycleReminderStatusFragment fragment;

    CycleReminderSubscriber(UpdateCycleReminderStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgressDialog();
        String message = new ResponseErrorParser<>().getErrorMessage(e);
        // Puts back the status saved in previousStatus, since the update did not succeed.
        fragment.liability.repaymentStatus = fragment.previousStatus;
        CommonMethod.showToast(fragment.getActivity(), message);
    }

    @Override
    public void onNext(ReminderBill bill) {
        fragment.dismissProgressDialog();
        fragment.liability = bill;
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the result is set and the
        // activity finished only while it is attached.
        if (activity != null) {
            activity.setResult(100);
            activity.finish();
        }
    }
}

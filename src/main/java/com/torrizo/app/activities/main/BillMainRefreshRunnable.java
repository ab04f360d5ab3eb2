/*
 * Background step of the refresh started by BillMainBillChangeListener: it reloads the fragment's
 * bill data off the main thread, then posts BillMainUiRefreshRunnable to the main looper for the
 * view work.
 */
package com.torrizo.app.activities.main;

import android.os.Handler;
import android.os.Looper;

class BillMainRefreshRunnable implements Runnable {
    final BillMainBillChangeListener owner;

    BillMainRefreshRunnable(BillMainBillChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the fragment has lost its activity by now, neither the reload nor the UI step runs; a
        // null billData skips only the reload.
        if (owner.fragment.getActivity() != null) {
            if (owner.fragment.billData != null) {
                owner.fragment.billData.reload(owner.fragment.getActivity(), owner.fragment.userId, Boolean.valueOf(true));
            }
            new Handler(Looper.getMainLooper()).post(new BillMainUiRefreshRunnable(this));
        }
    }
}

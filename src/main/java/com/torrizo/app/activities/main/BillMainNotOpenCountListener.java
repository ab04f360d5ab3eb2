/*
 * On a new-bill broadcast, logs the count of unopened bills and asks BillMainFragment to start its
 * download service; the count itself only reaches the log.
 */
package com.torrizo.app.activities.main;

import android.util.Log;

import com.torrizo.app.receiver.BroadcastManager;

class BillMainNotOpenCountListener implements BroadcastManager.NewBillListener {
    final BillMainFragment fragment;

    BillMainNotOpenCountListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewBill(int countNotOpen) {
        Log.d("BillMainFragment", "new bill countNotOpen:" + countNotOpen);
        fragment.startDownloadService();
    }
}

/*
 * Handles a delete request from the detail adapter by starting a new RemarkTask of the given
 * fragment with that single remark.
 */
package com.torrizo.app.activities.detail.fragment;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.torrizo.app.activities.detail.adapter.DetailAdapter;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;

class UnsettledBillListener implements DetailAdapter.OnDeleteListener {

    final UnSettledBillDataListFragment fragment;

    UnsettledBillListener(UnSettledBillDataListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(ShoppingSheetRemark remark) {
        // RemarkTask is an inner class, so each task is created on this listener's fragment.
        UnSettledBillDataListFragment.RemarkTask remarkTask = fragment.new RemarkTask();
        ShoppingSheetRemark[] remarks = {remark};
        // When RemarkTask is an AsyncTask the run goes through the NBS instrumentation helper;
        // otherwise it is started directly.
        if (!(remarkTask instanceof AsyncTask)) {
            remarkTask.execute(remarks);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) remarkTask, remarks);
        }
    }
}

package com.torrizo.app.activities.unionpay;

import java.util.List;

import com.torrizo.app.api.unionpay.UnionpayDpApi;

/**
 * Merges a fetched page into the activity's records on the UI thread and sets allLoaded.
 */
class RecordDataUpdater implements Runnable {

    final List list;

    final UnionpayDpApi.DpDealResult result;

    final RecordQueryThread task;

    RecordDataUpdater(RecordQueryThread task, List list,
        UnionpayDpApi.DpDealResult result) {
        this.task = task;
        this.list = list;
        this.result = result;
    }

    @Override
    public void run() {
        // On reload the old records are cleared first, so the new page replaces them rather than
        // being appended.
        if (task.reload) {
            task.activity.records.clear();
            task.activity.allLoaded = false;
        }
        if (list != null && list.size() > 0) {
            if (task.activity.records != null) {
                // More pages remain only if the total exceeds records plus page and the page is
                // at least pageSize. For example, 20 records, 10 new, total 50, pageSize 10
                // gives allLoaded false.
                if (result.getTotalCount() > task.activity.records.size() + list
                    .size() && list.size() >= task.activity.pageSize) {
                    task.activity.allLoaded = false;
                } else {
                    task.activity.allLoaded = true;
                }
                task.activity.records.addAll(list);
            }
        }
        // The list is refreshed even when the page was empty.
        task.activity.refreshList();
    }

}

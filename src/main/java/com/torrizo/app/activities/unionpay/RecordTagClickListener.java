/*
 * Handles a tap on a filter tag in the record screen. It logs the action, closes the filter popup,
 * makes the tapped tag the only selected one and reloads the records for it.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class RecordTagClickListener implements View.OnClickListener {

    final UnionPayRecordActivity.FilterAdapter adapter;

    RecordTagClickListener(UnionPayRecordActivity.FilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtil.trackPageAction(adapter.activity,
            EventCodes.recordFilterEvent, "BP033_1", null);
        com.g.a.f.a(adapter.activity, "BP033_1");
        if (adapter.activity.filterPopup != null && adapter.activity.filterPopup.isShowing()) {
            adapter.activity.filterPopup.dismiss();
        }
        // The clicked view carries its FilterItem as its tag, and equals decides which item
        // becomes selected.
        UnionPayRecordActivity.FilterItem tag = (UnionPayRecordActivity.FilterItem) v.getTag();
        for (UnionPayRecordActivity.FilterItem item : adapter.items) {
            if (item.equals(tag)) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        
        adapter.activity.filterTextView.setText(tag.name + "");
        // The all tag clears selectedFilter and keeps the default filter. Any other tag uses its
        // own name and drops the default filter. Both cases reload from scratch.
        if (tag.isAll) {
            adapter.activity.selectedFilter = "";
            adapter.activity.queryRecords(adapter.activity.defaultFilter, adapter.activity.selectedFilter, true);
        } else {
            adapter.activity.selectedFilter = tag.name;
            adapter.activity.queryRecords("", adapter.activity.selectedFilter, true);
        }
    }

}

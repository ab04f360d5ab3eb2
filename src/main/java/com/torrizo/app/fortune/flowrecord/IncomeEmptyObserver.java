/*
 * Shows the income screen's empty view whenever its adapter holds zero rows and hides it
 * otherwise. The check is rerun on each change or invalidation notice.
 */
package com.torrizo.app.fortune.flowrecord;

import android.database.DataSetObserver;
import android.view.View;

class IncomeEmptyObserver extends DataSetObserver {
    final IncomeMainActivity activity;

    IncomeEmptyObserver(IncomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // The same check runs in both callbacks, so an invalidated adapter that reports no rows
        // also shows the placeholder.
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}

/*
 * Keeps the flow screen's empty placeholder in step with its adapter. On every change or
 * invalidation it hides the placeholder. If the adapter then has no rows, it shows the placeholder
 * with a "no records" message that matches the activity's current fund type.
 */
package com.torrizo.app.fortune.flowrecord;

import android.database.DataSetObserver;
import android.view.View;

class FlowRecordEmptyObserver extends DataSetObserver {
    final FlowRecordMainActivity activity;

    FlowRecordEmptyObserver(FlowRecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // Hiding first means a non-empty list always ends with the placeholder hidden. The message
        // is set only for the three known type strings, so any other type keeps whatever text was
        // there before.
        activity.emptyView.setVisibility(View.GONE);
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            if(activity.fundType.equals("type_fund_total")){
                activity.emptyText.setText("暂无总资产流水");
            } else   if(activity.fundType.equals("type_fund_pot")){
                activity.emptyText.setText("暂无存钱罐流水");
            } else   if(activity.fundType.equals("type_fund_rpb")){
                activity.emptyText.setText("暂无人品宝流水");
            }
        }
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        activity.emptyView.setVisibility(View.GONE);
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);

            if(activity.fundType.equals("type_fund_total")){
                activity.emptyText.setText("暂无总资产流水");
            } else   if(activity.fundType.equals("type_fund_pot")){
                activity.emptyText.setText("暂无存钱罐流水");
            } else   if(activity.fundType.equals("type_fund_rpb")){
                activity.emptyText.setText("暂无人品宝流水");
            }
        }
    }
}

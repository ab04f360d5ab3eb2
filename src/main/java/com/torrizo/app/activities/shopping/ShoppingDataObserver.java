/*
 * Redraws the whole shopping list whenever the broadcast receiver reports a consumption type
 * change.
 */
package com.torrizo.app.activities.shopping;

import com.torrizo.app.receiver.BroadcastManager;

// 接收刷新状态返回的广播
class ShoppingDataObserver implements BroadcastManager.ConsumptionTypeListener {
    final ShoppingSheetAdapter adapter;

    ShoppingDataObserver(ShoppingSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConsumptionTypeUpdate(long billId, int consumptionType) {

        // The bill id and new type are not used here; a full redraw picks up the change from the
        // bound records.
        adapter.notifyDataSetChanged();
    }
}

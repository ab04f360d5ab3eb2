/*
 * Redraws the CardDetailAdapter whenever the broadcast manager reports a consumption-type change,
 * ignoring the id and type it is given.
 */
package com.torrizo.app.activities.detail.adapter;

import com.torrizo.app.receiver.BroadcastManager;

class ConsumptionChangeListener implements BroadcastManager.ConsumptionTypeListener {
    final CardDetailAdapter adapter;


    ConsumptionChangeListener(CardDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onConsumptionTypeUpdate(final long autoId, final int consumptionType) {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Click listener for AddCardListActivity that records the click with NBSEventTrace and then opens
 * the safety page through ServiceNavigator, with the activity as context.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ServiceNavigator;

class AddCardListClickListener implements View.OnClickListener {
    final AddCardListActivity activity;

    AddCardListClickListener(AddCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ServiceNavigator.openSafetyPage(activity);
    }
}

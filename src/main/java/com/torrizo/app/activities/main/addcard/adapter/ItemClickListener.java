/*
 * Handles a click on one adapter row. After the NBS tracer records the click, it calls
 * ServiceNavigator.dispatchAction with the card's app type and link URL, the user id and token
 * held by the adapter, and the extras of the intent that started the activity. It then logs the
 * card's des key under page code B060.
 */
package com.torrizo.app.activities.main.addcard.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.main.addcard.model.CardItem;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.ServiceNavigator;

class ItemClickListener implements View.OnClickListener {

	final AddCardRecycleAdapter adapter;
	final CardItem card;

	ItemClickListener(AddCardRecycleAdapter adapter, CardItem card) {
		this.adapter = adapter;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ServiceNavigator.dispatchAction(adapter.activity,
				card.getAppType(), card.getLinkUrl(), adapter.userId,
				adapter.userToken, adapter.activity
						.getIntent().getExtras());
		AnalyticsUtil.trackPageActionBoth(adapter.activity,
				EventCodes.codeB060, card.getDesKey(), null);
	}

}

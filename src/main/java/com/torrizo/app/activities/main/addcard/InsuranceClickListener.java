/*
 * Handles clicks on the insurance row of AddCardRecycleActivity. The click is recorded with the
 * NBS event tracer, then the safety page is opened through ServiceNavigator for the activity given
 * at construction.
 */
package com.torrizo.app.activities.main.addcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ServiceNavigator;

class InsuranceClickListener implements View.OnClickListener {
	
	final AddCardRecycleActivity activity;
	
	InsuranceClickListener(AddCardRecycleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ServiceNavigator.openSafetyPage(activity);
	}

}

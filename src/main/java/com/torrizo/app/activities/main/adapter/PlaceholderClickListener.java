/*
 * Click handler for the placeholder row; it records page action BP081, then starts
 * AddCardRecycleActivity from the adapter's context.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class PlaceholderClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
      NBSEventTrace.onClickEvent(view);
      // Tracking receives the application context, while the activity start uses the adapter's
      // context directly.
      AnalyticsUtil.trackPageAction(this.adapter.context.getApplicationContext(), EventCodes.codeB007, "BP081", null);
      com.g.a.f.a(this.adapter.context, "BP081");

      Intent addIntent = new Intent();
      addIntent.setClass(this.adapter.context, AddCardRecycleActivity.class);
      this.adapter.context.startActivity(addIntent);
    }

    /**
     * Keeps the adapter only to reach its context when a click arrives.
     */
    PlaceholderClickListener(PlaceholderBillAdapter adapter) {
      this.adapter = adapter; }

    final PlaceholderBillAdapter adapter;
}

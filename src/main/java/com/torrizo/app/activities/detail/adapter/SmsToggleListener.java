/*
 * Expands or collapses an SMS row when it is tapped, using the row id that getView sets to its
 * position; opening a row clears any bank-bill selection.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SmsToggleListener implements View.OnClickListener
{
    final DetailAdapter adapter;

    SmsToggleListener(DetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        int index = v.getId();
        // Position 6 with one header and four bills gives SMS index 1.
        index = index - adapter.billCount - adapter.headerCount;
        if (adapter.selectedSmsPosition == index)
        {
            // Tapping the row that is already open collapses it.
            adapter.selectedSmsPosition = -1;
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter.selectedBillPosition = -1;
            adapter.selectedSmsPosition = index;
            adapter.notifyDataSetChanged();
        }
    }
}

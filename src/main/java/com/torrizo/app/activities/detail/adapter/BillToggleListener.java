/*
 * Expands or collapses a bank-bill row when the row itself is tapped, and keeps at most one edit
 * panel open across the bill and SMS sections.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BillToggleListener implements View.OnClickListener
{
    final DetailAdapter adapter;

    BillToggleListener(DetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // getView sets each bill row's view id to its list position, so subtracting the header
        // count gives the bill index; position 2 with one header is bill 1.
        int index = v.getId();
        index = index - adapter.headerCount;
        if (adapter.selectedBillPosition == index)
        {
            adapter.selectedBillPosition = -1;
            adapter.notifyDataSetChanged();
        }
        else
        {
            // Clearing the SMS selection closes any open SMS panel, so only this bill row shows
            // its edit panel.
            adapter.selectedSmsPosition = -1;
            adapter.selectedBillPosition = index;
            adapter.notifyDataSetChanged();

        }
    }
}

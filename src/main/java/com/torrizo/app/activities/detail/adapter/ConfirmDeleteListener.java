/*
 * Confirm button of the bill delete dialog. It closes the dialog and hands the chosen bill to the
 * adapter's OnDeleteListener, which is where the removal happens; the adapter's bill list is not
 * changed here.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class ConfirmDeleteListener implements View.OnClickListener
{
    final BillActionListener owner;
    final DoubleButtonDialog dialog;
    final ShoppingSheetRemark bill;

    ConfirmDeleteListener(BillActionListener owner, DoubleButtonDialog dialog,
                          ShoppingSheetRemark bill)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.bill = bill;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        // With no listener registered, the tap only closes the dialog and the row stays expanded.
        if (owner.adapter.listener != null)
        {
            owner.adapter.listener.onDelete(bill);
            // No redraw is requested here, so the edit panel disappears on the adapter's next
            // redraw.
            owner.adapter.selectedBillPosition = -1;
        }
    }
}

/*
 * Cancel button of the delete-confirmation dialog built by BillActionListener; it only closes the
 * dialog and leaves the bill and the selection untouched.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelClickListener implements View.OnClickListener
{
    final BillActionListener owner;
    final DoubleButtonDialog dialog;

    CancelClickListener(BillActionListener owner, DoubleButtonDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}

/*
 * Handles taps on the remark and delete buttons of an expanded bank-bill row in DetailAdapter.
 * Each button's tag holds its list position, which is shifted by the header count to index the
 * adapter's bill list. Remark opens a RemoteBillDialog that is kept on the adapter. Delete asks
 * for confirmation through a two-button dialog whose buttons are a CancelClickListener and a
 * ConfirmDeleteListener.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.dialog.RemoteBillDialog;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class BillActionListener implements View.OnClickListener
{
    final DetailAdapter adapter;

    BillActionListener(DetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // getView tags both buttons with their row position as an Integer; with one header row,
        // position 3 maps to bill index 2.
        int obj = (Integer) v.getTag();
        int index = obj - adapter.headerCount;
        // A null bill list or an index outside it ends the click with no action.
        if (adapter.billList == null || adapter.billList.size() <= index || index < 0)
        {
            return;
        }

        final ShoppingSheetRemark bill = adapter.billList.get(index);
        if (v.getId() == R.id.TextView_Card_Detail_Remark)
        {
            // Stored on the adapter so that saveRemark can pass a chosen remark back into the
            // dialog that is open.
            adapter.remarkDialog = new RemoteBillDialog(adapter.activity, bill, adapter.card);
            adapter.remarkDialog.setAdapter(adapter);
            adapter.remarkDialog.show();
        }
        else if (v.getId() == R.id.TextView_Card_Detail_Delete)
        {
            final DoubleButtonDialog dialog = new DoubleButtonDialog(adapter.activity);
            dialog.setTitleText("提示");
            dialog.setMessage("是否确认删除本条记录");
            dialog.setLeftButton(new CancelClickListener(this, dialog), R.string.cancel);
            dialog.setRightButton(new ConfirmDeleteListener(this, dialog, bill), R.string.ok);
            dialog.show();
        }
    }
}

/*
 * Click handler bound to one RepayRecord. It dismisses the fragment's delete dialog if there is
 * one, then starts a deduction for that record on the fragment reached through the
 * RecordLongClickListener.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.http.RepayRecord;

class BaseRepayItemClickListener implements View.OnClickListener {

    final BaseRepayFragment.RecordLongClickListener holder;
    final RepayRecord item;

    BaseRepayItemClickListener(BaseRepayFragment.RecordLongClickListener fragment, RepayRecord item) {
        this.holder = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (holder.fragment.deleteDialog != null) {
            holder.fragment.deleteDialog.dismiss();
        }
        // The dialog is closed first, so startDeduct runs with it already dismissed.
        holder.fragment.startDeduct(item);
    }

}

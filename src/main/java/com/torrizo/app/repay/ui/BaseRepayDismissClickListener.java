/*
 * Click handler that dismisses the delete dialog held by the fragment behind a
 * RecordLongClickListener, reaching that fragment through the listener's fragment field.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BaseRepayDismissClickListener implements View.OnClickListener {

    final BaseRepayFragment.RecordLongClickListener holder;

    BaseRepayDismissClickListener(BaseRepayFragment.RecordLongClickListener fragment) {
        this.holder = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A null dialog is skipped rather than dismissed.
        if (holder.fragment.deleteDialog != null) {
            holder.fragment.deleteDialog.dismiss();
        }
    }

}

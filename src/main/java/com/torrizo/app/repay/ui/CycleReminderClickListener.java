/*
 * Click handler for an UpdateCycleReminderStatusFragment. When no network is available it stops
 * the action, and otherwise it either asks for confirmation or toggles the paid status directly.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

class CycleReminderClickListener implements View.OnClickListener {
    final UpdateCycleReminderStatusFragment fragment;

    CycleReminderClickListener(UpdateCycleReminderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Connectivity is checked first, so nothing is shown or toggled while offline. The toast
        // appears and the click is dropped.
        if (!CommonMethod.isNetworkAvailable(fragment.getActivity())) {
            Toast.makeText(fragment.getActivity(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirm dialog appears only when cycle and repaymentStatus are both 0. Any other
        // combination toggles at once.
        if (fragment.liability.cycle == 0 && fragment.liability.repaymentStatus == 0) {
            fragment.showConfirmDialog();
        } else {
            fragment.togglePaidStatus();
        }
    }
}

/*
 * Finishes the activity hosting a ContractorDetailFragment when its back control is clicked; if
 * the fragment is already detached the click has no effect.
 */
package com.torrizo.app.fortune.contract.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContractorDetailBackClickListener implements View.OnClickListener {

    final ContractorDetailFragment contractorDetailFragment;

    ContractorDetailBackClickListener(ContractorDetailFragment contractorDetailFragment) {
        this.contractorDetailFragment = contractorDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // The click is recorded with the NBSEventTrace instrumentation first.
        NBSEventTrace.onClickEvent(v);
        // The activity is read once into a local, so the null check and the finish call act on the
        // same object.
        Activity activity = contractorDetailFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

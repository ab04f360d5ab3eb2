/*
 * Opens ContractListActivity from the contractor detail screen. The click passes the fragment's
 * current contracts list along in the intent under ContractListFragment.CONTRACT_LIST_EXTRA.
 * Nothing starts when the fragment has no activity.
 */
package com.torrizo.app.fortune.contract.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class ContractorDetailListClickListener implements View.OnClickListener {

    final ContractorDetailFragment contractorDetailFragment;

    ContractorDetailListClickListener(ContractorDetailFragment contractorDetailFragment) {

        this.contractorDetailFragment = contractorDetailFragment;
    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);
        Activity activity = contractorDetailFragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ContractListActivity.class);
            // The raw cast needs contracts to be an ArrayList at run time, and its elements must
            // be Parcelable, or building the intent throws.
            intent.putParcelableArrayListExtra(ContractListFragment.CONTRACT_LIST_EXTRA, (ArrayList) contractorDetailFragment.contracts);
            activity.startActivity(intent);
        }
    }
}

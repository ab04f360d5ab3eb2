/*
 * Closes the contract list screen: a click on its back control finishes the activity hosting the
 * given ContractListFragment, if the fragment is still attached to one.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContractListBackClickListener implements View.OnClickListener {

    final ContractListFragment contractListFragment;

    ContractListBackClickListener(ContractListFragment contractListFragment) {

        this.contractListFragment = contractListFragment;
    }

    @Override
    public void onClick(View v) {
        // The click is recorded with the NBSEventTrace instrumentation before the screen closes.
        NBSEventTrace.onClickEvent(v);
        // getActivity() returns null once the fragment is detached, so a late click does nothing.
        if (contractListFragment.getActivity() != null) {
            contractListFragment.getActivity().finish();
        }

    }
}

/*
 * Finishes the activity hosting RPBContractListFragment when the title bar's left image is tapped,
 * provided the fragment is still attached.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RPBContractListBackClickListener implements View.OnClickListener {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListBackClickListener(RPBContractListFragment rpbContractListFragment) {

        this.rpbContractListFragment = rpbContractListFragment;
    }

    @Override
    public void onClick(View v) {

        // The click is recorded with the NBSEventTrace instrumentation before the screen closes.
        NBSEventTrace.onClickEvent(v);
        if (rpbContractListFragment.getActivity() != null) {
            rpbContractListFragment.getActivity().finish();
        }
    }
}

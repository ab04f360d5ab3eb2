/*
 * Opens FlowRecordMainActivity from the title bar's right image on RPBContractListFragment. The
 * intent carries the extra "fundtype" set to "type_fund_rpb". Nothing opens if the fragment is
 * detached.
 */
package com.torrizo.app.fortune.contract.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.flowrecord.FlowRecordMainActivity;

class RPBContractListRecordClickListener implements View.OnClickListener {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListRecordClickListener(RPBContractListFragment rpbContractListFragment) {

        this.rpbContractListFragment = rpbContractListFragment;
    }

    @Override
    public void onClick(View v) {

        // The click is recorded with the NBSEventTrace instrumentation before the new screen
        // opens.
        NBSEventTrace.onClickEvent(v);
        Activity activity = rpbContractListFragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, FlowRecordMainActivity.class);
            // The fundtype extra tells the record screen which fund's records to show.
            intent.putExtra("fundtype", "type_fund_rpb");
            activity.startActivity(intent);
        }
    }
}

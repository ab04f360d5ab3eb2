/*
 * Opens ContractorDetailActivity for a tapped row in RPBContractsAdapter. The row's autoId is
 * passed under the "autoId" extra, and nothing happens when the fragment has no activity.
 */
package com.torrizo.app.fortune.contract.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrizo.app.fortune.contract.index.RPBContractsAdapter;
import com.torrizo.app.fortune.contract.model.RepaymentScheduleBean;

class RPBContractListItemClickListener implements RPBContractsAdapter.OnItemClickListener {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListItemClickListener(RPBContractListFragment rpbContractListFragment) {

        this.rpbContractListFragment = rpbContractListFragment;
    }

    @Override
    public void onItemClick(View v, RepaymentScheduleBean.ScheduleResult.ScheduleItem contract) {
        Activity activity = rpbContractListFragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity , ContractorDetailActivity.class);
            // The detail screen reads the contract to show from this "autoId" extra, so the key
            // must match on that side.
            intent.putExtra("autoId" , contract.getAutoId());
            activity.startActivity(intent);
        }
    }
}

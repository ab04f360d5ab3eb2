/*
 * Opens one contract as a web page when a row in the contract adapter is tapped. The current
 * user's id and token, together with a fixed command and version, go into CommonParams.
 * RequestEncoder then combines these with the tapped contract's autoId under the "contractid" key
 * into a URL on the agreement page. PageRouter opens that URL with action code 200 and a fixed
 * title, from the fragment's activity.
 */
package com.torrizo.app.fortune.contract.ui;

import android.text.TextUtils;
import android.view.View;

import com.alnevio.android.netkit.data.model.CommonParams;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.contract.index.ContractsAdapter;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;
import com.torrizo.app.fortune.request.encode.RequestEncoder;
import com.torrizo.app.util.PageRouter;

class ContractListContractClickListener implements ContractsAdapter.OnContractClickListener {

    final ContractListFragment contractListFragment;

    ContractListContractClickListener(ContractListFragment contractListFragment) {

        this.contractListFragment = contractListFragment;
    }

    @Override
    public void onContractClick(View v, RenPinContractorDetailBean.ResultEntity.Contract contract) {
        CommonParams params = new CommonParams();
        // The user id and token come from the application's current user, so a user must be logged
        // in before this listener runs.
        params.userId = ZhangdanApplication.getInstance().getCurrentUser().getUserId();
        params.token = ZhangdanApplication.getInstance().getCurrentUser().getToken();
        params.cmd = "B000081";
        params.version = "1.0.0";
        String url = RequestEncoder.buildQueryUrl(
                "https://www.contracts.example/rpdservice/rpbaggrement.htm?", params,
                "contractid", String.valueOf(contract.getAutoId()));
        // TextUtils.isEmpty is true for both null and "", so if the encoder yields no URL the tap
        // opens nothing.
        if (!TextUtils.isEmpty(url)) {
            PageRouter.dispatchActionSimple(contractListFragment.getActivity(), 200,
                    "查看合同", url);
        }
    }
}

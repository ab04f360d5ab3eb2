/*
 * Opens the guarantee-method page when its control is clicked. The URL is built from a fixed page
 * address with no CommonParams and no extra key or value. It is routed through PageRouter with
 * action code 200 and a fixed title, from the activity of the given ContractorDetailFragment.
 */
package com.torrizo.app.fortune.contract.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.request.encode.RequestEncoder;
import com.torrizo.app.util.PageRouter;

class ContractorDetailGuaranteeClickListener implements View.OnClickListener {

    final ContractorDetailFragment contractorDetailFragment;

    ContractorDetailGuaranteeClickListener(ContractorDetailFragment contractorDetailFragment) {

        this.contractorDetailFragment = contractorDetailFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String url = RequestEncoder.buildQueryUrl(
                "https://www.agreements.example/agreement/dym/guarantyGN.html?", null,
                null, null);
        // A null or empty result from the encoder makes the click a no-op.
        if (!TextUtils.isEmpty(url)) {
            PageRouter.dispatchActionSimple(contractorDetailFragment.getActivity(), 200,
                    "保证方式", url);
        }
    }
}

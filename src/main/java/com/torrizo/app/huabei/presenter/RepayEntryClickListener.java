/*
 * Opens RepayEntryActivity from the detail fragment and passes the fragment's bill under
 * "user_bank_info".
 */
package com.torrizo.app.huabei.presenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.repay.ui.RepayEntryActivity;

class RepayEntryClickListener implements View.OnClickListener {

    final HuaBeiDetailInfoFragment fragment;

    RepayEntryClickListener(HuaBeiDetailInfoFragment huaBeiDetailInfoFragment) {
        this.fragment = huaBeiDetailInfoFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.fragment.getActivity(), RepayEntryActivity.class);
        intent.putExtra("user_bank_info", this.fragment.bill);
        this.fragment.startActivity(intent);
        // Called right after startActivity so that the switch to the repay screen runs with no
        // enter or exit animation.
        this.fragment.getActivity().overridePendingTransition(0, 0);
    }
}

/*
 * Opens RepayEntryActivity with the fragment's current debitInfo passed as the "user_bank_info"
 * extra, and asks for a result under REQUEST_CODE_PAY.
 */
package com.torrizo.app.jingdong.presenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.repay.ui.RepayEntryActivity;

/**
 * 点击进入还款
 * 
 */
class RepayEntryClickListener implements View.OnClickListener {


    final JingDongDetailInfoFragment fragment;


    RepayEntryClickListener(final JingDongDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    	Intent intent = new Intent(fragment.getActivity(), RepayEntryActivity.class);
    	intent.putExtra("user_bank_info", fragment.debitInfo);
        // Starting through the fragment rather than its activity sends the result back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, JingDongDetailInfoFragment.REQUEST_CODE_PAY);
        // Zero for both animation resources turns off the transition, so the repay screen appears
        // without animation.
        fragment.getActivity().overridePendingTransition(0, 0);
    }

}

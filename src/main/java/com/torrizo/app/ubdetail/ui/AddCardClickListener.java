/*
 * Handles a tap that starts the card-signing flow for the detail fragment's current card, after
 * checking that the fragment can still start a screen.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;

class AddCardClickListener implements View.OnClickListener {
    final UserBankDetailFragment fragment;
    AddCardClickListener(final UserBankDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Returns quietly when there is no card, or when the host activity is gone or finishing,
        // since the navigation below needs both.
        if(fragment.card == null || fragment.isDetached() ||
                fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }
        AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(), EventCodes.codeB088_1, "BP136",null);
        com.g.a.f.a(fragment.getActivity().getApplicationContext(), "BP136");

        // Launches with CardBaseFragment.requestCodeSign and the card-unauthorized source, the
        // same pair that BankCardClickListener passes.
        ActivityNavigator.openBankMainForBill(fragment, fragment.card,
                CardBaseFragment.requestCodeSign,
                BankaMainActivity.SignFrom.SIGN_FROM_CARD_UNAUTHORIZED);
    }
}

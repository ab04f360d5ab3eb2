/*
 * Handles a tap that opens the bank sign-in screen with the fragment's card details, falling back
 * to blank details rather than stopping when none are loaded.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.util.ActivityNavigator;

class BankCardClickListener implements View.OnClickListener {
    final UserBankDetailFragment fragment;
    BankCardClickListener(final UserBankDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Unlike AddCardClickListener, this listener does not check for a missing card; only the
        // fragment and activity state can stop the click.
        if (fragment.isDetached() || fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) return;
        // With no card info, the screen opens with id 0 and empty holder name and card number.
        int id = 0;
        String holderName = "";
        String cardNo = "";
        if (fragment.cardInfo != null) {
            // The cast narrows bankId to the int that openBankMain takes.
            id = (int) fragment.cardInfo.bankId;
            holderName = fragment.cardInfo.nameOnCard;
            cardNo = fragment.cardInfo.cardNum;
        }
        ActivityNavigator.openBankMain(fragment,
                id, holderName, cardNo, CardBaseFragment.requestCodeSign,
                BankaMainActivity.SignFrom.SIGN_FROM_CARD_UNAUTHORIZED);
    }
}

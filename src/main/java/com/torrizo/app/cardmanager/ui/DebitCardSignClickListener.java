/*
 * Opens the bank main screen to sign the card shown in DebitCardDetailFragment. It passes the
 * card's bank id, holder name and card number, along with the sign request code.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.util.ActivityNavigator;

class DebitCardSignClickListener implements View.OnClickListener {
    final DebitCardDetailFragment fragment;

    DebitCardSignClickListener(DebitCardDetailFragment debitcarddetailfragment) {
        this.fragment = debitcarddetailfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Skips the click when the fragment is detached or its activity is missing or finishing.
        if (!fragment.isDetached() && null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
            int bankId = 0;
            String cardNumber = "";
            String cardHolderName = "";
            // Without cardInfo the screen still opens, with bank id 0 and an empty number and
            // name.
            if (null != fragment.cardInfo) {
                bankId = (int) fragment.cardInfo.bankId;
                cardNumber = fragment.cardInfo.cardNum;
                cardHolderName = fragment.cardInfo.nameOnCard;
            }
            ActivityNavigator.openBankMain(fragment, bankId, cardHolderName,
                    cardNumber, CardBaseFragment.requestCodeSign,
                    BankaMainActivity.SignFrom.SIGN_FROM_CARD_UNAUTHORIZED);
        }
    }
}

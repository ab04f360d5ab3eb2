/*
 * Opens the bank main screen so the debit card can be authorized. It passes the fragment's card
 * type, status text and logo URL, CardBaseFragment.requestCodeSign, and the unauthorized-card
 * source.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;

class DebitCardAuthClickListener implements View.OnClickListener {
    final DebitCardDetailFragment fragment;

    DebitCardAuthClickListener(DebitCardDetailFragment debitcarddetailfragment) {
        this.fragment = debitcarddetailfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens unless the fragment is attached to an activity that is not finishing, so
        // navigation never starts from a closing screen.
        if (!fragment.isDetached() && null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
            // The page-action event BP135_6 is tracked before the navigation call.
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    EventCodes.codeB088_2, "BP135_6", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_6");
            ActivityNavigator.openBankMain(fragment, fragment.debitCardType, fragment.cardStatusText,
                    fragment.bankLogoUrl, CardBaseFragment.requestCodeSign,
                    BankaMainActivity.SignFrom.SIGN_FROM_CARD_UNAUTHORIZED);
        }
    }
}

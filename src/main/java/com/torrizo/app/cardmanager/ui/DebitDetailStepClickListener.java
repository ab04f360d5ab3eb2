/*
 * Handles the three step buttons of the debit card guide bar by view id: each sends analytics
 * events for its step and then starts that step's action for the fragment's card. Step one opens
 * the lock screen when the card status poster is enabled, and otherwise binds and shows the
 * fragment's detail menu. Step two opens the card action screen, and step three opens the bank
 * main screen for signing. Any other view only gets the click tracing call.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 借记卡引导栏的按钮点击事件
 */
class DebitDetailStepClickListener implements View.OnClickListener {
    final CardBaseFragment fragment;

    DebitDetailStepClickListener(CardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Step events use codeB088_2 when the fragment is a DebitCardDetailFragment and codeB088_1
        // otherwise, while the lock-screen event always keeps codeB088_1.
        String oldEventCode = EventCodes.codeB088_1;
        String eventCode = EventCodes.codeB088_1;
        if (DebitCardDetailFragment.class.isInstance(fragment)) {
            eventCode = EventCodes.codeB088_2;
        }

        if (v.getId() == R.id.debit_card_detail_step_1) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    eventCode, "BP138_1", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(),
                    "BP138_1");
            if (CardStatusPoster.isEnabled()) {
                // 拿到锁屏密码
                AnalyticsUtil.trackPageAction(
                        ZhangdanApplication.getInstance(), oldEventCode,
                        "BP135_1", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(),
                        "BP135_1");
                // The lock screen's result comes back to this fragment under requestCodeEdit.
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment,
                        CardBaseFragment.requestCodeEdit);
            } else {
                // bind must run before showMenu so the dialog holds the current cardInfo.
                fragment.ubDetailHelper.bind(fragment, fragment.cardInfo);
                fragment.ubDetailHelper.showMenu();
            }
        } else if (v.getId() == R.id.debit_card_detail_step_2) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    eventCode, "BP138_2", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(),
                    "BP138_2");
            // Steps two and three need cardInfo; without it only the events are sent.
            if (fragment.cardInfo != null) {
                ActivityNavigator.openCardAction(fragment,
                        fragment.cardInfo.getUbId(),
                        fragment.cardInfo.cardNum,
                        fragment.cardInfo,
                        CardStatusPoster.isEnabled());
            }
        } else if (v.getId() == R.id.debit_card_detail_step_3) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    eventCode, "BP138_3", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(),
                    "BP138_3");
            if (fragment.cardInfo != null) {
                // Unlike the long-press path, this one does not skip bank id 0, and it tags the
                // sign request as coming from an unauthorized card.
                ActivityNavigator.openBankMain(fragment,
                        (int) fragment.cardInfo.bankId, fragment.cardInfo.nameOnCard,
                        fragment.cardInfo.cardNum,
                        CardBaseFragment.requestCodeSign,
                        BankaMainActivity.SignFrom.SIGN_FROM_CARD_UNAUTHORIZED);
            }
        }
    }
}

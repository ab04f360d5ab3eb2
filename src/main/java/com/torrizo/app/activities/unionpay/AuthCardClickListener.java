/*
 * Handles a tap on an authorization card. It closes the open alert and, for a non-null card,
 * starts a new UnionPayAuthManager flow for that card on UnionPayOpenStateActivity.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

class AuthCardClickListener implements View.OnClickListener {

    final UnionAuthCard card;

    final UnionPayOpenStateActivity activity;

    AuthCardClickListener(UnionPayOpenStateActivity activity, UnionAuthCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.alertDialog.dismiss();
        // A null card only closes the alert, and nothing is started.
        if (card != null) {
            // Six parameters in fixed order: card number, bank name, two empty strings, then the
            // up state and the bank id as text.
            String[] params = new String[] { card.getCardNumber(), card.getBankName(), "", "",
                card.getUpState() + "", card.getBankId() + "" };
            // Each tap replaces the activity's manager with a new one, which gets the dialog
            // listener before the flow starts.
            activity.unionManager = new UnionPayAuthManager(activity,
                activity.userId, activity.sessionId, 3);
            activity.unionManager
                .addUserGuideListener(activity.dialogListener);
            activity.unionManager.startAuth(params);
        }
    }

}

/*
 * When the card animation starts, refreshes the holder's part alpha and applies
 * applyRoundedBackground with true to both debit bank parts. The end listener later passes false
 * for them.
 */
package com.torrizo.app.cardmanager.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseCardImageAnimStartListener extends AnimatorListenerAdapter {
    final BaseCardImageHolder holder;


    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        holder.updatePartAlpha();
        holder.applyRoundedBackground(holder.debitBankPart1, true);
        holder.applyRoundedBackground(holder.debitBankPart2, true);
    }

    BaseCardImageAnimStartListener(BaseCardImageHolder basecardimageholder) {
        super();
        this.holder = basecardimageholder;
    }
}

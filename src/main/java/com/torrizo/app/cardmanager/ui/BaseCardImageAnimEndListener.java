/*
 * When the card animation ends, refreshes the holder's part alpha and redraws both debit bank
 * parts with applyRoundedBackground set to false. The start listener does the same with true.
 */
package com.torrizo.app.cardmanager.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BaseCardImageAnimEndListener extends AnimatorListenerAdapter {
    final BaseCardImageHolder holder;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.updatePartAlpha();
        holder.applyRoundedBackground(holder.debitBankPart1, false);
        holder.applyRoundedBackground(holder.debitBankPart2, false);
    }

    BaseCardImageAnimEndListener(BaseCardImageHolder basecardimageholder) {
        super();
        this.holder = basecardimageholder;
    }
}

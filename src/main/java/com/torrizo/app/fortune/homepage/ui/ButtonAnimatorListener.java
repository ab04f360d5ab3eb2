/*
 * Locks the fragment's hide/show button while the money-layout animation runs: start disables it,
 * and end enables it again and clears moneyAnimator. Both steps skip the button when it is null.
 */
package com.torrizo.app.fortune.homepage.ui;

/**
 * 隐藏按钮的变化
 *
 */
class ButtonAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    ButtonAnimatorListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (this.fragment.hideOrShowButton != null)
            this.fragment.hideOrShowButton.setEnabled(true);
        // Clearing this field lets ExpandClickListener accept the next click, because it only
        // toggles when moneyAnimator is null or not running.
        this.fragment.moneyAnimator = null;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        if (this.fragment.hideOrShowButton != null)
            this.fragment.hideOrShowButton.setEnabled(false);
    }

    final FortuneHomePageFragment fragment;
}

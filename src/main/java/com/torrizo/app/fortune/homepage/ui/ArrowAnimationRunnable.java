package com.torrizo.app.fortune.homepage.ui;

/**
 * Turns the double arrow once the view is laid out, to match whether the money layout is open.
 */
class ArrowAnimationRunnable implements Runnable {
    final FortuneHomePageFragment fragment;

    ArrowAnimationRunnable(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rotateArrow(fragment.isMoneyLayoutVisible());
    }
}

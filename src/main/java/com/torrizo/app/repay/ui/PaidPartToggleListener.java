/*
 * Keyboard listener for PaidPartFragment that shows the fragment's content while the keyboard is
 * visible and hides it when the keyboard goes away; the height argument is ignored.
 */
package com.torrizo.app.repay.ui;

import com.torrizo.app.common.ui.KeyboardHeightWatcher;

class PaidPartToggleListener implements KeyboardHeightWatcher.KeyboardListener {
    final PaidPartFragment fragment;

    PaidPartToggleListener(PaidPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardChanged(int height, boolean keyboardVisible) {
        if (keyboardVisible) {
            fragment.showContent();
        } else {
            fragment.hideContent();
        }
    }
}

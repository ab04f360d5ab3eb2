package com.torrizo.app.activities.unionpay;

import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;

/**
 * Auth status callbacks for the open-state screen; finish shows the shopping dialog and done does
 * nothing.
 */
class OpenStateAuthListener implements UnionPayAuthManager.AuthStatusListener {

    final UnionPayOpenStateActivity activity;

    OpenStateAuthListener(UnionPayOpenStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.showShoppingDialog();
    }

    @Override
    public void onMessage(String message, boolean flag) {
        // The flag is handed unchanged to the activity's alert dialog.
        activity.showMessage(message, flag);
    }

    /**
     * The auth manager has opened the history or small-amount check (request 1024); its result
     * reloads the cards in UnionPayOpenStateActivity.onActivityResult, so there is nothing to do
     * now.
     */
    @Override
    public void onNavigated() {
    }

};

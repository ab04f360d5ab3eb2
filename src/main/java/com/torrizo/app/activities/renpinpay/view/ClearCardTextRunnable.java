/*
 * Clears the card number field and marks the view pending; posted by CardNumTextWatcher so the
 * clear runs after that watcher's callback returns.
 */
package com.torrizo.app.activities.renpinpay.view;

class ClearCardTextRunnable implements Runnable {

    final CardNumTextWatcher watcher;

    ClearCardTextRunnable(CardNumTextWatcher w) {
        watcher = w;
    }

    @Override
    public void run() {
        watcher.view.cardNumEdit.setText("");
        watcher.view.pending = true;
    }
}

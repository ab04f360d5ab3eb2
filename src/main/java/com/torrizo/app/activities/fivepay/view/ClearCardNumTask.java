/*
 * Runnable posted by CardNumWatcher that empties the card field after the user edits a masked
 * number.
 */
package com.torrizo.app.activities.fivepay.view;

class ClearCardNumTask implements Runnable {
    final CardNumWatcher watcher;

    ClearCardNumTask(CardNumWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // Setting empty text runs CardNumWatcher again, which ignores an empty field.
        watcher.view.cardNumEdit.setText("");
        watcher.view.checkedFlag = true;
    }
}

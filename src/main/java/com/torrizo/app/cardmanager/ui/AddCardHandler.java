/*
 * Runs the fragment's bank-card search on the given looper when message 11 arrives carrying the
 * typed card number as a String.
 */
package com.torrizo.app.cardmanager.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AddCardHandler extends Handler {
    final AddCardFragment fragment;

    AddCardHandler(AddCardFragment addcardfragment, Looper looper) {
        super(looper);
        this.fragment = addcardfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // Clears any other queued 11 messages, so a single search runs, using this
                // message's value.
                removeMessages(11);
                // A null or non-String obj is skipped without a search.
                if (String.class.isInstance(msg.obj)) {
                    fragment.searchBankCard((String) msg.obj);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}

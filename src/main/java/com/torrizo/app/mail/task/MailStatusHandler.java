/*
 * Dispatches messages posted by MailStatusTask.poll() to that task's listener lists on the looper
 * given to the constructor, which MailStatusTask sets to the main looper. The message's what
 * selects the list: 1 result, 2 message, 3 retry, 4 login. For 1, 3 and 4 the MailStatusResult
 * travels in obj, and a null obj drops the message. Lists are read at delivery time, so listeners
 * cleared or added between posting and handling see the change.
 */
package com.torrizo.app.mail.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrizo.app.data.model.email.MailStatusResult;

class MailStatusHandler extends Handler {

    final MailStatusTask owner;

    MailStatusHandler(MailStatusTask owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    MailStatusResult result = (MailStatusResult) msg.obj;
                    if (owner.resultListeners != null && owner.resultListeners.size() > 0) {
                        for (MailStatusTask.ResultListener listener : owner.resultListeners) {
                            listener.onResult(result);
                        }
                    }
                }
                break;
            case 2:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    MailStatusResult result = msg.obj != null ? (MailStatusResult) msg.obj : null;
                    // Type 2 carries its text, code and finish flag in the data bundle; obj may be
                    // null, and a missing code reads as 0.
                    String msgInfo = bundle.getString("message");
                    int code = bundle.getInt("code");
                    boolean finish = bundle.getBoolean("finish");
                    if (owner.messageListeners != null && owner.messageListeners.size() > 0) {
                        for (MailStatusTask.MessageListener listener : owner.messageListeners) {
                            listener.onMessage(owner, msgInfo, code, finish, result);
                        }
                    }
                }
                break;
            case 3:
                if (msg.obj != null) {
                    MailStatusResult result = (MailStatusResult) msg.obj;
                    if (owner.retryListeners != null && owner.retryListeners.size() > 0) {
                        for (MailStatusTask.RetryListener listener : owner.retryListeners) {
                            listener.onRetry(owner, result);
                        }
                    }
                }
                break;
            case 4:
                if (msg.obj != null) {
                    MailStatusResult result = (MailStatusResult) msg.obj;
                    for (MailStatusTask.LoginListener listener : owner.loginListeners) {
                        listener.onLogin(owner, result);
                    }
                }
                break;
        }
    }
}

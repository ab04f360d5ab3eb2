package com.torrizo.app.mail.task;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.ListIterator;

/**重试的监听器*/
class VerifyListenerAdapter implements MailStatusTask.RetryListener {
    /**
     * Forwards retry/verify results to progress listeners under manager.lock.
     */
    final MailImportManager manager;

    VerifyListenerAdapter(MailImportManager mailImportManager) {
        manager = mailImportManager;
    }

    @Override
    public void onRetry(MailStatusTask task, MailStatusResult status) {
        synchronized (manager.lock) {
            if (manager.loginProgressListeners != null && manager.loginProgressListeners.size() > 0) {
                // A copy: a listener clears the manager's listeners as it handles the result.
                ListIterator<MailImportManager.LoginProgressListener> listIterator = new ArrayList<MailImportManager.LoginProgressListener>(manager.loginProgressListeners).listIterator();
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        MailImportManager.LoginProgressListener listener = listIterator.next();
                        if (listener != null) {
                            listener.onVerifyResult(status);
                        }
                    }
                }
            } else {
                LogUtil.logDebug("MailImportManager", "verify mOnLoginProgressListenerPool is null");
            }
        }
    }
}

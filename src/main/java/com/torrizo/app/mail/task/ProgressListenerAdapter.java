package com.torrizo.app.mail.task;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.util.ListIterator;

/**用来显示登录状态*/
class ProgressListenerAdapter implements MailStatusTask.ResultListener {
    /**
     * Fans status-task progress out to every LoginProgressListener while holding manager.lock.
     */
    final MailImportManager manager;

    ProgressListenerAdapter(MailImportManager importManager) {
        manager = importManager;
    }

    @Override
    public void onResult(MailStatusResult res) {
        // The lock matches addLoginProgressListener, so listeners added during a dispatch wait
        // until it finishes.
        synchronized (manager.lock) {
            if (manager.loginProgressListeners != null && manager.loginProgressListeners.size() > 0) {
                ListIterator<MailImportManager.LoginProgressListener> listIterator = manager.loginProgressListeners.listIterator();
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        MailImportManager.LoginProgressListener listener = listIterator.next();
                        if (listener != null) {
                            listener.onStatusUpdate(res);
                        }
                    }
                }
            } else {
                LogUtil.logDebug("MailImportManager", "mail statu mOnLoginProgressListenerPool "
                        + (manager.loginProgressListeners== null?"is null ":manager.loginProgressListeners.size()));
            }
        }
    }
    
}

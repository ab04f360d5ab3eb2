package com.torrizo.app.mail.task;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.ListIterator;

/**登录成功被调用*/
class LoginSuccessListenerAdapter implements MailStatusTask.LoginListener {
    /**
     * Stores the task's password on the status before notifying, so listeners get credentials
     * along with the success result.
     */
    final MailImportManager manager;

    LoginSuccessListenerAdapter(MailImportManager mailImportManager) {
        manager = mailImportManager;
    }

    @Override
    public void onLogin(MailStatusTask task, MailStatusResult status) {
        // The password is copied only when both arguments are non-null; the listeners are notified
        // either way.
        if (status != null && task != null) {
            status.setPassword(task.getPassword());
        }
        
        synchronized (manager.lock) {
            if (manager.loginProgressListeners != null && manager.loginProgressListeners.size() > 0) {
                // A copy: a listener clears the manager's listeners as it handles the result.
                ListIterator<MailImportManager.LoginProgressListener> listIterator = new ArrayList<MailImportManager.LoginProgressListener>(manager.loginProgressListeners).listIterator();
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        MailImportManager.LoginProgressListener listener = listIterator.next();
                        if (listener != null) {
                            listener.onLoginSuccess(status);
                        }
                    }
                }
            } else {
                LogUtil.logDebug("MailImportManager", 
                        "login success mOnLoginProgressListenerPool is null");
            }
        }
    }
    
}

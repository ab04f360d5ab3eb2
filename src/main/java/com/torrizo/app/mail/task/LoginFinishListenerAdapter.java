package com.torrizo.app.mail.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.util.ListIterator;

/**登录完成处理的监听器*/
class LoginFinishListenerAdapter implements MailStatusTask.MessageListener {
    /**
     * Handles the end of a status task: it reports a step or an error, or for code 17 starts a web
     * login.
     */
    final MailImportManager manager;

    LoginFinishListenerAdapter(MailImportManager importManager) {
        manager = importManager;
    }

    @Override
    public void onMessage(MailStatusTask task, String message, int code, 
            boolean isOpen, MailStatusResult info) {
        synchronized (manager.lock) {
            if (manager.loginProgressListeners != null && manager.loginProgressListeners.size() > 0) {
                ListIterator<MailImportManager.LoginProgressListener> listIterator = manager.loginProgressListeners.listIterator();
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        MailImportManager.LoginProgressListener listener = listIterator.next();
                        if (listener != null) {
                            // isOpen means an intermediate step; when it is false, code decides
                            // between an error and a web login.
                            if (isOpen) {
                                listener.onLoginStep(message, info);
                            } else {
                                // The code 17 branch sits inside the listener loop, so with
                                // several listeners a web login starts once per listener, and each
                                // new one cancels the previous.
                                if (17 == code) {
                                    LogUtil.logDebug("MailImportManager", 
                                            "开始app登录请求任务");
                                    // A pending web login is cancelled and its callback detached,
                                    // so a stale result cannot start a second status task.
                                    if (manager.webLoginTask != null && !manager.webLoginTask.isCancelled()
                                            && CommonAsyncTask.Status.FINISHED != manager.webLoginTask.getStatus()) {
                                        manager.webLoginTask.cancel(true);
                                        manager.webLoginTask.setCallback(null);
                                    }
                                    // The constructor expects (account, sessionKey, userId, token,
                                    // cookie, extra); WebLoginCompleteListener depends on this
                                    // exact positional mapping.
                                    manager.webLoginTask = new WebLoginTask(manager.username, 
                                            manager.password,
                                            task.getSessionKey(), task.getSourceTag(), task.getPassword(), task.getUsername());


                                    manager.webLoginTask.setCallback(manager.webLoginCallback);
                                    manager.webLoginTask.execute(new String[]{info.getSessionKey()});
                                } else {
                                    listener.onLoginError(message, code, info);
                                }
                            }
                        }
                    }
                }
            } else {
                LogUtil.logDebug("MailImportManager", "finish mOnLoginProgressListenerPool is null");
            }
        }
        
        // The finished task is removed and unhooked even when no progress listener was notified.
        if (manager.verifyTasks != null && task != null) {
            manager.verifyTasks.remove(task);
            task.clearListeners();
        }
        manager.resetImportTasks();
    }
}

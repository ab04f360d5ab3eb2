package com.torrizo.app.mail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.email.MailAccountResult;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 针对登陆邮箱前后的状况，需要做的处理
 */
class ManagerTaskListener implements MailLoginTask.LoginTaskListener {
    /**
     * Forwards login-task events to manager.loginListeners; these run on the LoginThread, not the
     * main thread.
     */
    final MailImportManager manager;

    ManagerTaskListener(MailImportManager importManager) {
        manager = importManager;
    }

    @Override
    public void onPreExecute() {
        // The list is iterated without the lock; if another thread adds or clears it at the same
        // time, the iteration may throw ConcurrentModificationException.
        if (manager.loginListeners != null && manager.loginListeners.size() > 0) {
            ListIterator<MailImportManager.LoginListener> listIterator = manager.loginListeners.listIterator();
            if (listIterator != null) {
                while (listIterator.hasNext()) {
                    MailImportManager.LoginListener listener = listIterator.next();
                    if (listener != null) {
                        listener.onLoginStart();
                    }
                }
            }
        } else {
            LogUtil.logDebug("MailImportManager", "onPreExcute mOnLoginListenerPool is null");
        }
    }

    @Override
    public void onPostExecute(MailLoginTask task, MailAccountResult info) {
        // A null result means all three attempts returned nothing; it is reported as code -1.
        if (info == null) {
            if (manager.loginListeners != null && manager.loginListeners.size() > 0) {
                ListIterator<MailImportManager.LoginListener> listIterator = manager.loginListeners.listIterator();
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        MailImportManager.LoginListener listener = listIterator.next();
                        if (listener != null) {
                            listener.onLoginFailed(-1, "提交登录失败!");
                        }
                    }
                }
            } else {
                LogUtil.logDebug("MailImportManager", 
                        "res == null onPostExcute mOnLoginListenerPool is null");
            }
        } else {
            String message = info.getMessage();
            // Codes 0 and 112 both count as a successful submit and go on to status polling; any
            // other code is a failure.
            if (info.getCode() != 0 && info.getCode() != 112) {
                if (TextUtils.isEmpty(message)) {
                    message = "提交登录错误";
                }
                if (manager.loginListeners != null && manager.loginListeners.size() > 0) {
                    ListIterator<MailImportManager.LoginListener> listIterator = manager.loginListeners.listIterator();
                    if (listIterator != null) {
                        while (listIterator.hasNext()) {
                            MailImportManager.LoginListener listener = listIterator.next();
                            if (listener != null) {
                                listener.onLoginFailed(info.getCode(), message);
                            }
                        }
                    }
                }
            } else {
                if (manager.loginListeners != null && manager.loginListeners.size() > 0) {
                    ListIterator<MailImportManager.LoginListener> listIterator = manager.loginListeners.listIterator();
                    if (listIterator != null) {
                        while (listIterator.hasNext()) {
                            MailImportManager.LoginListener listener = listIterator.next();
                            if (listener != null) {
                                listener.onLoginProgress(message);
                            }
                        }
                    }
                } else {
                    LogUtil.logDebug("MailImportManager", "onPostExcute mOnLoginListenerPool is null");
                }
                
                // The account falls back to the task's mail server when the response has none.
                String server = info.getServer();
                String time = info.getTime();
                String account = info.getAccount();
                // If task is null this line throws before the null check below is reached.
                if (TextUtils.isEmpty(account)) {
                    account = task.getMailServer();
                }
                if (task != null) {
                    MailAccountInfo mailAccount = new MailAccountInfo();
                    // The local row is keyed by user id and auto id; the gateway's account id
                    // is the auto id, the login name is the mail account.
                    mailAccount.setAccountId(info.getAccountId());
                    mailAccount.setAutoId(info.getAccountId());
                    UserInfo currentUser = ZhangdanApplication.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        mailAccount.setUserId(currentUser.getUserId());
                    }
                    mailAccount.setMailAccount(account.trim());
                    mailAccount.setMailAddress(manager.username);
                    // This throws if the mail server is null.
                    mailAccount.setServer(task.getMailServer().trim());
                    mailAccount.setTime(info.getTime());
                    mailAccount.setSessionId(task.getSessionId());
                    mailAccount.setVerifyCode(task.getVerifyCode());
                    //保存账号数据到本地
                    MailAccountDao.saveMailAccountInfo(manager.context, mailAccount);
                    
                    //开始访问网络请求登录状态
                    MailStatusTask statuTask = new MailStatusTask(manager.context);
                    statuTask.addResultListener(manager.progressListener);
                    statuTask.addMessageListener(manager.loginFinishListener);
                    statuTask.addRetryListener(manager.verifyListener);
                    statuTask.addLoginListener(manager.loginSuccessListener);
                    
                    // The final false marks a normal login; the web-login path passes true.
                    statuTask.start(manager.username, manager.password, account,
                            server, time, task.getSessionToken(), false);
                    if (manager.verifyTasks == null) {
                        manager.verifyTasks = new ArrayList<MailStatusTask>();
                    }
                    manager.verifyTasks.add(statuTask);
                    
                    // Listeners are cleared so this task cannot report twice, and the task is
                    // dropped from loginTasks; its status task is tracked in verifyTasks.
                    task.clearListeners();
                    if (manager.loginTasks != null) {
                        manager.loginTasks.remove(task);
                    }
                }
            }
        }
    }
}

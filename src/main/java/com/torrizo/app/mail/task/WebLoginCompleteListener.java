package com.torrizo.app.mail.task;

import com.torrizo.app.data.model.email.MailBase;

import java.util.ArrayList;

/**监听WebLoginTask登录完成后，来做进一步的逻辑处理*/
class WebLoginCompleteListener implements WebLoginTask.WebLoginCallback {
    /**
     * Starts a web-mode status task from a WebLoginTask result; res is ignored.
     */
    final MailImportManager manager;

    WebLoginCompleteListener(MailImportManager importManager) {
        manager = importManager;
    }

    @Override
    public void onResult(MailBase res, WebLoginTask.WebLoginResult result) {
        MailStatusTask verifyTask = new MailStatusTask(manager.context);
        verifyTask.addResultListener(manager.progressListener);
        verifyTask.addMessageListener(manager.loginFinishListener);
        verifyTask.addRetryListener(manager.verifyListener);
        verifyTask.addLoginListener(manager.loginSuccessListener);
        // result fields are reshuffled by WebLoginTask.onPostExecute; true selects web mode.
        verifyTask.start(manager.username, manager.password, result.userId,result.token,result.cookie,result.extra,true);
        if (manager.verifyTasks == null) {
            manager.verifyTasks = new ArrayList<MailStatusTask>();
        }
        manager.verifyTasks.add(verifyTask);
    }
}

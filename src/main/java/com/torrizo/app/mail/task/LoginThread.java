package com.torrizo.app.mail.task;

import android.text.TextUtils;

import com.torrizo.app.activities.mailimport.weblogin.util.MailHostUtil;
import com.torrizo.app.data.model.email.MailAccountResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

import java.util.ArrayList;

/**
 * Runs a MailLoginTask: it notifies start, picks web or normal login, then notifies the result
 * unless the task was cancelled.
 */
class LoginThread extends Thread {
    final MailLoginTask task;

    LoginThread(MailLoginTask loginTask) {
        super();
        task = loginTask;
    }

    @Override
    public void run() {
        super.run();
        // onPreExecute fires even for a task already cancelled.
        if (task.listeners != null && task.listeners.size() > 0) {
            for (MailLoginTask.LoginTaskListener listener:task.listeners) {
                listener.onPreExecute();
            }
        }
        if (!task.cancelled) {
            MailAccountResult res = null;
            // A captcha code longer than 5 characters selects the web-auth path; shorter or empty
            // ones use the gateway login.
            if (!TextUtils.isEmpty(task.captchaCode) && task.captchaCode.length() > 5) {
                res = task.requestWebLogin();
                AnalyticsUtil.trackPageActionLabel(task.context, EventCodes.codeH001, "HP010", MailHostUtil.extractHost(task.mailServer));
            } else {
                res = task.requestLogin(MailHostUtil.isWebLoginAvailable(task.mailServer));
            }

            // An empty session token is filled from the response's mail address, which later
            // status tasks use as their token.
            if (TextUtils.isEmpty(task.sessionToken) && res != null) {
                task.sessionToken = res.getMailAddress();
            }
            if (!task.cancelled) {
                if (task.listeners != null && task.listeners.size() > 0) {
                    // A copy: a listener clears the task's listeners once the login went through.
                    for (MailLoginTask.LoginTaskListener listener:new ArrayList<MailLoginTask.LoginTaskListener>(task.listeners)) {
                        listener.onPostExecute(task,res);
                    }
                }
            }
        }
    }
}

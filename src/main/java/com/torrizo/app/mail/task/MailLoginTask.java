package com.torrizo.app.mail.task;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.mail.MailAuthApi;
import com.torrizo.app.mail.MailGatewayApi;
import com.torrizo.app.data.model.email.MailAccountResult;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single login request's state; the work runs on a LoginThread, which reads these
 * package-private fields directly.
 */
public class MailLoginTask {

    Context context;
    String sessionToken;
    private String username;
    private String password;
    String mailServer;
    private String sessionId;
    private String verifyCode;
    private String deviceId;
    private String clientToken;
    String captchaCode;

    List<LoginTaskListener> listeners;
    boolean cancelled;


    public String getSessionToken() {
        return sessionToken;
    }

    public void addListener(LoginTaskListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<LoginTaskListener>();
        }
        listeners.add(listener);
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public MailLoginTask(Context context) {
        this.context = context;
    }
    
    public String getMailServer() {
        return mailServer;
    }
   
    public String getSessionId() {
        return sessionId;
    }
    
    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Only sets a flag; LoginThread checks it before the request and before notifying.
     */
    public void cancel(){
        cancelled = true;
    }

    /**
     * begin:login one mail account
     */
    public void start(String... params) {
        // params must hold at least nine entries, in this order; missing entries throw.
        String account = params[0];
        password = params[1];
        mailServer = params[2];
        sessionId = params[3];
        verifyCode = params[4];
        deviceId = params[5];
        clientToken = params[6];
        sessionToken = params[7];
        captchaCode = params[8];
        username = account;
        cancelled = false;
        new LoginThread(this).start();
    }
    
    
    public interface LoginTaskListener {
        /**
         * 开始提交账号和密码登陆
         */
        public void onPreExecute();
        /**
         * 账号和密码登陆完成
         * @param mailAccount
         */
        public void onPostExecute(MailLoginTask task, MailAccountResult mailAccount);
    }


    /**
     * Tries the gateway up to 3 times, stopping at the first non-null result; an error response
     * still counts and ends the retries.
     */
    MailAccountResult requestLogin(boolean hasSSL) {
        MailAccountResult res = null;
        for (int k = 0; k < 3; k++) {
            res = MailGatewayApi.setMailAccount(password, username, mailServer, sessionId, verifyCode, deviceId, clientToken, CommonMethod.getDeviceIdentifier(context),hasSSL);
            if (res != null) {
                break;
            }
        }
        return res;
    }


    /**
     * Without a session id, no request is made and the result is null. Otherwise it makes up to 3
     * attempts, like requestLogin.
     */
    final MailAccountResult requestWebLogin() {
        MailAccountResult res = null;
        if (!TextUtils.isEmpty(sessionId)) {
            for (int k = 0; k < 3; k++) {
                res = MailAuthApi.setMailAuthInfo(password, username, mailServer, sessionId,verifyCode,captchaCode);
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

   
}

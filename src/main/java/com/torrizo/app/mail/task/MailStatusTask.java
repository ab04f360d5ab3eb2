/*
 * Polls MailGatewayApi.getMailStatus every 3 seconds on a java.util.Timer thread after start(),
 * translating each server code through mapStatusCode into an internal code that decides whether
 * polling continues. Results reach the main-looper MailStatusHandler as messages, which fan out to
 * four listener lists filled through the add methods. Most internal codes are terminal: they post
 * the result and a type 2 message, usually one second apart, then call cancel(). Login progress
 * (1, 2), busy (4) and unknown (5) replies below their limits keep the timer running, as does code
 * 17 when clientLogin is set. Null responses count toward a failure limit of 10.
 */
package com.torrizo.app.mail.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.mail.MailGatewayApi;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MailStatusTask {

    public interface ResultListener {
        void onResult(MailStatusResult result);
    }

    public interface MessageListener {
        void onMessage(MailStatusTask task, String message, int code, boolean finished, MailStatusResult result);
    }

    public interface LoginListener {
        void onLogin(MailStatusTask task, MailStatusResult result);
    }

    public interface RetryListener {
        void onRetry(MailStatusTask task, MailStatusResult result);
    }

    /**
     * Guards against overlapping poll() calls during the blocking gateway request.
     */
    private boolean querying;
    private Timer timer;
    private String server;
    private String emailAddress;
    private String password;
    private String username;
    private String sourceTag;
    private String sessionKey;
    private long startTime;
    private TimerTask pollTask;
    /**
     * Set only by cancel(); checked before and after the gateway call, so a poll already in flight
     * when cancel() runs posts nothing.
     */
    private boolean cancelled;
    /**
     * Counts consecutive null responses; the eleventh in a row ends the import.
     */
    private int failureCount;
    /**
     * Counts busy (code 4) replies and, when clientLogin is set, code 17 replies; codes 1, 2 and
     * 18 reset it, and reaching 20 on a busy reply ends the import.
     */
    private int busyCount;
    /**
     * Counts unknown (code 5) replies; codes 1, 2 and 18 reset it, and the fifth ends the import.
     */
    private int unknownCount;
    /**
     * Set on the first login-progress reply whether or not a login listener existed, so the type 4
     * message is posted at most once.
     */
    private boolean loginSent;
    /**
     * When true, code 17 replies are only counted and polling continues instead of asking the
     * client to log in.
     */
    private boolean clientLogin = false;
    private WeakReference<Context> contextRef;

    /**
     * Bound to the main looper so listener callbacks run on the main thread even though poll()
     * runs on the timer thread.
     */
    private Handler handler = new MailStatusHandler(this, Looper.getMainLooper());

    List<ResultListener> resultListeners;
    List<MessageListener> messageListeners;
    List<RetryListener> retryListeners;
    List<LoginListener> loginListeners;

    /**
     * Keeps only the application context, held weakly; a null ctx leaves contextRef null.
     */
    public MailStatusTask(Context ctx) {
        if (ctx != null) {
            contextRef = new WeakReference<>(ctx.getApplicationContext());
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Stores the credentials used by every poll, then schedules the first poll immediately and
     * each later one 3000 ms after the previous run.
     */
    public void start(String server, String emailAddress, String sourceTag, String password, String username, String sessionKey, boolean clientLogin) {
        this.server = server;
        this.emailAddress = emailAddress;
        this.password = password;
        this.sourceTag = sourceTag;
        this.username = username;
        this.sessionKey = sessionKey;
        this.clientLogin = clientLogin;
        pollTask = new MailStatusPollTask(this);
        startTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(pollTask, 0L, 3000L);
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each list is created on first add and accepts duplicates; the handler calls entries in
     * insertion order.
     */
    public void addResultListener(ResultListener resultListener) {
        if (resultListeners == null) {
            resultListeners = new ArrayList<ResultListener>();
        }
        resultListeners.add(resultListener);
    }

    public void addMessageListener(MessageListener listener) {
        if (messageListeners == null) {
            messageListeners = new ArrayList<MessageListener>();
        }
        messageListeners.add(listener);
    }

    public void addLoginListener(LoginListener listener) {
        if (loginListeners == null) {
            loginListeners = new ArrayList<LoginListener>();
        }
        loginListeners.add(listener);
    }

    public void addRetryListener(RetryListener listener) {
        if (retryListeners == null) {
            retryListeners = new ArrayList<RetryListener>();
        }
        retryListeners.add(listener);
    }

    /**
     * Nulls every list; handler cases 1 to 3 skip a null list, so messages of those types still
     * queued reach no one.
     */
    public void clearListeners() {
        if (resultListeners != null) {
            resultListeners.clear();
            resultListeners = null;
        }
        if (messageListeners != null) {
            messageListeners.clear();
            messageListeners = null;
        }
        if (loginListeners != null) {
            loginListeners.clear();
            loginListeners = null;
        }
        if (retryListeners != null) {
            retryListeners.clear();
            retryListeners = null;
        }
    }

    /**
     * Sets cancelled before stopping the timer, so a poll already inside the gateway call exits
     * without posting once it returns.
     */
    public void cancel() {
        cancelled = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    final void poll() {
        if (cancelled) {
            cancelTimers();
            return;
        }
        if (querying) return;
        querying = true;
        // Blocking network call on the timer thread; the session key is copied onto the result so
        // listeners can read it.
        MailStatusResult status = MailGatewayApi.getMailStatus(emailAddress, server, password, sessionKey, username);
        if (status != null) {
            status.setSessionKey(sessionKey);
        }
        querying = false;
        if (cancelled) {
            cancelTimers();
            return;
        }
        if (status == null) {
            failureCount++;
            // Only the eleventh consecutive null ends the import: an error result is posted at
            // once, a failure message with code 0 one second later, and then polling stops.
            if (failureCount > 10) {
                MailStatusResult errorResult = new MailStatusResult();
                errorResult.setCode(0);
                errorResult.setMessage("网络或服务器错误,请稍后重试!");
                errorResult.setSourceTag(sourceTag);
                Message msg = handler.obtainMessage(1);
                msg.obj = errorResult;
                handler.sendMessage(msg);

                Message msgm = handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("message", "账单邮箱导入失败,请稍后重试!");
                bundle.putInt("code", 0);
                bundle.putBoolean("finish", false);
                msgm.setData(bundle);
                handler.sendMessageDelayed(msgm, 1000L);
                cancel();
            }
            return;
        }
        failureCount = 0;
        if (cancelled) {
            cancelTimers();
            return;
        }
        // Every code except 17 posts the raw result to result listeners first, so the branches
        // below that post type 1 again deliver the result twice.
        int code = mapStatusCode(status);
        if (17 != code) {
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);
        }

        if (code == 4) {
            // Busy replies are counted across polls; for example nineteen busy replies followed by
            // a login-progress reply reset the count, so reaching 20 takes another full run.
            if (++busyCount >= 20) {
                MailStatusResult errorResult = new MailStatusResult();
                errorResult.setCode(0);
                errorResult.setMessage("当前正在导入用户过多,请稍后再试!");
                errorResult.setSourceTag(sourceTag);
                Message msg = handler.obtainMessage(1);
                msg.obj = errorResult;
                handler.sendMessage(msg);

                Message msgm = handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("message", "当前正在导入用户过多,请稍后再试!");
                bundle.putInt("code", 0);
                bundle.putBoolean("finish", false);
                msgm.setData(bundle);
                handler.sendMessageDelayed(msgm, 1000L);
                cancel();
            }
        } else if (code == 5) {
            unknownCount++;
            // Server codes not listed in mapStatusCode land here; the fifth since the last reset
            // ends the import with the server's message, or a default one when it is empty.
            if (unknownCount >= 5) {
                String message = status.getMessage();
                if (TextUtils.isEmpty(message)) message = "账单邮箱导入失败,请稍后重试!";
                status.setCode(5);
                status.setMessage(message);
                status.setSourceTag(sourceTag);
                Message msg = handler.obtainMessage(1);
                msg.obj = status;
                handler.sendMessage(msg);

                Message msgm = handler.obtainMessage(2);
                msgm.obj = status;
                Bundle bundle = new Bundle();
                bundle.putString("message", message);
                bundle.putInt("code", 5);
                bundle.putBoolean("finish", false);
                msgm.setData(bundle);
                handler.sendMessageDelayed(msgm, 1000L);
                Log.d("MailStatusTask", "CODE_UNKNOWN >>> mail task finish ");
                cancel();
            }
        } else if (code == 20) {
            status.setCode(20);
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 20);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            msgm.obj = status;
            handler.sendMessageDelayed(msgm, 1000L);
            cancel();
        } else if (code == 19) {
            status.setCode(19);
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 19);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            msgm.obj = status;
            handler.sendMessageDelayed(msgm, 1000L);
            cancel();
        } else if (code == 12) {
            status.setCode(12);
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 12);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            handler.sendMessageDelayed(msgm, 1000L);
            cancel();
        } else if (code == 0) {
            status.setCode(0);
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(2);
            msgm.obj = status;
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 0);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            handler.sendMessageDelayed(msgm, 1000L);
            cancel();
        } else if (code == 18) {
            status.setCode(18);
            status.setSourceTag(sourceTag);
            Message msg = handler.obtainMessage(1);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(2);
            msgm.obj = status;
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 18);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            handler.sendMessageDelayed(msgm, 1000L);
            cancel();
            busyCount = 0;
            unknownCount = 0;
            if (cancelled) cancelTimers();
        } else if (code == 6 || code == 7 || code == 8
                || code == 9 || code == 10 || code == 11) {
            // Retry codes 6 to 11 notify retry listeners first, then send the result 500 ms later
            // and a message 1000 ms later; the message code is always 6, whichever of the six
            // arrived.
            Message msg = handler.obtainMessage(3);
            msg.obj = status;
            handler.sendMessage(msg);

            Message msgm = handler.obtainMessage(1);
            msgm.obj = status;
            handler.sendMessageDelayed(msgm, 500L);

            Message msgmm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", messageOf(status));
            bundle.putInt("code", 6);
            bundle.putBoolean("finish", false);
            msgmm.setData(bundle);
            handler.sendMessageDelayed(msgmm, 1000L);
            cancel();
        } else if (code == 1 || code == 2) {
            if ((loginListeners != null && loginListeners.size() > 0) && !loginSent) {
                Log.d("MailStatusTask", "CODE_LOGIN_SUCCESS >>> mail task login success ");
                status.setSourceTag(sourceTag);
                Message msg = handler.obtainMessage(4);
                msg.obj = status;
                handler.sendMessage(msg);
            }
            loginSent = true;
            busyCount = 0;
            unknownCount = 0;
            if (cancelled) cancelTimers();
        } else if (code == 3) {
            Message msgm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", ERROR_IMPORT_COMPLETE);
            bundle.putInt("code", 3);
            bundle.putBoolean("finish", true);
            msgm.setData(bundle);
            handler.sendMessage(msgm);
            Log.d("MailStatusTask", "CODE_COMPLETE >>> mail task finish ");
            cancel();
        } else if (17 == code) {
            if (clientLogin) {
                busyCount++;
                return;
            }

            handleClientLogin(status);
        }
    }

    /**
     * Ends polling and hands the status to message listeners with code 17 only when it carries
     * login data; empty login data is logged and the timer keeps running.
     */
    private void handleClientLogin(MailStatusResult status) {
        if (status != null && !TextUtils.isEmpty(status.getLoginData())) {
            LogUtil.logDebug(TAG, "需要客户端发送登录请求");
            Message msgm = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("message", "需要客户端发送登录请求！");
            bundle.putInt("code", 17);
            bundle.putBoolean("finish", false);
            msgm.setData(bundle);
            msgm.obj = status;
            handler.sendMessage(msgm);
            cancel();
        } else {
            LogUtil.logDebug(TAG, "客户端登录请求 data 为空，忽略此次请求");
        }
    }

    /**
     * Stops the timer without setting cancelled; used when a poll finds the task already
     * cancelled.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    // Maps the server's status code to the code handled in poll()
    private int mapStatusCode(MailStatusResult result) {
        // Starting at 0 makes server codes 0 and 100 map to the terminal code 0; for example
        // server 1000 maps to 3 (complete), and an unlisted code such as 7 maps to 5 (unknown).
        int code = 0;
        switch (result.getCode()) {
            case 0:
            case 100:
                break;
            case 1:
                code = 4;
                break;
            case 2:
                code = 1;
                break;
            case 3:
                code = 12;
                break;
            case 4:
                code = 6;
                break;
            case 5:
                code = 7;
                break;
            case 6:
                code = 10;
                break;
            case 10:
                code = 19;
                break;
            case 11:
                code = 8;
                break;
            case 12:
                code = 9;
                break;
            case 13:
                code = 11;
                break;
            case 15:
                code = 2;
                break;
            case 17:
                code = 17;
                break;
            case 18:
                code = 18;
                break;
            case 101:
                code = 20;
                break;
            case 200:
                code = 2;
                break;
            case 201:
                code = 2;
                break;
            case 202:
                code = 2;
                break;
            case 300:
                code = 2;
                break;
            case 301:
                code = 2;
                break;
            case 302:
                code = 2;
                break;
            case 1000:
                code = 3;
                break;
            default:
                code = 5;
                break;
        }
        return code;
    }

    /**
     * Tries the message first, then the detail, then EMPTY_STATUS.
     */
    private String messageOf(MailStatusResult result) {
        String message = result.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = result.getDetail();
        }
        if (TextUtils.isEmpty(message)) {
            message = EMPTY_STATUS;
        }
        return message;
    }

    private static final String TAG = "MailStatusTask";

    private static final String EMPTY_STATUS = "";

    private static final String ERROR_IMPORT_COMPLETE = "账单邮箱导入完成!";
}

/*
 * Polls MailGatewayApi.getBillCollectState every 3 seconds on a java.util.Timer thread once
 * start() is called, and turns each response into a MailParseStatusResult pushed to the single
 * ImportListener. A zero response code is a progress report: applyStatus picks its message, and a
 * progress of 80 or more is capped at 80 and ends polling. Any other code advances a local
 * progress counter by 10, and reaching 100 ends polling. Null responses count as failures, and the
 * sixth in a row produces a synthetic error result and stops. When the timer drives poll(),
 * listener callbacks run on the timer thread, not the main thread.
 */
package com.torrizo.app.mail.task;

import com.torrizo.app.mail.MailGatewayApi;
import com.torrizo.app.data.model.email.MailParseStatusResult;

import java.util.Timer;
import java.util.TimerTask;

public class MailImportPoller {

    /**
     * Set around the blocking gateway call so an overlapping poll() returns at once instead of
     * issuing a second request.
     */
    private boolean busy;
    private boolean cancelled;
    /**
     * Reset by start(); applyStatus forces progress to 0 on the first status-0 report and then
     * sets this, so later status-0 reports keep the server's progress.
     */
    private boolean started;
    private Timer timer;
    private TimerTask pollTask;
    /**
     * Advanced by 10 for each response with a non-zero code; the tenth such response reaches 100
     * and ends polling.
     */
    private int progress;
    /**
     * Counts consecutive null responses; any non-null response resets it to 0.
     */
    private int failureCount;

    private String email;
    private String password;
    private String server;

    private ImportListener listener;

    public void setListener(ImportListener listener) {
        this.listener = listener;
    }

    public void start(String email, String password, String server) {
        this.email = email;
        this.password = password;
        this.server = server;
        started = false;
        pollTask = new MailImportPollTask(this);
        timer = new Timer();
        // The first poll runs immediately, then each later one 3000 ms after the previous run,
        // since schedule uses fixed-delay timing.
        timer.schedule(pollTask, 0L, 3000L);
    }

    public void poll() {
        if (cancelled) {
            stop();
            return;
        }
        if (busy) return;
        busy = true;
        MailParseStatusResult status = MailGatewayApi.getBillCollectState(email, password, server);
        busy = false;
        if (cancelled) {
            stop();
            return;
        }
        if (status == null) {
            failureCount++;
            // Only the sixth null in a row ends the import; the synthetic result reports code 1,
            // progress 80 and collect state 1.
            if (failureCount > 5) {
                MailParseStatusResult errorResult = new MailParseStatusResult();
                errorResult.setCode(1);
                errorResult.setStatusMsg("网络或服务器错误,请稍后再次!");
                errorResult.setProgress(80);
                errorResult.setCollectState(1);
                notifyListener(errorResult);
                stop();
            }
            return;
        }
        failureCount = 0;
        if (status.getCode() == 0) {
            status = applyStatus(status);
            // A server progress of 80 or more is clamped to 80 and treated as the end of
            // collection.
            if (status.getProgress() >= 80) {
                status.setCollectState(1);
                status.setProgress(80);
                notifyListener(status);
                stop();
            } else {
                notifyListener(status);
            }
        } else {
            progress += 10;
            if (progress >= 100) {
                status.setCollectState(1);
                status.setProgress(100);
                notifyListener(status);
                stop();
            } else {
                status.setCollectState(1);
                status.setProgress(progress);
                status.setStatusMsg("正在搜索账单...");
                notifyListener(status);
            }
        }
    }

    private MailParseStatusResult applyStatus(MailParseStatusResult result) {
        int code = result.getStatus();
        if (code == 0) {
            result.setStatusMsg("正在搜索账单...");
            if (!started) {
                result.setProgress(0);
            }
            started = true;
        } else if (code == 1) {
            result.setStatusMsg("正在搜索账单...");
        } else if (code == 2) {
            result.setStatusMsg("玩命分析您的账单...");
        } else if (code == 3) {
            result.setStatusMsg("玩命分析您的账单...");
        } else if (code == 4) {
            result.setStatusMsg("更新账单数据...");
        } else if (code == 5) {
            result.setStatusMsg("正在同步数据...");
        } else if (code == 6) {
            result.setStatusMsg("正在同步数据...");
        } else if (code == 7) {
            result.setStatusMsg("为您获取结果...");
        }
        return result;
    }

    private void notifyListener(MailParseStatusResult result) {
        if (listener != null) {
            listener.onUpdate(result);
        }
    }

    /**
     * Cancels and drops both the timer and the task; a second call finds both null and does
     * nothing.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    public interface ImportListener {
        void onUpdate(MailParseStatusResult result);
    }
}

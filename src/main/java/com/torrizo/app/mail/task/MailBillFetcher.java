package com.torrizo.app.mail.task;

import android.content.Context;

import com.torrizo.app.mail.MailGatewayApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.email.MailBillResult;
import com.torrizo.app.data.model.http.MailBillInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 封装了账单的查询逻辑的类
 */
public class MailBillFetcher {

    private BillListener callback;

    
    private boolean cancelled;
    
    /**The query task runs on a worker thread*/
    private Thread worker;

    WeakReference<Context> contextRef;
    /**
     * User Id of the mail bills
     */
    String userId;
    String account;
    String password;
    String server;

    public MailBillFetcher(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public void setCallback(BillListener listener) {
        callback = listener;
    }

    /**
     * The time argument is ignored, and the worker reads the stored fields, so a second call
     * before the first worker runs can mix their arguments.
     */
    public void fetchBills(String user, String acc, String pwd, String time, String data) {
        // 查询记录
        userId = user;
        account = acc;
        password = pwd;
        server = data;
        worker = new Thread(new MailRecordTableTask(this));
        worker.start();
    }

    public void cancel() {
        cancelled = true;
        callback = null;
    }

    /**
     * Cancellation is checked before, after and around the network calls. A cancel that lands
     * mid-request only suppresses delivery.
     */
    final void queryBills(String time, String user, String acc, String pwd, String server) {
        if (cancelled) {
            return;
        }

        MailBillResult billMailResult = null;
        // Up to 3 attempts, retrying on null or on a non-zero code; the last result is used even
        // if it failed.
        for (int k = 0; k < 3; k++) {
            billMailResult = MailGatewayApi.getMailBill(user, time, acc, pwd, server);
            if (billMailResult != null && billMailResult.getCode() == 0) {
                break;
            }
        }

        if (cancelled) {
            return;
        }
        List<MailBillInfo> bills = billMailResult != null? billMailResult.getBills() : null;
        if (!cancelled) {
            // callback may be nulled by cancel on another thread between the check and the call.
            if (callback != null) {
                callback.onBillsLoaded(bills);
            }
            // The update time is saved only when at least one bill came back; contextRef.get() may
            // be null if the context was collected.
            Context context = contextRef.get();
            if (bills != null && !bills.isEmpty() && billMailResult != null && context != null) {
                //保存邮箱账单的更新时间
                SettingDb.saveLastModifyTime(context.getApplicationContext(), userId, "MailBillRecord",
                        billMailResult.getTime());
            }
        }
    }

    public interface BillListener {

        public void onBillsLoaded(List<MailBillInfo> bills);

    }

}

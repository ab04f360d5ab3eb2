/*
 * Watches the SMS provider and, on each change, reads the newest inbox message whose id is above
 * the last id stored in AppPreferences, then records that message's id. If the sender number maps
 * to a row in the bank table, it schedules a ServiceStarter on the handler to start the scan
 * service one second later. Any start that is still pending is cancelled first, so a burst of bank
 * messages leads to a single start. ServiceStarter reads this observer's context field, which is
 * why that field is package-visible.
 */
package com.torrizo.app.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;

public class SmsContentObserver extends ContentObserver {
    // context包含activity，service,application等对象
    final Context context;
    // 保存handler
    private final Handler handler;

    // 延迟1000毫秒启动扫描
    private static final int SMS_START_SCAN_DELAY = 1000;
    /**
     * One runnable instance is reused so that removeCallbacks can find and cancel a pending start
     * before it is posted again.
     */
    private Runnable scanRunnable = new ServiceStarter(this);// 启动短信扫描服务

    // 构造函数
    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    // 当发生提供者资源改变时，onChange会被调用

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("SmsContentObserver", "onChange()...");
        Log.d("SmsContentObserver", Thread.currentThread().getName());

        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            // 上次处理过的短信id
            long lastId = AppPreferences.getLastSmsId(context);
            // Only inbox messages with an id above the last processed one are read; the limit is
            // appended to the sort order, so the provider returns just the newest such message by
            // date.
            String[] projection = new String[]{"_id", "address", "body", "date"};
            // 查询比上次处理过的id更新的最新一条收件箱短信
            Cursor cursor = resolver.query(Uri.parse("content://sms/inbox"), projection, "_id >" + lastId, null,
                    "date desc limit 1");

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String address = null;
                        String bodyCol = null;
                        String dateCol = null;
                        String id = cursor.getString(0);
                        address = cursor.getString(1);
                        bodyCol = cursor.getString(2);
                        dateCol = cursor.getString(3);
                        // A row with any blank field returns here without advancing the stored id,
                        // and the finally block still closes the cursor.
                        if (CommonMethod.isBlank(id) || CommonMethod.isBlank(address)
                                || CommonMethod.isBlank(bodyCol) || CommonMethod.isBlank(dateCol)) {
                            return;
                        }

                        // The id is saved before the bank check, so messages from non-bank senders
                        // are not read again on the next change.
                        AppPreferences.setLastSmsId(context, Long.valueOf(id).longValue());
                        // 只有银行号码发来的短信才启动扫描
                        BankInfo info = queryBankInfo(context, address);
                        if (info != null) {
                            // 连续收到多条短信时只启动一次扫描
                            handler.removeCallbacks(scanRunnable);
                            // Removing the pending run and reposting with a 1000 ms delay means
                            // that bank messages arriving less than a second apart start the
                            // service once, one second after the last of them.
                            handler.postDelayed(scanRunnable, SMS_START_SCAN_DELAY);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a non-numeric id passed to Long.valueOf, is logged
                    // and this change is dropped.
                    Log.d("SmsContentObserver", "" + e.getMessage());
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /*
     * 根据短信号码查到的银行信息
     */
    static class BankInfo {
        /**
         * bankName and bankId mirror the bank_name and bank_id columns of the first row found for
         * the sender number.
         */
        public String bankName;
        public int bankId;
    }

    /**
     * Returns null when the number maps to no bank row; only the first row is read, and the cursor
     * is closed on every path.
     */
    private BankInfo queryBankInfo(Context context, String number) {
        Cursor cursor = SmsBillDao.queryBankBySmsNumber(this.context, number);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("bank_name");
                String bankName = cursor.getString(index);
                index = cursor.getColumnIndex("bank_id");
                int bankId = cursor.getInt(index);

                BankInfo info = new BankInfo();
                info.bankName = bankName;
                info.bankId = bankId;

                return info;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

}

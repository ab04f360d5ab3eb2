package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.app.data.model.EmptyBillAlertConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty-bill alerts that are set (the empty_bill_alert table): each with the request codes
 * of its alarms, so that the next run can cancel them.
 */
public class AlertConfigDbUtil {
    private static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/empty_bill_alert");

    /** The stored request codes, one comma separated text per alert. */
    public static List<String> getAlertRequestCodes(Context context) {
        List<String> codes = new ArrayList<String>();
        Cursor c = context.getContentResolver().query(CONTENT_URI, new String[]{"request_code"}, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    if (c.getString(0) != null) {
                        codes.add(c.getString(0));
                    }
                }
            } finally {
                c.close();
            }
        }
        return codes;
    }

    /** Replaces the stored alerts with the given ones. */
    public static void saveAlertConfigs(Context context, List<EmptyBillAlertConfig> configs) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(CONTENT_URI, null, null);
        if (configs == null) {
            return;
        }
        for (EmptyBillAlertConfig config : configs) {
            ContentValues values = new ContentValues();
            values.put("bill_id", config.getBillId());
            values.put("ub_id", config.getUserBankId());
            values.put("out_bill_id", config.getOutBillId());
            values.put("from_mail", config.getSendMailAddress());
            values.put("bank_id", config.getBankId());
            values.put("from_bank", config.getBankName());
            values.put("notify_times", config.getAlertTimes());
            values.put("create_time", config.getCreateTime());
            values.put("request_code", config.getAlertRequestCodes());
            values.put("due_date", config.getDueDate());
            values.put("last_nums", config.getCardNumber());
            resolver.insert(CONTENT_URI, values);
        }
    }
}

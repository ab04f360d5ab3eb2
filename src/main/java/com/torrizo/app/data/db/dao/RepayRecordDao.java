package com.torrizo.app.data.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.app.util.DateUtils;

import java.util.Calendar;

/**
 * Sums of the repayments recorded for a card (the BillReturn table).
 */
public class RepayRecordDao {
    private static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/billreturn");

    /**
     * The amount repaid for the card's bill that falls due on dueDay (yyyy-MM-dd): the
     * repayments dated in the month up to that day. The table keeps repayments in RMB only, so
     * the US dollar sum (usd) is 0.
     */
    public static double sumRepayments(Context context, long ubId, String dueDay, boolean usd) {
        double sum = 0.0;
        long due = DateUtils.parseDateMillis(dueDay);
        if (usd || context == null || due == 0) {
            return sum;
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(due);
        start.add(Calendar.MONTH, -1);
        long end = due + 24L * 60 * 60 * 1000;
        Cursor c = context.getContentResolver().query(CONTENT_URI, new String[]{"return_amount", "return_date"},
                "ub_id = ? and is_delete = 0", new String[]{String.valueOf(ubId)}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    long time = DateUtils.parseDateTimeMillis(c.getString(1));
                    if (time == 0) {
                        time = DateUtils.parseDateMillis(c.getString(1));
                    }
                    if (time > start.getTimeInMillis() && time < end) {
                        try {
                            sum += Double.parseDouble(c.getString(0));
                        } catch (NumberFormatException e) {
                            // an amount that is no number adds nothing
                        }
                    }
                }
            } finally {
                c.close();
            }
        }
        return sum;
    }
}

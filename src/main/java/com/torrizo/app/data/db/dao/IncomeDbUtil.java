package com.torrizo.app.data.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.data.db.DataProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Spending of a month from the chart data (transactions whose amount is above 0), as text with two
 * decimals: its callers take this "income" as the month's spend (ShoppingSheetListActivity adds it
 * to the expense total, AdvertiseResultService reports it as lastMonthSpend).
 */
public class IncomeDbUtil {

    /** The spending in the month ("yyyy-MM"); "0.00" when there is none. */
    public static String getIncomeSummary(Context context, String userId, String month) {
        return String.format(Locale.US, "%.2f", sum(context, userId, month, true));
    }

    /** The spending in the current month. */
    public static String getCurrentMonthIncome(Context context, String userId) {
        return getIncomeSummary(context, userId, new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
    }

    /**
     * The sum of the month's amounts: expenses (above 0) or income (below 0, counted positive).
     */
    static double sum(Context context, String userId, String month, boolean expense) {
        double total = 0.0;
        if (context == null || userId == null || month == null) {
            return total;
        }
        String sql = "select amount_money from chart_data where user_id = ? and trans_date like ? and amount_money "
                + (expense ? "> 0" : "< 0");
        Cursor c = context.getContentResolver().query(DataProvider.rawQueryUri, null, sql,
                new String[]{userId, month + "%"}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    total += Math.abs(c.getDouble(0));
                }
            } finally {
                c.close();
            }
        }
        return total;
    }
}

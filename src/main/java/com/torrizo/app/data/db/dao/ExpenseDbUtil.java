package com.torrizo.app.data.db.dao;

import android.content.Context;

import java.util.Locale;

/**
 * Income of a month from the chart data (transactions whose amount is below 0, counted positive),
 * as text with two decimals: ShoppingSheetListActivity takes it as the month's income.
 */
public class ExpenseDbUtil {

    /** The income in the month ("yyyy-MM"); "0.00" when there is none. */
    public static String getExpenseSummary(Context context, String userId, String month) {
        return String.format(Locale.US, "%.2f", IncomeDbUtil.sum(context, userId, month, false));
    }
}

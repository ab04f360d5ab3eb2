package com.torrizo.app.data.db.dao;

import android.content.Context;

import java.util.Locale;

/**
 * Spending of a month from the chart data (transactions whose amount is above 0), as text with
 * two decimals.
 */
public class ExpenseDbUtil {

    /** The spending in the month ("yyyy-MM"); "0.00" when there is none. */
    public static String getExpenseSummary(Context context, String userId, String month) {
        return String.format(Locale.US, "%.2f", IncomeDbUtil.sum(context, userId, month, true));
    }
}

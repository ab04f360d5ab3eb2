package com.torrizo.app.data.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.data.db.tables.ShoppingSheetTable;
import com.torrizo.app.util.DateUtils;

/**
 * Sums of a card's transactions (the ShoppingSheet table).
 */
public class ConsumptionDao {

    /**
     * The amount spent with the card (bank and card tail) since the given time: RMB transactions
     * (currency type 0 or 1) when rmb is set, foreign ones otherwise. Amounts count by their size.
     */
    public static double sumSince(Context context, int bankId, String cardTail, long since, boolean rmb) {
        double sum = 0.0;
        if (context == null || cardTail == null) {
            return sum;
        }
        Cursor c = context.getContentResolver().query(ShoppingSheetTable.CONTENT_URI,
                new String[]{ShoppingSheetTable.AMOUNT_MONEY, ShoppingSheetTable.TRANS_DATE},
                ShoppingSheetTable.BANK_ID + " = ? and " + ShoppingSheetTable.CARD_NO + " = ? and "
                        + ShoppingSheetTable.CURRENCY_TYPE + (rmb ? " <= 1" : " > 1"),
                new String[]{String.valueOf(bankId), cardTail}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String date = c.getString(1);
                    long time = DateUtils.parseDateTimeMillis(date);
                    if (time == 0) {
                        time = DateUtils.parseDateMillis(date);
                    }
                    if (time >= since) {
                        try {
                            sum += Math.abs(Double.parseDouble(c.getString(0)));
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

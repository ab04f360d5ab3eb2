/*
 * Updates and deletes rows at BillReturnTable's provider URI, matching each by its _id through the
 * given context's ContentResolver.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.torrizo.app.data.db.tables.BillReturnTable;

/**
 * 消费回访本地存储的操作
 * 
 */
public class ShoppingSheetReturnDb {

    public static void updateReturnState(Context context, long id, int returnState, double returnAmount) {
        ContentResolver cResolver = context.getContentResolver();

        ContentValues value = new ContentValues();
        value.put("return_state", returnState);// 消费回访状态
        // return_amount is written only for state 2; any other state leaves the stored amount
        // unchanged. context must be non-null.
        if (returnState == 2) {
            value.put("return_amount", returnAmount);// 返款金额
        }

        cResolver.update(BillReturnTable.CONTENT_URI, value, "_id" + " = " + id, null);
    }

    public static void deleteById(Context context, long id) {
        ContentResolver cResolver = context.getContentResolver();
        cResolver.delete(BillReturnTable.CONTENT_URI, "_id" + " = " + id, null);
    }
}

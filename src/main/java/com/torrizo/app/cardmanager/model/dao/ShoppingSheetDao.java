package com.torrizo.app.cardmanager.model.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.cardmanager.model.BillTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片消费明细表（ShoppingSheetColumns）的数据访问，明细按卡的线路ID（line_id）归属。
 */
public final class ShoppingSheetDao {

    private ShoppingSheetDao() {
    }

    /**
     * 按线路ID查询明细，按 order_index 排序。没有时返回空列表。
     */
    public static List<BillTransaction> queryByLineId(Context context, String lineId) {
        List<BillTransaction> list = new ArrayList<BillTransaction>();
        if (context == null) {
            return list;
        }
        Cursor c = context.getContentResolver().query(ShoppingSheetColumns.contentUri, null,
                ShoppingSheetColumns.lineId + " = ?", new String[] { lineId },
                ShoppingSheetColumns.orderIndex);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    list.add(fromCursor(c));
                }
            } finally {
                c.close();
            }
        }
        return list;
    }

    public static void deleteByLineId(Context context, String lineId) {
        if (context == null) {
            return;
        }
        context.getContentResolver().delete(ShoppingSheetColumns.contentUri,
                ShoppingSheetColumns.lineId + " = ?", new String[] { lineId });
    }

    public static void insertAll(Context context, List<BillTransaction> items, String lineId) {
        if (context == null || items == null || items.isEmpty()) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (BillTransaction item : items) {
            if (item != null) {
                operations.add(ContentProviderOperation.newInsert(ShoppingSheetColumns.contentUri)
                        .withValues(toValues(item, lineId)).build());
            }
        }
        try {
            context.getContentResolver().applyBatch("com.torrizo.app", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ContentValues toValues(BillTransaction item, String lineId) {
        ContentValues cv = new ContentValues();
        cv.put(ShoppingSheetColumns.lineId, lineId);
        cv.put(ShoppingSheetColumns.autoId, item.getAutoId());
        cv.put(ShoppingSheetColumns.billMonth, item.getBillMonth());
        cv.put(ShoppingSheetColumns.billId, item.getBillId());
        cv.put(ShoppingSheetColumns.cardId, item.getCardId());
        cv.put(ShoppingSheetColumns.cardNum, item.getCardNum());
        cv.put(ShoppingSheetColumns.postDate, item.getPostDate());
        cv.put(ShoppingSheetColumns.transDate, item.getTransDate());
        cv.put(ShoppingSheetColumns.currencyType, item.getCurrencyType());
        cv.put(ShoppingSheetColumns.amountMoney, item.getAmountMoney());
        cv.put(ShoppingSheetColumns.balance, item.getBalance());
        cv.put(ShoppingSheetColumns.transMethod, item.getTransMethod());
        cv.put(ShoppingSheetColumns.transChannel, item.getTransChannel());
        cv.put(ShoppingSheetColumns.description, item.getDescription());
        cv.put(ShoppingSheetColumns.remark, item.getRemark());
        cv.put(ShoppingSheetColumns.oppositeCardNo, item.getOppositeCardNo());
        cv.put(ShoppingSheetColumns.nameOnOppositeCard, item.getNameOnOppositeCard());
        cv.put(ShoppingSheetColumns.orderIndex, item.getOrderIndex());
        cv.put(ShoppingSheetColumns.categoryId, item.getCategoryId());
        cv.put(ShoppingSheetColumns.extraId, item.getExtraId());
        return cv;
    }

    private static Long getLongOrNull(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return c.isNull(index) ? null : c.getLong(index);
    }

    private static BillTransaction fromCursor(Cursor c) {
        BillTransaction item = new BillTransaction();
        item.setAutoId(getLongOrNull(c, ShoppingSheetColumns.autoId));
        item.setBillMonth(c.getString(c.getColumnIndex(ShoppingSheetColumns.billMonth)));
        item.setBillId(getLongOrNull(c, ShoppingSheetColumns.billId));
        item.setCardId(getLongOrNull(c, ShoppingSheetColumns.cardId));
        item.setCardNum(c.getString(c.getColumnIndex(ShoppingSheetColumns.cardNum)));
        item.setPostDate(c.getString(c.getColumnIndex(ShoppingSheetColumns.postDate)));
        item.setTransDate(c.getString(c.getColumnIndex(ShoppingSheetColumns.transDate)));
        item.setCurrencyType(c.getInt(c.getColumnIndex(ShoppingSheetColumns.currencyType)));
        item.setAmountMoney(c.getDouble(c.getColumnIndex(ShoppingSheetColumns.amountMoney)));
        item.setBalance(c.getDouble(c.getColumnIndex(ShoppingSheetColumns.balance)));
        item.setTransMethod(c.getString(c.getColumnIndex(ShoppingSheetColumns.transMethod)));
        item.setTransChannel(c.getString(c.getColumnIndex(ShoppingSheetColumns.transChannel)));
        item.setDescription(c.getString(c.getColumnIndex(ShoppingSheetColumns.description)));
        item.setRemark(c.getString(c.getColumnIndex(ShoppingSheetColumns.remark)));
        item.setOppositeCardNo(c.getString(c.getColumnIndex(ShoppingSheetColumns.oppositeCardNo)));
        item.setNameOnOppositeCard(c.getString(c.getColumnIndex(ShoppingSheetColumns.nameOnOppositeCard)));
        item.setOrderIndex(c.getInt(c.getColumnIndex(ShoppingSheetColumns.orderIndex)));
        item.setCategoryId(c.getInt(c.getColumnIndex(ShoppingSheetColumns.categoryId)));
        item.setExtraId(getLongOrNull(c, ShoppingSheetColumns.extraId));
        return item;
    }
}

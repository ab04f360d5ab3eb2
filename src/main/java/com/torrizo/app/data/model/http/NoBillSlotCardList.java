/*
 * Converts a NoBillShoppingSheetResult into a flat shape of code, message, total and records,
 * turning each remark into a ShoppingSheetRemark through ShoppingSheetRemark.fromNoBillRemark. A
 * result with at least one error gives code -1 and takes its message from the first error only.
 * Otherwise the code is 0 and the total count and converted records are copied.
 */
package com.torrizo.app.data.model.http;

import android.text.TextUtils;

import com.torrizo.app.common.model.ApiErrorItem;
import com.torrizo.app.shoppingsheet.model.NoBillShoppingSheetResult;
import com.torrizo.app.shoppingsheet.model.NoBillShoppingSheetResult.NoBillShoppingSheetRemark;

import java.util.ArrayList;
import java.util.List;

public class NoBillSlotCardList {
    /**
     * After conversion this is 0 for success and -1 for an error. A plain new instance also reads
     * 0, so only fromNoBillResult makes the value meaningful.
     */
    private int code;

    private String msg;

    private String time;

    private int totalResults;

    private List<ShoppingSheetRemark> slotCardRecords;

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SlotCardList [code=" + code + ", msg=" + msg + ", time=" + time + ", totalResults="
                + totalResults + ", slotCardRecords=" + slotCardRecords + "]";
    }

    public int getTotalResults() {
        return totalResults;
    }

    public List<ShoppingSheetRemark> getSlotCardRecords() {
        return slotCardRecords;
    }

    public void setSlotCardRecords(List<ShoppingSheetRemark> slotCardRecords) {
        this.slotCardRecords = slotCardRecords;
    }

    /**
     * 将 NoBillShoppingSheetResult 转化为 NoBillSlotCardList，有错误时 code 为 -1
     */
    public static NoBillSlotCardList fromNoBillResult(NoBillShoppingSheetResult remarkResult) {
        // A null input gives a null result, so callers must check it before reading the code.
        if (null == remarkResult) {
            return null;
        }

        NoBillSlotCardList slotCardList = new NoBillSlotCardList();

        if (null != remarkResult.getErrors() && remarkResult.getErrors().size() > 0) {
            // Only the first error is looked at. msg stays null when that entry is null or its
            // message is empty.
            slotCardList.code = -1;

            ApiErrorItem errorItem = remarkResult.getErrors().get(0);
            if (null != errorItem) {
                if (!TextUtils.isEmpty(errorItem.message)) {
                    slotCardList.msg = errorItem.message;
                }
            }
        } else {
            slotCardList.code = 0;
            // totalResults comes from getTotalCount, not from the size of the list, so it can
            // differ from the number of records.
            slotCardList.totalResults = remarkResult.getTotalCount();

            List<NoBillShoppingSheetRemark> noBillShoppingSheetRemarkList = remarkResult
                    .getRemarkList();

            // A null remark list leaves slotCardRecords null. An empty list gives an empty list,
            // so callers must handle both cases.
            if (null != noBillShoppingSheetRemarkList) {
                List<ShoppingSheetRemark> shoppingSheetRemarkList = new ArrayList<ShoppingSheetRemark>();
                if (noBillShoppingSheetRemarkList.size() > 0) {
                    for (NoBillShoppingSheetRemark item : noBillShoppingSheetRemarkList) {
                        // fromNoBillRemark returns null for a null item, so null entries are kept
                        // as null elements rather than skipped.
                        ShoppingSheetRemark remark = ShoppingSheetRemark.fromNoBillRemark(item);
                        shoppingSheetRemarkList.add(remark);
                    }
                }
                slotCardList.setSlotCardRecords(shoppingSheetRemarkList);
            }
        }
        return slotCardList;
    }
}

package com.torrizo.app.shoppingsheet.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

/**
 * Result of the no-bill remark query. This JSON uses "delList", while the sheet result uses
 * "delIdList", so the two results cannot share field names.
 */
public class NoBillShoppingSheetResult {

    @c_2(a = "errors")
    private List<ApiErrorItem> errors;
    /**
     * IDs removed on the server, which a sync should delete locally. The list is null if the key
     * is absent.
     */
    @c_2(a = "delList")
    private List<Long> deletedIds;
    /**
     * A missing totalCount leaves this at 0. Compare it with the items received so far to decide
     * whether to fetch another page.
     */
    @c_2(a = "totalCount")
    private int totalCount;
    @c_2(a = "billShoppingSheetRemarkRespList")
    private List<NoBillShoppingSheetRemark> remarkList;

    public List<ApiErrorItem> getErrors() {
        return errors;
    }

    public List<Long> getDeletedIds() {
        return deletedIds;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<NoBillShoppingSheetRemark> getRemarkList() {
        return remarkList;
    }

    /**
     * A single remark row. Missing keys leave numeric fields at 0 and strings at null.
     */
    public static class NoBillShoppingSheetRemark {
        @c_2(a = "autoId")
        private int autoId;
        @c_2(a = "userId")
        private int userId;
        @c_2(a = "shoppingSheetId")
        private int shoppingSheetId;
        @c_2(a = "categoryID")
        private int categoryId;
        @c_2(a = "moodID")
        private int moodId;
        @c_2(a = "remark")
        private String remark;
        @c_2(a = "storeName")
        private String storeName;
        @c_2(a = "bankId")
        private int bankId;
        @c_2(a = "cardNo")
        private String cardNo;
        @c_2(a = "transTime")
        private String transTime;
        @c_2(a = "transType")
        private String transType;
        @c_2(a = "currencyType")
        private int currencyType;
        /**
         * Stored as a double, so amounts are not exact decimals, for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        @c_2(a = "amountMoney")
        private double amountMoney;
        /**
         * The JSON key keeps the spelling "discription". Renaming it would break parsing.
         */
        @c_2(a = "discription")
        private String description;
        @c_2(a = "ubid")
        private int ubid;

        public int getAutoId() {
            return autoId;
        }
        public int getUserId() {
            return userId;
        }
        public int getShoppingSheetId() {
            return shoppingSheetId;
        }
        public int getCategoryId() {
            return categoryId;
        }
        public int getMoodId() {
            return moodId;
        }
        public String getRemark() {
            return remark;
        }
        public String getStoreName() {
            return storeName;
        }
        public int getBankId() {
            return bankId;
        }
        public String getCardNo() {
            return cardNo;
        }
        public String getTransTime() {
            return transTime;
        }
        public String getTransType() {
            return transType;
        }
        public int getCurrencyType() {
            return currencyType;
        }
        public double getAmountMoney() {
            return amountMoney;
        }
        public String getDescription() {
            return description;
        }
        public int getUbid() {
            return ubid;
        }
    }
}

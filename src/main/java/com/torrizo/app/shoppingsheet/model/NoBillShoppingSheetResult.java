/*
 * A Gson model for the response of NoBillShoppingSheetService. It holds errors, deleted ids, a
 * total count and a list of NoBillShoppingSheetRemark rows. There are only getters, so Gson fills
 * the fields by reflection from the annotated JSON keys. A missing key leaves a list null and a
 * number 0.
 */
package com.torrizo.app.shoppingsheet.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

public class NoBillShoppingSheetResult {

    /**
     * Null when the response has no errors key, as with every list here, so callers must check
     * before iterating.
     */
    @SerializedName("errors")
    private List<ApiErrorItem> errors;
    /**
     * The key is delList here but delIdList in ShoppingSheetResult, and Gson matches each key
     * exactly as it is annotated.
     */
    @SerializedName("delList")
    private List<Long> deletedIds;
    /**
     * Stays 0 if the key is absent, which looks the same as an empty result.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("billShoppingSheetRemarkRespList")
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
     * One remark row. Its key casing differs from ShoppingSheetItem in places, such as autoId here
     * and autoID there.
     */
    public static class NoBillShoppingSheetRemark {
        @SerializedName("autoId")
        private int autoId;
        @SerializedName("userId")
        private int userId;
        @SerializedName("shoppingSheetId")
        private int shoppingSheetId;
        @SerializedName("categoryID")
        private int categoryId;
        /**
         * The key is moodID here but moodId in ShoppingSheetItem. Gson matching is case-sensitive,
         * so each class must keep its own spelling.
         */
        @SerializedName("moodID")
        private int moodId;
        @SerializedName("remark")
        private String remark;
        @SerializedName("storeName")
        private String storeName;
        @SerializedName("bankId")
        private int bankId;
        @SerializedName("cardNo")
        private String cardNo;
        /**
         * Kept as the raw string from the JSON, and this class does no date parsing.
         */
        @SerializedName("transTime")
        private String transTime;
        @SerializedName("transType")
        private String transType;
        @SerializedName("currencyType")
        private int currencyType;
        /**
         * Read as a double, and 0.0 when the key is absent.
         */
        @SerializedName("amountMoney")
        private double amountMoney;
        /**
         * The server key is spelled discription. The Java name can change, but the annotation must
         * keep that spelling.
         */
        @SerializedName("discription")
        private String description;
        @SerializedName("ubid")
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

/*
 * A Gson model for the response of ShoppingSheetService. It holds errors, deleted ids, a total
 * count, a lastModifyTime string and a list of ShoppingSheetItem rows. Gson fills the fields by
 * reflection from the annotated keys, and there are only getters. Missing keys leave lists and
 * strings null, numbers 0 and booleans false.
 */
package com.torrizo.app.shoppingsheet.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

public class ShoppingSheetResult {

    @SerializedName("errors")
    private List<ApiErrorItem> errors;
    /**
     * Kept as the raw server string with no parsing. NoBillShoppingSheetResult has no such field.
     */
    @SerializedName("lastModifyTime")
    private String lastModifyTime;
    /**
     * The key is delIdList here but delList in the remarks response.
     */
    @SerializedName("delIdList")
    private List<Long> deletedIds;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("billShoppingSheetRespList")
    private List<ShoppingSheetItem> items;

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ShoppingSheetItem> getItems() {
        return items;
    }

    public List<Long> getDeletedIds() {
        return deletedIds;
    }

    public List<ApiErrorItem> getErrors() {
        return errors;
    }

    /**
     * One shopping sheet row. Several keys use casing that differs from NoBillShoppingSheetRemark,
     * such as userID, autoID and moodId.
     */
    public static class ShoppingSheetItem {
        @SerializedName("userID")
        private int userId;
        @SerializedName("autoID")
        private int autoId;
        @SerializedName("bankId")
        private int bankId;
        @SerializedName("billID")
        private int billId;
        @SerializedName("transDate")
        private String transDate;
        @SerializedName("storeName")
        private String storeName;
        @SerializedName("transType")
        private String transType;
        @SerializedName("cardNo")
        private String cardNo;
        @SerializedName("currencyType")
        private int currencyType;
        /**
         * Both amounts are doubles and become 0.0 when their keys are absent.
         */
        @SerializedName("transOrgAmount")
        private double transOrgAmount;
        @SerializedName("amountMoney")
        private double amountMoney;
        /**
         * The server key is spelled discription, and the annotation must keep that spelling even
         * if the field is renamed.
         */
        @SerializedName("discription")
        private String description;
        @SerializedName("moodId")
        private int moodId;
        @SerializedName("remark")
        private String remark;
        @SerializedName("categoryID")
        private int categoryId;
        @SerializedName("keywordID")
        private int keywordId;
        @SerializedName("customCategoryId")
        private int customCategoryId;
        @SerializedName("bssid")
        private String bssid;
        @SerializedName("postDate")
        private String postDate;
        @SerializedName("createTime")
        private String createTime;
        /**
         * The row's own timestamp, separate from the result-level lastModifyTime.
         */
        @SerializedName("lastModifyTime")
        private String lastModifyTime;
        @SerializedName("transAddr")
        private String transAddr;
        @SerializedName("consumptionType")
        private int consumptionType;
        /**
         * Absent means false, and the getter is named getHasRemark instead of the isX form.
         */
        @SerializedName("hasRemark")
        private boolean hasRemark;

        public double getAmountMoney() {
            return amountMoney;
        }

        public int getAutoId() {
            return autoId;
        }

        public int getBankId() {
            return bankId;
        }

        public int getBillId() {
            return billId;
        }

        public String getBssid() {
            return bssid;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getConsumptionType() {
            return consumptionType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public int getCustomCategoryId() {
            return customCategoryId;
        }

        public String getDescription() {
            return description;
        }

        public boolean getHasRemark() {
            return hasRemark;
        }

        public int getKeywordId() {
            return keywordId;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public int getMoodId() {
            return moodId;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTransAddr() {
            return transAddr;
        }

        public String getTransDate() {
            return transDate;
        }

        public double getTransOrgAmount() {
            return transOrgAmount;
        }

        public String getTransType() {
            return transType;
        }

        public int getUserId() {
            return userId;
        }
    }
}

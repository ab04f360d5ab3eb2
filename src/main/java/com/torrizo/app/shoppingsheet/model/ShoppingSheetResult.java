package com.torrizo.app.shoppingsheet.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

/**
 * Result of a sheet sync page. Unlike the no-bill result it carries lastModifyTime to use in the
 * next request.
 */
public class ShoppingSheetResult {

    @c_2(a = "errors")
    private List<ApiErrorItem> errors;
    /**
     * Pass this back as the lastModifyTime query in the next call to fetch only the changes since
     * then.
     */
    @c_2(a = "lastModifyTime")
    private String lastModifyTime;
    /**
     * IDs deleted on the server. Note the key "delIdList", which differs from "delList" in the
     * no-bill result.
     */
    @c_2(a = "delIdList")
    private List<Long> deletedIds;
    @c_2(a = "totalCount")
    private int totalCount;
    @c_2(a = "billShoppingSheetRespList")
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
     * One sheet entry. Several keys differ in case from the remark model, for example "userID",
     * "autoID" and "moodId", and they must match the server exactly.
     */
    public static class ShoppingSheetItem {
        @c_2(a = "userID")
        private int userId;
        @c_2(a = "autoID")
        private int autoId;
        @c_2(a = "bankId")
        private int bankId;
        @c_2(a = "billID")
        private int billId;
        @c_2(a = "transDate")
        private String transDate;
        @c_2(a = "storeName")
        private String storeName;
        @c_2(a = "transType")
        private String transType;
        @c_2(a = "cardNo")
        private String cardNo;
        @c_2(a = "currencyType")
        private int currencyType;
        /**
         * transOrgAmount sits beside amountMoney, so the two can differ for the same entry, and
         * both are doubles.
         */
        @c_2(a = "transOrgAmount")
        private double transOrgAmount;
        @c_2(a = "amountMoney")
        private double amountMoney;
        /**
         * The misspelt key "discription" is required for parsing.
         */
        @c_2(a = "discription")
        private String description;
        @c_2(a = "moodId")
        private int moodId;
        @c_2(a = "remark")
        private String remark;
        @c_2(a = "categoryID")
        private int categoryId;
        @c_2(a = "keywordID")
        private int keywordId;
        @c_2(a = "customCategoryId")
        private int customCategoryId;
        @c_2(a = "bssid")
        private String bssid;
        @c_2(a = "postDate")
        private String postDate;
        @c_2(a = "createTime")
        private String createTime;
        @c_2(a = "lastModifyTime")
        private String lastModifyTime;
        @c_2(a = "transAddr")
        private String transAddr;
        @c_2(a = "consumptionType")
        private int consumptionType;
        /**
         * A missing key leaves this false.
         */
        @c_2(a = "hasRemark")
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

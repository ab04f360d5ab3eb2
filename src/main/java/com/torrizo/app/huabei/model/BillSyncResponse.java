package com.torrizo.app.huabei.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of HuabeiService.getHuabeiBills: the bills changed since lastModifyTime, the ids of bills
 * removed on the server, and the new lastModifyTime to send next time.
 */
public class BillSyncResponse implements Serializable {

    @SerializedName("bills")
    private List<HuaBeiBill> bills;

    @SerializedName("deletedBillIds")
    private List<Long> deletedBillIds;

    @SerializedName("lastModifyTime")
    private String lastModifyTime;

    public List<HuaBeiBill> getBills() {
        return bills;
    }

    public List<Long> getDeletedBillIds() {
        return deletedBillIds;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * One monthly Huabei bill; stored in hua_bei_bill by HuabeiBillDao.
     */
    public static class HuaBeiBill implements Serializable {

        /**
         * repaymentStatus of a bill that is paid off.
         */
        public static final int STATUS_PAID = 1;

        /**
         * billType of the running period that has no bill yet.
         */
        public static final int TYPE_CURRENT = 1;

        /**
         * billType of the latest issued bill; older months carry other types.
         */
        public static final int TYPE_HISTORY = 2;

        @SerializedName("billId")
        private long billId;

        @SerializedName("userId")
        private long userId;

        @SerializedName("bankId")
        private int bankId;

        @SerializedName("billStartTime")
        private String billStartTime;

        @SerializedName("billEndTime")
        private String billEndTime;

        @SerializedName("billMonth")
        private String billMonth;

        @SerializedName("billType")
        private int billType;

        @SerializedName("repaymentAmount")
        private double repaymentAmount;

        @SerializedName("repaymentStatus")
        private int repaymentStatus;

        @SerializedName("dealDetails")
        private List<DealDetail> dealDetails;

        public HuaBeiBill() {
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBillStartTime() {
            return billStartTime;
        }

        public void setBillStartTime(String billStartTime) {
            this.billStartTime = billStartTime;
        }

        public String getBillEndTime() {
            return billEndTime;
        }

        public void setBillEndTime(String billEndTime) {
            this.billEndTime = billEndTime;
        }

        public String getBillMonth() {
            return billMonth;
        }

        public void setBillMonth(String billMonth) {
            this.billMonth = billMonth;
        }

        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public double getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public int getRepaymentStatus() {
            return repaymentStatus;
        }

        public void setRepaymentStatus(int repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }

        public List<DealDetail> getDealDetails() {
            return dealDetails;
        }

        public void setDealDetails(List<DealDetail> dealDetails) {
            this.dealDetails = dealDetails;
        }

        /**
         * One purchase of a bill. dealTime is "yyyy-MM-dd HH:mm:ss".
         */
        public static class DealDetail implements Serializable {

            @SerializedName("categoryId")
            private int categoryId;

            @SerializedName("dealAmount")
            private double dealAmount;

            @SerializedName("dealName")
            private String dealName;

            @SerializedName("dealTime")
            private String dealTime;

            public int getCategoryId() {
                return categoryId;
            }

            public double getDealAmount() {
                return dealAmount;
            }

            public String getDealName() {
                return dealName;
            }

            public String getDealTime() {
                return dealTime;
            }
        }
    }
}

/*
 * Holds one installment bill record, mapped field by field from server JSON through Gson names and
 * from the local table, and converts it into a UserBankInfo so it can be listed beside card bills.
 * toAdModel turns the repayment due date string into normalised dates and day counts, folds the
 * numeric status into a bill state, and attaches the bill to the result. findByUbId goes the other
 * way and recovers the attached bill from a list of UserBankInfo by its ubId. Both helpers are
 * static and read the bill only through its getters.
 */
package com.torrizo.app.repay.billfenqi.model;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class BillFenQiBill implements Serializable {

    @com.google.gson.annotations.SerializedName("bankId")
    private int bankId;

    @com.google.gson.annotations.SerializedName("bankName")
    private String bankName;

    @com.google.gson.annotations.SerializedName("cardNo")
    private String cardNo;

    @com.google.gson.annotations.SerializedName("clickUrl")
    private String clickUrl;

    @com.google.gson.annotations.SerializedName("currentPeriod")
    private int currentPeriod;

    @com.google.gson.annotations.SerializedName("logoIcon")
    private String logoIcon;

    /**
     * The JSON key "name" fills productName, and the table stores it in the column also called
     * "name".
     */
    @com.google.gson.annotations.SerializedName("name")
    private String productName;

    @com.google.gson.annotations.SerializedName("newBalance")
    private double newBalance;

    @com.google.gson.annotations.SerializedName("originalBillDate")
    private String originalBillDate;

    @com.google.gson.annotations.SerializedName("periods")
    private int periods;

    @com.google.gson.annotations.SerializedName("repaymentDueDate")
    private String repaymentDueDate;

    @com.google.gson.annotations.SerializedName("restBalance")
    private double restBalance;

    @com.google.gson.annotations.SerializedName("status")
    private int status;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    @com.google.gson.annotations.SerializedName("ubId")
    private long ubId;

    @com.google.gson.annotations.SerializedName("userId")
    private int userId;

    @com.google.gson.annotations.SerializedName("userName")
    private String userName;
    
    /**
     * The apply date is read only for status 0 bills, where toAdModel counts days from it instead
     * of from the due date.
     */
    @com.google.gson.annotations.SerializedName("applyDate")
    private String applyDate;

    
    
    public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setBankId(int id) {
        this.bankId = id;
    }

    public void setBankName(String name) {
        this.bankName = name;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setClickUrl(String url) {
        this.clickUrl = url;
    }

    public void setCurrentPeriod(int period) {
        this.currentPeriod = period;
    }

    public void setLogoIcon(String icon) {
        this.logoIcon = icon;
    }

    public void setProductName(String name) {
        this.productName = name;
    }

    public void setNewBalance(double balance) {
        this.newBalance = balance;
    }

    public void setOriginalBillDate(String date) {
        this.originalBillDate = date;
    }

    public void setPeriods(int p) {
        this.periods = p;
    }

    public void setRepaymentDueDate(String date) {
        this.repaymentDueDate = date;
    }

    public void setRestBalance(double balance) {
        this.restBalance = balance;
    }

    public void setStatus(int s) {
        this.status = s;
    }

    public void setType(String t) {
        this.type = t;
    }

    public void setUbId(long ubid) {
        this.ubId = ubid;
    }

    public void setUserId(int id) {
        this.userId = id;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getCurrentPeriod() {
        return currentPeriod;
    }

    public String getLogoIcon() {
        return logoIcon;
    }

    public String getProductName() {
        return productName;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public String getOriginalBillDate() {
        return originalBillDate;
    }

    public int getPeriods() {
        return periods;
    }

    public String getRepaymentDueDate() {
        return repaymentDueDate;
    }

    /**
     * Parses repaymentDueDate as yyyy-MM-dd into epoch milliseconds through DateUtils. A new
     * formatter is built on each call because SimpleDateFormat instances are not safe to share
     * between threads. Callers treat a result of zero or less as no usable date.
     */
    public long getRepaymentDueTime() {
        return DateUtils.parseMillis(getRepaymentDueDate(), new SimpleDateFormat("yyyy-MM-dd"));
    }

    public double getRestBalance() {
        return restBalance;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getUbId() {
        return ubId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 转换成一个UserBankInfo，用来做判断
     */
    public static UserBankInfo toAdModel(BillFenQiBill bill) {
        // Only bills whose type is the string "2" are converted. A null bill or any other type
        // returns null.
        if (bill != null && "2".equals(bill.getType())) {
            UserBankInfo bank = new UserBankInfo();
            bank.setBankType(4);
            bank.setBankId(bill.getBankId());
            bank.setSimpleName(bill.getProductName());
            bank.setNameOnBill(bill.getUserName());
            bank.setCardNo(bill.getCardNo());
            bank.setNewBalance(bill.getNewBalance());

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            // days stays 0 when the due date does not yield a positive time. In that case no date
            // fields are set and the overdue check below cannot trigger.
            int days = 0;
            long time = bill.getRepaymentDueTime();
            if (time > 0) {
                // The parsed time is formatted back to text so the stored date is in the
                // normalised yyyy-MM-dd form, and the same text serves as both payment due date
                // and bill date.
                String date = DateUtils.formatMillis(time, formatter);
                bank.setPaymentDueDate(date);
                bank.setBillDate(date);

                // A negative count is what the status check below treats as past due.
                days = DateUtil.daysFromTodayUnbounded(date, formatter);
                bank.setLeaveDays(days);

                // The bill-date count is one more than the due-date count. For example, days 5
                // gives daysToBillDate 6.
                bank.setDaysToBillDate(days + 1);
            }

            int status = bill.getStatus();
            // An unpaid (status 1) bill with a negative day count is promoted to status 3. The
            // change is written back onto the passed bill, so views that read bill.getStatus()
            // later also see 3.
            if (1 == status && days < 0) {
                status = 3;
                bill.setStatus(status);
            }

            if (status == 0) {// 未放款未知
                bank.setBillState(0);
                // For status 0 the count just set from the due date is replaced by the day count
                // from applyDate.
                bank.setDaysToBillDate(DateUtil.daysFromTodayUnbounded(bill.getApplyDate(), formatter));
            } else if (1 == status) {// 已放款未还款
                bank.setBillState(1);
            } else if (2 == status) {// 已还款
                bank.setBillState(2);
            } else if (3 == status) {// 已逾期
                // Overdue shares bill state 1 with unpaid. Only the bill's own status still tells
                // them apart.
                bank.setBillState(1);
            }

            // Links the bill back onto the result. findByUbId and the views in BillFenQiViews read
            // it from here.
            bank.setBillFenqiInfo(bill);

            return bank;
        }
        return null;
    }

    /**
     * 根据id从一个列表中返回相对应的BillFenQiBill对象
     */
    public static BillFenQiBill findByUbId(List<UserBankInfo> list, long ubId) {
        // Scans the whole list without stopping, so if several entries share the ubId the last one
        // wins. A null list, null entries and entries without a bill are skipped, and when nothing
        // matches the method returns null.
        BillFenQiBill target = null;
        if (list != null && list.size() > 0) {
            for (UserBankInfo bank : list) {
                if (bank != null) {
                    BillFenQiBill bill = bank.getBillFenqiInfo();
                    if (bill != null) {
                        if (bill.getUbId() == ubId) {
                            target = bill;
                        }
                    }
                }
            }
        }
        return target;
    }

}

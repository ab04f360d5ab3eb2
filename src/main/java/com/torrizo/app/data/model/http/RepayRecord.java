/*
 * Holds one repayment record as mutable fields. getStatusText turns the int status into a Chinese
 * label. The static fromRecordItem and fromRecordItems build these records from
 * RepayRecordPage.RepayRecord items, one record per item. A group of fields near the end has
 * getters but no setters.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.repayrecord.model.RepayRecordPage;

import java.util.ArrayList;
import java.util.List;

public class RepayRecord {
    /**
     * Backs getRecordId and setRecordId; no accessor uses the name cardId.
     */
    private int cardId;
    private long amount;
    private String bankName;
    /**
     * createTime and lastModifyTime are plain longs here, and this class fixes no unit for them.
     */
    private long createTime;
    private String cardNo;
    private String userName;
    private String remark;
    private String repayDate;
    private String dueDate;
    private int repayType;//还款类型
    private long lastModifyTime;//修改时间
    private String billMonth;

    private int status;//返款状态
    private String repayAmount;//还款金额
    private String repayNote;//备注信息
    private String repayStatusText;//还款状态文字信息

    /**
     * Defaults to false; it is read with isOverdue and written with setOverdue, and fromRecordItem
     * never sets it.
     */
    private boolean isOverdue;

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean isOverdue) {
        this.isOverdue = isOverdue;
    }

    private int lastState;
    /**
     * From cardName through stepTimeThird only getters exist, and nothing in this class assigns
     * these fields. A record built by fromRecordItem therefore returns null for each string and 0
     * for repayId.
     */
    private String cardName;
    private String cardSuffix;
    private String channel;
    private String failMessage;
    private String mode;
    private String realAmount;
    private String refundAmount;
    private int repayId;
    private String stepTimeFirst;
    private String stepTimeSecond;
    private String stepTimeThird;

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps status to a fixed label. -1 gives 等待提交 (waiting to submit), 0 gives 还款中 (repaying), 1
     * gives 还款失败 (failed) and 2 gives 还款成功 (succeeded); any other value, such as 3, gives 未知
     * (unknown). It does not read repayStatusText, which is stored separately.
     */
    public String getStatusText() {
        if (status == -1) {
            return "等待提交";
        } else if (status == 0) {
            return "还款中";
        } else if (status == 1) {
            return "还款失败";
        } else if (status == 2) {
            return "还款成功";
        } else {
            return "未知";
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getRepayNote() {
        return repayNote;
    }

    public void setRepayNote(String repayNote) {
        this.repayNote = repayNote;
    }

    public String getRepayStatusText() {
        return repayStatusText;
    }

    public void setRepayStatusText(String repayStatusText) {
        this.repayStatusText = repayStatusText;
    }

    public int getRecordId() {
        return cardId;
    }

    public void setRecordId(int cardId) {
        this.cardId = cardId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getRepayType() {
        return repayType;
    }

    public void setRepayType(int repayType) {
        this.repayType = repayType;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    /**
     * Returns null for a null item. Otherwise it copies 14 values from the item into a new record
     * through setters; fields it does not touch, such as dueDate, cardId, isOverdue and lastState,
     * keep their defaults.
     */
    public static RepayRecord fromRecordItem(RepayRecordPage.RepayRecord repayRecord) {
        if (repayRecord == null) {
            return null;
        }
        RepayRecord record = new RepayRecord();
        record.setAmount(repayRecord.getAutoId());
        record.setLastModifyTime(repayRecord.getUbId());
        record.setCreateTime(repayRecord.getBillId());
        record.setCardNo(repayRecord.getReturnDate());
        record.setUserName(repayRecord.getCreateTime());
        record.setRemark(repayRecord.getModifyTime());
        // String concatenation turns the source value into its text form, so a value of 100 is
        // stored as "100". getUserId below is handled the same way.
        record.setRepayDate(repayRecord.getReturnAmount() + "");
        record.setStatus(repayRecord.getReturnState());
        record.setRepayType(repayRecord.getReturnType());
        record.setRepayNote(repayRecord.getReturnTypeImg());
        record.setRepayAmount(repayRecord.getReturnTypeName());
        record.setRepayStatusText(repayRecord.getReturnTypeRemark());
        record.setBankName(repayRecord.getUserId() + "");
        record.setBillMonth(repayRecord.getTradeNo());
        return record;
    }

    /**
     * A null input gives null, and an empty input gives a new empty list. Otherwise each item is
     * converted in order and null results are dropped, so [a, null, b] yields two records. The
     * returned list is always a new list, never the input.
     */
    public static List<RepayRecord> fromRecordItems(List<RepayRecordPage.RepayRecord> repayRecordItems) {

        if (repayRecordItems == null) {
            return null;
        } else if (repayRecordItems.size() == 0) {
            return new ArrayList<RepayRecord>();
        }
        List<RepayRecord> records = new ArrayList<>();
        for (RepayRecordPage.RepayRecord item : repayRecordItems) {
            RepayRecord record = fromRecordItem(item);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardSuffix() {
        return cardSuffix;
    }

    public String getChannel() {
        return channel;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getMode() {
        return mode;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRepayId() {
        return repayId;
    }

    public String getStepTimeFirst() {
        return stepTimeFirst;
    }

    public String getStepTimeSecond() {
        return stepTimeSecond;
    }

    public String getStepTimeThird() {
        return stepTimeThird;
    }
}

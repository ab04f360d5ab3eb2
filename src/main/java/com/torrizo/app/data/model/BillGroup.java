/*
 * Groups a list of BillStageItem entries under an id and a name, and derives a count, a total
 * amount and the first and last stage numbers from that list. Every helper treats a null list as
 * empty, returning 0 or null instead of throwing.
 */
package com.torrizo.app.data.model;

import java.io.Serializable;
import java.util.List;

public class BillGroup implements Serializable {
    // 账单组ID
    private String groupId;
    // 分组名
    private String groupName;
    // 组下的账单项集合
    private List<BillStageItem> bills;
    // 组成员是否展开
    private Boolean expanded = false;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<BillStageItem> getBills() {
        return bills;
    }

    public void setBills(List<BillStageItem> bills) {
        this.bills = bills;
    }

    // ---- 辅助方法 START ----
    /**
     * 分组组下账单项个数
     */
    public int getBillCount() {
        return bills != null ? bills.size() : 0;
    }

    /**
     * 账单项总金额
     */
    public double getTotalAmount() {
        // Sums amounts in list order as doubles, so 100.10 + 200.20 gives 300.3 only up to
        // floating-point rounding; a null or empty list gives 0.
        double total = 0;
        if (bills != null) {
            for (BillStageItem billItem : bills) {
                total += billItem.getAmount();
            }
        }
        return total;
    }

    /**
     * 账单项列表第一条记录的金额
     */
    public double getFirstAmount() {
        return bills != null && !bills.isEmpty() ? bills.get(0).getAmount() : 0d;
    }

    /**
     * 分组组下第一个账单项的期数
     */
    public int[] getFirstBillDate() {
        // Returns {stageNum, stageTotal} of the first item, for example {1, 12}; with no bills it
        // returns null rather than an empty array, so callers must null-check.
        return bills != null && !bills.isEmpty() ? new int[] {
                bills.get(0).getStageNum(), bills.get(0).getStageTotal()
        } : null;
    }

    /**
     * 分组组下最后一个账单项的期数
     */
    public int[] getLastBillDate() {
        // The emptiness check runs first, so getBillCount() - 1 is at least 0 whenever this index
        // is reached.
        return bills != null && !bills.isEmpty() ? new int[] {
                bills.get(getBillCount() - 1).getStageNum(),
                bills.get(getBillCount() - 1).getStageTotal()
        } : null;
    }
    // ---- 辅助方法 END ----
}

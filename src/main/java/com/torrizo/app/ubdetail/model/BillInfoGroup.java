/*
 * Describes one group of bill detail items, labelled by month, year and bill cycle. It holds a
 * preformatted spannable amount, a type of TYPE_NORMAL or TYPE_SECTION, and selection and
 * expansion flags for display.
 */
package com.torrizo.app.ubdetail.model;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class BillInfoGroup {
    public static int TYPE_NORMAL = 0;
    public static int TYPE_SECTION = 1;
    private String month;
    private String year;
    private String billCycle;
    private SpannableStringBuilder amount;

    /**
     * Defaults to TYPE_NORMAL; setBillType accepts any int without checking it against the two
     * constants.
     */
    private int billType = TYPE_NORMAL;
    private boolean selected = false;

    /**
     * Starts as an empty list, so getItems is non-null until setItems passes null. setItems keeps
     * the given list itself, so later changes to that list show here.
     */
    private List<BillDetailItem> items = new ArrayList<BillDetailItem>();
    public boolean expanded = false;
    public List<BillDetailItem> getItems() {
        return items;
    }

    public void setItems(List<BillDetailItem> items) {
        this.items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public SpannableStringBuilder getAmount() {
        return amount;
    }

    /**
     * Keeps the given builder by reference, so later edits made through it change this group's
     * amount.
     */
    public void setAmount(SpannableStringBuilder amount) {
        this.amount = amount;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    @Override
    public String toString() {
        // Items print through their own toString. BillDetailItem defines none, so each item shows
        // as its class name and hash code.
        return "BillInfoGroupModel{" +
                "month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", billCycle='" + billCycle + '\'' +
                ", amount=" + amount +
                ", billType=" + billType +
                ", isSelected=" + selected+
                ", list=" + items +'}';
    }
}

/*
 * Builds the ordered list of action entries for a bill or card screen. Each entry holds one of the
 * static label strings, two display flags, and the bill, bank info or card it acts on.
 * buildActions serves a bill and attaches bill and bank to every entry; buildActionsWithoutBill
 * attaches card and bank instead, so getBill returns null on its entries. Both include the edit
 * entry only for a non-null card whose autoId is positive.
 */
package com.torrizo.app.ubdetail.model;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单操作菜单
 */
public class BillActionMenu {
    public static String ACTION_PAY = "马上还款";
    public static String ACTION_REPAY_RECORD = "还款记录";
    public static String ACTION_EDIT_CARD = "编辑卡片";
    public static String ACTION_HIDE_CARD = "隐藏卡片";
    public static String ACTION_DELETE_CARD = "删除卡片";
    public static String ACTION_COPY_INFO = "复制以上信息";
    public static String ACTION_CONTACT_BANK = "联系银行";
    public static String ACTION_FEEDBACK = "问题反馈";

    /**
     * Set once in the constructor and returned by getLabel; the factory methods always pass one of
     * the ACTION_ constants.
     */
    private String label;
    /**
     * Both flags default to false and are set only by the builders below; an entry may have
     * either, both or neither.
     */
    public boolean primary;
    public boolean destructive;

    private UserBankInfo bill;
    private BankCardInfo bank;
    private Card card;

    public BillActionMenu(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public UserBankInfo getBill() {
        return bill;
    }

    public void setBill(UserBankInfo bill) {
        this.bill = bill;
    }

    public void setBank(BankCardInfo bank) {
        this.bank = bank;
    }

    /**
     * Adds entries in a fixed order: pay, repay record, edit, hide, delete, contact bank,
     * feedback. With a null card or an autoId of 0 the edit entry is skipped and six entries come
     * back; with autoId 7 all seven come back. The card argument is only checked, never stored on
     * an entry.
     */
    public static List<BillActionMenu> buildActions(Card c, UserBankInfo b, BankCardInfo bk) {
        List<BillActionMenu> list = new ArrayList<BillActionMenu>();

        BillActionMenu payAction = new BillActionMenu(ACTION_PAY);
        payAction.setBill(b);
        payAction.setBank(bk);
        payAction.primary = true;
        list.add(payAction);

        BillActionMenu repayRecordAction = new BillActionMenu(ACTION_REPAY_RECORD);
        repayRecordAction.setBill(b);
        repayRecordAction.setBank(bk);
        repayRecordAction.destructive = true;
        list.add(repayRecordAction);

        BillActionMenu editAction = new BillActionMenu(ACTION_EDIT_CARD);
        editAction.setBill(b);
        editAction.setBank(bk);
        editAction.primary = true;
        // The edit entry is built in every case but added only for a card with a positive autoId.
        if (c != null && c.autoId > 0) {
            list.add(editAction);
        }

        BillActionMenu hideAction = new BillActionMenu(ACTION_HIDE_CARD);
        hideAction.setBill(b);
        // Hide takes the primary flag exactly when the edit entry above was left out.
        if (c == null || c.autoId <= 0) {
            hideAction.primary = true;
        }
        hideAction.setBank(bk);
        list.add(hideAction);

        BillActionMenu deleteAction = new BillActionMenu(ACTION_DELETE_CARD);
        deleteAction.setBill(b);
        deleteAction.setBank(bk);
        deleteAction.destructive = true;
        list.add(deleteAction);

        BillActionMenu contactAction = new BillActionMenu(ACTION_CONTACT_BANK);
        contactAction.setBill(b);
        contactAction.primary = true;
        contactAction.destructive = true;
        contactAction.setBank(bk);
        list.add(contactAction);

        BillActionMenu feedbackAction = new BillActionMenu(ACTION_FEEDBACK);
        feedbackAction.setBill(b);
        feedbackAction.primary = true;
        feedbackAction.destructive = true;
        feedbackAction.setBank(bk);
        list.add(feedbackAction);

        return list;
    }

    /**
     * With a positive card autoId the list is edit, delete, copy info, contact bank and feedback;
     * otherwise it is only contact bank and feedback, so a null card gives two entries. Every
     * entry carries the card and bank but no bill.
     */
    public static List<BillActionMenu> buildActionsWithoutBill(Card c, BankCardInfo bk) {
        List<BillActionMenu> list = new ArrayList<BillActionMenu>();

        BillActionMenu editAction = new BillActionMenu(ACTION_EDIT_CARD);
        editAction.setCard(c);
        editAction.setBank(bk);
        editAction.primary = true;

        if (c != null && c.autoId > 0) {
            list.add(editAction);
            BillActionMenu deleteAction = new BillActionMenu(ACTION_DELETE_CARD);
            deleteAction.setCard(c);
            deleteAction.setBank(bk);
            list.add(deleteAction);

            BillActionMenu copyAction = new BillActionMenu(ACTION_COPY_INFO);
            copyAction.setCard(c);
            copyAction.destructive = true;
            copyAction.setBank(bk);
            list.add(copyAction);
        }
        BillActionMenu contactAction = new BillActionMenu(ACTION_CONTACT_BANK);
        contactAction.setCard(c);
        contactAction.primary = true;
        contactAction.destructive = true;
        contactAction.setBank(bk);
        list.add(contactAction);

        BillActionMenu feedbackAction = new BillActionMenu(ACTION_FEEDBACK);
        feedbackAction.setCard(c);
        feedbackAction.primary = true;
        feedbackAction.destructive = true;
        feedbackAction.setBank(bk);
        list.add(feedbackAction);

        return list;
    }
}

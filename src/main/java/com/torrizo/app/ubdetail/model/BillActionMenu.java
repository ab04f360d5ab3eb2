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
    /**
     * Menu labels double as action identifiers; they are mutable statics.
     */
    public static String ACTION_PAY = "马上还款";
    public static String ACTION_REPAY_RECORD = "还款记录";
    public static String ACTION_EDIT_CARD = "编辑卡片";
    public static String ACTION_HIDE_CARD = "隐藏卡片";
    public static String ACTION_DELETE_CARD = "删除卡片";
    public static String ACTION_COPY_INFO = "复制以上信息";
    public static String ACTION_CONTACT_BANK = "联系银行";
    public static String ACTION_FEEDBACK = "问题反馈";

    private String label;
    /**
     * The primary and destructive flags are set independently, so one action can have both.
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
     * Builds the menu for a card that has a bill. Pay, repay record, hide, delete, contact and
     * feedback are always present; edit is added only for a saved card.
     */
    public static List<BillActionMenu> buildActions(Card c, UserBankInfo b, BankCardInfo bk) {
        List<BillActionMenu> list = new ArrayList<BillActionMenu>();

        BillActionMenu action1 = new BillActionMenu(ACTION_PAY);
        action1.setBill(b);
        action1.setBank(bk);
        action1.primary = true;
        list.add(action1);

        BillActionMenu action2 = new BillActionMenu(ACTION_REPAY_RECORD);
        action2.setBill(b);
        action2.setBank(bk);
        action2.destructive = true;
        list.add(action2);

        // The edit action is built even when it is not added, and it sits third in the list when
        // added.
        BillActionMenu action0 = new BillActionMenu(ACTION_EDIT_CARD);
        action0.setBill(b);
        action0.setBank(bk);
        action0.primary = true;
        if (c != null && c.autoId > 0) {
            list.add(action0);
        }

        BillActionMenu action3 = new BillActionMenu(ACTION_HIDE_CARD);
        action3.setBill(b);
        // Hide is marked primary only when there is no saved card, i.e. when edit is missing.
        if (c == null || c.autoId <= 0) {
            action3.primary = true;
        }
        action3.setBank(bk);
        list.add(action3);

        BillActionMenu action4 = new BillActionMenu(ACTION_DELETE_CARD);
        action4.setBill(b);
        action4.setBank(bk);
        action4.destructive = true;
        list.add(action4);

        BillActionMenu action6 = new BillActionMenu(ACTION_CONTACT_BANK);
        action6.setBill(b);
        action6.primary = true;
        action6.destructive = true;
        action6.setBank(bk);
        list.add(action6);

        BillActionMenu action7 = new BillActionMenu(ACTION_FEEDBACK);
        action7.setBill(b);
        action7.primary = true;
        action7.destructive = true;
        action7.setBank(bk);
        list.add(action7);

        return list;
    }

    /**
     * Builds the menu for a card with no bill. Edit, delete and copy are added only when the card
     * has a positive autoId; contact and feedback always are.
     */
    public static List<BillActionMenu> buildActionsWithoutBill(Card c, BankCardInfo bk) {
        List<BillActionMenu> list = new ArrayList<BillActionMenu>();

        BillActionMenu action2 = new BillActionMenu(ACTION_EDIT_CARD);
        action2.setCard(c);
        action2.setBank(bk);
        action2.primary = true;

        if (c != null && c.autoId > 0) {
            list.add(action2);
            // Delete here is not marked destructive, unlike the delete in buildActions.
            BillActionMenu action3 = new BillActionMenu(ACTION_DELETE_CARD);
            action3.setCard(c);
            action3.setBank(bk);
            list.add(action3);

            BillActionMenu action4 = new BillActionMenu(ACTION_COPY_INFO);
            action4.setCard(c);
            action4.destructive = true;
            action4.setBank(bk);
            list.add(action4);
        }
        BillActionMenu action5 = new BillActionMenu(ACTION_CONTACT_BANK);
        action5.setCard(c);
        action5.primary = true;
        action5.destructive = true;
        action5.setBank(bk);
        list.add(action5);

        BillActionMenu action6 = new BillActionMenu(ACTION_FEEDBACK);
        action6.setCard(c);
        action6.primary = true;
        action6.destructive = true;
        action6.setBank(bk);
        list.add(action6);

        return list;
    }
}

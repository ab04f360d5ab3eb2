/*
 * Maps a card's bill state to one of six display callbacks that subclasses implement.
 */
package com.torrizo.app.ubdetail.ui;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.BillHelper;

/**
 * 卡状态
 */
public abstract class RepayStatusBase {
    public UserBankInfo bankInfo;

    public RepayStatusBase(UserBankInfo userBankInfo){
        this.bankInfo = userBankInfo;
    }


    public abstract void showImportState();

    public abstract void showNoRepayment();

    public abstract void showAllRepaid();

    public abstract void showRepayNow();

    public abstract void showRepaidMinimum();

    public abstract void showPartiallyRepaid();

    /**
     * Due dates are recomputed first, so getBillState is read only after the dates are updated.
     * States 0 to 4 each pick one callback, and state 4 splits further on isRepaidWithFx. Any
     * other state leaves the display unchanged.
     */
    public void refresh() {
        BillHelper.refreshDueDates(bankInfo);
        int state = bankInfo.getBillState();

        if (0 == state) {
            showImportState();
        } else if (3 == state) {
            showNoRepayment();
        } else if (2 == state) {
            showAllRepaid();
        } else if (1 == state) {
            showRepayNow();
        } else if (4 == state) {
            if (bankInfo.isRepaidWithFx()) {
                showRepaidMinimum();
            } else {
                showPartiallyRepaid();
            }
        }

    }
}

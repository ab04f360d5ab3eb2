/*
 * Builds the list of repay items. buildRepayList, called by RepayListAction on subscription, sorts
 * statements by year and maps each one to a RepayItem. The item's channel is chosen by the
 * statement's month value, and the item is added only when a matching config field is zero. When
 * hideEmpty is set, items whose bill has a page count of 0 are then removed.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.repay.billfenqi.model.PriorityComparator;
import com.torrizo.app.repay.model.RepayDetail;
import com.torrizo.app.repay.model.RepayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class RepayListTask extends IoPresenter {

    /**
     * Read by RepayListAction to look up the config in BankDao.
     */
    int cardType;
    /**
     * When true, items whose bill has a page count of 0 are dropped from the result.
     */
    private boolean hideEmpty;

    public RepayListTask(int cardType, boolean hideEmpty) {
        this.cardType = cardType;
        this.hideEmpty = hideEmpty;
    }

    @Override
    protected Observable<RepayDetail> createObservable() {
        return Observable.create(new RepayListAction(this));
    }

    final List<RepayItem> buildRepayList(FuyouConfig config, List<BillStatement> statements) {
        // Returns null rather than an empty list when there are no statements or no config.
        if (statements == null || statements.isEmpty() || config == null) {
            return null;
        }
        // Sorts the caller's list in place, so items come out in ascending year order.
        Collections.sort(statements, new PriorityComparator());
        List<RepayItem> items = new ArrayList<>();
        for (BillStatement statement : statements) {
            // Each of the month values 1, 2, 3, 4, 5, 6 and 10 selects one channel, and other
            // values add nothing. For example, month 2 adds a FU_YOU item only when
            // getInterestRate() is 0; with 1 the statement is skipped.
            switch (statement.getMonth()) {
                case 1:
                    if (config.getSortOrder() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.W1_BAO, statement));
                    }
                    break;
                case 2:
                    if (config.getInterestRate() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.FU_YOU, statement));
                    }
                    break;
                case 3:
                    if (config.getGraceDays() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.W1_PAY, statement));
                    }
                    break;
                case 10:
                    if (config.getEnabled() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.BILL_FEN_QI, statement));
                    }
                    break;
                case 6:
                    if (config.getMinAmount() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.REN_PIN_BAO, statement));
                    }
                    break;
                case 4:
                    if (config.getChannelCode() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.WEI_XIN, statement));
                    }
                    break;
                case 5:
                    if (config.getFeeRate() == 0) {
                        items.add(new RepayItem(FuyouConfig.PayChannel.ALIPAY, statement));
                    }
                    break;
            }
        }
        if (hideEmpty && items != null && !items.isEmpty()) {
            // Removes through the iterator, because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<RepayItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getBill().getPageCount() == 0)
                    iterator.remove();
            }
        }
        // Can be an empty list when no statement matched, or when every match was removed as
        // empty.
        return items;
    }
}

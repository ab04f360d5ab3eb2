/*
 * Picks, from all bills that RepayWayDao returns, those whose month value is enabled by a zero in
 * the matching FuyouConfig field.
 */
package com.torrizo.app.util;

import android.content.Context;

import com.torrizo.app.data.db.dao.RepayWayDao;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.statement.BillStatement;

import java.util.ArrayList;
import java.util.List;

public class BillFilter {
    public static List<BillStatement> filterBills(FuyouConfig config,
                                                  Context context, int pageIndex) {
        List<BillStatement> bills = RepayWayDao.queryAll(context
                .getApplicationContext());
        List<BillStatement> filterBills = new ArrayList<BillStatement>();

        for (BillStatement bill : bills) {
            // Each listed month value tests one config getter and keeps the bill only if it
            // returns 0; for example, month 3 is kept only when getGraceDays() is 0. Months 7 to 9
            // and any other unlisted value are dropped.
            switch (bill.getMonth()) {
                case 1:
                    if (config.getSortOrder() == 0) {
                        filterBills.add(bill);
                    }
                    break;
                case 2:
                    if (config.getInterestRate() == 0) {
                        // Only month 2 bills get the page index, and it is written onto the DAO's
                        // own object.
                        bill.setPageIndex(pageIndex);
                        filterBills.add(bill);
                    }
                    break;
                case 3:
                    if (config.getGraceDays() == 0) {
                        filterBills.add(bill);
                    }
                    break;
                case 4:
                    if (config.getChannelCode() == 0) {
                        filterBills.add(bill);
                    }
                    break;
                case 5:
                    if (config.getFeeRate() == 0) {
                        filterBills.add(bill);
                    }
                    break;
                case 6:
                    if (config.getMinAmount() == 0) {
                        filterBills.add(bill);
                    }
                    break;
                case 10:
                    if (config.getEnabled() == 0) {
                        filterBills.add(bill);

                    }
                    break;
                default:
                    break;
            }
        }
        // Order follows the DAO result; with no bills, or none passing, the list is empty.
        return filterBills;
    }
}

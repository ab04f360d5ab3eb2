/*
 * Reads the stored bills for one id and turns them into a single header row holding one entry per
 * bill, then emits that list once and completes.
 */
package com.torrizo.app.ur.detail.load;

import com.a.a.b.a_2;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.detail.view.BillDetailItem;
import com.torrizo.app.ur.detail.view.BillEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class BillListOnSubscribe implements rx.Observable.OnSubscribe {
    final BillListRequest request;

    BillListOnSubscribe(BillListRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object o) {
        final Subscriber<? super List<a_2>> subscriber = (Subscriber<? super List<a_2>>)o;
        loadBills(subscriber);

    }

    public void loadBills(Subscriber<? super List<a_2>> subscriber) {
        List<ReminderBill> bills = DebtDao.queryByDebtId(request.billId + "");
        List<a_2> rows = new ArrayList<>();

        if (bills != null) {
            int index=0;
            BillDetailItem item = null;
            for (ReminderBill bill : bills) {
                // Only the first bill builds the header, so item exists before any entry is added;
                // three bills give one row with three entries.
                if (index == 0) {
                    item = new BillDetailItem();
                    item.bind(bill);
                    rows.add(item);
                }

                index ++;
                BillEntry entry = new BillEntry();
                // index was just incremented, so only the first bill's entry is editable.
                entry.bind(bill, index==1);
                item.items.add(entry);
            }
        }

        // Null or empty results still emit an empty list, shown as the empty state.
        subscriber.onNext(rows);
        subscriber.onCompleted();
    }
}

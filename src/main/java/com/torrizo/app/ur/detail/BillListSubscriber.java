/*
 * Receives the bill rows built for a reminder and pushes them into the presenter's view, showing
 * the empty state when no rows arrive; completion and errors are ignored.
 */
package com.torrizo.app.ur.detail;

import com.a.a.b.a_2;
import com.torrizo.app.ur.detail.view.BillDetailItem;

import java.util.List;

import rx.Subscriber;

class BillListSubscriber extends Subscriber<List<a_2>> {
    final ReminderDetailPresenter presenter;

    BillListSubscriber(ReminderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<a_2> rows) {
        if (rows == null || rows.size() == 0) {
            presenter.view.showEmpty();
            return;
        }
        // If the first row is not a BillDetailItem or has no bill, the exception is swallowed and
        // the rows are still shown below.
        try {
            final String name = ((BillDetailItem) rows.get(0)).bill.reminderTitle;
            presenter.view.showBillName(name);
            presenter.view.showBill(((BillDetailItem) rows.get(0)).bill);
        } catch (Exception ignore) {
        }

        presenter.view.showBills(rows);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable tr) {

    }
}

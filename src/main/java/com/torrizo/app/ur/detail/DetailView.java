/*
 * Display callbacks the detail subscribers invoke: an empty state, the row list, the bill's title
 * and the bill itself.
 */
package com.torrizo.app.ur.detail;

import com.a.a.b.a_2;
import com.torrizo.app.liability.model.ReminderBill;

import java.util.List;

public interface DetailView {
    void showEmpty();

    void showBills(List<a_2> rows);

    void showBillName(String name);

    void showBill(ReminderBill bill);
}

/*
 * Loads UserMoneySetting records through UrlAmountDao on a background thread and posts them to the
 * default EventBus as a BillListEvent. Calling loadBills directly does the same work on the
 * caller's thread.
 */
package com.torrizo.app.activities.main.tasks;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.events.BillListEvent;
import com.torrizo.app.data.db.dao.UrlAmountDao;
import com.torrizo.app.data.model.UserMoneySetting;

import java.util.List;

import de.greenrobot.event.EventBus;

public class BillListLoadTask extends Thread {

    @Override
    public void run() {
        loadBills();
    }

    public void loadBills() {
        BillListEvent event = new BillListEvent();

        List<UserMoneySetting> bills = UrlAmountDao.loadUrlAmounts(ZhangdanApplication.getInstance());
        event.setBills(bills);

        EventBus.getDefault().post(event);
    }

}

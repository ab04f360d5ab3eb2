/*
 * Carries the UserMoneySetting list loaded by BillListLoadTask to EventBus subscribers, holding
 * whatever the DAO returned.
 */
package com.torrizo.app.activities.main.events;

import com.torrizo.app.data.model.UserMoneySetting;

import java.util.List;

public class BillListEvent {

    private List<UserMoneySetting> bills;

    public List<UserMoneySetting> getBills() {
        return bills;
    }

    public void setBills(List<UserMoneySetting> bills) {
        this.bills = bills;
    }

}

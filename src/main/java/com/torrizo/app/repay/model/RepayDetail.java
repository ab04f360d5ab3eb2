/*
 * Holds a list of repay items together with one FuyouConfig plan, exposed through plain getters
 * and setters with no checks, so either may be null until set.
 */
package com.torrizo.app.repay.model;

import com.torrizo.app.data.model.fuyou.FuyouConfig;

import java.util.List;

public class RepayDetail {
    private List<RepayItem> items;
    private FuyouConfig plan;

    public List<RepayItem> getItems() {
        return items;
    }

    public void setItems(List<RepayItem> items) {
        this.items = items;
    }

    public FuyouConfig getPlan() {
        return plan;
    }

    public void setPlan(FuyouConfig plan) {
        this.plan = plan;
    }
}

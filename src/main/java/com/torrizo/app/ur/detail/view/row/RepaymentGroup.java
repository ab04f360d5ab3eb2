/*
 * Group row with view type 1 whose entries live in a mutable list returned by the a() override;
 * b() always returns false.
 */
package com.torrizo.app.ur.detail.view.row;

import java.util.ArrayList;
import java.util.List;

public class RepaymentGroup extends RowItem {

    public List<RepaymentRow> items = new ArrayList<>();

    public RepaymentGroup() {
        viewType = 1;
    }

    @Override
    public List<RepaymentRow> a() {
        return items;
    }

    @Override
    public boolean b() {
        return false;
    }
}

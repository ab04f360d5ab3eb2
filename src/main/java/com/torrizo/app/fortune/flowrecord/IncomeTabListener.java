/*
 * Passes the checked segment id straight to IncomeMainActivity.onTabChanged, which swaps the shown
 * earnings kind using the stored data.
 */
package com.torrizo.app.fortune.flowrecord;

import android.widget.RadioGroup;

class IncomeTabListener implements RadioGroup.OnCheckedChangeListener {
    final IncomeMainActivity activity;

    IncomeTabListener(IncomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        activity.onTabChanged(i);
    }
}

/*
 * Hosts the withdrawal screen, passing the intent's total_money extra, or 0 when absent, to the
 * fragment it creates.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class WithdrawalActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        return WithdrawalFragment.newInstance(getIntent().getDoubleExtra("total_money", 0));
    }
}

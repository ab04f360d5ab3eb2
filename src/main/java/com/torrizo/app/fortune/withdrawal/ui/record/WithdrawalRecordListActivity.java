/*
 * Hosts the withdrawal record list by creating RPRecordListFragment with the value 2 and a read
 * time from the launching intent.
 */
package com.torrizo.app.fortune.withdrawal.ui.record;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.fortune.charge.ui.record.RPRecordListFragment;

/**
 * 提现记录页面
 */
public class WithdrawalRecordListActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        if (null != getIntent()) {
            // With no intent or no extra, readTime stays 0.
            readTime = getIntent().getLongExtra("extra_read_time", 0L);
        }
        return RPRecordListFragment.newInstance(2, readTime);
    }

    private long readTime = 0;
}

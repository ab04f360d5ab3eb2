/*
 * Hosts a RepaymentRecordListFragment as the content of a container activity, supplied through the
 * createFragment hook.
 */
package com.torrizo.app.repay.renpin.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * 还款历史记录列表
 */

public class RepaymentRecordListActivity extends BaseFragmentContainerActivity {
    
    @Override
    protected Fragment createFragment() {
        return new RepaymentRecordListFragment();
    }
}

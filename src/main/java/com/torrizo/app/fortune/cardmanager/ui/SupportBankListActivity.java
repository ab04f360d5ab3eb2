/*
 * Supplies a new SupportBankListFragment as this container activity's content, through the
 * createFragment hook the base class declares.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * 支持的银行列表
 */

public class SupportBankListActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new SupportBankListFragment();
    }
}

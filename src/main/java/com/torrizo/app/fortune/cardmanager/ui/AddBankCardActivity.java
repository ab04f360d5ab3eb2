/*
 * Supplies a new AddBankCardFragment as this container activity's content, through the
 * createFragment hook the base class declares.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new AddBankCardFragment();
    }
}

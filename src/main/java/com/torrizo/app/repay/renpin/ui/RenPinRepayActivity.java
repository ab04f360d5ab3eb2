/*
 * Activity whose content is a fresh RenPinRePayFragment, returned from createFragment for the base
 * container to host.
 */
package com.torrizo.app.repay.renpin.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * RenPin Pay 还款页面
 */
public class RenPinRepayActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new RenPinRePayFragment();
    }
}

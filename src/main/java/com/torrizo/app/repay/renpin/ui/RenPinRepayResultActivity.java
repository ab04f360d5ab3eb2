/*
 * Activity whose content is a fresh RenPinRepayResultFragment, supplied through createFragment for
 * the base container.
 */
package com.torrizo.app.repay.renpin.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class RenPinRepayResultActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new RenPinRepayResultFragment();
    }
}

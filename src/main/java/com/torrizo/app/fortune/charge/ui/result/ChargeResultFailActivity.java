/*
 * Hosts the charge-failure screen. The container activity asks createFragment for its content, and
 * this always returns a new ChargeFailFragment.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class ChargeResultFailActivity extends BaseFragmentContainerActivity {

    public ChargeResultFailActivity() {
        super();
    }

    @Override
    protected Fragment createFragment() {
        return ChargeFailFragment.newInstance();
    }

}

/*
 * Shows the charge success screen by supplying a new ChargeSuccessFragment as the content of the
 * base container activity.
 */
package com.torrizo.app.fortune.charge.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.fortune.charge.ui.result.ChargeSuccessFragment;

/**
 * 充值成功页
 */
public class ChargeResultSuccessActivity extends BaseFragmentContainerActivity{

    @Override
    protected Fragment createFragment() {
        return ChargeSuccessFragment.newInstance();
    }
}

/*
 * Container activity whose only job is to supply an OpenAccountSuccessFragment to
 * BaseFragmentContainerActivity through createFragment.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class OpenAccountSuccessActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new OpenAccountSuccessFragment();
    }
}

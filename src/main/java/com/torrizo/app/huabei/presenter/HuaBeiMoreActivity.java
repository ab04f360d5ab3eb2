/*
 * Hosts a new HuaBeiMoreFragment, which the base container activity obtains by calling
 * createFragment.
 */
package com.torrizo.app.huabei.presenter;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class HuaBeiMoreActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        return new HuaBeiMoreFragment();
    }
}

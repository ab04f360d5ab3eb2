package com.torrizo.app.fortune.contract.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * Supplies the fragment from RPBContractListFragment.newInstance as the one this container
 * activity hosts.
 */
public class RPBContractListActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return RPBContractListFragment.newInstance();
    }
}

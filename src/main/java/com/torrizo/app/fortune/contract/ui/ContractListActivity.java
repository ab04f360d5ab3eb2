/*
 * Hosts a new ContractListFragment, which createFragment returns from the fragment's newInstance
 * factory, in the shared container activity.
 */
package com.torrizo.app.fortune.contract.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class ContractListActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return ContractListFragment.newInstance();
    }
}

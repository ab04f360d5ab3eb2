package com.torrizo.app.fortune.contract.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * Supplies a new ContractorDetailFragment as the fragment that this container activity shows.
 */
public class ContractorDetailActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new ContractorDetailFragment();
    }
}

/*
 * Activity whose createFragment hook hands the container base class a new ChooseCardListFragment.
 */
package com.torrizo.app.cardmanager.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class ChooseCardListActivity extends BaseFragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new ChooseCardListFragment();
    }
}

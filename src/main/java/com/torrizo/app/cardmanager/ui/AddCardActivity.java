/*
 * Hosts the add-card screen in the base container activity. The first createFragment call builds
 * an AddCardFragment, and later calls return that same instance.
 */
package com.torrizo.app.cardmanager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class AddCardActivity extends BaseFragmentContainerActivity {

    private Fragment addCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        if (addCardFragment == null) {
            addCardFragment = AddCardFragment.newInstance();
        }
        return addCardFragment;
    }

}

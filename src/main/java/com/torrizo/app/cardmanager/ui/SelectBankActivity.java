/*
 * Container activity that shows SelectFragment; createFragment creates it once through newInstance
 * and returns that same instance on later calls, while onCreate only calls through to the base.
 */
package com.torrizo.app.cardmanager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class SelectBankActivity extends BaseFragmentContainerActivity {

    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        if (contentFragment == null) {
            contentFragment = SelectFragment.newInstance();
        }
        return contentFragment;
    }

}

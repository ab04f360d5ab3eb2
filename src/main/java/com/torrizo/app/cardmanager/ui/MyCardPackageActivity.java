/*
 * Container activity whose createFragment returns a new MyCardPackageFragment on each call.
 */
package com.torrizo.app.cardmanager.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class MyCardPackageActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        return new MyCardPackageFragment();
    }
}

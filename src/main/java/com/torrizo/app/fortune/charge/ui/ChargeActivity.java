/*
 * Hosts ChargeFragment and keeps a reference to it so that results for request code 1001 reach the
 * fragment. The fragment reloads its cards when the result code is 11.
 */
package com.torrizo.app.fortune.charge.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.fortune.charge.ui.index.ChargeFragment;

public class ChargeActivity extends BaseFragmentContainerActivity {

    private Fragment fragment;

    @Override
    protected Fragment createFragment() {
        fragment = ChargeFragment.newInstance();
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is forwarded, and the null check covers a result arriving before
        // createFragment ran.
        if (requestCode == 1001){
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

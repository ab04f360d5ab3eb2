/*
 * Activity hosting one OtherUserBankFragment, which is created on first request and then reused.
 * When request 301 comes back with result code 101 the activity finishes, and the result is still
 * passed on to super.
 */
package com.torrizo.app.ubother;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class OtherUserBankActivity extends BaseFragmentContainerActivity {

    private Fragment fragment;

    @Override
    protected Fragment createFragment() {

        if (fragment == null) {
            fragment = OtherUserBankFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 301 && resultCode == 101) {
            finish();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Hosts a single JingDongMoreFragment, which the base container creates; the detail screen opens
 * this activity for a result.
 */
package com.torrizo.app.jingdong.presenter;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class JingDongMoreActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        return new JingDongMoreFragment();
    }


}

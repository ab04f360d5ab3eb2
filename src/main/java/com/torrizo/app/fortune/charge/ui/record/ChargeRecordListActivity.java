/*
 * Hosts the record list fragment for record type 1. It passes on the read time from the
 * extra_read_time extra, or 0 when that extra is absent.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class ChargeRecordListActivity extends BaseFragmentContainerActivity {

    private long readTime = 0;
    @Override
    protected Fragment createFragment() {
        if(getIntent() != null){
            readTime = getIntent().getLongExtra("extra_read_time", 0);
        }
        //record是1
        return RPRecordListFragment.newInstance(1,readTime);
    }

}

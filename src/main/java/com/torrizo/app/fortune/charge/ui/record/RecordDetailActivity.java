/*
 * Hosts the detail page for one record. It reads the record's id and type from the intent sent by
 * the record list adapter, using type 1 when the extra is absent.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class RecordDetailActivity extends BaseFragmentContainerActivity {

    private String autoId;
    private int recordType;
    private Fragment fragment;
    @Override
    protected Fragment createFragment() {

        if (getIntent() != null) {
            autoId = getIntent().getStringExtra("extra_auto_id");
            recordType = getIntent().getIntExtra("extra_auto_type", 1);
        }
        // The fragment is made once per activity object, so later calls return the same instance.
        if (fragment == null) {
            fragment = RecordDetailFragment.newInstance(autoId, recordType);
        }
        return fragment;
    }

}

/*
 * Hosts a DebitCardDetailFragment built from four string ids taken from the launching intent. The
 * ids are read in onCreate before super.onCreate, and createFragment packs them into DetailArgs
 * and caches the fragment it makes. Only lineId survives state saving: it is written in
 * onSaveInstanceState and read back in both onCreate and onRestoreInstanceState.
 */
package com.torrizo.app.cardmanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class DebitCardDetailActivity extends BaseFragmentContainerActivity {
    public static String EXTRA_LINE_ID = "extra_line_id";
    public static String EXTRA_PEOPLE_ID = "extra_people_id";
    public static String EXTRA_CARD_ID = "extra_card_id";
    public static String EXTRA_AUTO_ID = "extra_auto_id";

    private Fragment fragment;
    /**
     * The "0" defaults only remain when there is no intent, because getStringExtra returns null
     * for any missing extra.
     */
    private String lineId = "0";
    private String peopleId = "0";
    private String cardId = "0";
    private String autoId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            lineId = intent.getStringExtra(EXTRA_LINE_ID);
            peopleId = intent.getStringExtra(EXTRA_PEOPLE_ID);
            cardId = intent.getStringExtra(EXTRA_CARD_ID);
            autoId = intent.getStringExtra(EXTRA_AUTO_ID);
        }
        // A non-empty saved lineId overrides the value from the intent; an empty or missing one
        // leaves it as it is.
        restoreLineId(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        // Repeated calls return the same cached fragment instead of building another one.
        if (fragment == null) {
            DebitCardDetailFragment.DetailArgs arg = new DebitCardDetailFragment.DetailArgs();
            arg.lineId = lineId;
            arg.autoId = autoId;
            arg.peopleId = peopleId;
            arg.cardId = cardId;
            fragment = DebitCardDetailFragment.newInstance(arg);
        }
        return fragment;
    }

    private void restoreLineId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String lid = savedInstanceState.getString(EXTRA_LINE_ID);
            if (!TextUtils.isEmpty(lid)) {
                lineId = lid;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(EXTRA_LINE_ID, lineId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        restoreLineId(state);
    }
}

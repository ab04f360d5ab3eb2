/*
 * Hosts a UserBankDetailFragment for one ubid, with a card id and an auto id, all passed as string
 * intent extras. onCreate reads the extras and lets a saved ubid override the intent's before
 * calling the base onCreate. createFragment hands the three values to the fragment once. The state
 * callbacks save all three values but restore only the ubid.
 */
package com.torrizo.app.ubdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.ubdetail.ui.UserBankDetailFragment;
import com.torrizo.app.util.LogUtil;

public class UserBankDetailActivity extends BaseFragmentContainerActivity {
    /**
     * These are public keys that callers use to put the extras. onSaveInstanceState reuses them as
     * bundle keys, so saved and launch values share names.
     */
    public static String extraUbid = "extra_ubid";
    public static String extraCardId = "extra_card_id";
    public static String extraAutoId = "extra_auto_id";
    private String ubid;
    private String cardId;
    private String autoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.logInfo("UserBankDetailActivity", this + "--onCreate()--");
        Intent intent = getIntent();
        if(intent !=null){
            ubid = intent.getStringExtra(extraUbid);
            cardId = intent.getStringExtra(extraCardId);
            autoId = intent.getStringExtra(extraAutoId);
        }
        // This runs before super.onCreate, so a recreated activity already holds the saved ubid
        // when the base class continues.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfo("UserBankDetailActivity", this + "--onResume()--");
    }

    private UserBankDetailFragment fragment;
    @Override
    protected Fragment createFragment() {
        if(fragment ==null){
            fragment = UserBankDetailFragment.newInstance(ubid, cardId, autoId);
        }
        return fragment;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }
    /**
     * Only the ubid key is read, and only when it is non-empty. A null or empty saved value keeps
     * the current ubid, and cardId and autoId keep their intent values.
     */
    private void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            String uu = savedInstanceState.getString(extraUbid);
            if (!TextUtils.isEmpty(uu)) {
                ubid = uu;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(extraUbid, ubid);
            outState.putString(extraCardId, cardId);
            outState.putString(extraAutoId, autoId);
        }
    }
}

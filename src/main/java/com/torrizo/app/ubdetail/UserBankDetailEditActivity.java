/*
 * Opens an edit screen for a card and chooses the editing fragment by where the card came from.
 * onCreate reads the ubid, the Serializable card and the source flag from the intent. It lets
 * saved state override the ubid and flag, then calls the base onCreate. createFragment picks and
 * caches the fragment. Only the ubid and flag are saved, so cardBase is set only from the intent.
 */
package com.torrizo.app.ubdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.ubdetail.ui.CareBaseEditFragment;
import com.torrizo.app.ubdetail.ui.UserBankDetailEditFragment;

public class UserBankDetailEditActivity extends BaseFragmentContainerActivity {
    public static String extraUbid = "extra_ubid";
    public static String extraCardBase = "extra_card_base";
    public static String extraCardFrom = "extra_card_from";
    private String ubid;
    private Card cardBase;
    private int cardFrom = 0; //0 自己详情 1 好友详情
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent !=null){
            ubid = intent.getStringExtra(extraUbid);
            cardBase = (Card)intent.getSerializableExtra(extraCardBase);
            // A missing flag reads as 0.
            cardFrom = intent.getIntExtra(extraCardFrom,0);
        }
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    private Fragment fragment;
    @Override
    protected Fragment createFragment() {
        if(fragment ==null){
            // Flag 0 passes the ubid and card to UserBankDetailEditFragment, and flag 1 passes
            // only the card to CareBaseEditFragment. Any other value leaves fragment null, and
            // null is returned.
            if(cardFrom ==0)
                fragment = UserBankDetailEditFragment.newInstance(ubid, cardBase);
            else if(cardFrom ==1)
                fragment = CareBaseEditFragment.newInstance(cardBase);
        }
        return fragment;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }
    private void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            String uu = savedInstanceState.getString(extraUbid);
            // getInt yields 0 when the key is absent. The flag is applied only together with a
            // non-empty saved ubid, so an empty saved ubid keeps both intent values.
            int cf = savedInstanceState.getInt(extraCardFrom);
            if (!TextUtils.isEmpty(uu)) {
                ubid = uu;
                cardFrom = cf;
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(extraUbid, ubid);
            outState.putInt(extraCardFrom,cardFrom);
        }
    }
}

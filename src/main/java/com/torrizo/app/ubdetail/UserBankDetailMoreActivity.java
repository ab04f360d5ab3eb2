/*
 * Hosts a UserBankDetailMoreFragment built from the ubid, base card and card list string taken
 * from the intent extras. There is no instance-state handling, so the values come only from the
 * intent. createFragment creates the fragment on its first call and returns the same instance
 * afterwards.
 */
package com.torrizo.app.ubdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.ubdetail.ui.UserBankDetailMoreFragment;

public class UserBankDetailMoreActivity extends BaseFragmentContainerActivity {
    public static String extraUbid = "extra_ubid";
    public static String extraBaseCard = "extra_base_card";
    public static String extraCardList = "extra_card_list";
    private String ubid;
    private Card baseCard;
    private String cardList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent !=null){
            ubid = intent.getStringExtra(extraUbid);
            cardList = intent.getStringExtra(extraCardList);
            baseCard = (Card)intent.getSerializableExtra(extraBaseCard);
        }
        // The extras are read before super.onCreate, so the fields are already set when the base
        // class runs.
        super.onCreate(savedInstanceState);
    }
    private Fragment fragment;
    @Override
    protected Fragment createFragment() {
        if(fragment ==null){
            fragment = UserBankDetailMoreFragment.newInstance(ubid,baseCard,cardList);
        }
        return fragment;
    }
}

/*
 * Shows a bank card picture full screen on a black background by hosting a single
 * BankCardImageDetailFragment. onCreate reads the picture path, tip and card from the launching
 * intent, lets non-empty saved state replace them, and prepares the window before calling the base
 * onCreate. createFragment builds the fragment from those fields, and onSaveInstanceState writes
 * them back under the same keys the intent uses.
 */
package com.torrizo.app.ubdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.ui.BaseFragmentContainerActivity;
import com.torrizo.app.ubdetail.ui.BankCardImageDetailFragment;

public class BankCardImageDetailActivity extends BaseFragmentContainerActivity {
    private String picPath;
    private String picTip;
    private Card cardBase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent !=null){
            picPath = intent.getStringExtra("pic_path");
            picTip = intent.getStringExtra("pic_tip");
            // The card arrives as a Serializable extra and is cast back to Card, so a missing
            // extra leaves cardBase null.
            cardBase = (Card)intent.getSerializableExtra("pic_card_base");
        }
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Drawable drawable = new ColorDrawable(Color.BLACK);
        window.setBackgroundDrawable(drawable);
        // requestFeature is accepted only before the window's content is installed, and this
        // window setup runs ahead of super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }

        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    Fragment fragment;
    @Override
    protected Fragment createFragment() {
        // The fragment is built once, and later calls return the same instance. Field values that
        // change after the first call do not reach it.
        if (fragment == null)
            fragment = BankCardImageDetailFragment.newInstance(picPath,picTip,cardBase);
        return fragment;
    }
    private void restoreState(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("pic_path");
            String tip = savedInstanceState.getString("pic_tip");
            Card card = (Card)savedInstanceState.getSerializable("pic_card_base");
            // Saved values win only when the saved path is non-empty. If it is null or empty, all
            // three intent values are kept, even when the bundle holds a tip or card.
            if (!TextUtils.isEmpty(path)) {
                picPath = path;
                picTip = tip;
                cardBase = card;
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("pic_path", picPath);
            outState.putString("pic_tip", picTip);
            outState.putSerializable("pic_card_base", cardBase);
        }
    }




    @Override
    public void finish() {
        super.finish();
        // 0 gives the next screen no enter animation, while zoom_out animates this activity as it
        // leaves.
        overridePendingTransition(0, R.anim.zoom_out);
    }
}

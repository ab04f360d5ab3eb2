/*
 * Hosts the HuaBei detail fragment. start puts a debit id into an Intent under "debit_id" and
 * launches this activity. createFragment then passes the Intent's extras on as the fragment's
 * arguments, where the fragment reads that same key.
 */
package com.torrizo.app.huabei.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class HuaBeiDetailInfoActivity extends BaseFragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        HuaBeiDetailInfoFragment fragment = new HuaBeiDetailInfoFragment();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    public static void  start(Context context ,long debitId) {
        // With a context that is not an Activity, start returns without launching anything.
        if (!Activity.class.isInstance(context)) {
            return;
        }
        Activity activity = (Activity)context;
        Intent intent = new Intent(activity, HuaBeiDetailInfoActivity.class);
        intent.putExtra("debit_id",debitId);
        activity.startActivity(intent);
    }
}

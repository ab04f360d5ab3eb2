/*
 * Hosts JDBaiTiaoUnPaidPeriodFragment. start launches it with a debt id under "debt_id", and
 * createFragment passes every intent extra to the fragment as its arguments, where that key is
 * read back.
 */
package com.torrizo.app.jingdong.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class JDBaiTiaoUnPaidPeriodActivity extends BaseFragmentContainerActivity {
    public static void start(Activity context, long debtId){
        // A null activity makes start do nothing.
        if (context != null) {
            Intent starter = new Intent(context, JDBaiTiaoUnPaidPeriodActivity.class);
            starter.putExtra("debt_id", debtId);
            context.startActivity(starter);
        }
    }
    @Override
    protected Fragment createFragment() {
        JDBaiTiaoUnPaidPeriodFragment fragment = new JDBaiTiaoUnPaidPeriodFragment();
        Intent intent = getIntent();
        if (intent != null &&intent.getExtras() !=null){
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }
}

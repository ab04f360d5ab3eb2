/*
 * Hosts JingDongDetailInfoFragment. start launches it from an Activity with the id under
 * "debit_id", and createFragment passes all intent extras on as the fragment's arguments.
 */
package com.torrizo.app.jingdong.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

public class JingDongDetailInfoActivity extends BaseFragmentContainerActivity {

    public static void start(Context context,long id) {
        // A null or non-Activity context is ignored, since isInstance is false for both and no
        // intent is started.
        if (Activity.class.isInstance(context)) {
            Activity activity = (Activity) context;
            Intent starter = new Intent(activity, JingDongDetailInfoActivity.class);
            starter.putExtra("debit_id",id);
            activity.startActivity(starter);
        }
    }
    @Override
    protected Fragment createFragment() {
        JingDongDetailInfoFragment fragment = new JingDongDetailInfoFragment();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }
}

package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * 进入卡包前的卡片密码校验，不带界面。先打开锁屏（未设置密码时先设置），通过后再启动卡包页面。
 * 由 ServiceNavigator 以类名为 tag 加入，已存在时只更新要启动的页面并再次校验。
 */
public class CardPasswordFragment extends Fragment {

    private static final int REQUEST_PASSWORD = 4001;

    private Intent launchIntent;

    private int requestCode = -1;

    private boolean checking;

    public void setLaunchIntent(Intent intent, int requestCode) {
        this.launchIntent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 刚加入的 fragment 在创建时即开始校验
        show();
    }

    /**
     * 打开锁屏校验卡片密码；校验进行中时不重复打开。
     */
    public void show() {
        Activity activity = getActivity();
        if (activity == null || checking || launchIntent == null) {
            return;
        }
        checking = true;
        String pwd = AppPreferences.getLocalCardPwd(ZhangdanApplication.getInstance());
        Intent intent = new Intent(activity, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(LockActivity.LOCK_ACTION, TextUtils.isEmpty(pwd) ? 0 : 1);
        intent.putExtra(LockActivity.PWD_LOCK_FROM, 1);
        startActivityForResult(intent, REQUEST_PASSWORD);
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PASSWORD) {
            return;
        }
        checking = false;
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK && activity != null && launchIntent != null) {
            if (this.requestCode >= 0) {
                activity.startActivityForResult(launchIntent, this.requestCode);
            } else {
                activity.startActivity(launchIntent);
            }
        }
        launchIntent = null;
    }
}

/*
 * Relays a login code from WXEntryActivity to in-app screens by local broadcast. It reads wx_token
 * and wx_state from its starting intent and picks the broadcast action by state. The login state
 * goes to the account login action and the bundle state to the user center token update action,
 * each carrying the code as wechat_code. The activity finishes after sending, or at once when
 * there is no intent or no extras.
 */
package com.torrizo.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.util.LogUtil;

public class WXLoadingActivity extends WrappedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(WXLoadingActivity.class.getSimpleName(), "onCreate:" + this);
        // Both checks guard getExtras, which is null when the starter put no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String wxToken = getIntent().getExtras().getString("wx_token");
            String wxState = getIntent().getExtras().getString("wx_state");
            Log.d("WXLoadingActivity" , "接收发送到微信请求的回调wxToken: " + (wxToken != null ? "***" : null));
            Log.d("WXLoadingActivity" , "接收发送到微信请求的回调wxState: " + wxState);
            // Putting the constant first keeps a null state from throwing; a state matching
            // neither branch sends nothing.
            if ("51zhandan_wx_login".equals(wxState)) {
                Log.d("WXLoadingActivity" , "广播通知登录页面进行登录");
                Intent wxTokenIntent = new Intent("com.torrizo.app.activities.account_weixin_login");
                // Sent through LocalBroadcastManager, so the code stays inside this app.
                wxTokenIntent.setPackage(getPackageName());
                wxTokenIntent.putExtra("wechat_code", wxToken);
                LocalBroadcastManager.getInstance(this).sendBroadcast(wxTokenIntent);
                finish();
            }else if ("51zhandan_wx_bundle".equals(wxState)) {
                Log.d("WXLoadingActivity" , "广播通知用户页面进行绑定");
                Intent wxTokenIntent = new Intent("com.torrizo.app.activities.usercenter_update_wx_token");
                // Same package restriction as the login branch.
                wxTokenIntent.setPackage(getPackageName());
                wxTokenIntent.putExtra("wechat_code", wxToken);
                LocalBroadcastManager.getInstance(this).sendBroadcast(wxTokenIntent);
                finish();
            }
        }else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; the extras are read in onCreate, so a new intent
        // triggers no broadcast here.
        setIntent(intent);
    }

}

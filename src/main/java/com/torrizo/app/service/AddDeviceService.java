/*
 * IntentService that registers a push client id for a user with the server, working off the main
 * thread. The from extra picks the path: 1 registers only on the MiPush channel. Any other value,
 * including a missing extra that defaults to 0, calls addDevice and then registers on the Getui
 * channel. Each successful call stores the client id joined to the user id in AppPreferences.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.torrizo.app.api.PushDeviceApi;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * 把推送的clientId注册到服务器，并把用户信息一并提交
 */
public class AddDeviceService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("AddDeviceService", "onHandleIntent()");
        // Reads the key cliend_id exactly as spelled. A sender using any other key leaves clientid
        // null.
        String clientid = intent.getStringExtra("cliend_id");
        String user_id = intent.getStringExtra("user_id");
        String token = intent.getStringExtra("token");
        int from = intent.getIntExtra("from",0);
        Log.d("AddDeviceService", "clientId=" + clientid + ",userId=" + user_id);
        if(from == 1){
            bindDeviceToChannel(clientid,user_id,token,"MiPush");
        }else{
            bindDevice(clientid, user_id, token);
            bindDeviceToChannel(clientid,user_id,token,"Getui");
        }
    }

    public AddDeviceService() {
        super("AddDeviceService");
        Log.d("AddDeviceService", "constructor()");
    }

    private void bindDevice(String clientid, String userid, String token){
        boolean ret = PushDeviceApi.addDevice(this, userid, token, clientid);
        if(ret){
            Log.d("AddDeviceService","bind success...");
            // The stored value is clientid followed directly by userid, with no separator.
            AppPreferences.setGexin(this, clientid + userid);
        }else{
            Log.d("AddDeviceService","bind fail...");
        }
        Log.d("AddDeviceService","end...");
    }
    /**
     * Same flow as bindDevice but through registerDeviceToken with a named channel. On the Getui
     * path both successful calls store the same string.
     */
    private void bindDeviceToChannel(String deviceToken, String userId, String token, String channel){
        boolean ret = PushDeviceApi.registerDeviceToken(this, userId, token, deviceToken, channel);
        if(ret){
            Log.d("AddDeviceService","bind success...");
            AppPreferences.setGexin(this, deviceToken + userId);
        }else{
            Log.d("AddDeviceService","bind fail...");
        }
        Log.d("AddDeviceService","end...");
    }
}

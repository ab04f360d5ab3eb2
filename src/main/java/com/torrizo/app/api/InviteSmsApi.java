/*
 * Uploads an invitation SMS to the server's SMS log. The phone number and message text are each
 * encrypted with TripleDesCipher before sending, and entype 1 marks both as encrypted. The reply
 * is only logged.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.util.Log;

import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.TripleDesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InviteSmsApi {
	
	public static void uploadInviteSms(Context context, String userName, String token, String num, String msg){
		String enType = "1";//1:手机号和内容已加密
		String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sms/app_sms_log.ashx").append("?").toString();
		// 获取屏幕的显示大小
		context.getResources().getDisplayMetrics();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userName));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("entype", enType));
		params.add(new BasicNameValuePair("mobile", TripleDesCipher.encrypt(num)));
		params.add(new BasicNameValuePair("content", TripleDesCipher.encrypt(msg)));
		// 发送给服务器
		String resp = ApiRequest.get(url, params);
    	Log.d("UpLoadInviteSMSApi", "resp "+ resp);
	}
	
}

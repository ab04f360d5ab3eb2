/*
 * Deletes one of a user's mail accounts by calling the delete service with token, user_id, auto_id
 * and the mail address, then returns the parsed BaseResponse.
 */
package com.torrizo.app.api;

import android.util.Log;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MailAccountApi {

	/**
	 * 删除邮箱
	 */
	public static BaseResponse deleteMailAccount(String user_id, String token, String auto_id, String mail_id) {
		String url = ApiUrls.baseUrl + "/service/mail/delete_user_mail_account.ashx?";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("auto_id", auto_id));
		// The mail_id argument is sent under the key mail.
		params.add(new BasicNameValuePair("mail", mail_id));
		BaseResponse response = null;
		String content = ApiRequest.get(url, params);
		// A missing reply is logged as the text "null", because it is concatenated to an empty
		// string.
		Log.d("DelMailAccountApi", "" + content);
		response = BaseResponse.fromJson(content);
		return response;
	}

}

/*
 * Uploads a new avatar image in the background and makes it the user's face URL. The file arrives
 * as a Serializable in a Bundle stored under EXTRA_USER and KEY_FILE. The image is uploaded and
 * the first returned tag is saved to the profile. After that, the stored user, the preferences and
 * the local file are updated, and a broadcast asks for the avatar to be downloaded. Any failed
 * step returns early and leaves the local file and user untouched.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.api.UserInfoApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.StringListResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.file.FileUtil;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.LogUtil;

import java.io.File;
import java.util.List;

public class UploadUserInfoService extends IntentService {
	private static final String TAG = "UploadUserInfoService";
	public static final String EXTRA_USER = "extra_user_avatar";
	public static final String KEY_FILE = "key_file";
	
	public UploadUserInfoService() {
		super("SetUserInfoService");
	}
	
	public UploadUserInfoService(String name) {
		super("SetUserInfoService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.logDebug(TAG, "onHandleIntent");
		ZhangdanApplication application = (ZhangdanApplication) getApplication();
		UserInfo userInfo = application.getCurrentUser();
		Bundle bundle = intent.getBundleExtra(EXTRA_USER);
		if (bundle == null) {
			return;
		}
		File file = (File) bundle.getSerializable(KEY_FILE);
		if (file == null || !file.exists()) {
			return;
		}
		Bitmap newHead = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath());
		
		String faceUrl = null;
		int i = 0;
		LogUtil.logDebug(TAG, "上传头像...");
		// 上传头像文件
		StringListResponse response = null;
		// Up to three upload attempts; the loop stops at the first response with code 0, and
		// otherwise the last response is checked below.
		for (i = 0; i < 3; i++) {
			response = UserInfoApi.uploadAvatarBitmap(getApplicationContext(), newHead);
			if (response != null && response.getCode() == 0) {
				break;
			}
		}
		// The bitmap is recycled whether or not the upload worked, since it is not used after this
		// point.
		if (newHead != null && !newHead.isRecycled()) {
			newHead.recycle();
		}

		// A missing current user also ends the work here, before the profile update that needs its
		// id and token.
		if (response == null || response.getCode() != 0 || userInfo == null) {
			LogUtil.logDebug(TAG, "上传头像失败...");
			return;
		}
		
		LogUtil.logDebug(TAG, "上传头像的网络路径...");
		// 上传头像的路径
		List<String> tags = response.getTags();
		if (tags == null || tags.isEmpty()) {
			return;
		}
		faceUrl = tags.get(0);
		
		BaseResponse updateResponse = null;
		// Same three-attempt pattern for saving faceUrl to the profile; the other fields are
		// passed as null or 0.
		for (i = 0; i < 3; i++) {
			updateResponse = UserInfoApi.updateUserInfo(userInfo.getUserId(), userInfo.getToken(), null, faceUrl, 0, null);
			if (updateResponse != null && updateResponse.getCode() == 0) {
				break;
			}
		}
		if (updateResponse == null || updateResponse.getCode() != 0) {
			LogUtil.logDebug(TAG, "上传头像的网络路径失败...");
			return;
		}
		
		LogUtil.logDebug(TAG, "上传头像的网络路径成功...");
		
		if (userInfo != null) {
			// 保存用户信息
			userInfo.setFaceUrl(faceUrl);
			// The user is written as JSON to the settings database and set on the application, so
			// both hold the new face URL.
			String account = AccountApi.userToJson(userInfo);
			SettingDb.saveCurrentUserInfo(getApplicationContext(), account);
			application.setCurrentUser(userInfo);
			
			// 删除本地头像文件
			FileUtil.deleteRecursively(file);
			AppPreferences.setAvatarUri(getApplicationContext(), faceUrl);
			
			// 通知下载头像
			Intent in = new Intent();
			in.setAction("com.torrizo.app.download_avatar");
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(in);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.logDebug(TAG, "onDestroy");
	}
	
}

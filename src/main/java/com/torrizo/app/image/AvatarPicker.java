/*
 * Lets the user take or pick an avatar photo, stores the cropped result in a new file under the
 * "avatar" user folder, and uploads it. The picker registers itself as its own PhotoPicker
 * listener, so the camera, gallery and crop flow ends in onImageResult. From there, uploadAvatar
 * records the file path in preferences, sends a local broadcast and starts the upload service.
 * loadAvatar later reads that saved path back and shows it, either through the application's
 * network manager for "http" paths or from a cache or disk decode for paths under external
 * storage.
 */
package com.torrizo.app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.service.UploadUserInfoService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.AvatarCircleView;

import java.io.File;

public class AvatarPicker extends PhotoPicker implements PhotoPicker.PhotoResultListener {

	public AvatarPicker(Activity activity) {
		// Each picker gets a fresh target file, named by createFileName, and asks for a 100x100
		// crop with return-data on.
		super(activity,
				new File(FileStorage.getUserDir("avatar"), createFileName()),
				100, 100, true);
		this.setListener(this);

	}

	@Override
	public void onImageResult(Intent result, File localFile) {

		if (result == null) {
			Log.d("MenuTopView", "获取剪切的图失败111...");
			return;
		}

		Bundle extras = result.getExtras();

		String path = result.getDataString();

		// With return-data on, the crop hands back the bitmap in the "data" extra, so it is
		// written to localFile before upload. With only a data string, the crop is taken to have
		// written localFile itself through EXTRA_OUTPUT.
		if (extras != null) {

			Log.d("MenuTopView", "成功获取剪切的图...");
			Bitmap bmp = (Bitmap) extras.get("data");
			if (bmp == null) {
				Log.d("MenuTopView", "bmp is null");
				return;
			}

			saveBitmap(bmp, localFile);

			uploadAvatar(localFile);
			
		} else if (!TextUtils.isEmpty(path)) {

			uploadAvatar(localFile);

		} else {

			Log.d("MenuTopView", "获取剪切的图失败222...");

		}

	}

	/**
	 * The preference is written before the broadcast, so a receiver that reads the avatar path
	 * sees the new one.
	 */
	private void uploadAvatar(File localFile) {
		// 上传头像

		AppPreferences.setAvatarUri(activity, localFile.getPath());

		Intent broadcast = new Intent();
		broadcast.setAction("com.torrizo.app.download_avatar");
		LocalBroadcastManager
				.getInstance(activity)
				.sendBroadcast(broadcast);

		Intent intent = new Intent();

			Bundle b = new Bundle();
			// File is Serializable, so it travels inside a nested Bundle under
			// "extra_user_avatar", and the service must unwrap both keys.
			b.putSerializable("key_file", localFile);
			intent.putExtra("extra_user_avatar", b);
			intent.setClass(activity, UploadUserInfoService.class);

		activity.startService(intent);

	}



	/*** 初始化头像 */
	public static void loadAvatar(Context context,
			AvatarCircleView avatarImageView) {

		String avartarUrl = AppPreferences.getAvatarUri(context);
		LogUtil.logDebug("Login", "query avatarUrl:" + avartarUrl);

		// A blank path, or one matching neither branch below, leaves the view as it is.
		if (!CommonMethod.isBlank(avartarUrl)) {

			if (avartarUrl.startsWith("http")) {

				com.f.a.a.a_2 imageLoader = ZhangdanApplication.getNetworkManager();
	            avatarImageView.setTag(com.f.a.a.f.b_2.a(context, R.drawable.avatar_default).a(avartarUrl,context.getApplicationContext()));
	            imageLoader.a().a(avatarImageView);

			}else if (avartarUrl.startsWith(Environment.getExternalStorageDirectory().getPath())) {
				
				com.f.a.a.b.a_2 imageCache = ZhangdanApplication.getNetworkManager().b();
				
				// Cache hit is shown directly; on a miss the file is decoded from disk and stored
				// in the cache under the same path.
				Bitmap bm = imageCache.a(avartarUrl, 0, 0);
				if (bm != null) {
					avatarImageView.setImageBitmap(bm);

				} else {
					try {
						Bitmap bitmap = NBSBitmapFactoryInstrumentation
								.decodeFile(avartarUrl);
						imageCache.a(avartarUrl, bitmap);
						avatarImageView.setImageBitmap(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}			

			} 

		}

	}

}

/*
 * Drives a photo flow through other activities. takePhoto starts the camera with request code 100
 * and pickFromGallery starts the gallery with code 101; both end in a crop request with code 102,
 * whose result goes to the listener. The host activity must forward its onActivityResult here for
 * any step to proceed. The target file, crop size and return-data flag are fixed at construction,
 * and mode decides whether a camera photo is cropped first (0) or handed straight to the listener
 * (1).
 */
package com.torrizo.app.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.CommonMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public abstract class PhotoPicker {

	protected Activity activity;
	/**
	 * The camera writes here and the crop writes here too, so a cropped photo replaces the
	 * original in place.
	 */
	protected File file; // 图片存在对应的文件中
	protected int outputX;
	protected int outputY;
	private PhotoResultListener listener;
	private boolean returnData;
	private int mode = 0; // 0-拍照后裁剪,1-拍照后直接交给监听器处理

	public PhotoPicker(Activity activity, File file, int outputX, int outputY,
			boolean returnData) {
		this.activity = activity;
		this.file = file;
		this.outputX = outputX;
		this.outputY = outputY;
		this.returnData = returnData;
		
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getOutputX() {
		return outputX;
	}

	public void setListener(PhotoResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Nothing happens unless the result is RESULT_OK; request codes other than 100 to 102 are
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		ZhangdanApplication.startTime = System.currentTimeMillis();
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 100) {
				if (file != null) {
					if (mode == 0) {
						// Source and output of the crop are the same file.
						cropImage(Uri.fromFile(file), file, outputX, outputY);// 裁剪头像

					} else if (mode == 1) {
						listener.onImageResult(result, file);
					}

				}

			} else if (requestCode == 101) {// 选择图片

				if (result != null) {
					// The gallery returns the chosen image as a content URI; the crop then writes
					// to the picker's file.
					Uri uri = result.getData();
					if (uri != null) {
						cropImage(uri, file, outputX, outputY);
					}
				}

			} else if (requestCode == 102) { // 图片剪切完成
				// The listener receives the raw crop result plus the target file, and must decide
				// itself whether the image is in the "data" extra or in the file.
				if (listener != null) {
					listener.onImageResult(result, file);
				}

			}

		}
	}

	/**
	 * 从手机选择图片
	 */

	public void pickFromGallery() {
		try {
			Intent picture = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(picture, 101);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, 100);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * 裁剪图片
	 */
	private void cropImage(Uri uri, File out, int outputX, int outputY) {

		try {

			Intent intent = new Intent("com.android.camera.action.CROP");

			intent.setDataAndType(uri, "image/*");

			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1.37);

			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", outputX);

			intent.putExtra("outputY", outputY);

			intent.putExtra("scale", true);

			intent.putExtra("noFaceDetection", true);

			// With return-data the cropped bitmap comes back in the result's "data" extra, which
			// AvatarPicker reads.
			if (returnData) {
				intent.putExtra("return-data", true);
			} else {
				intent.putExtra("return-data", false);
			}

			intent.putExtra("outputFormat", "JPEG");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
			
			activity.startActivityForResult(intent, 102);

		} catch (Exception e) {
			e.printStackTrace();
			// Reached when no activity handles the crop action; the user gets a message instead of
			// a crop.
			CommonMethod.showMessage(activity, "很抱歉，您的手机不支持图片剪切功能!");
		}

	}

	/**
	 * Writes a JPEG at quality 100, replacing the file's contents. IOExceptions are printed, not
	 * thrown, and the stream is closed in finally either way.
	 */
	public static void saveBitmap(Bitmap bitmap, File out) {
		FileOutputStream fos = null;
		try {
			out.createNewFile();
			fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

		} catch (IOException e) {
			e.printStackTrace();

		}finally{

			if (fos != null) {

				try {
					fos.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	public interface PhotoResultListener {
		public void onImageResult(Intent result, File localFile);
	}

	public static String createFileName() {
		// Gives "<millis>-<0..999>", for example "<millis>-417", with no extension, so two pickers
		// made in the same millisecond have a 1 in 1000 chance of sharing a file.
		return System.currentTimeMillis() + "-" + new Random().nextInt(1000);
	}

}

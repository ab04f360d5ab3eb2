/*
 * Downloads an update APK on its own thread into a fixed update directory, reporting progress and
 * errors to optional listeners that are called on that thread. getDownLoader hands out one shared
 * instance; startDownLoad stores the URL and starts a thread that calls downLoad. isDownLoadOk is
 * false only while a download is under way. When the whole file arrives, its path is saved with
 * AppPreferences.setVersionUpdatePath.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.http.HttpHelper;
import com.torrizo.app.image.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class DownLoader {
	public static final String UPDATE_PATH = "/51zhangdan/update";
	public static final String TAG = "DownLoader";
	private static DownLoader mDownLoader = null;
	private Thread mThread;
	private Context mContext;
	String mUrl;
	private OnNetworkErrorListener mOnNetworkErrorListener;
	/**
	 * Starts true so isDownLoadOK reports idle before any download; every path after the URL check
	 * sets it back to true.
	 */
	private boolean isDownLoadOk = true;
	private OnDownLoadProgressListener mOnDownLoadProgressListener;

	public interface OnNetworkErrorListener {
		public void onError(String msg);
	}

	public interface OnDownLoadProgressListener {
		public void onProgress(double contentLength, double downLoadFileSize, String path);
	}

	public void setOnDownLoadProgressListener(OnDownLoadProgressListener onDownLoadProgressListener) {
		this.mOnDownLoadProgressListener = onDownLoadProgressListener;
	}

	public void setOnNetworkErrorListener(OnNetworkErrorListener onNetworkErrorListener) {
		this.mOnNetworkErrorListener = onNetworkErrorListener;
	}

	public boolean isDownLoadOK() {
		return this.isDownLoadOk;
	}

	private Runnable mRunnable = null;

	private DownLoader(Context ctx) {
		// The application context is kept so the shared instance does not hold an Activity.
		this.mContext = ctx.getApplicationContext();
	}

	public static synchronized DownLoader getDownLoader(Context ctx) {
		if (mDownLoader == null) {
			synchronized (ctx) {				
				if (mDownLoader == null) {
					mDownLoader = new DownLoader(ctx);
				}
			}
		}

		return mDownLoader;
	}

	public void startDownLoad(String url) {
		// Stored in a field because DownLoadRunnable reads it when the new thread runs.
		mUrl = url;
		mRunnable = new DownLoadRunnable(this);
		mThread = new Thread(mRunnable);
		mThread.start();
	}

	final void downLoad(String url) {		
		Log.d(TAG, "file url " + url);
		// Only URLs ending in .apk go on; anything else reports an error and leaves isDownLoadOk
		// unchanged.
		if (TextUtils.isEmpty(url) || !url.endsWith(".apk")) {
			sendErrorMessage("更新信息异常,请至官网下载!");
			return;
		}

		isDownLoadOk = false;
		
		String fullPath;
		// The file name is everything after the last slash, so a/b/app.apk gives app.apk.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		Log.d(TAG, "file name " + fileName);
		Log.d(TAG, "url " + url);
		// External storage is used when CommonMethod reports a mounted card; otherwise the app's
		// files directory is used. In both cases UPDATE_PATH is appended.
		if (CommonMethod.isSdCardMounted()) {
			fullPath = Environment.getExternalStorageDirectory().getPath() + UPDATE_PATH;
		} else {
			fullPath = mContext.getFilesDir().getPath() + UPDATE_PATH;
		}
		Log.d(TAG, "file path " + fullPath);
		File file = new File(fullPath);
		// A missing directory is created; an existing one is cleared with
		// FileStorage.deleteRecursively so earlier downloads do not remain.
		if (!file.exists()) {
			file.mkdirs();
		} else {
			FileStorage.deleteRecursively(file);
		}

		file = new File(fullPath + "/" + fileName);
		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			HttpEntity entity = HttpHelper.getEntity(url);
			if (entity != null) {
				final double contentLength = entity.getContentLength();
				// Bodies under 102400 bytes are taken as a bad response, not an APK. An unknown
				// length of -1 also falls into this branch.
				if (contentLength < 100 * 1024) {
					isDownLoadOk = true;
					sendErrorMessage("更新信息异常,请稍后再试!");
				} else {
					Log.d(TAG, "contentLength " + contentLength);
					final String path = file.toString();
					// A first report with zero bytes lets the listener show the total before data
					// arrives.
					sendDownMessage(contentLength, 0, path);
					if ((contentLength != -1) && (contentLength != 0)) {

						long lastDownLoadTime = 0l;
						inputStream = entity.getContent();
						outputStream = new FileOutputStream(file);
						byte[] buffer = new byte[8192];
						int length = -1;
						int totalRead = 0;
						// Each chunk is written as read; totalRead feeds both the progress reports
						// and the completeness check.
						while ((length = inputStream.read(buffer)) > 0) {
							outputStream.write(buffer, 0, length);
							totalRead += length;
							long currentDownloadTime = System.currentTimeMillis();
							// report progress at most every 200 ms
							if ((currentDownloadTime - lastDownLoadTime) > 200) {
								lastDownLoadTime = currentDownloadTime;
								sendDownMessage(contentLength, totalRead, path);
							}
						}
						outputStream.flush();
						// A final report always follows the loop, because the throttled reports
						// can miss the last chunks.
						sendDownMessage(contentLength, totalRead, path);

						// The path is saved only when the byte count equals the declared length
						// exactly. A short read stores an empty path but still counts as finished.
						if (contentLength == totalRead) {
							AppPreferences.setVersionUpdatePath(mContext, path);
						} else {
							AppPreferences.setVersionUpdatePath(mContext, "");
						}
						isDownLoadOk = true;
						Log.d(TAG, "down load ok... ");
					} else {
						isDownLoadOk = true;
						sendErrorMessage("");
					}
				}
			} else {
				isDownLoadOk = true;
				sendErrorMessage("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "network is error... ");
			// Network or file errors end with an empty error message and isDownLoadOk back to
			// true.
			isDownLoadOk = true;
			sendErrorMessage("");
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void sendErrorMessage(String msg) {
		// Listeners are optional; with none set, the message is dropped.
		if (mOnNetworkErrorListener != null) {
			mOnNetworkErrorListener.onError(msg);
		}
	}

	private void sendDownMessage(double contentLength, double downLoadFileSize, String path) {
		if (mOnDownLoadProgressListener != null) {
			mOnDownLoadProgressListener.onProgress(contentLength, downLoadFileSize, path);
		}
	}
}

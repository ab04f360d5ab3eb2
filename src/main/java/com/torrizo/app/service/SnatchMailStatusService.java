/*
 * Runs a mail bill import as a started service. onStartCommand stores the request extras and user
 * credentials, starts a MailImportPoller, posts an ongoing notification and opens
 * MailParseStatusActivity. A static instance, set in onCreate and cleared in onDestroy, lets other
 * code reach the running service through getInstance. The handler, logout receiver and both
 * listeners are each built with this service. onDestroy sets stopped, removes pending handler
 * messages, then stops the poller and cancels the parser.
 */
package com.torrizo.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.MailParseStatusActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.mail.task.MailBillFetcher;
import com.torrizo.app.mail.task.MailImportPoller;

public class SnatchMailStatusService extends Service {
	/**
	 * Every notification from this service uses this one id, so showNotification replaces the
	 * earlier one and dismissNotification cancels it.
	 */
	private static int notificationId = 10000;

	String sid;
	private String mail;
	String emailKey;
	String userId;
	String userToken;

	private String message;

	private int fromType;

	public enum SnatchStatus {
		IDLE, LOGINING, SNATCHING, PARSING, FINISH
	}

	private Intent resultIntent;

	/**
	 * isRunning reports true only for LOGINING, SNATCHING and PARSING.
	 */
	SnatchStatus status = SnatchStatus.IDLE;
	private MailImportPoller snatcher;

	MailBillFetcher parser;

	private NotificationManager notificationManager;

	private final int resultOkCode = 100;
	private final int resultFailCode = 101;

	private NotificationCompat.Builder notificationBuilder;

	boolean stopped = false;
	/**
	 * Bound to the main looper, so its messages run on the main thread; onDestroy removes every
	 * pending one.
	 */
	Handler handler = new SnatchStatusHandler(this, Looper.getMainLooper());
	public static SnatchMailStatusService instance;

	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

	private MailImportPoller.ImportListener snatchListener = new MailParseResultListener(this);
	public static SnatchMailStatusService getInstance() {

		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// When the instance is null or the intent is null, the method returns without starting an
		// import.
		if (instance == null || intent == null)
			return super.onStartCommand(intent, flags, startId);

		message = intent.getStringExtra("extra_message");
		mail = intent.getStringExtra("extra_mail");
		sid = intent.getStringExtra("extra_sid");
		emailKey = intent
				.getStringExtra("extra_email_key");
		fromType = intent.getIntExtra(
				"extra_from_type", 0);

		// The credentials are read on each start and passed to the poller by startSnatch, so they
		// must be set before that call.
		UserInfo userInfo = ((ZhangdanApplication) getApplication())
				.loadCurrentUser(false);
		userId = userInfo.getUserId();
		userToken = userInfo.getToken();

		startSnatch();
		openStatusActivity();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torrizo.app.pre_log_out");
		// Unregistering first means that starting the service again still leaves the receiver
		// registered only once.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
		LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The pending intent reopens the status activity with the same extras as openStatusActivity.
	 * FLAG_UPDATE_CURRENT makes an existing pending intent take these new extras. parseFinished
	 * only changes the content text.
	 */
	public void showNotification(boolean parseFinished) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Intent mainIntent = new Intent();
		mainIntent.setClass(this, MailParseStatusActivity.class);
		mainIntent.putExtra("extra_message", message);
		mainIntent.putExtra("extra_mail", mail);
		mainIntent.putExtra("extra_sid", sid);
		mainIntent.putExtra("extra_from_type", fromType);

		PendingIntent waitIntent = PendingIntent.getActivity(this, 0,
				mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentIntent(waitIntent)
				.setOngoing(true)
				.setAutoCancel(true)
				.setContentTitle(getString(R.string.mail_status_title))
				.setContentText(
						getString(R.string.mail_noti_status_progress_title));
		if (parseFinished) {
			notificationBuilder
					.setContentText(getString(R.string.mail_noti_status_resultok_title));
		}

		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	private void openStatusActivity() {
		Intent mainIntent = new Intent();
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.setClass(this, MailParseStatusActivity.class);
		mainIntent.putExtra("extra_message", message);
		mainIntent.putExtra("extra_mail", mail);
		mainIntent.putExtra("extra_sid", sid);
		mainIntent.putExtra("extra_from_type", fromType);
		startActivity(mainIntent);
	}

	private void startSnatch() {
		// Any earlier poller is stopped before it is replaced, so a second start leaves a single
		// poller running.
		if (snatcher != null) {
			snatcher.stop();
		}
		snatcher = new MailImportPoller();
		snatcher.setListener(snatchListener);

		snatcher.start(userId, userToken, mail);

		showNotification(false);
	}

	MailBillFetcher.BillListener parseListener = new MailBillsListener(this);



	@Override
	public void onDestroy() {
		stopped = true;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);

		Intent it = new Intent();
		// Sent through LocalBroadcastManager on every destroy, so local receivers learn that this
		// service has ended.
		it.setAction("com.u51.zhangdan.pasermail.stoploding");
		LocalBroadcastManager.getInstance(this).sendBroadcast(it);

		// 清空handler的runnable
		handler.removeCallbacksAndMessages(null);

		instance = null;
		if (snatcher != null) {
			snatcher.stop();
			snatcher = null;
		}
		if (parser != null) {
			parser.cancel();
			parser = null;
		}
		super.onDestroy();
	}

	/**
	 * The service is asked to stop first; the notification is cancelled only if showNotification
	 * has already set notificationManager.
	 */
	public void dismissNotification(boolean bAdded) {
		this.stopSelf();
		if (notificationManager != null)
			notificationManager.cancel(notificationId);
	}

	void setResultIntent(Intent resultIntent) {
		this.resultIntent = resultIntent;
	}

	public Intent getResultIntent() {
		return resultIntent;
	}

	public String getMail() {
		return mail;
	}

	public boolean isRunning() {
		return status != SnatchStatus.IDLE && status != SnatchStatus.FINISH;
	}
}

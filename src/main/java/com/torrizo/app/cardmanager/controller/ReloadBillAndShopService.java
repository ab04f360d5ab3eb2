/*
 * Started service that waits for start requests to settle, runs a shop sync check, and reloads the
 * card list only when that check reports a change. ReloadHandler starts the sync on message 11,
 * and ReloadCallback starts the bill task when the result is a change. onDestroy drops pending
 * messages and cancels both tasks.
 */
package com.torrizo.app.cardmanager.controller;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.torrizo.app.common.async.CommonAsyncTask;

public class ReloadBillAndShopService extends Service
{
	/**
	 * Bound to the looper of the thread that creates the service; the delayed reload message is
	 * handled there.
	 */
	private Handler handler = new ReloadHandler(this, Looper.myLooper());
	private CardListFetchTask billTask;
	SyncCheckTask shopTask;
	private SyncCheckTask.ResultListener shopListener = new ReloadCallback(this);

	public ReloadBillAndShopService()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId)
	{
		final int rs = super.onStartCommand(intent, flags, startId);
		// repeated start requests within the delay collapse into one reload
		this.handler.removeMessages(11);
		this.handler.sendEmptyMessageDelayed(11, 2000L);
		return rs;
	}

	@Override
	public void onDestroy()
	{
		if(this.handler != null)
		{
			this.handler.removeCallbacksAndMessages(null);
		}
		this.stopTasks();
		super.onDestroy();
	}

	final void stopTasks()
	{
		this.cancelBillTask();
		this.cancelShopReload();
	}

	final void startBillTask()
	{
		this.billTask = new CardListFetchTask();
		this.billTask.execute();
	}

	final void cancelBillTask()
	{
		if(this.billTask != null)
		{
			this.billTask.cancel(true);
			this.billTask = null;
		}
	}

	final void startShopReload()
	{
		// A new sync starts only when CommonAsyncTask.isActive reports the previous one as
		// inactive.
		if(!CommonAsyncTask.isActive(this.shopTask))
		{
			this.shopTask = new SyncCheckTask();
			this.shopTask.setListener(this.shopListener);
			this.shopTask.execute();
		}
	}

	private void cancelShopReload()
	{
		if(this.shopTask != null)
		{
			this.shopTask.cancel(true);
			this.shopTask.clearListener();
			this.shopTask = null;
		}
	}

}

/*
 * Sends a card-add request off the main thread and reports the outcome to a weakly held listener.
 * doInBackground calls addCard, which posts the CardInfo through a Retrofit CardService.
 * onPostExecute passes the resulting CardRecord to notifyResult, which forwards it to the
 * listener. A cancelled task reports null instead. A record is saved through CardDao only when it
 * comes back with no errors.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardRecord;
import com.torrizo.app.cardmanager.model.api.CardService;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;

import retrofit.RetrofitError;

public class AddCardTask extends CommonAsyncTask
{

	private CardInfo cardRequest;
	/**
	 * A weak reference means a pending task does not keep its listener alive; a collected listener
	 * is simply skipped.
	 */
	private WeakReference<AddCardTask.AddCardListener> listenerRef;

	public AddCardTask(CardInfo cardRequestInfo)
	{
		this.cardRequest = cardRequestInfo;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return this.addCard((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		this.notifyResult((CardRecord)result);
	}

	public void setListener(AddCardListener listener)
	{
		if(listener == null)
		{
			this.clearListener();
		}
		this.listenerRef = new WeakReference<>(listener);
	}

	public void clearListener()
	{
		if(this.listenerRef != null)
		{
			this.listenerRef.clear();
			this.listenerRef = null;
		}
	}

	/**
	 * Returns null when there is no request. Otherwise it returns the server's record, which may
	 * carry errors, or null if the call failed without a usable error body.
	 */
	protected CardRecord addCard(Void... params)
	{
		CardRecord bs = null;
		if(this.cardRequest == null)
		{
			return null;
		}
		final CardService service = ApiClient.getRestAdapter().create(CardService.class);
		try
		{
			bs = service.addCard(this.cardRequest);
		} catch(Exception e)
		{
			LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
			if(RetrofitError.class.isInstance(e))
			{
				final RetrofitError error = (RetrofitError)e;
				try
				{
					// Any failure while reading the error body is swallowed, including a body of
					// another type, and bs stays null.
					final CardRecord body = (CardRecord)error.getBody();
					if(body != null && body.errors != null && body.errors.size() > 0)
					{
						bs = body;
					}
				} catch(Exception ignored)
				{
				}
			}
		}

		// Example: a rejected card whose body lists one error is returned to the listener but not
		// saved. A success with null or empty errors is saved first, then returned.
		if(bs != null && (bs.errors == null || bs.errors.size() == 0))
		{
			CardDao.saveCard(CardRecord.fromRecord(bs));
		}
		return bs;
	}

	@Override
	protected void onCancelledNoResult()
	{
		super.onCancelledNoResult();
		if(this.listenerRef != null)
		{
			final AddCardListener listener = this.listenerRef.get();
			if(listener != null)
			{
				listener.onCardAdded(null);
			}
		}
	}

	protected void notifyResult(CardRecord bs)
	{
		super.onPostExecute(bs);
		if(this.listenerRef != null)
		{
			final AddCardListener listener = this.listenerRef.get();
			if(listener != null)
			{
				listener.onCardAdded(bs);
			}
		}
	}

	public static interface AddCardListener
	{
		public void onCardAdded(CardRecord bs);
	}
}

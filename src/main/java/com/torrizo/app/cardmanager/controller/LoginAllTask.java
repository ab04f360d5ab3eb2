/*
 * Asks the net-bank service to log in all of the current user's accounts in the background, stores
 * the returned engine states in CurrentCardManager, and passes them to a weakly held listener.
 * Without a current user it returns null and changes nothing. Otherwise the stored card is
 * replaced even when the call failed and result is null.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.EngineStatesResponse;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.cardmanager.model.current.CurrentCardManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;

import java.lang.ref.WeakReference;

public class LoginAllTask extends CommonAsyncTask
{

	private WeakReference<LoginAllListener> listenerRef;

	@Override
	protected Object doInBackground(Object[] params)
	{
		return this.loginAll();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		this.notifyResult((EngineStatesResponse)result);
	}

	public void setListener(LoginAllListener listener)
	{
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

	protected EngineStatesResponse loginAll(final Void... params)
	{
		EngineStatesResponse result = null;
		final UserInfo info = ZhangdanApplication.getInstance().loadCurrentUser(false);
		if(info != null)
		{
			final String userId = info.getUserId();
			int user_id = 0;
			final String token = info.getToken();
			try
			{
				// A non-numeric user id is ignored silently, and 0 is sent.
				user_id = Integer.parseInt(userId);
			} catch(Exception e)
			{
			}
			final NetBankService service = RestClient.getRestAdapter().create(NetBankService.class);
			try
			{
				// Exceptions are swallowed, so callers see a failed call only as a null result.
				result = service.doLoginAll(user_id, token, 17, "1.0");
			} catch(Exception e)
			{
			}
			EngineStatesResponse.applyStates(result);
			CurrentCardManager.getInstance().setCard(result);
		}
		return result;
	}

	/**
	 * The base onPostExecute runs first; the listener is skipped if it was cleared or collected.
	 */
	protected void notifyResult(EngineStatesResponse result)
	{
		super.onPostExecute(result);
		if(this.listenerRef != null)
		{
			final LoginAllListener listener = this.listenerRef.get();
			if(listener != null)
			{
				listener.onLoginAll(result);
			}
		}
	}

	public static interface LoginAllListener
	{
		public void onLoginAll(EngineStatesResponse result);
	}

}

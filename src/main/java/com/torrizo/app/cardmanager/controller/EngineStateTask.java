/*
 * Fetches the current user's engine states from the net-bank service in the background, stores
 * them in CurrentCardManager, and reports them to a weakly held listener along with the
 * forceRefresh and checkBill flags it was built with. In check-bill mode, only a result with
 * outstanding bills is stored. Otherwise the new states are compared with the stored ones, and any
 * change in the set of entries or in their pending or processing status posts a start of
 * ReloadBillAndShopService. That start goes through a Handler tied to the looper of the thread
 * that built the task, not to the background thread.
 */
package com.torrizo.app.cardmanager.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.cardmanager.model.EngineStatesResponse;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.cardmanager.model.current.CurrentCardManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EngineStateTask extends CommonAsyncTask
{
	private static final String TAG = EngineStateTask.class.getSimpleName();

	private WeakReference<EngineStateListener> listenerRef;
	// by default, only check bill
	private boolean checkBill = true;
	// whether to reload even when no result came back
	private boolean forceRefresh = false;
	private Handler handler = new Handler(Looper.myLooper());

	public EngineStateTask(boolean forceRefresh, boolean checkBill)
	{
		this.forceRefresh = forceRefresh;
		this.checkBill = checkBill;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return this.fetchEngineState();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		this.notifyResult((EngineStatesResponse)result);
	}

	public void setListener(EngineStateListener listener)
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

	protected EngineStatesResponse fetchEngineState(Void... params)
	{
		EngineStatesResponse result = null;
		// Without a current user, nothing is fetched and null is returned.
		final UserInfo info = ZhangdanApplication.getInstance().loadCurrentUser(false);
		if(info != null)
		{
			final String userId = info.getUserId();
			int user_id = 0;
			final String token = info.getToken();
			try
			{
				// A non-numeric user id is logged, and the request is sent with 0.
				user_id = Integer.parseInt(userId);
			} catch(Exception e)
			{
				LogUtil.logError(TAG, Log.getStackTraceString(e));
			}
			final NetBankService service = RestClient.getRestAdapter().create(NetBankService.class);
			try
			{
				// Network failures are swallowed, which leaves result null for the branches below.
				result = service.getEngineStateAll(user_id, token, 17, "1.0");
			} catch(Exception e)
			{
			}
			EngineStatesResponse.applyStates(result);
			final boolean hasResult = result != null;
			if(this.checkBill)
			{
				final boolean hasBill = EngineStateTask.hasBills(result);
				if(!hasResult || !hasBill)
				{
					// no result, or no bills, return directly
					return result;
				}
				// has result, and has bills
				CurrentCardManager.getInstance().setCard(result);
			}
			else
			{
				if(hasResult)
				{
					// The comparison runs before setCard replaces the stored states; in the other
					// order the new result would be compared with itself.
					if(this.hasCardChanges(CurrentCardManager.getInstance().getCard(), result))
					{
						this.postReload();
					}
					CurrentCardManager.getInstance().setCard(result);
				}
				else if(this.forceRefresh)
				{
					CurrentCardManager.getInstance().setCard(result);
					this.postReload();
				}
			}
		}

		return result;
	}

	private void postReload()
	{
		this.handler.post(new StartReloadRunnable(this));
	}

	final void startReloadService()
	{
		final Context context = ZhangdanApplication.getInstance();
		context.startService(new Intent(context, ReloadBillAndShopService.class));
	}

	/**
	 * Reports a change when exactly one side has no state map, when the key sets differ, or when
	 * any key's pending-or-processing status differs; two missing maps count as unchanged.
	 * Example: old keys {1, 2} and new keys {1, 3} have equal sizes, but their union has 3 keys,
	 * so the result is true.
	 */
	private boolean hasCardChanges(EngineStatesResponse oldStates, EngineStatesResponse newStates)
	{
		final Map<Long, EngineState> oldMap = oldStates != null ? oldStates.stateMap : null;
		final Map<Long, EngineState> newMap = newStates != null ? newStates.stateMap : null;
		// True only when both maps are null or both are present; if exactly one is null, the code
		// falls through to return true.
		if((oldMap != null || newMap == null) && (oldMap == null || newMap != null))
		{
			if(oldMap == null && newMap == null)
			{
				return false;
			}
			else
			{
				// both not null
				final Set<Long> oldKeys = oldMap.keySet();
				final Set<Long> newKeys = newMap.keySet();
				if(oldKeys.size() == newKeys.size())
				{
					Set<Long> unionSet = new HashSet<>();
					unionSet.addAll(oldKeys);
					unionSet.addAll(newKeys);
					if(unionSet.size() == oldKeys.size())
					{
						for(final Map.Entry<Long, EngineState> entry : oldMap.entrySet())
						{
							final EngineState oldState = entry.getValue();
							final EngineState newState = newMap.get(entry.getKey());
							if((oldState == null && newState != null) || (oldState != null && newState == null))
							{
								// either oldState or newState is null, has changed
								return true;
							}
							else if((oldState == null && newState == null) ||
									oldState.isPendingOrProcessing() == newState.isPendingOrProcessing())
							{
								// both are null, or both are pending/processing (or not)
								continue;
							}
							// pending/processing state differs
							return true;
						}
						// nothing changed at all
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * The base onPostExecute runs before the listener is told; a listener that was cleared or
	 * collected receives nothing.
	 */
	protected void notifyResult(EngineStatesResponse result)
	{
		super.onPostExecute(result);
		if(this.listenerRef != null)
		{
			final EngineStateListener listener = this.listenerRef.get();
			if(listener != null)
			{
				listener.onEngineState(result, this.forceRefresh, this.checkBill);
			}
		}
	}

	/**
	 * True only for a non-null result with a non-empty engineStates list and allStatesOk false;
	 * null or empty lists mean no bills.
	 */
	public static boolean hasBills(EngineStatesResponse result)
	{
		if(result != null)
		{
			final List<EngineState> statesList = result.engineStates;
			if(statesList != null && statesList.size() != 0 && !result.allStatesOk)
			{
				return true;
			}
		}
		return false;
	}

	public static interface EngineStateListener
	{
		public void onEngineState(EngineStatesResponse result, boolean fresh, boolean checkBill);
	}
}

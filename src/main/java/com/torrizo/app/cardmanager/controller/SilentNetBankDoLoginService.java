/*
 * Drives a net-bank login for one card at a time, switching between login, polling and verify-code
 * tasks according to the running_mode extra of each start intent. The current card, the LoginState
 * and the task fields are shared with the callback objects created here. Every state change is
 * posted on the EventBus as a StateChangedEvent. A request for the account already being handled
 * is ignored, while a request for another account cancels all tasks and starts over.
 */
package com.torrizo.app.cardmanager.controller;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.torrizo.app.cardmanager.model.BaseResponse;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.common.async.CommonAsyncTask;

import de.greenrobot.event.EventBus;

public class SilentNetBankDoLoginService extends Service
{

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
	 * alive.
	 */
	private static SilentNetBankDoLoginService instance;
	private Handler handler = new Handler(Looper.getMainLooper());
	private LoginState state = LoginState.IDLE;
	Card currentCard;
	SilentLoginTask loginTask;
	CardEngineStateTask pollTask;
	private VerifyCodeTask verifyTask;
	private SilentLoginTask.LoginListener loginListener = new LoginResultCallback(this);
	private CardEngineStateTask.EngineStateListener pollListener = new PollResultCallback(this);
	private VerifyCodeTask.VerifyCodeListener verifyListener = new ErrorResultCallback(this);

	public SilentNetBankDoLoginService()
	{
	}

	public static SilentNetBankDoLoginService getInstance()
	{
		return instance;
	}

	public LoginState getState()
	{
		return this.state;
	}

	private void startLoginTask()
	{
		if(!CommonAsyncTask.isActive(this.loginTask))
		{
			this.loginTask = new SilentLoginTask(this.currentCard);
			this.loginTask.setListener(this.loginListener);
			this.loginTask.execute();
			this.setState(LoginState.LOGIN);
		}
	}

	private void cancelLoginTask()
	{
		if(this.loginTask != null)
		{
			this.loginTask.cancel(true);
			this.loginTask.clearListener();
			this.loginTask = null;
		}
	}

	final void stopService()
	{
		this.cancelAllTasks();
		this.setState(LoginState.IDLE);
		this.stopSelf();
	}

	final void schedulePoll()
	{
		// Polls again after a 2000 ms delay; onDestroy removes the pending runnable if the
		// service dies first.
		this.handler.postDelayed(new RestartPollingRunnable(this), 2000L);
	}

	void startPollTask(boolean verify)
	{
		if(!CommonAsyncTask.isActive(this.pollTask))
		{
			this.pollTask = new CardEngineStateTask(this.currentCard, verify);
			this.pollTask.setListener(this.pollListener);
			this.pollTask.execute();
			// verify true reports JUST_POLLING; false reports POLLING.
			if(verify)
			{
				this.setState(LoginState.JUST_POLLING);
			}
			else
			{
				this.setState(LoginState.POLLING);
			}
		}
	}

	private void cancelPollTask()
	{
		if(this.pollTask != null)
		{
			this.pollTask.cancel(true);
			this.pollTask.clearListener();
			this.pollTask = null;
		}
	}

	private void startVerifyTask(String code)
	{
		if(!CommonAsyncTask.isActive(this.verifyTask))
		{
			this.verifyTask = new VerifyCodeTask(this.currentCard, code);
			this.verifyTask.setListener(this.verifyListener);
			this.verifyTask.execute();
		}
	}

	private void cancelVerifyTask()
	{
		if(this.verifyTask != null)
		{
			this.verifyTask.clearListener();
			this.verifyTask.cancel(true);
			this.verifyTask = null;
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		final int rs = super.onStartCommand(intent, flags, startId);
		Card card = null;
		try
		{
			// A null intent, or an extra of another type, throws here and is caught; card stays
			// null and the start is ignored.
			card = (Card)intent.getSerializableExtra("card_base");
		} catch(Exception e)
		{
		}
		if(card != null)
		{
			// Unknown modes, including a missing extra that defaults to 0, match no case and do
			// nothing.
			switch(intent.getIntExtra("running_mode", 0))
			{
				case 1: // login
					this.switchLogin(card);
					break;

				case 2: // polling
					this.switchPolling(card);
					break;

				case 3: // verify code
					this.handleVerifyCode(card, intent);
					break;

				case 4: // card loaded
					this.handleCardLoaded(card);
					break;
			}
		}
		return rs;
	}

	/**
	 * cancel card loading task
	 */
	private void cancelCard(Card card)
	{
		final CardCancelTask task = new CardCancelTask(card);
		task.execute();
	}

	private void handleCardLoaded(Card card)
	{
		// A CardCancelTask is started and the service stopped before the event is posted.
		// Subscribers therefore get a StateChangedEvent to IDLE first (unless the state was
		// already IDLE), then the CardLoadedEvent.
		this.cancelCard(card);
		this.stopService();
		final CardLoadedEvent event = new CardLoadedEvent();
		event.card = card;
		event.account = null;
		event.silent = true;
		EventBus.getDefault().post(event);
	}

	private void handleVerifyCode(Card card, Intent intent)
	{
		// The do/while(false) lets each failed check break out. The code is sent only in
		// WAITING_INPUT, only for the same account, and only with a non-empty verify_code extra.
		do
		{
			if(LoginState.WAITING_INPUT != this.state)
			{
				break;
			}
			if(this.currentCard == null || this.currentCard.accountId != card.accountId)
			{
				break;
			}
			if(intent == null || TextUtils.isEmpty(intent.getStringExtra("verify_code")))
			{
				break;
			}
			this.startVerifyTask(intent.getStringExtra("verify_code"));
		} while(false);
	}

	private void switchPolling(Card card)
	{
		do
		{
			// Example: while polling account 5, a request for account 5 does nothing, and one for
			// account 7 cancels all tasks and polls 7. When idle, or with no current card, the
			// given card is polled.
			if(LoginState.IDLE != this.state && this.currentCard != null)
			{
				if(card.accountId != this.currentCard.accountId)
				{
					this.cancelAllTasks();
					this.currentCard = card;
					this.startPollTask(true);
				}
				break;
			}
			this.currentCard = card;
			this.startPollTask(true);
		} while(false);
	}

	private void switchLogin(Card card)
	{
		do
		{
			if(LoginState.IDLE != this.state && this.currentCard != null)
			{
				if(card.accountId != this.currentCard.accountId)
				{
					this.cancelAllTasks();
					this.currentCard = card;
					this.startLoginTask();
				}
				break;
			}
			this.currentCard = card;
			this.startLoginTask();
		} while(false);
	}

	void setState(LoginState state)
	{
		// Events go out only on a real change, each carrying the current card, so setting the same
		// state twice posts one event.
		if(this.state != state)
		{
			this.state = state;
			final StateChangedEvent event = new StateChangedEvent();
			event.card = this.currentCard;
			event.state = this.state;
			EventBus.getDefault().post(event);
		}
	}

	private void resetState()
	{
		this.cancelAllTasks();
		this.retryCount = 0;
		this.setState(LoginState.IDLE);
	}

	private void cancelAllTasks()
	{
		this.cancelLoginTask();
		this.cancelPollTask();
		this.cancelVerifyTask();
	}

	@Override
	public void onDestroy()
	{
		// Pending callbacks, such as a scheduled poll, are removed before the tasks are cancelled
		// so that nothing restarts during teardown.
		this.handler.removeCallbacksAndMessages(null);
		this.resetState();
		super.onDestroy();
		instance = null;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Reset to 0 only by resetState, which onDestroy calls.
	 */
	int retryCount = 0;

	public static enum LoginState
	{
		IDLE, LOGIN, POLLING, WAITING_INPUT, JUST_POLLING
	}

	/**
	 * Posted by handleCardLoaded with account null and silent true.
	 */
	public static class CardLoadedEvent
	{
		public Card card;
		public EngineState account;
		public boolean silent = false;
	}

	public static class StateChangedEvent
	{
		public Card card;
		public LoginState state;
	}

	public static class LoginResultEvent
	{
		public Card card;
		public BaseResponse result;
	}

}

/*
 * Runs the trade-password step as an asynchronous task for one account id. It posts a start event
 * first. In the background it builds SetPasswordParams from the cache, attaches the current user's
 * id and token, and sends the request through FortuneApi.requestOpenAccountDetail. A finished run
 * stores the result under set_password_result and queues an update event on the main looper. A
 * cancelled run queues a done event instead.
 */
package com.torrizo.app.fortune.openaccount.task;

import android.os.Handler;
import android.os.Looper;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.SetPasswordRequest;
import com.torrizo.app.fortune.openaccount.model.SetPasswordRequest.SetPasswordParams;
import com.torrizo.app.fortune.openaccount.model.SetPasswordResult;
import com.torrizo.app.util.RsaCrypto;

import de.greenrobot.event.EventBus;

/**
 * Sends the trade password taken from OpenAccountCache and reports progress through events that carry
 * the account id.
 */
public class SetPasswordTask extends CommonAsyncTask<Void, Integer, SetPasswordResult> {

    /**
     * Package-private so SetPasswordDoneRunnable and SetPasswordUpdateRunnable can read it when
     * they run.
     */
    long accountId;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    public static class SetPasswordStartEvent {
        public long accountId;

        public SetPasswordStartEvent(long id) {
            accountId = id;
        }
    }
    /**
     * Posted only from onCancelled, through SetPasswordDoneRunnable; a normal finish posts
     * SetPasswordUpdateEvent instead.
     */
    public static class SetPasswordDoneEvent {
        public long accountId;

        public SetPasswordDoneEvent(long id) {
            accountId = id;
        }
    }
    /**
     * Posted after a finished request, once set_password_result has been written.
     */
    public static class SetPasswordUpdateEvent {
        public long accountId;

        public SetPasswordUpdateEvent(long id) {
            accountId = id;
        }
    }

    /**
     *Set password starts
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();	
			// Posted straight through EventBus on the calling thread, not queued on mainHandler.
			EventBus.getDefault().post(new SetPasswordStartEvent(accountId));
    }

	/**
	 * @param id account id
	 */
	public SetPasswordTask(long id) {
		super();
		this.accountId = id;
	}

	@Override
    protected SetPasswordResult doInBackground(Void... params) {
        SetPasswordRequest request = new SetPasswordRequest();
        request.data = buildSetPasswordParams();
        ZhangdanApplication appContext = ZhangdanApplication.getInstance();
        UserInfo userInfo = appContext.getCurrentUser();
        // User id and token come from the user who is current when the task runs.
        request.userId = userInfo.getUserId();
        request.token = userInfo.getToken();
        return FortuneApi.requestOpenAccountDetail(request);
    }

	/**
	 * Only trade_password is read. If it is missing, not a String, or encryption fails,
	 * payPassword stays unset.
	 */
	private SetPasswordParams buildSetPasswordParams() {
        SetPasswordParams params = new SetPasswordParams();

        // put parameters ready from cache
        Object obj = OpenAccountCache.getInstance().get("trade_password");


           if (String.class.isInstance(obj)) {
               try {
                    params.payPassword=RsaCrypto.encryptRsa("MIGfMA0GCSkNRLn4YVKJORRLZ2ZLZWJHiOEEhWJcAykofwdndeaqUYXcKj5FwW7VUeAPZY6MYpx5DHmB0VKkP0Cm2knPrMMcWwU+jNWUPr1vpGaQIi28+TAmV2fX70izzZSQEaiuGup01TxI8RtotAnQfssGjE20vSYoqi0jdf4fojS0f2Pdxcgx4knamQWnjTR5TOvqzZWJ3ATxRIXOWDLL",(String) obj);
                } catch (Exception e) {

                }

                }
                // algorithm is set to des on every call, including when payPassword was left
                // unset.
                params.algorithm="des";
        return params;
    }
	   
	
    /**
     *Set password done
     */
	@Override
    protected void onPostExecute(SetPasswordResult result) {
        super.onPostExecute(result);
        // Stored on every finish, before the update event is queued, so subscribers find this
        // run's value in the cache.
        OpenAccountCache.getInstance().put("set_password_result", result);
        mainHandler.post(new SetPasswordUpdateRunnable(this));
    }

   
    /**
     *Set password canceled
     */
	@Override
    protected void onCancelled(SetPasswordResult result) {
        super.onCancelled(result);
        // No result is cached on cancellation; any earlier set_password_result remains.
        mainHandler.post(new SetPasswordDoneRunnable(this));
    }
}

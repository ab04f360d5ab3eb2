/*
 * Runs the SMS-code verification step for one account id as an asynchronous task and posts a start
 * event first. In the background it builds VerifySmsParams from two cache entries: the order
 * number and ticket from a cached bind_result, and the sms_code string. It then attaches the
 * current user's id and token and sends the request to FortuneApi.requestOpenAccountStatus. On
 * finish the result is cached under verify_sms_code_result and an update event is queued on the
 * main looper. Cancellation queues a done event instead.
 */
package com.torrizo.app.fortune.openaccount.task;

import android.os.Handler;
import android.os.Looper;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.openaccount.model.BindResult;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.VerifySmsRequest;
import com.torrizo.app.fortune.openaccount.model.VerifySmsRequest.VerifySmsParams;
import com.torrizo.app.fortune.openaccount.model.VerifySmsResult;

import de.greenrobot.event.EventBus;

/**
 * 检查验证码状态 
 *
 */
public class VerifySmsCodeTask extends CommonAsyncTask<Void, Integer, VerifySmsResult>{
    /**
     * Package-private so VerifySmsDoneRunnable and VerifySmsUpdateRunnable can read it when they
     * run.
     */
    long accountId;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    public static class VerifySmsStartEvent {
        public long accountId;

        public VerifySmsStartEvent(long id) {
            accountId = id;
        }
    }
    /**
     * Posted only from onCancelled; a normal finish posts VerifySmsUpdateEvent.
     */
    public static class VerifySmsDoneEvent {
        public long accountId;

        public VerifySmsDoneEvent(long id) {
            accountId = id;
        }
    }
    /**
     * Posted after a finished request, once verify_sms_code_result has been written.
     */
    public static class VerifySmsUpdateEvent {
        public long accountId;

        public VerifySmsUpdateEvent(long id) {
            accountId = id;
        }
    }
    /**
     *Verify sms starts
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();	
			EventBus.getDefault().post(new VerifySmsStartEvent(accountId));
    }

	/**
	 * @param id account id
	 */
	public VerifySmsCodeTask(long id) {
		super();
		this.accountId = id;
	}

	/**
     *Verify sms canceled
     */
	@Override
    protected void onCancelled(VerifySmsResult result) {
        super.onCancelled(result);
        // Nothing is written to the cache on cancellation.
        mainHandler.post(new VerifySmsDoneRunnable(this));
    }

	@Override
	protected void onPostExecute(VerifySmsResult result) {
		 super.onPostExecute(result);
	        // Written with putValue on every finish, before the update event is queued, so
	        // subscribers see this run's result.
	        OpenAccountCache.getInstance().putValue("verify_sms_code_result", result);
	        mainHandler.post(new VerifySmsUpdateRunnable(this));
	}
	
	@Override
    protected VerifySmsResult doInBackground(Void... params) {
        VerifySmsRequest request = new VerifySmsRequest();
        request.data = buildVerifySmsParams();
        ZhangdanApplication appContext = ZhangdanApplication.getInstance();
        UserInfo userInfo = appContext.getCurrentUser();
        // User id and token are read when the task runs.
        request.userId = userInfo.getUserId();
        request.token = userInfo.getToken();
        return FortuneApi.requestOpenAccountStatus(request);
    }
    /**
     * Depends on BindAccountTask having cached bind_result first. Without it, the order and the ticket
     * are sent as null.
     */
    private VerifySmsParams buildVerifySmsParams() {
        // All three start as null and are replaced only when the matching cache entry passes its
        // checks.
        String requestno = null;
        String source = null;
        String smscode = null;
        Class<BindResult> rq = BindResult.class;
        Object rqobj = OpenAccountCache.getInstance().get("bind_result");
       
           // For example, a null bind_result, a value of another type, or a BindResult whose
           // result field is null all leave the order and the ticket null.
           if (rq.isInstance(rqobj)) {
               BindResult brsp = (BindResult) rqobj;
               if (brsp.result != null) {
                   // Only a bind whose result biz code is 0 supplies the order and the ticket.
                   // Any other code leaves both null.
                   if (brsp.result.bizCode == 0) {
                       requestno = brsp.result.orderNo;
                      source = brsp.result.ticket;
                   }
               }
           }
               
               
               Object smsobj = OpenAccountCache.getInstance().get("sms_code");
              
                  // A cached sms_code is used only if it is a String; an Integer such as 123456
                  // leaves smsCode null.
                  if (String.class.isInstance(smsobj)) {
                      smscode = (String) smsobj;
                     
                  }
                  // The params are filled even when all three values are null, and the request is
                  // still sent.
                  VerifySmsParams params = new VerifySmsParams();
                  params.ticket=source;
                  params.orderNo=requestno;
                  params.smsCode=smscode;
        return params;
    }
}

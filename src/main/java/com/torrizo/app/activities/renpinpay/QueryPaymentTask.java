/*
 * Async task that asks UserRepaymentApi for the repayment amount of a card and holder for the
 * freshly loaded current user, and publishes the answer as a QueryResult event. The event is
 * posted from the background method only when the API returns a non-null response. doInBackground
 * always returns null, so onPostExecute receives null.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.UserRepaymentApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.FloatResponse;

import de.greenrobot.event.EventBus;

public class QueryPaymentTask extends CommonAsyncTask<Void, Void, FloatResponse> {
    private String cardNumber;
    private String holderName;
    private QueryResult result;

    /**
     * Event payload: message holds the holder name given to the constructor, and response holds
     * the API result.
     */
    public static class QueryResult {
        public FloatResponse response;
        public String message;

        public void postEvent() {
            EventBus.getDefault().post(this);
        }
    }

    public QueryPaymentTask(String cardNumber,String holderName) {
		this.cardNumber = cardNumber;
		this.holderName = holderName;
		this.result = new QueryResult();
		this.result.message = holderName;
    }

    @Override
	protected FloatResponse doInBackground(Void... params) {
		return queryPayment(params);
	}
    
    @Override
    protected void onPostExecute(FloatResponse response) {
    	deliverResult(response);
    }

    protected FloatResponse queryPayment(Void... params) {
    	UserInfo account = ZhangdanApplication.getInstance().loadCurrentUser(false);
    	// With no user, no request is made and no event is posted.
    	if(account != null) {
    		FloatResponse result =  UserRepaymentApi.getRepaymentAmount(account.getUserId(), account.getToken(), this.cardNumber, this.holderName,"2");
    		this.result.response = result;
    		if(result != null) {
    			this.result.postEvent();
    		}
    	}
		return null;
    }

    /**
     * Forwards to CommonAsyncTask's onPostExecute so that the superclass's post-execution handling
     * still runs.
     */
    protected void deliverResult(FloatResponse result) {
        super.onPostExecute(result);
    }

}

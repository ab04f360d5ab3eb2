/*
 * On subscription, builds a JSON request with a fixed command, the current user's id and token and
 * a fixed version, sends its text to RenPinPayApi.queryAmountInfo and emits the ViolationBill
 * reply once, then completes.
 */
package com.torrizo.app.repay.renpin.request;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.ViolationBill;

import org.json.JSONException;
import org.json.JSONObject;

class OfflineListAction implements rx.Observable.OnSubscribe {
	final OfflineListTask parent;

	OfflineListAction(OfflineListTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		buildOfflineRequest((rx.Subscriber) t);
	}

	public void buildOfflineRequest(rx.Subscriber<? super ViolationBill> observer) {
		ViolationBill vb = null;
		UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(
		          false);

		// Without a logged-in user no request is sent and null is emitted.
		if (user != null) {
		      JSONObject jo = new JSONObject();
		      try {
		        jo.put("cmd", "R000002");
		        jo.put("userId", user.getUserId());
		        jo.put("token", user.getToken());
		        jo.put("version", "1.0.0");

		        String content = NBSJSONObjectInstrumentation.toString(jo);
		        vb = RenPinPayApi.queryAmountInfo(content);
		      } catch (JSONException e) {
		        e.printStackTrace();
		      }
		    }

		observer.onNext(vb);
		observer.onCompleted();
	}
}

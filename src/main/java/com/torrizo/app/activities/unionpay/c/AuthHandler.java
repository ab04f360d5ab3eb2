/*
 * Runs on the looper it was bound to: what 1 shows the manager's loading dialog, what 2 dismisses
 * it, and any other value is ignored.
 */
package com.torrizo.app.activities.unionpay.c;

import android.os.Handler;
import android.os.Message;

class AuthHandler extends Handler {
	final UnionPayAuthManager manager;
	
	AuthHandler(UnionPayAuthManager manager){
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		if (what == 1) {
			manager.showLoading();
		} else if (what == 2) {
			manager.dismissLoading();
		}
	}
}

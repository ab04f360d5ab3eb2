/*
 * Hands one submit result to the manager according to authMode, which is read at run time. Modes
 * 1, 3, 4, 6 and 7 use dispatchAuthResult, modes 2 and 5 use dispatchCardResult, and any other
 * mode drops the result.
 */
package com.torrizo.app.activities.unionpay.c;

import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;

class AuthResultRunnable implements Runnable {
	final UnionPayAuthManager manager;

	final UnionUpAuthResult result;
	AuthResultRunnable(UnionPayAuthManager manager, UnionUpAuthResult result){
		this.manager = manager;
		this.result = result;
	}

	@Override
	public void run() {
		if (manager.authMode == 1 || manager.authMode == 3 || manager.authMode == 4
				|| manager.authMode == 6 || manager.authMode == 7) {
			// 验证结果处理
			manager.dispatchAuthResult(result);
		} else if (manager.authMode == 2 || manager.authMode == 5) {
			manager.dispatchCardResult(result);
		}
	}
}

/*
 * Syncs bill data once and then up to four more times at five-second intervals, posting a
 * BillFlagsEvent after each sync that completes without an exception. The same event object is
 * reused and overwritten every round.
 */
package com.torrizo.app.ubdetail.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.ubdetail.model.BillFlagsEvent;

public class PollRefreshTask extends CommonAsyncTask<Void, Void, Void> {

	private BillFlagsEvent flagsEvent = new BillFlagsEvent();

	@Override
	protected Void doInBackground(Void... params) {
		refreshBill();

		for (int tryCount = 0; tryCount < 4; ++tryCount) {
			try {
				// Cancellation is checked only before each sleep. An interrupted sleep is logged
				// and skips that round's sync.
				if (isCancelled()) {
					return null;
				}
				Thread.sleep(5000); // 每次间隔时间(毫秒)
				refreshBill();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void refreshBill() {
		try {
			ZhangdanApplication context = ZhangdanApplication.getInstance();
			UserInfo user = context.loadCurrentUser(false);
			final SyncManager sm = new SyncManager(context, user.getUserId(),
					user.getToken());
			
			sm.syncShoppingSheets(1);
			boolean cardChanged = sm.syncNoBillShoppingSheetPages(1,500);
			
			boolean b = sm.syncLiabilityData();
			// syncBillList is called before the or, so it runs even when the liability sync
			// already reported a change.
			b = sm.syncBillList(1) || b;
			if (b) {
				context.getGlobalState().reload(ZhangdanApplication.getInstance(),user.getUserId(),true);
			}
			
			if (b) {
				flagsEvent.setLoading(true);
			}else{
				flagsEvent.setLoading(false);
			}
			flagsEvent.setChanged(cardChanged);
			flagsEvent.post();
		} catch (Exception e) { // ignore
		}
	}
}

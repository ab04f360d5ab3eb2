/*
 * Static helpers that change the repayment state of a user's card bill and keep local storage in
 * step. Each helper picks its store from isEmailUserBank. Email cards update BillDao for the last
 * bill and queue a SyncTaskDb task. Other cards update ShoppingSheetReturnDb, keyed by ubId.
 * Activation and deactivation also send a local "user_bank_changed" broadcast and adjust alarms.
 * The repay-record helpers post a ListRefreshEvent. The overloads without a Context use the
 * application instance.
 */
package com.torrizo.app.activities.repay;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.db.dao.ShoppingSheetReturnDb;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.util.BillHelper;

/**
 * 更新用户银行卡
 */
public class UserBankUpdater {

	// =================================以下为账单状态处理===========================================

	// 激活银行
	public static void activateUserBank(Context context, UserBankInfo userBankInfo) {
		// A null context or card returns with nothing changed.
		if (context == null || userBankInfo == null)
			return;

		// 已出账单的状态变为1
		if (userBankInfo.isEmailUserBank()) {
			// Sets state 1 with amount 0.0. Only this path and updateUserBankStatus with status 1
			// add the card to the hidden ids.
			BillDao.updateBillReturnState(context, userBankInfo.getLastBillId(), 1, 0.0);
			SyncTaskDb.saveBillReturnTask(context, "" + userBankInfo.getLastBillId(), 1, null);
			BillHelper.addToHiddenIds(userBankInfo);
		} else {
			ShoppingSheetReturnDb.updateReturnState(context, userBankInfo.getUbId(), 1, 0.0);
		}

		// 发送信息通知列表页面刷新
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.user_bank_changed");
		intent.putExtra("ub_id", userBankInfo.getUbId() + "");
		// user_bank_type is 0 for email cards and 1 otherwise. The status extra is 0 here and in
		// deactivateUserBank alike.
		intent.putExtra("user_bank_type", userBankInfo.isEmailUserBank() ? 0 : 1);
		intent.putExtra("status", 0);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		// 取消该银行已设置的账单提醒
		AlarmUtil.cancelBillAlarms(context, userBankInfo);
		// Both the pending bill alarms and the alarm history are cleared for this card.
		AlarmUtil.cancelBillHistory(context, userBankInfo);
	}

	public static void activateUserBank(UserBankInfo userBankInfo) {
		Context context = ZhangdanApplication.getInstance();
		activateUserBank(context, userBankInfo);
	}

	// 设置状态，0-待激活 1-已激活 2-已还款
	public static void updateUserBankStatus(UserBankInfo userBankInfo, int status) {
		// A null card does nothing. This only writes state: there is no broadcast and no alarm
		// change.
		Context context = ZhangdanApplication.getInstance();
		if (userBankInfo != null) {
			if (userBankInfo.isEmailUserBank()) {
				BillDao.updateBillReturnState(context, userBankInfo.getLastBillId(), status, 0.0);
				SyncTaskDb.saveBillReturnTask(context, "" + userBankInfo.getLastBillId(), status, null);
				if (status == 1) {
					BillHelper.addToHiddenIds(userBankInfo);
				}
			} else {
				ShoppingSheetReturnDb.updateReturnState(context, userBankInfo.getUbId(), status, 0.0);
			}
		}
	}

	// 停用银行
	public static void deactivateUserBank(Context context, UserBankInfo userBankInfo) {
		// A null context or card returns with nothing changed.
		if (context == null || userBankInfo == null)
			return;

		// 已出账单的状态变为0
		if (userBankInfo.isEmailUserBank()) {
			BillDao.updateBillReturnState(context, userBankInfo.getLastBillId(), 0, 0.0);
			SyncTaskDb.saveBillReturnTask(context, "" + userBankInfo.getLastBillId(), 0, null);
		} else {
			ShoppingSheetReturnDb.updateReturnState(context, userBankInfo.getUbId(), 0, 0.0);
		}

		// 发送信息通知列表页面刷新
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.user_bank_changed");
		intent.putExtra("ub_id", userBankInfo.getUbId() + "");
		intent.putExtra("status", 0);
		intent.putExtra("user_bank_type", !userBankInfo.isEmailUserBank() ? 1 : 0);
		// After this broadcast the card's bill alarms are scheduled again, which is the reverse of
		// the cancel step in activateUserBank.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		// 设置该银行的账单提醒
		AlarmUtil.scheduleBillAlarms(context, userBankInfo);
	}

	public static void deactivateUserBank(UserBankInfo userBankInfo) {
		Context context = ZhangdanApplication.getInstance();
		deactivateUserBank(context, userBankInfo);
	}

	// 添加一条还款记录
	public static long addRepayRecord(Context context, int type, String dateTime, long ub_id, long repay_record_id,
			double repay_amount, double repay_amount_new) {
		// This is the inserted bill_return id when repay_amount is positive. Otherwise it is the
		// current time in milliseconds, and no record is inserted. For example, repay_amount 0
		// still sets state 2 and returns the timestamp.
		long maxRecordId;
		// Type 0 treats ub_id as a bill id: it sets state 2 with the new total and queues a sync
		// task that carries maxRecordId. Other types update the shopping-sheet state only and
		// queue no sync task.
		if (type == 0) {
			// 已出账单
			if (repay_amount > 0)
				maxRecordId = BillReturnDao.insertBillReturn(context, dateTime, "" + ub_id, "" + repay_record_id,
						repay_amount);
			else
				maxRecordId = System.currentTimeMillis();

			BillDao.updateBillReturnState(context, ub_id, 2, repay_amount_new);
			SyncTaskDb.saveBillReturnTask(context, "" + ub_id, 2, "" + maxRecordId);
		} else {
			// 未出账单
			if (repay_amount > 0)
				maxRecordId = BillReturnDao.insertBillReturn(context, dateTime, "" + ub_id, "" + repay_record_id,
						repay_amount);
			else
				maxRecordId = System.currentTimeMillis();

			ShoppingSheetReturnDb.updateReturnState(context, ub_id, 2, repay_amount_new);
		}

		// Posted after every branch so that open lists reload.
		new ListRefreshEvent().post();
		return maxRecordId;
	}

	/**
	 * Delegates to updateRepayBill with the application context. ub_id is passed as its bill_id.
	 */
	public static void addRepayBill(int type, String bizId, long ub_id, RepayRecord repayRecord, double repay_amount_new) {
		Context context = ZhangdanApplication.getInstance();
		updateRepayBill(context, type, bizId, ub_id, repayRecord, repay_amount_new);
	}

	// 删除一条还款记录并更新还款金额
	public static void updateRepayBill(Context context, int type, String bizId, long bill_id, RepayRecord repayRecord,
			double repay_amount_new) {
		// A record id of 0 is looked up by due date. If nothing matches, the id stays 0 and is
		// used as it is below.
		if (repayRecord.getRecordId() == 0) {
			// recordId为0时可能为本地新增记录，此时通过DueDate查询bill_return
			RepayRecord r = BillReturnDao.getBillReturnByLocalId(context, repayRecord.getDueDate());
			if (r != null) {
				repayRecord.setRecordId(r.getRecordId());
			}
		}
		// Type 0 queues a delete task and only marks the local row deleted, then stores the new
		// amount. Other types delete the row at once and reset the shopping-sheet state to 2 with
		// the new amount.
		if (type == 0) {
			// 通过SyncTask删除还款记录，同时原记录标记为已删除
			SyncTaskDb.saveDelReturnRecordTask(context, bizId, repayRecord.getRecordId());
			BillReturnDao.markBillReturnDeleted(context, repayRecord.getRecordId());
			BillDao.updateBillReturnAmount(context, bill_id, repay_amount_new);
		} else {
			// 刷卡账单，记录直接删除
			BillReturnDao.deleteBillReturn(context, repayRecord.getRecordId());
			ShoppingSheetReturnDb.updateReturnState(context, bill_id, 2, repay_amount_new);
		}

		new ListRefreshEvent().post();
	}

	// =================================以上为账单状态处理===========================================
}

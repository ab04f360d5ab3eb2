/*
 * Pushes locally queued changes to the server in one background pass per start intent. Pending
 * work is stored as SyncTask rows. Each step reads its rows, calls the matching API and deletes a
 * row only after the server reports success, so failed rows are retried on a later run. The steps
 * run in a fixed order inside one try, so an exception in any of them skips the steps after it.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.api.BillSetApi;
import com.torrizo.app.api.MailAccountApi;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.api.UserReminderApi;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.ReminderListHolder;
import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.SyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.AmountResult;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.http.ReturnPart;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.data.model.http.ShoppingSheetRemarkResponse;
import com.torrizo.app.data.model.repay.RepayBill;

import java.util.List;

/**
 * 账单同步服务
 */
public class SyncService extends IntentService {
	private static final String TAG = "SyncService";

	public SyncService() {
		super("SyncService");
	}
	
	/**
	 * 启动此服务.
	 */
	public static void start() {
		// Started from the application context with no extras, so onHandleIntent falls back to the
		// stored current user.
		Context ctx = ZhangdanApplication.getInstance();
		Intent intent = new Intent(ctx, SyncService.class);
		ctx.startService(intent);
	}

	@Override 
	protected void onHandleIntent(Intent intent) {
		Log.d(TAG, "onHandleIntent()...");
		String userId = intent.getStringExtra("user_id");
		String token = intent.getStringExtra("token");

		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
			ZhangdanApplication application = ZhangdanApplication.getInstance();
			UserInfo user = application.loadCurrentUser(false);
			userId = user.getUserId();
			token = user.getToken();
		}

		try {
			// 部分还款
			syncPartialPayments(userId, token);
			// 还款记录
			syncReturnRecords(userId, token);
			// 删除邮箱导入的信用卡
			syncDeletions(userId, token);
			// 购物单标签
			syncShoppingRemarks(userId, token);
			// 账单
			syncBills(userId, token);
		} catch (Exception e) {
			// Any exception, such as a NumberFormatException from a non-numeric task value, ends
			// the run here; the remaining steps wait for the next start.
			e.printStackTrace();
		}

	}

	/**
	 * 同步部分还款的相关功能.
	 */
	private void syncPartialPayments(String userId, String token) {
		// Each task's key is the month string and its val is the status method. Methods 0 and 1
		// only set the status; method 2 also syncs a partial amount whose local id is in val2.
		List<SyncTask> billReturns = SyncTaskDb.queryBillReturnTasks(getApplicationContext());
		if (null != billReturns && !billReturns.isEmpty()) {
			for (SyncTask billReturn : billReturns) {
				String monthString = billReturn.getKey();
				Integer method = Integer.valueOf(billReturn.getVal());
				String remark = "";
				if (0 == method) {
					//已还
				} else if (1 == method) {
					//未还
				} else if (2 == method) {
					//部分还款
					remark = billReturn.getVal2();
				} else {
					// Unknown methods are skipped, and their task is left in the table.
					continue;
				}

				boolean result = BillSetApi.setBillReturnStatus(userId, token, monthString, method);
				Log.d(TAG, (2 == method ? "还部分同步：设置状态" : "已还、未还的同步结果：") + result);
				boolean updateResult = true;
				if (result) { //设置状态成功
					if (2 == method) {
						// A remark of "0" means there is no amount to send, so the status call
						// alone completes the task.
						if ("0".equals(remark)) {
							// 无需同步金额
						} else {
							double amount = BillReturnDao.getReturnAmountByLocalId(getApplicationContext(), remark);
							// A non-positive amount sends nothing and leaves updateResult true, so
							// the task is still deleted.
							if (amount > 0) {
								ReturnPart returnPart = BillSetApi.addBillReturn(userId, token, monthString, amount + "");
								Log.d(TAG, "还部分的金额同步结果：" + (returnPart != null ? returnPart : "null"));
								if (null != returnPart && returnPart.getCode() == 0) {
									BillReturnDao.updateAutoIdByLocalId(getApplicationContext(), remark, returnPart.getAutoId());
									new SyncManager().isBillReturnSynced();
								} else {
									//失败，不删除同步信息
									updateResult = false;
								}
							}
						}
					}
				}
				// The task is removed only when the status call succeeded and, for method 2, the
				// amount sync did not fail.
				if (result && updateResult) {
					SyncTaskDb.deleteSyncTask(getApplicationContext(), billReturn.getId());
				}
			}
		}
	}

	/**
	 * 同步账单.
	 */
	private void syncBills(String userId, String token) {
		List<RepayBill> bills = ReminderDao.loadRemindersBySync(getApplicationContext(), 0);
		if (bills == null || bills.size() == 0) {
			return;
		}

		RepayBill bill = null;
		ReminderListHolder holder = null;
		for (int i = 0, size = bills.size(); i < size; i ++) {
			bill = bills.get(i);
			holder = null;
			// With bill day 0 the reminder is added. Otherwise editReminder is called only when
			// BillCycle reports a new bill due, and nothing is sent for other bills.
			if (0 != bill.getBillDay()) {
				// 检测是否有新账单生成
				BillCycle cycle = new BillCycle(bill);
				if (cycle.isNewBillDue()) {
					// 有新账单生成, 同步最新数据
					holder = UserReminderApi.editReminder(userId, token, bill);
				}
			} else {
				holder = UserReminderApi.addReminder(userId, token, bill);
			}
			
			// On success, the local row for the card is updated with the bill day and pay method
			// returned by the server.
			if (holder != null && holder.getCode() == 0) {
				RepayBill reminder = holder.getReminder();
				reminder.setCardId(bill.getCardId());
				// 更新同步后的账单
				ReminderDao.updatePayStatus(getApplicationContext(), bill.getCardId(), reminder.getBillDay(), reminder.getPayMethod(),
						-1, 1);
			}
		}
	}
	
	/**
	 * 同步还部分的记录.
	 */
	private void syncReturnRecords(String userId, String token) {
		Log.d(TAG, "doSyncDelReturnRecord");
		// Each task's val is the local id of a partial repayment to delete on the server, which
		// identifies the repayment by its create time and amount.
		List<SyncTask> list = SyncTaskDb.queryDelReturnRecordTasks(getApplicationContext(), userId);
		if (list != null && !list.isEmpty()) {
			Log.d(TAG, "list.size " +list.size());
			for (SyncTask item : list) {
				Integer recordId = Integer.valueOf(item.getVal());
				RepayRecord record = BillReturnDao.getBillReturnById(getApplicationContext(), recordId);
				if (record != null) {
					Log.d(TAG, "还部分：开始同步");
					AmountResult result = BillSetApi.deleteBillReturn(record.getCreateTime() + "", record.getAmount() + "", token, userId);
					if (result != null && result.getCode() == 0) {
						Log.d(TAG, "doSyncDelReturnRecord 同步成功");
						// After the server reports success: drop the task and the local row, then
						// set the bill's returned amount to the total the server sends back.
						SyncTaskDb.deleteSyncTask(getApplicationContext(), item.getId());
						BillReturnDao.deleteBillReturn(getApplicationContext(), recordId);
						// 更新已还款金额
						BillDao.updateBillReturnAmount(getApplicationContext(), record.getCreateTime(), result.getAmount());
					}
				} else {
					// 该记录在同步前已被删除
					Log.d(TAG, "还部分：该记录在同步前已被删除");
					// Without a local record there is nothing to send, so only the local row is
					// deleted here.
					BillReturnDao.deleteBillReturn(getApplicationContext(), recordId);
				}
			}
		}
	}
	
	/**
	 * 同步信用卡邮箱导入的删除功能.
	 */
	private void syncDeletions(String userId, String token) {
		List<SyncTask> list = SyncTaskDb.queryMailAccountTasks(getApplicationContext(), userId);
		if (null != list && !list.isEmpty()) {
			for (SyncTask item : list) {
				// val holds the mail account passed to deleteMailAccount; the task stays queued
				// until the server answers with code 0.
				BaseResponse result = MailAccountApi.deleteMailAccount(userId, token, item.getVal(), "");
				if (result != null && result.getCode() == 0) {
					SyncTaskDb.deleteSyncTask(getApplicationContext(), item.getId());
				}
			}
		}
	}
	
	/**
	 * 同步购物单标签
	 */
	private void syncShoppingRemarks(String userId, String token) {
		List<SyncTask> list = SyncTaskDb.queryShoppingRemarkTasks(getApplicationContext(), userId);
		if (list != null && !list.isEmpty()) {
			for (SyncTask item : list) {
				String remarkId = item.getVal();
		    	// val holds the remark's local id; if the remark is already gone locally, its task
		    	// is simply cleared.
		    	ShoppingSheetRemark remark = ShoppingSheetRemarkDb.queryByLocalId(getApplicationContext(), remarkId);
		    	if (remark == null) {
		    		Log.d(TAG, "doSyncShoppingRemark: 同步前已被删除");
		    		SyncTaskDb.deleteSyncTask(getApplicationContext(), item.getId());
		    	} else {
		    		Log.d(TAG, "doSyncShoppingRemark: 开始同步");
			    	ShoppingSheetRemarkResponse result = BillSetApi.saveShoppingSheetRemark(userId, token, remark);
			    	if (result != null && result.getCode() == 0) {
			    		SyncTaskDb.deleteSyncTask(getApplicationContext(), item.getId());
			    		remark = result.getRemark();
			    		ShoppingSheetRemarkDb.update(getApplicationContext(), remark);
			    		Log.d(TAG, "doSyncShoppingRemark: 同步成功");
			    	}
		    	}
			}
		}
	}

}

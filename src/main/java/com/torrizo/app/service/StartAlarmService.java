/*
 * Rebuilds a user's scheduled reminders when given a user_id extra. It syncs bill notifications,
 * then resets repayment-plan reminders, installment alarms, debt reminders and the alarms handled
 * by HuaBeiAlarms and JdBaiTiaoAlarms. Each group cancels its existing entries before it schedules
 * new ones. An empty or missing user_id skips all of this.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.db.dao.RepayPlanDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.HuaBeiAlarms;
import com.torrizo.app.global.JdBaiTiaoAlarms;
import com.torrizo.app.global.LiabilityAlarmHelper;
import com.torrizo.app.global.RepaymentAlarmHelper;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.repay.billfenqi.alarm.RepayAlarmScheduler;
import com.torrizo.app.repay.billfenqi.model.BillFenQiAlarmStore;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.util.LogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StartAlarmService extends IntentService {

	public StartAlarmService() {
		super("StartAlarmService");
	}
	public StartAlarmService(String name) {
		super(name);
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.logDebug("ceshi", "start set alarm!");
		String userId = intent.getStringExtra("user_id");
		if(!TextUtils.isEmpty(userId)){
			AppGlobal.getInstance().syncBillNotifications(this, userId);
			// initSettings runs only when at least one plan exists, and each plan's old reminder
			// is cancelled before its new one is set.
			List<YiXinBill> yiXinBillList = RepayPlanDao.queryPlans(this);
			if(yiXinBillList != null && !yiXinBillList.isEmpty())
			{
				RepaymentAlarmHelper.initSettings(this,userId);
				for(YiXinBill bill : yiXinBillList)
				{
					RepaymentAlarmHelper.cancelReminder(this,bill);
					RepaymentAlarmHelper.setReminder(this,bill,userId);
				}
			}
			scheduleInstallments();
			// 债务提醒
			LogUtil.logInfo("ala", " onHandleIntent userId:" + userId);
			scheduleReminders(userId);
			//花呗闹钟重新调度
			HuaBeiAlarms.cancelSavedAlarms();
			HuaBeiAlarms.scheduleAllHuaBei();
			
			//京东白条调度
			JdBaiTiaoAlarms.cancelSavedJdAlarms();
			JdBaiTiaoAlarms.scheduleAllJd();

		}

	}

	/**
	 * 安排债务提醒
	 */
	private void scheduleReminders(String userId) {
		// Uses one reminder per debt; initSettings runs only when that list has at least one
		// entry.
		List<ReminderBill> listReminder = DebtDao.queryLatestPerDebt();
		if (listReminder != null && !listReminder.isEmpty()) {
			LiabilityAlarmHelper.initSettings(this, userId);
			LogUtil.logInfo("ala", " onHandleIntent listReminder:" + listReminder.toString());
			for (ReminderBill reminderBill : listReminder) {
				LiabilityAlarmHelper.cancelReminder(this, reminderBill);
				LiabilityAlarmHelper.setReminder(this, reminderBill, userId);
			}
		}
	}

	/**
	 * Uses the currently loaded user rather than the intent's id, and returns before cancelling
	 * anything when no user is signed in.
	 */
	private void scheduleInstallments() {
		List<BillFenQiBill> billList = BillFenQiDao.loadAll();

		String userId = null;
		UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
		if (user != null) {
			userId = user.getUserId();
		}
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		// Alarms for the loaded bills are cancelled before the stored ids are cleared. The ids
		// that scheduleAlarm returns go into a set, so repeated ids are stored once, and nothing
		// is saved when there are no bills.
		RepayAlarmScheduler.cancelAlarms(billList, userId);
		BillFenQiAlarmStore.clearIds();
		if (billList != null && !billList.isEmpty()) {
			Set<Integer> alarmIdSets = new HashSet<Integer>();
			for (BillFenQiBill bill : billList) {
				int alarmId = RepayAlarmScheduler.scheduleAlarm(this, bill, userId);
				alarmIdSets.add(alarmId);
			}
			if (!alarmIdSets.isEmpty()) {
				BillFenQiAlarmStore.saveAlarmIds(alarmIdSets);
			}
		}
	}
}

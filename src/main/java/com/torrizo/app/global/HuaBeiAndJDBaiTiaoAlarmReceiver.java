/*
 * Handles a repayment-reminder alarm broadcast and shows a notification that opens
 * RepaymentNotifyActivity with the alarm's amount, ub_id, bank id and bank type. The alarm is
 * dropped unless it belongs to the current user, has a nonzero ub_id, is of bank type five or six
 * and carries reminder text. A matching local line record must also still exist.
 */
package com.torrizo.app.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.util.Notifications;

/**
 * 花呗/京东白条还款提醒
 */
public class HuaBeiAndJDBaiTiaoAlarmReceiver extends BroadcastReceiver {

	/**
	 * Public extra key under which the alarm's owning user id is expected.
	 */
	public static String userIdExtra = "user_id";
	private long ubId;
	@Override
	public void onReceive(Context context, Intent intent) {
		ubId = intent.getLongExtra("ub_id", 0);
		String repayAmount = intent.getStringExtra("alarm_content");
		int bankId = intent.getIntExtra("bank_id", 0);
		int bankType = intent.getIntExtra("bank_type", -1);
		String title = intent.getStringExtra("alarm_title");
		String userId = intent.getStringExtra(userIdExtra);
		String curentUserId = ZhangdanApplication.getInstance().getCurrentUserId();
		// 检测一下账户时候匹配
		if(null == curentUserId || !curentUserId.equals(userId) || 0 == ubId || (!UserBankInfo.isTypeFive(bankType) && !UserBankInfo.isTypeSix(bankType)) || TextUtils.isEmpty(repayAmount)){
			return;
		}
		if(UserBankInfo.isTypeFive(bankType)){
			// Type five is looked up through CreditLineDao and type six through JingdongLineDao; a
			// missing record suppresses the reminder.
			if(null == CreditLineDao.queryByDebtId(ubId)){
				return;
			}
		}else if(UserBankInfo.isTypeSix(bankType)){
			if(null == JingdongLineDao.getLine(ubId)){
				return;
			}
		}
		
		Intent pendingIntent = new Intent();
		pendingIntent.setClass(context, RepaymentNotifyActivity.class);
		pendingIntent.putExtra("content", repayAmount);
		pendingIntent.putExtra("ub_id", ubId);
		pendingIntent.putExtra("bank_id", bankId);
		pendingIntent.putExtra("bank_type", bankType);
		pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// The id is derived from the text, so alarms with identical text get the same notification
		// id, while different texts get different ids unless their hashes collide.
		int noticeId = repayAmount.hashCode();
		
		Notifications.notify2(context, title, repayAmount, System.currentTimeMillis(), noticeId, R.drawable.icon, R.drawable.icon, pendingIntent);
		
	}

}

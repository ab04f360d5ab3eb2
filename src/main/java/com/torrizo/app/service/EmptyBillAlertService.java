/*
 * Rebuilds the empty-bill reminder alarms for a user each time an intent arrives. It first cancels
 * every alarm whose request code an earlier run saved. It then picks cards in normal bill state
 * whose latest bill date is 31 to 60 days old, loads that bill and ties its outBillId to the
 * user's mail accounts. For each match it derives three alert times from the bill's create time
 * and due date and schedules the future ones with EmptyBillAlertReceiver. It saves the configs
 * with their times and request codes so the next run can cancel them.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.data.db.dao.AlertConfigDbUtil;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.EmptyBillAlertConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.EmptyBillAlertReceiver;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 空账单提醒服务类
 */
public class EmptyBillAlertService extends IntentService {
	/**
	 * Overwritten from the user_id extra on every intent; an empty value means only the
	 * cancellation step runs.
	 */
	private String userId;
	
	/**
	 * An optional minus sign, then digits; it is used with matches(), so the whole string must
	 * fit: "-12" passes, while "12a" and "3,4" fail.
	 */
	private static Pattern numberPattern = Pattern.compile("^-?[0-9]+");
	
	private static final Class<EmptyBillAlertReceiver> receiverClass = EmptyBillAlertReceiver.class;
	
	public EmptyBillAlertService() {
		super("EmptyBillAlertService");
		Log.d("EmptyBillAlertService","EmptyBillAlertService constructor()...");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("EmptyBillAlertService", "EmptyBillAlertService onCreate()...");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("EmptyBillAlertService","EmptyBillAlertService onDestroy()...");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("EmptyBillAlertService","EmptyBillAlertService onHandleIntent()...");
		// Any exception is printed and dropped; it ends the rest of that run without crashing the
		// service.
		try {
			scheduleAlerts(intent);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void scheduleAlerts(Intent intent) {
		Context ctx = getApplicationContext();
		userId = intent.getStringExtra("user_id");
		
		List<String> requestCodeStrs = AlertConfigDbUtil.getAlertRequestCodes(ctx);
		if(requestCodeStrs != null && requestCodeStrs.size() > 0) {
			List<Integer> requestCodeList = new ArrayList<Integer>(); //requestCode列表
			for(String requestCodeStr : requestCodeStrs) { //requestCodeStr参数格式: "12345,52627,51542"
				if(TextUtils.isEmpty(requestCodeStr))
					continue;
				
				// Limit 3 keeps at most three pieces, the last holding the rest: "1,2,3,4" gives
				// "1", "2", "3,4", and "3,4" then fails numberPattern, so only the first three
				// codes of a saved entry are cancelled.
				String[] requestCodes = requestCodeStr.split(",", 3);
				if(requestCodes == null || requestCodes.length <= 0)
					continue;
				
				for(String requestCode : requestCodes) {
					if(TextUtils.isEmpty(requestCode) || !numberPattern.matcher(requestCode).matches())
						continue;
					
					try {
						// A digit string too large for an int passes the pattern but throws here;
						// it is printed and skipped.
						requestCodeList.add(Integer.parseInt(requestCode));
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			if(requestCodeList != null && requestCodeList.size() > 0) {
				for(int requestCode : requestCodeList) {
					// A zero code is never cancelled.
					if(requestCode == 0)
						continue;
					
					//依次根据requestCode取消已经设置的通知
					AlarmUtil.cancelEmptyBillAlert(ctx, requestCode, receiverClass); 
				}
				Log.d("EmptyBillAlertService","EmptyBillAlertService 取消"+requestCodeList.size()+"条通知...");
			}
		}
		
		// Cancelling happens before this check, so a run without a user id clears old alarms and
		// schedules none.
		if(!TextUtils.isEmpty(userId)) {
			AppGlobal appGlobal = ((ZhangdanApplication)ctx.getApplicationContext()).getGlobalState();
			List<UserBankInfo> allBankList = null;
			if(appGlobal != null) { //获取用户所有卡的列表
				allBankList = appGlobal.getBills();
			}
			
			if(allBankList == null || allBankList.size() <= 0)
				return;
			
			List<StoredBillInfo> billList = new ArrayList<StoredBillInfo>();
			for(UserBankInfo userBankInfo : allBankList) {
				// Only bill state 0 is used; null entries and every other state are skipped.
				if(userBankInfo == null || userBankInfo.getBillState() != 0) //不是正常账单状态
					continue;
				
				int days = DateUtils.daysBetweenToday(userBankInfo.getLatestBillDate());
				Log.d("EmptyBillAlertService","days:"+days);
				// Only 31 to 60 days, 60 included; a card at exactly 30 days is skipped.
				if(days > 30 && days <= 60) { //距离账单生成日，已有30-60天
					long latestBillId = userBankInfo.getLastBillId(); //获取最新账单的billId
					if(latestBillId != 0) {
						StoredBillInfo latestBillInfo = findBill(ctx, latestBillId);
						if(latestBillInfo != null) {
							latestBillInfo.setBankName(userBankInfo.getSimpleName()); //卡的银行名
							billList.add(latestBillInfo);
						}
					}
				}
			}
			
			List<EmptyBillAlertConfig> alertConfigList = null;
			if(billList != null && billList.size() > 0) {
				List<MailAccountInfo> mailAccountList = findMailAccounts(ctx, userId);
				// With no mail accounts no config is built at all, even for bills that would be
				// type 1.
				if(mailAccountList != null && mailAccountList.size() > 0) {
					alertConfigList = new ArrayList<EmptyBillAlertConfig>();
					for(StoredBillInfo billInfo : billList) {
						if(billInfo == null)
							continue;
						
						String outBillId = billInfo.getOutBillId();
						if(TextUtils.isEmpty(outBillId))
							continue;
						
						int type = 0; //未知
						String sendMailAddress = "";
						// Type 1: outBillId is all digits, optionally negative; no mail account is
						// matched and the address stays empty.
						if(numberPattern.matcher(outBillId).matches()) { //如果得到一串数字表示是手动输入的邮箱，"1416981448"
							sendMailAddress = "";
							type = 1;
						} else if(outBillId.contains("_")) { //表示自动导入的，格式应该为："发件邮箱_编号"
							// The sender part is everything before the last underscore: "ab_cd_42"
							// gives "ab_cd". The first mail account whose sender addresses contain
							// it supplies the address and makes the bill type 2; with no match the
							// bill is skipped.
							int lastUnderLineIndex = outBillId.lastIndexOf("_");
							String sendMailName = outBillId.substring(0, lastUnderLineIndex);
							boolean getSendMailAddress = false;
							for(MailAccountInfo mailAccountInfo : mailAccountList) {
								if(mailAccountInfo == null)
									continue;
								
								String mailAddress = mailAccountInfo.getSenderAddresses();
								if(!TextUtils.isEmpty(mailAddress) && !TextUtils.isEmpty(sendMailName) && mailAddress.contains(sendMailName)) {
									sendMailAddress = mailAccountInfo.getMailAccount();
									getSendMailAddress = true;
									type = 2;
									break;
								}
							}
							
							if(!getSendMailAddress)
								continue;
						}
						
						// && binds tighter than ||, so this skips type 0 (neither all digits nor
						// containing an underscore) and type 2 with an empty account address; type
						// 1 passes with its empty address.
						if(type == 0 && TextUtils.isEmpty(sendMailAddress) || type == 2 && TextUtils.isEmpty(sendMailAddress))
							continue;
						
						EmptyBillAlertConfig alertConfig = new EmptyBillAlertConfig();
						alertConfig.setType(type);
						alertConfig.setBillId(billInfo.getBillId());
						alertConfig.setUserBankId((int) billInfo.getUbId());
						alertConfig.setBankId(billInfo.getBankId());
						alertConfig.setSendMailAddress(sendMailAddress);
						alertConfig.setCreateTime(billInfo.getCreateTime());
						alertConfig.setDueDate(billInfo.getPaymentDueDate());
						alertConfig.setOutBillId(outBillId);
						alertConfig.setBankName(billInfo.getBankName());
						alertConfig.setCardNumber(billInfo.getCardNums());
						
						alertConfigList.add(alertConfig);
					}
				}
			}
			
			if(alertConfigList != null && alertConfigList.size() > 0) {
				for(EmptyBillAlertConfig emptyBillAlertConfig : alertConfigList) {
					if(emptyBillAlertConfig == null)
						continue;
					
					long currentTime = System.currentTimeMillis();
					String createTimeStr = emptyBillAlertConfig.getCreateTime();
					String dueDateStr = emptyBillAlertConfig.getDueDate();
					
					Log.d("EmptyBillAlertService","createTime:"+createTimeStr);
					Log.d("EmptyBillAlertService","dueDate:"+dueDateStr);
					
					// A parse result of 0 counts as failure, and that entry gets no alarms.
					long createTimeStamp = DateUtils.parseDateTimeMillis(createTimeStr);
					long dueDateStamp = DateUtils.parseDateMillis(dueDateStr);
					
					if(createTimeStamp == 0 || dueDateStamp == 0)
						continue;
					
					// Base days before adjustment: created on day 10 and due on day 20 give day
					// 11, day 13 and day 17; each is then passed with the user id to
					// timeFromWeight.
					long firstDay = DateUtils.addDays(createTimeStamp, 1);
					long secendDay = DateUtils.addDays(createTimeStamp, 3);
					long threeDay = DateUtils.addDays(dueDateStamp, -3);
					
					long firstAlertTime = DateUtils.timeFromWeight(userId, firstDay); //第一次提醒通知
					long secendAlertTime = DateUtils.timeFromWeight(userId, secendDay); //第二次提醒通知
					long threeAlertTime = DateUtils.timeFromWeight(userId, threeDay); //第三次提醒通知
					
					Log.d("EmptyBillAlertService",	"firstAlertTime:" + DateUtils.formatMillis(firstAlertTime, DateUtils.dateTimeSecFormat));
					Log.d("EmptyBillAlertService",	"secendAlertTime:" + DateUtils.formatMillis(secendAlertTime, DateUtils.dateTimeSecFormat));
					Log.d("EmptyBillAlertService",	"threeAlertTime:" + DateUtils.formatMillis(threeAlertTime, DateUtils.dateTimeSecFormat));

					// Times and codes are stored for all three alerts even when some are not
					// scheduled below, so a later run may cancel codes that have no alarm behind
					// them.
					StringBuffer alertTimes = new StringBuffer();
					alertTimes.append(firstAlertTime).append(",").append(secendAlertTime).append(",").append(threeAlertTime);
					StringBuffer alertRequestCodes = new StringBuffer();
					// The stored codes hash the alert time alone, the same as the codes used to
					// schedule the alarms below, so the two sets match.
					alertRequestCodes.append((""+firstAlertTime).hashCode()).append(",")
									 .append((""+secendAlertTime).hashCode()).append(",")
									 .append((""+threeAlertTime).hashCode());
					emptyBillAlertConfig.setAlertTimes(alertTimes.toString());
					emptyBillAlertConfig.setAlertRequestCodes(alertRequestCodes.toString());
					
					// Each alert needs both its isDaysGreaterThan check on the due and create
					// dates (thresholds 7, 4 and 3) and a time still later than currentTime, which
					// is read once per config.
					if(DateUtils.isDaysGreaterThan(dueDateStamp, createTimeStamp, 7)) { //第一次提醒(比createTime多一天)
						if(firstAlertTime > currentTime) {
							AlarmUtil.scheduleEmptyBillAlert(ctx, firstAlertTime, (""+firstAlertTime).hashCode(), emptyBillAlertConfig, receiverClass, "extras_empty_bill_import");
							Log.d("EmptyBillAlertService",	"firstAlertTime:" + DateUtils.formatMillis(firstAlertTime, DateUtils.dateTimeSecFormat) + ", 有效");
						}
					}
					if(DateUtils.isDaysGreaterThan(dueDateStamp, createTimeStamp, 4)) { //第二次提醒(比createTime多三天)
						if(secendAlertTime > currentTime) {
							AlarmUtil.scheduleEmptyBillAlert(ctx, secendAlertTime, (""+secendAlertTime).hashCode(), emptyBillAlertConfig, receiverClass, "extras_empty_bill_import");
							Log.d("EmptyBillAlertService",	"secendAlertTime:" + DateUtils.formatMillis(secendAlertTime, DateUtils.dateTimeSecFormat) + ", 有效");
						}
					}
					if(DateUtils.isDaysGreaterThan(dueDateStamp, createTimeStamp, 3)) { //第三次提醒(比dueDate早三天)
						if(threeAlertTime > currentTime) {
							AlarmUtil.scheduleEmptyBillAlert(ctx, threeAlertTime, (""+threeAlertTime).hashCode(), emptyBillAlertConfig, receiverClass, "extras_empty_bill_import");
							Log.d("EmptyBillAlertService",	"threeAlertTime:" + DateUtils.formatMillis(threeAlertTime, DateUtils.dateTimeSecFormat) + ", 有效");
						}
					}
				}
				// Saved only after every config has been processed; the next run reads these
				// request codes back in its cancel step.
				AlertConfigDbUtil.saveAlertConfigs(ctx, alertConfigList);
			}
		}
	}
	
	private StoredBillInfo findBill(Context ctx, long billId) {
		return BillDao.getBill(ctx, billId);
	}
	
	/**
	 * Mail accounts for the given user; a null or empty result means no configs are built.
	 */
	private List<MailAccountInfo> findMailAccounts(Context ctx, String userId) {
		return MailAccountDao.getMailAccounts(ctx, userId);
	}
}

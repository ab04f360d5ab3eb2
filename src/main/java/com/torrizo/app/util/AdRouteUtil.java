/*
 * Routes a tap on a card entry, a UserBankInfo, to a page, a dialog or a listener callback. It
 * checks the card's attributes in a fixed order, and the first matching branch wins. Cards whose
 * bill is still at state 0 go to openAccountPage, which picks a page from the card's mail sender.
 * isMailAccountMatch and isImportBank read the lists held by AppGlobal. isAddCardNeeded gives
 * openAccountPage's choice as a yes/no answer without opening anything.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.repay.AddCardDialog;
import com.torrizo.app.common.externalconfig.data.store.ExternalConfigResolver;
import com.torrizo.app.common.externalconfig.data.ExternalConfigUrls;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.BankCardUtils;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;

import java.util.List;

public class AdRouteUtil {
	
	/**
	 * Passes a null listener, so any branch that only notifies the listener does nothing through
	 * this overload.
	 */
	@Deprecated
	public static void routeAd(Context context, UserBankInfo bankInfo, String userId, String token,
							   BankaMainActivity.SignFrom signFrom) {
		routeAd(context, bankInfo, userId, token, null, signFrom);
	}
	
	public static void routeAd(Context context, UserBankInfo bankInfo, String userId, String token,
                               AdClickListener adClickListener, BankaMainActivity.SignFrom signFrom) {
		// A null context or card, or an empty userId, makes the whole call a no-op. Branch order
		// matters: for example, a card that passes isBankTypeFour is never checked for a ubId of
		// -1.
		if (context != null && bankInfo != null && !TextUtils.isEmpty(userId)) {
		    if (UserBankInfo.isBankTypeFour(bankInfo)) {
		        ActivityNavigator.openBankCardDetail(context, bankInfo);
            } else if (bankInfo.getBankId() == BankCardUtils.CARD_CMB_ID) {
                // Uses the application's current user rather than the userId and token passed in.
                ActivityNavigator.openRepaymentFromRemark(context, bankInfo, ZhangdanApplication.getInstance().getCurrentUser());
            } else if (UserBankInfo.isTypeSix(bankInfo.getBankType()) || bankInfo.getAlarmType() == 1) {
                if (adClickListener != null) {
                    adClickListener.onAdClick(bankInfo);
                }
            } else if (bankInfo.getUbId() == -1L) {
				AddCardDialog addCardDialog = new AddCardDialog(context);
				addCardDialog.show();
			} else if (bankInfo.getBankType() == 1) {
				UserLoanInfo loanInfo = bankInfo.getBillConfig();
				if (loanInfo != null) {
					int status = loanInfo.getStatus();
			        if (status == 0 || status == 2) {
			            ZhangdanApplication application = (ZhangdanApplication)context.getApplicationContext();
			            UserInfo currentUser = application.getCurrentUser();
			            if (currentUser != null) {
			                String advertiseUrl = loanInfo.getRepayPage();
			                if (!TextUtils.isEmpty(advertiseUrl)) {
			                    Intent intent = new Intent(context, WebAdvertiseActivity.class);
			                    intent.putExtra("user_id", currentUser.getUserId());
			                    intent.putExtra("token", currentUser.getToken());
			                    intent.putExtra("link_url", advertiseUrl);
			                    context.startActivity(intent);
			                }                
			            }
			        }
				}
			} else if (UserBankInfo.isTypeFive(bankInfo.getBankType())) {
				final int state = bankInfo.getBillState();
				// Bill state 0 starts the one-press import, but only from an Activity context; any
				// other context gets nothing.
				if (state == 0) {
					if (Activity.class.isInstance(context)) {
						Activity activity = (Activity) context;
						openOnePressImport(activity);
					}
				} else {
					if (adClickListener != null) {
						adClickListener.onAdClick(bankInfo);
					}
				}
			} else {
				final int state = bankInfo.getBillState();
				// State 0 opens the account page and states 1 to 4 go to the listener; any other
				// state, such as 5 or -1, does nothing.
				if (state == 0) {
					openAccountPage(context, bankInfo, userId, token, signFrom);
				} else if (state == 1 
						|| state == 2 
						|| state == 3
						|| state == 4){
					if (adClickListener != null) {
						adClickListener.onAdClick(bankInfo);
					}
				}
			}
		}
	}

	/**
	 * Resolves the H5 link from the external config under the given key, passing null when no
	 * config exists. It dispatches action 33 with the current user's ID and token, but dispatches
	 * nothing when no user loads.
	 */
	private static void openOnePressImport(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("extra_import_from_type", "import_from_type_one_press_import");
		ExternalConfigUrls configUrls = ExternalConfigResolver.resolveUrls("ecommerce-jdbt");
		String linkUrl = configUrls == null ? null : configUrls.getH5Url();
		UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
		if (userInfo != null) {
			ServiceNavigator.dispatchAction(activity, 33, linkUrl, userInfo.getUserId(), userInfo.getToken(), bundle);
		}
	}

	/**
	 * The cast to Activity runs only for an Activity context. Other contexts skip the bank sign-in
	 * start and open the other pages through the context itself.
	 */
	public static void openAccountPage(Context context, UserBankInfo bankInfo, String userId, String token,
									   BankaMainActivity.SignFrom signFrom) {
		if (context != null && bankInfo != null) {
			Activity activity = context instanceof Activity ? (Activity)context : null;
			final String sender = bankInfo.getMailSender();
			boolean isImportBank = isImportBank(bankInfo);
			if (TextUtils.isEmpty(sender)) {
				if (isImportBank) {
					// The user info is copied into preferences even when the context is not an
					// Activity and the page below is never started.
					AppPreferences.setCommonValue(context, "CurrentUserInfo", SettingDb.getCurrentUserInfo(context));
					Intent intent = new Intent(context, BankaMainActivity.class);
					intent.putExtra("bank_id", bankInfo.getBankId());
					intent.putExtra("from", 1);
					intent.putExtra("flag", 4);
					intent.putExtra("signFrom", signFrom);
					intent.putExtra("user_id", userId);
					intent.putExtra("token", token);
					if (context instanceof Activity) {
						// The result comes back to this Activity's onActivityResult with request
						// code 101.
						activity.startActivityForResult(intent, 101);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(context, AddCardRecycleActivity.class);
					context.startActivity(intent);
				}
			} else if (sender.contains("手动添加") || sender.contains("@cardmail.example")) {
                Intent intent = new Intent();
				intent.setClass(context, AddCardRecycleActivity.class);
				context.startActivity(intent);
			} else if (sender.contains("@")) {
				// 显示邮箱导入结果
				if (isMailAccountMatch(bankInfo)) {
					Intent intent = new Intent(context, MailImportListActivity.class);
					intent.putExtra("extra_from_type", 1);
					intent.putExtra("extra_from_account", sender);
					((ZhangdanApplication)context.getApplicationContext()).putCacheObject("name_card_bankid", bankInfo.getNameOnBill() + "_" + bankInfo.getCardNo() + "_" + bankInfo.getBankId());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, AddCardRecycleActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Lower-cases the sender and each bound account, then tests whether the sender contains the
	 * account, and one hit is enough. A null card, an empty sender, or a null or empty account
	 * list all give false.
	 */
	public static boolean isMailAccountMatch(UserBankInfo bankInfo) {
		boolean isMatch = false;
		if (bankInfo != null) {
			final String sender = bankInfo.getMailSender();
			if (!TextUtils.isEmpty(sender)) {
				List<MailAccountInfo> mailAccounts = AppGlobal.getInstance().getMailAccounts();
				String senderLower = sender.toLowerCase();
				if (mailAccounts != null && !mailAccounts.isEmpty()) {
					// An account with an empty address leaves this as "", and any sender contains
					// "". So such an account counts as a match. An account with a null address is
					// skipped.
					String mailAccountDomain = "";
					for (MailAccountInfo account : mailAccounts) {
						if (account != null) {
							mailAccountDomain = account.getMailAccount();
							if (!TextUtils.isEmpty(mailAccountDomain)) {
								mailAccountDomain = mailAccountDomain.toLowerCase();
							}
						}
						// The loop never breaks; once isMatch is true, the ternary keeps it true
						// for the remaining accounts.
						isMatch =  account != null && mailAccountDomain != null && senderLower.contains(mailAccountDomain) ? true : isMatch;
					}
				}
			}
		}
		return isMatch;
	}
	
	/**
	 * Scans the import-bank configs for one whose bank ID equals the card's and stops at the first
	 * hit. A null or empty config list gives false without reading bankInfo.
	 */
	public static boolean isImportBank(UserBankInfo bankInfo) {
		boolean isImportBank = false;
		List<ImportBankConfig> importBankConfigs = AppGlobal.getInstance().getImportBankConfigs();
		if (importBankConfigs != null && !importBankConfigs.isEmpty()) {
		    for (ImportBankConfig config : importBankConfigs) {
                if (config.getBankId() == bankInfo.getBankId()) {
                    isImportBank = true;
                    break;
                }
            }
		}
		return isImportBank;
	}

	/**
	 * Returns false only when openAccountPage would open the mail import list or the bank sign-in
	 * page. That means a sender with "@" that matches a bound account, or a blank sender for an
	 * import bank. A null context, card or sender gives true.
	 */
	public static boolean isAddCardNeeded(Context context, UserBankInfo bankInfo) {
		boolean isNeeded = false;
		if (context != null && bankInfo != null && bankInfo.getMailSender() != null) {
			String sender = bankInfo.getMailSender();
			if (sender.contains("手动添加") || sender.contains("@cardmail.example")) {
				isNeeded = true;
			} else if ((sender.contains("@") && AdRouteUtil.isMailAccountMatch(bankInfo))
					|| ("".equals(sender.trim()) && AdRouteUtil.isImportBank(bankInfo))) {
				isNeeded = false;
			} else {
				isNeeded = true;
			}
		} else {
			isNeeded = true;
		}
		return isNeeded;
	}
	
	public interface AdClickListener {
		public void onAdClick(UserBankInfo bankInfo);
	}
}

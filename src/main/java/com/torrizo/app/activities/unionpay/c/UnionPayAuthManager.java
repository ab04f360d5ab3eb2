/*
 * Submits card verification data on a worker thread and turns the server's answer into listener
 * callbacks or a screen change. startAuth stores six fields and starts AuthThread. That thread
 * asks the handler to show loading, calls SubmitVerifyApi until it gets a non-null result or has
 * tried three times, asks the handler to hide loading, and then posts AuthResultRunnable. The
 * handler runs these in posting order, so loading is hidden before results are dispatched. Results
 * go to AuthStatusListener or AuthResultListener depending on authMode.
 */
package com.torrizo.app.activities.unionpay.c;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.torrizo.app.activities.unionpay.UnionPayHistoryAuthActivity;
import com.torrizo.app.activities.unionpay.UnionPaySmallAuthActivity;
import com.torrizo.app.api.unionpay.SubmitVerifyApi;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UnionPayAuthManager {
	/**
	 * This field is package-visible so AuthResultRunnable can read it to pick a dispatch method.
	 */
	int authMode;

	private Activity activity;

	private LoadingDialog loadingDialog;

	private String userId;
	private String token;

	private String cardNumber;
	private String identityNumber;
	private String mobile;
	private String holderName;
	private String expireYear;
	private String expireMonth;

	/**
	 * Both lists stay null until their first add, so every dispatch checks for null and size
	 * before looping.
	 */
	private List<AuthStatusListener> userGuideListeners;
	private List<AuthResultListener> resultListeners;

	/**
	 * The handler is created during field setup, so it binds to the looper of the thread that
	 * builds the manager, and loading and dispatch run on that thread. Building the manager on a
	 * thread with no looper throws.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new AuthHandler(this);

	public UnionPayAuthManager(Activity activity, String userId,
			String token, int authMode) {
		this.activity = activity;
		this.userId = userId;
		this.token = token;
		this.authMode = authMode;
	}

	/**
	 * 添加用户引导过程中状态监听
	 * 
	 * @param listener
	 */
	public void addUserGuideListener(AuthStatusListener listener) {
		if (userGuideListeners == null) {
			userGuideListeners = new ArrayList<UnionPayAuthManager.AuthStatusListener>();
		}
		// Duplicates are kept, so a listener added twice gets each callback twice; remove takes
		// out only the first match.
		userGuideListeners.add(listener);
	}

	/**
	 * 添加结果监听
	 * 
	 * @param listener
	 */
	public void addResultListener(AuthResultListener listener) {
		if (resultListeners == null) {
			resultListeners = new ArrayList<UnionPayAuthManager.AuthResultListener>();
		}
		resultListeners.add(listener);
	}

	public void removeUserGuideListener(AuthStatusListener listener) {
		if (userGuideListeners != null) {
			userGuideListeners.remove(listener);
		}
	}

	public void removeResultListener(AuthResultListener listener) {
		if (resultListeners != null) {
			resultListeners.remove(listener);
		}
	}

	public void startAuth(String... params) {
		// At least six values are needed, in this order; fewer throw
		// ArrayIndexOutOfBoundsException and extra values are ignored. A second call overwrites
		// the fields while an earlier thread may still be reading them.
		cardNumber = params[0];
		holderName = params[1];
		identityNumber = params[2];
		mobile = params[3];
		expireMonth = params[4];
		expireYear = params[5];

		new AuthThread().start();
	}

	void dispatchCardResult(UnionUpAuthResult authResult) {
		if (authResult != null) {
			int resultCode = authResult.getCode();
			String resultMessage = authResult.getMessage();
			String resultUrl = authResult.getUrl();
			// Only code 301 with a non-empty URL counts as success. Code 301 with an empty URL
			// falls to onError with retry false, and only code 305 sets retry true.
			if (resultCode == 301 && !TextUtils.isEmpty(resultUrl)) {
				if (resultListeners != null && resultListeners.size() > 0) {
					for (AuthResultListener listener : resultListeners) {
						listener.onResult(authResult);
					}
				}
			} else {
				String message = TextUtils.isEmpty(resultMessage) ? "获取问题失败!"
						: resultMessage;
				boolean isRetry = resultCode == 305;
				if (resultListeners != null && resultListeners.size() > 0) {
					for (AuthResultListener listener : resultListeners) {
						listener.onError(message, isRetry);
					}
				}
			}
		} else {
			if (resultListeners != null && resultListeners.size() > 0) {
				for (AuthResultListener listener : resultListeners) {
					// A null result means all three submit attempts returned nothing.
					listener.onError("网络或服务器错误,请稍后重试!", false);
				}
			}
		}
	}

	void dispatchAuthResult(UnionUpAuthResult authResult) {
		if (authResult != null) {
			// http响应提示信息
			String resultMessage = authResult.getMessage();

			// 认证状态返回码
			int resultCode = authResult.getCode();
			if (resultCode == 302) {
				// A default success message is used only on this branch; the other branches pass
				// the server's message as it is, even when it is null.
				if (TextUtils.isEmpty(resultMessage)) {
					resultMessage = "认证成功!";
				}
				if (userGuideListeners != null && userGuideListeners.size() > 0) {
					for (AuthStatusListener listener : userGuideListeners) {
						listener.onMessage(resultMessage, true);
					}
				}
				return;
			} else if (resultCode == 301) {
				// 发送数量更新广播
				sendCountUpdateBroadcast();

				// 认证进度状态
				int resultStatus = authResult.getStatus();
				// 可跳转的链接
				String resultUrl = authResult.getUrl();
				// Statuses 5 to 7 navigate only when a URL is present. Without one they skip the
				// status 3 and 4 checks and end in onMessage.
				if ((resultStatus == 5 || resultStatus == 6 || resultStatus == 7)
						&& !TextUtils.isEmpty(resultUrl)) {
					// 直接跳转历史详单
					UnionAuthCard authCard = new UnionAuthCard();
					authCard.setCardNumber(cardNumber);
					authCard.setHolderName(holderName);
					// parseInt throws NumberFormatException if the stored month or year is null,
					// empty, or not digits, and this runs on the handler's thread.
					authCard.setExpireMonth(Integer.parseInt(expireMonth));
					authCard.setExpireYear(Integer.parseInt(expireYear));

					Intent intent = new Intent();
					intent.setClass(activity, UnionPayHistoryAuthActivity.class);
					intent.putExtra("extra_auth_card", authCard);
					intent.putExtra("extra_auth_result", (Parcelable) authResult);
					// Both navigation branches use request code 1024, so the activity's
					// onActivityResult cannot tell them apart by code alone.
					activity.startActivityForResult(intent, 1024);

					// 通知处理
					if (userGuideListeners != null
							&& userGuideListeners.size() > 0) {
						for (AuthStatusListener listener : userGuideListeners) {
							listener.onNavigated();
						}
					}

					return;
				}

				// Status 3 asks listeners to retry and does not navigate.
				if (resultStatus == 3) {
					if (userGuideListeners != null
							&& userGuideListeners.size() > 0) {
						for (AuthStatusListener listener : userGuideListeners) {
							listener.onRetry();
						}
					}
					return;
				} else if (resultStatus == 4) {
					// 直接跳转小额认证
					UnionAuthCard authCard = new UnionAuthCard();
					authCard.setCardNumber(cardNumber);
					authCard.setHolderName(holderName);
					authCard.setExpireMonth(Integer.parseInt(expireMonth));
					authCard.setExpireYear(Integer.parseInt(expireYear));

					Intent intent = new Intent();
					intent.setClass(activity, UnionPaySmallAuthActivity.class);
					intent.putExtra("extra_auth_card", authCard);
					intent.putExtra("extra_auth_result", (Parcelable) authResult);
					activity.startActivityForResult(intent, 1024);

					// 通知处理
					if (userGuideListeners != null
							&& userGuideListeners.size() > 0) {
						for (AuthStatusListener listener : userGuideListeners) {
							listener.onNavigated();
						}
					}

					return;
				}
				// 进行用户引导交互
				if (userGuideListeners != null && userGuideListeners.size() > 0) {
					// Code 301 with any other status shows the raw server message as an alert.
					for (AuthStatusListener listener : userGuideListeners) {
						listener.onMessage(resultMessage, true);
					}
				}
			} else if (resultCode == 305) {
				// Code 305 means retry here, while dispatchCardResult turns the same code into
				// onError with retry true.
				if (userGuideListeners != null && userGuideListeners.size() > 0) {
					for (AuthStatusListener listener : userGuideListeners) {
						listener.onRetry();
					}
				}
				return;
			} else if (resultCode == 311) {
				if (userGuideListeners != null && userGuideListeners.size() > 0) {
					for (AuthStatusListener listener : userGuideListeners) {
						listener.onMessage(resultMessage, true);
					}
				}
				return;
			} else {
				// 其他情况
				if (userGuideListeners != null && userGuideListeners.size() > 0) {
					for (AuthStatusListener listener : userGuideListeners) {
						// Only unlisted codes pass isAlert false; every other message path in this
						// method passes true.
						listener.onMessage(resultMessage, false);
					}
				}
				return;
			}
		} else {
			if (userGuideListeners != null && userGuideListeners.size() > 0) {
				for (AuthStatusListener listener : userGuideListeners) {
					listener.onMessage("网络或服务器错误,请稍后再试", true);
				}
			}
			return;
		}
	}

	void showLoading() {
		// Each call builds a new dialog and replaces the reference that dismissLoading checks.
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setMessage("数据提交中...");
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 发送数量更新提醒
	 */
	private void sendCountUpdateBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.union_count_update");
		// A local broadcast reaches only receivers registered with LocalBroadcastManager in this
		// process.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	/**
	 * dispatchAuthResult calls these for authMode 1, 3, 4, 6 and 7.
	 */
	public interface AuthStatusListener {
		/**
		 * 需要重试
		 */
		public void onRetry();

		/**
		 * 需要提示信息
		 * 
		 * @param message
		 *            提示信息
		 * @param isAlert
		 *            是否需要弹窗提示
		 */
		public void onMessage(String message, boolean isAlert);

		/**
		 * 已完成页面跳转
		 */
		public void onNavigated();
	}

	/**
	 * dispatchCardResult calls these for authMode 2 and 5.
	 */
	public interface AuthResultListener {
		/**
		 * 处理认证结果
		 * 
		 * @param authResult
		 */
		public void onResult(UnionUpAuthResult authResult);

		/**
		 * 发生错误
		 * 
		 * @param error
		 *            错误消息
		 * @param retry
		 *            是否需要重试
		 */
		public void onError(String error, boolean retry);
	}

	/**
	 * 工作线程,执行验证操作
	 * 
	 */
	class AuthThread extends Thread {
		private AuthThread() {
		}

		@Override
		public void run() {
			super.run();
			handler.sendEmptyMessage(1);
			UnionUpAuthResult authResult = null;
			// The thread makes at most three attempts and stops at the first non-null result. If
			// all three attempts fail, the null result is still posted and each dispatcher reports
			// a network error.
			for(int i=0; i < 3; i++){
				authResult = SubmitVerifyApi.submitVerify(userId, token,
						cardNumber, holderName, identityNumber, mobile,
						expireMonth, expireYear);
				if(authResult != null){
					break;
				}
			}

			// 隐藏加载对话框
			handler.sendEmptyMessage(2);
			// 数据处理
			handler.post(new AuthResultRunnable(UnionPayAuthManager.this, authResult));
		}
	}
}

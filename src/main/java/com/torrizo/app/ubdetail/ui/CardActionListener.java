/*
 * Handles taps on the action menu of a card detail screen, sending each tap down a bill path or a
 * card path depending on whether the tagged bill has a positive id. Bill actions open the
 * contact-bank, repayment-record, edit and feedback screens, or ask for confirmation in a
 * MessageDialog whose confirm button starts a CardRemoveTask. Card actions ask for confirmation in
 * a DoubleButtonDialog whose confirm button gives the card a new status and saves it with
 * CardSaveTask. The owner supplies the fragment, card, bank, bill and source flag through setters.
 * It must also call registerEventBus so that onEventMainThread receives the save result, closes
 * the progress dialog and finishes the activity on success.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.dialog.MessageDialog;
import com.torrizo.app.activities.service.ContactBankActivity;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.controller.CardSaveTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity;
import com.torrizo.app.ubdetail.model.BillActionMenu;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

public class CardActionListener implements OnClickListener {

   
    /**
     * Package-visible so ConfirmActionClickListener can hand it to the removal task; every click
     * overwrites it with the bill taken from the clicked view's tag.
     */
    UserBankInfo selectedBill;
	private Card card;
	private BankCardInfo bank;
	private Fragment fragment;
	/**
	 * Passed unchanged to the card edit screen on both paths.
	 */
	private int sourceFlag;
	/**
	 * Only read when building the delete warning on the bill path; names longer than five
	 * characters switch to the longer warning.
	 */
	private String bankName;
	/**
	 * Created anew on each card-path click. Bill-path clicks never create it, so showProgress and
	 * hideProgress do nothing until a card action has run.
	 */
	private LoadingDialog loadingDialog;


	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * Needed before a card save can report back; pair it with unregisterEventBus when the owner
	 * goes away, because the default bus keeps a reference to this listener while registered.
	 */
	public void registerEventBus(){
	    EventBus.getDefault().register(this);
	}
	
	public void unregisterEventBus(){
	    EventBus.getDefault().unregister(this);
	}
	
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setSourceFlag(int sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setBank(BankCardInfo bank) {
		this.bank = bank;
	}

	public void setBill(UserBankInfo bill) {
		this.selectedBill = bill;
	}
	
	// result of a card save task, delivered on the main thread by the event bus
	public void onEventMainThread(CardSaveTask.SaveResultEvent event){
	    if(event != null){
	        // A resultCode of 0 counts as success: the activity gets result 101 and finishes. Any
	        // other code leaves the screen open, but the toast and hideProgress run in both cases.
	        if(event.resultCode == 0){
	            fragment.getActivity().setResult(101);
	            fragment.getActivity().finish();
	        }
	        // Concatenating with an empty string turns a null message into the text "null".
	        CommonMethod.showToast(fragment.getActivity(), event.message+"");
	        hideProgress();
	    }
	}
	

	/**
	 * Perform an action relating to the bank menu view.
	 * 
	 * 
	 * @param view
	 *            the view to act upon
	 */
	@Override
	public void onClick(View view) {
	    NBSEventTrace.onClickEvent(view);
		// The clicked view must carry a BillActionMenu as its tag, because the cast and getBill
		// run before any check.
		BillActionMenu action = (BillActionMenu) view.getTag();
		selectedBill = action.getBill();
		// A bill with a positive id takes the bill path. A null bill, or an id of 0 or less, falls
		// back to the card path, and with no card set the click does nothing; for example, ubId 0
		// with a card set goes to handleCardTagAction.
		if (selectedBill != null && selectedBill.getUbId() > 0) {
			handleBillTagAction(view, action);
		} else if (card != null) {
			handleCardTagAction(view, action);
		}
	}

	private void handleCardTagAction(View view, BillActionMenu action) {

		final Context context = view.getContext();
		// Built before the label is checked, so a later showProgress from a confirm listener has a
		// dialog bound to this screen's context.
		loadingDialog = new LoadingDialog(context);
		if (BillActionMenu.ACTION_CONTACT_BANK.equals(action.getLabel())) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_2, "BP144", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP144");
			// 联系银行
			contactBankByCard(context, card);
		} else if (BillActionMenu.ACTION_DELETE_CARD
				.equals(action.getLabel())) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_2, "BP143", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP143");
			showDeleteCardDialog(view, card);
		} else if (BillActionMenu.ACTION_HIDE_CARD.equals(action.getLabel())) {
			// 隐藏卡片
			showHideCardDialog(view, card);
		} else if (BillActionMenu.ACTION_EDIT_CARD.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_2, "BP141", null);
		    com.g.a.f.a(ZhangdanApplication.getInstance(), "BP141");
		    // With CardStatusPoster enabled, editing first goes through the lock screen with
		    // request code 104 instead of opening the editor. Otherwise the editor opens with bill
		    // id 0, since this path has no bill.
		    if (CardStatusPoster.isEnabled()) {
		        ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, 104);
            } else {
                ActivityNavigator.startCardEdit(fragment, 0, card,
                        sourceFlag);
            }
        } else if (BillActionMenu.ACTION_COPY_INFO.equals(action.getLabel())) {
            startCardImport();
        } else if (BillActionMenu.ACTION_FEEDBACK.equals(action.getLabel())) {
            ServiceNavigator.openFeedback(fragment.getActivity());
        }
	}

	private void showDeleteCardDialog(View view, final Card card) {
		final DoubleButtonDialog dialog = new DoubleButtonDialog(
				view.getContext());
		dialog.setMessageText("是否确认删除卡片");
		// The confirm listener sets the card's status and saves it, while the cancel listener only
		// closes the dialog.
		dialog.setPositiveButton(new DeleteCardConfirmListener(this, card, dialog), "确认");
		dialog.setNegativeButton(new DeleteCardCancelListener(this, dialog), "取消");
		dialog.show();
	}

	private void showHideCardDialog(View view, final Card card) {
		final DoubleButtonDialog dialog = new DoubleButtonDialog(
				view.getContext());
		dialog.setMessageText("是否确认隐藏卡片");

		dialog.setPositiveButton(new HideCardConfirmListener(this, card, dialog), "确认");
		dialog.setNegativeButton(new HideCardCancelListener(this, dialog), "取消");
		dialog.show();

	}

	private void handleBillTagAction(View view, BillActionMenu action) {
		
		final Context context = view.getContext();
		if (BillActionMenu.ACTION_CONTACT_BANK.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP144", null);
		    com.g.a.f.a(ZhangdanApplication.getInstance(), "BP144");
			// 联系银行
			contactBankByBill(context, selectedBill, bank);
		} else if (BillActionMenu.ACTION_DELETE_CARD
				.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP143", null);
			// 删除卡片
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP143");
			// Cards that CommonMethod.isVirtualCard reports as virtual for this bill id get no
			// dialog, so the tap ends after the analytics calls.
			if (!CommonMethod.isVirtualCard(context, selectedBill.getUbId())) {
			    AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(), EventCodes.codeB059);
			    String cardNo = selectedBill.getCardNo();
			    // A card number from the bound card takes precedence over the bill's own number.
			    if(card != null){
			    	cardNo = card.cardNum;
			    }
			    String hint = "删除后将无法管理该卡片";
				// For example, a six-character bankName gets the longer warning naming that bank,
				// while an empty name or one of five characters or fewer keeps the short hint.
				if (!TextUtils.isEmpty(bankName) && bankName.length() > 5) {
					hint = "此操作将一并删除同银行" + bankName + "卡片，您将无法继续管理它们！";
				}
				// The question joins the bill's short name and card number with no separator
				// between them.
				showHideOrDeleteDialog(context, 0, "删除信用卡",
						"是否删除" + selectedBill.getSimpleName()
								+ cardNo
								+ "信用卡？", hint);
			}
		} else if (BillActionMenu.ACTION_HIDE_CARD.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP142", null);
			// 隐藏卡片
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP142");
			if (!CommonMethod.isVirtualCard(ZhangdanApplication.getInstance(),
					selectedBill.getUbId())) {
			    AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(), EventCodes.codeB058);
				showHideOrDeleteDialog(context, 1, "隐藏信用卡", "是否隐藏"
						+ selectedBill.getSimpleName()
						+ selectedBill.getCardNo() + "信用卡？", ZhangdanApplication
						.getInstance().getString(R.string.hide_credit_card_hint));
			}
		} else if (BillActionMenu.ACTION_PAY.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP139", null);
			// 还款
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP139");
			// Paying is not done here: the hosting activity finishes with result 102. With a
			// context that is not an Activity the tap does nothing beyond analytics.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.setResult(102);
				activity.finish();
			}
		} else if (BillActionMenu.ACTION_EDIT_CARD.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP141", null);
			// 编辑卡片
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP141");
			if (null != selectedBill) {
			    if (CardStatusPoster.isEnabled()) {
                    ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, 104);
                } else {
                    // selectedBill was checked non-null just above, so ubId is always the bill's
                    // id here.
                    long ubId = selectedBill != null? selectedBill.getUbId() : 0;
                    ActivityNavigator.startCardEdit(fragment, ubId, card, sourceFlag);
                }
			}
		} else if (BillActionMenu.ACTION_REPAY_RECORD.equals(action.getLabel())) {
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB089_1, "BP140", null);
			// 还款记录
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP140");
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				Intent intent = new Intent();
				intent.setClass(activity, RepaymentRecordListActivity.class);
				// The bill id goes into the intent as a String, not a long.
				intent.putExtra("RepaymentRecordListFragment_ubill_id", String.valueOf(selectedBill.getUbId()));
				activity.startActivity(intent);
			}
		} else if (BillActionMenu.ACTION_COPY_INFO.equals(action.getLabel())) {
			// 复制卡号等信息
			startCardImport();
		} else if (BillActionMenu.ACTION_FEEDBACK.equals(action.getLabel())) {
			ServiceNavigator.openFeedback(fragment.getActivity());
		} 
	}

	private void startCardImport() {
	    // Both the card and the fragment are required; without either, copy requests are ignored.
	    if(card != null && fragment != null){
	    	if (CardStatusPoster.isEnabled()) {
	            // The lock-screen route uses request code 105, distinct from the 104 used for
	            // editing, and does not copy anything at this point.
	            ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, 105);
	        } else {
	            showCardDetails();
	        }
	    }
    }

	/**
	 * Builds four newline-separated lines (number, opening bank, bank, holder) and hands them to
	 * CommonMethod.copyText. Null opening bank or holder values appear as the text "null" because
	 * of the empty-string concatenation.
	 */
	public void showCardDetails() {
		if(card != null && fragment != null){
			StringBuilder builder = new StringBuilder();
			if(card != null){
				builder.append("卡号:").append(card.fullCardNum).append("\n");
				String bankName = card.extBankName;
				// When bank info is set, its getCardNo value replaces the card's extBankName on
				// the bank line.
				if(bank != null){
					bankName = bank.getCardNo();
				}
				builder.append("开户行:").append(card.openingBank + "").append("\n");
				builder.append("银行:").append(bankName).append("\n");
				builder.append("持卡人:").append(card.nameOnCard + "");
			}
			CommonMethod.copyText(fragment.getActivity(), builder.toString());
		}
	}
	

	private void contactBankByCard(Context context, Card card) {
		if (null == card) {
			return;
		}
		// A bank id of 0 means no contact details are available: a toast says so and nothing
		// opens.
		if(card != null && card.getBankId() == 0){
			CommonMethod.showToast(context, "暂无该银行联系方式");
			return;
		}
		Intent intent = new Intent(context, ContactBankActivity.class);
		intent.putExtra("extra_bankinfo_bankid",
				(int) card.getBankId());
		if(card != null){
			try {
				if (!TextUtils.isEmpty(card.getCardNum())) {
					String cardNum = card.getCardNum();
					// Only the part before the first comma is sent; for example, "1234,5678"
					// becomes "1234".
					if (cardNum.contains(",")) {
						cardNum = cardNum.split(",")[0];
					}
					intent.putExtra("extra_bankinfo_bank_card_num",
							cardNum);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		// The contact screen is started only when bank info has been set; without it the intent is
		// built but never launched.
		if(bank != null){
			intent.putExtra("extra_bankinfo_bank_name",
					bank.getCardNo());
			context.startActivity(intent);
		}
	}
	
	
	private void contactBankByBill(Context context, UserBankInfo sBill,
			BankCardInfo bank) {
		// A bank id of 0 shows the no-contact toast and stops, as on the card path.
		if (null != sBill && sBill.getBankId() == 0) {
			CommonMethod.showToast(context, "暂无该银行联系方式");
			return;
		}

		// Virtual cards return silently, with no toast and no analytics.
		if (CommonMethod.isVirtualCard(ZhangdanApplication.getInstance(),
				sBill.getUbId())) {
			return;
		}
		AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
				EventCodes.codeB053, "BP069", null);
		com.g.a.f.a(ZhangdanApplication.getInstance(), "BP069");

		Intent intent = new Intent(context, ContactBankActivity.class);
		intent.putExtra("extra_bankinfo_bankid",
				sBill.getBankId());
		if(sBill != null){
			try {
				if (!TextUtils.isEmpty(sBill.getCardNo())) {
					String cardNo = sBill.getCardNo();
					if (cardNo.contains(",")) {
						cardNo = cardNo.split(",")[0];
					}
					intent.putExtra("extra_bankinfo_bank_card_num",
							cardNo);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		// bank is dereferenced unconditionally here, so this path requires bank info to be set.
		intent.putExtra("extra_bankinfo_bank_name",
				bank.getCardNo());
		context.startActivity(intent);
	}

	/**
	 * @param context
	 * @param removeType
	 *            0为删除,1为隐藏
	 * @describe 对话框
	 */
	private void showHideOrDeleteDialog(Context context, int removeType, String title,
			String message, String hint) {
		// With a context that is not an Activity, no dialog is shown and the action is dropped.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			MessageDialog dialog = new MessageDialog(activity);
			// The title, texts and buttons are applied after show(), to the dialog already on
			// screen.
			dialog.show();
			dialog.setTitleText(title);
			dialog.setMessage(message);
			dialog.setHint(hint);
			dialog.setHintColor(Color.RED);
			String btnName = "马上隐藏";
			// Deleting swaps in the risk-acknowledging label and a red button background, while
			// hiding keeps the default look.
			if (removeType == 0) {
				btnName = "了解风险并删除";
				dialog.getFirstButton().setBackgroundResource(R.drawable.btn_red_corner_selector);
			}
			dialog.setFirstButton(new ConfirmActionClickListener(this, removeType, dialog), btnName);
			dialog.setSecondButton(new DismissClickListener(this, dialog), "取消");
		}
	}

	/**
	 * Package-private so the confirm listeners can call it. It does nothing when no loading dialog
	 * exists or one is already showing.
	 */
	final void showProgress(String msg){
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.setMessage(msg +"");
			loadingDialog.show();
		}
	}
	
	private void hideProgress(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	
	
}

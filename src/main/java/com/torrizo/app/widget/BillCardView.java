/*
 * Builds and fills the home-screen bill card from a UserBankInfo. inflateView maps the bill's raw
 * state to one of three card states with computeBillState. It then inflates the matching ViewStub
 * from the activity, collects the header's child views into a BillCardHolder stored as the
 * header's tag, and calls bindBill. bindBill and bindDueLabel branch on the stored billState to
 * decide which holder fields exist and how amounts, dates and status labels appear. setBill
 * rebinds a new bill into the same header, so it works only after inflateView has set headerView.
 */
package com.torrizo.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 首页账单卡
 */
@Deprecated
public class BillCardView {
	// 当前账单信息
	UserBankInfo bill;
	
	// 金额格式化
	private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
	
	// 账单卡显示状态 
	// - 0为已出账单
	// - 1为无需还款
	// - 2为缺少账单
	private int billState = 0;
	// 账单卡标记
	private String title = "";
		
	// 上下文环境
	Context context;
	
	/**
	 * Set by inflateView and carries the BillCardHolder tag that bindBill reads; it stays null
	 * until inflateView runs.
	 */
	private View headerView;
	/**
	 * Holds the stub inflated for the current state; only that one is inflated, so the other state
	 * layouts are never added.
	 */
	private ViewStub statusStub;
	
	// 账单导入事件监听
	private View.OnClickListener clickListener = new BillImportClickListener(this);
	
	// 免息天数
	private int freeInterestDays;
	
	// 字体颜色
	private int blackColor, grayColor, blueColor, redColor;
	
	/**
	 * 构造函数, 传入账单视图所需要的参数
	 */
	public BillCardView(Context c, UserBankInfo b, String title) {
		// The context is kept for resources and for BillImportClickListener, which casts it to an
		// Activity.
		context = c;
		bill = b;
		// Colors are read once here and reused by every bind.
		grayColor = context.getResources().getColor(R.color.bill_curr_debt_gray);
		blackColor = context.getResources().getColor(R.color.bill_curr_debt_black);
		blueColor = context.getResources().getColor(R.color.bill_curr_debt_blue);
		redColor = context.getResources().getColor(R.color.bill_curr_debt_red);
		// A null or empty title leaves the empty default in place.
		if (!TextUtils.isEmpty(title)) {
			this.title = title;
		}
	}
	
	public void setBill(UserBankInfo bill) {
		// Rebinding uses the billState found by the last inflateView; setBill does not recompute
		// it, and headerView must already be set.
		this.bill = bill;
		bindBill(this.bill, headerView);
		headerView.invalidate();
	}
	
	/**
	 * 账单卡状态
	 */
	public int computeBillState() {
		// Maps the raw bill state to a card state: 0 gives 2 (missing bill), 1, 2 and 4 give 0
		// (issued bill), and 3 gives 1 (no payment needed); any other value keeps the default 2.
		int state = 2;
		
		// 0 已出账单
		// 1 无需还款
		// 2 缺少账单
		
		if (bill.getBillState() == 0) {
			state = 2;
		} else if (bill.getBillState() == 1 
				|| bill.getBillState() == 2
				|| bill.getBillState() == 4) {
			state = 0;
		} else if(bill.getBillState() == 3) {
			state = 1;
		}
		
		return state;
	}
	
	public View inflateView(Activity context, UserBankInfo bill) {
		
		// Stored in the field because bindBill and bindDueLabel branch on it later.
		billState = computeBillState();
		if (billState == 0) {
			// A ViewStub replaces itself with its layout when inflated, so this lookup succeeds
			// once per activity view tree.
			statusStub = (ViewStub)context.findViewById(R.id.ViewStub_Bill_Auto);
			statusStub.inflate();
		} else if(billState == 1) {
			statusStub = (ViewStub)context.findViewById(R.id.ViewStub_NotNeedPay);
			statusStub.inflate();
		} else if(billState == 2) {
			statusStub = (ViewStub)context.findViewById(R.id.ViewStub_LackBill);
			statusStub.inflate();
		}
		
		// The header is looked up after inflation so the searches below reach the views the stub
		// just added.
		headerView = context.findViewById(R.id.LinearLayout_Header);
		
		// The holder caches each child view once; fields for layouts not inflated in this state
		// stay null.
		BillCardHolder holder = new BillCardHolder();
		
		holder.contentView = headerView.findViewById(R.id.RelativeLayout_List_Content);
		holder.redDot = (ImageView)headerView.findViewById(R.id.ImageView_Red_Dot);
		
		holder.bankIcon = (ImageView)headerView.findViewById(R.id.ImageView_Bank_Icon);
		holder.bankName = (TextView)headerView.findViewById(R.id.TextView_Bank_Name);
		holder.cardName = (TextView)headerView.findViewById(R.id.TextView_Card_Name);
		holder.cardNums = (TextView)headerView.findViewById(R.id.TextView_Card_Nums);
		holder.billCycle = (TextView)headerView.findViewById(R.id.TextView_Card_Bill_Cycle);
		holder.payDueDays = (TextView)headerView.findViewById(R.id.TextView_Card_PayDue_Days);
		holder.payDueType = (TextView)headerView.findViewById(R.id.TextView_Card_PayDue_Type);
		holder.payDueLayout = (LinearLayout)headerView.findViewById(R.id.LinearLayout_PayDue);
		holder.dayLabel = (TextView)headerView.findViewById(R.id.TextView_Card_DayLabel);
		
		holder.amountText = (TextView)headerView.findViewById(R.id.TextView_Not_Out_Bill);
		
		holder.freeInterestLabel = (TextView)headerView.findViewById(R.id.TextView_Card_FreeInterest_Lonest);
		holder.freeInterestLayout = (LinearLayout)headerView.findViewById(R.id.LinearLayout_FreeInterest_Days);
		holder.freeInterestDaysText = (TextView)headerView.findViewById(R.id.TextView_Card_FreeInterest_Days);
		holder.creditLimit = (TextView)headerView.findViewById(R.id.TextView_Card_CreditLimit);
		holder.bankIntegral = (TextView)headerView.findViewById(R.id.TextView_Card_Bank_Integral);
		holder.simpleBill = (TextView) headerView.findViewById(R.id.TextView_Simple_Bill);
		
		holder.currDebtLabel = (TextView)headerView.findViewById(R.id.TextView_Card_Curr_Debt_Label);
		
		holder.billStateView = (BillStateTextView)headerView.findViewById(R.id.Card_Bill_State);
		// The state button starts the import route through BillImportClickListener.
		holder.billStateView.setOnClickListener(clickListener);
		holder.demoImage = (ImageView)headerView.findViewById(R.id.ImageView_Demo);
		
		// These views exist only in the issued and no-payment layouts.
		if (billState == 0 || billState == 1) { // 已出账单和无需还款通用
			holder.returnState = (TextView)headerView.findViewById(R.id.TextView_Card_Return_State);
			holder.currConsumption = (TextView)headerView.findViewById(R.id.TextView_Card_Curr_Consumption);
			holder.currDebt = (TextView)headerView.findViewById(R.id.TextView_Card_Curr_Debt);
			holder.currRmbDebt = (TextView)headerView.findViewById(R.id.TextView_Card_Curr_RMB_Debt);
			holder.currUsdDebt = (TextView)headerView.findViewById(R.id.TextView_Card_Curr_USD_Debt);
		}
		
		// 已出账单
		if (billState == 0) {
			holder.lastRepayDay = (TextView)headerView.findViewById(R.id.TextView_Card_Last_Repay_Day);
			holder.minPayment = (TextView)headerView.findViewById(R.id.TextView_Card_MinPayment);
			holder.billStateLabel = (TextView)headerView.findViewById(R.id.TextView_Card_Bill_State);
		}
		
		// 缺少账单
		if (billState == 2) {
			holder.lastDebt = (TextView)headerView.findViewById(R.id.TextView_Card_Last_Debt);
			holder.importButton = (TextView) headerView.findViewById(R.id.Button_Card_Bill_Import);
		}
		
		// The tag ties the holder to the view, so bindBill and setBill reach the children without
		// searching again.
		headerView.setTag(holder);
		bindBill(this.bill, headerView);
		
		return headerView;
	}
	
	/**
	 * 将账单数据绑定到账单卡视图
	 */
	private void bindBill(UserBankInfo currentBill, final View view) {
		
		// The holder must already have been attached by inflateView.
		BillCardHolder holder = (BillCardHolder)view.getTag();
		
		// 赋值图标
		if (currentBill.getUbId() == -1) {
			holder.bankIcon.setImageResource(BankIcons.getBankIconRes(currentBill.getBankId()));
		}  else {
			BankLogoLoader.displayBankLogoById(currentBill.getBankId(), holder.bankIcon);
		}
		
		// 赋值银行卡名称（简短）
		holder.bankName.setText(currentBill.getSimpleName());
		TextFormatUtils.setAdaptiveText(holder.bankName, currentBill.getSimpleName());
		// 赋值末尾卡号（可能多张）
		String numText = "---";
		if (!CommonMethod.isBlank(currentBill.getCardNo())) {
			numText = currentBill.getCardNo();
		}
		holder.cardName.setText(TextFormatUtils.truncateToFourChars(currentBill.getNameOnBill()));
		numText = TextFormatUtils.summarizeCardList(numText);
		holder.cardNums.setText(numText);
		
		// 未出账单金额
		holder.amountText.setText("￥" + moneyFormat.format(currentBill.getUnSettledExpendTotal()));
		holder.bankIntegral.setText(currentBill.getPaymentDueDate());
		
		// 赋值还款到期时间
		bindDueLabel(holder.payDueDays, holder.dayLabel, billState, currentBill);
		
		// 账单周期
		if (currentBill.getBillCycle() == null) {
			holder.billCycle.setText(R.string.bill_cycle_unknown);
		} else {
			holder.billCycle.setText(currentBill.getBillCycle());
		}
		
		// 免息天数显示，银行ID为80时不显示
		if (currentBill.getBankId() != 80) {
			// The null check covers layouts that lack the free-interest row.
			if (holder.freeInterestLayout != null) {
				int days = currentBill.getMaxFreeInterestDays();
				holder.freeInterestDaysText.setText(context.getResources().getString(R.string.free_interest_days, days));
				// The "longest" label shows only when the bill's days equal the freeInterestDays
				// field.
				if (freeInterestDays == days) {
					holder.freeInterestLabel.setVisibility(View.VISIBLE);
				} else {
					holder.freeInterestLabel.setVisibility(View.GONE);
				}
			}
		} else {
			if (holder.freeInterestLayout != null) {
				holder.freeInterestDaysText.setText("---");
			}
			holder.freeInterestLabel.setVisibility(View.GONE);
		}
		
		// 赋值信用额度
		holder.creditLimit.setText(CommonMethod.isBlank(currentBill.getFormatCreditLimit())? "未知" : currentBill.getFormatCreditLimit());
		
		// 已出账单或无需还款时的逻辑
		if (billState == 0 || billState == 1) {
			double rmbNewBalance = currentBill.getNewBalance(); 
			double usdNewBalance = currentBill.getUsdNewBalance();
			double minPayment = currentBill.getMinPayment();
			
			// Zero counts as non-negative here.
			boolean rmbNegative = (rmbNewBalance >= 0 ? false : true); // 是否为负数
			boolean usdNegative = (usdNewBalance >= 0 ? false : true); // 是否为负数
			
			boolean extraMoneyFlag = false; // 判断标记，当都是负值则为真
			
			// True when one balance is negative and the other is zero or negative, e.g. RMB -50
			// with USD 0 gives true, while RMB -50 with USD 10 gives false; only the two-currency
			// branch reads it.
			if(	(rmbNegative == true && (usdNewBalance == 0 || usdNegative == true)) 
					|| (usdNegative == true && (rmbNewBalance == 0 || rmbNegative == true)) ) {
				extraMoneyFlag = true;
			}
			
			// With no foreign balance only the single currDebt line shows; the RMB and USD lines
			// are made invisible, not gone, so they keep their space.
			if (usdNewBalance == 0) { // 未外币结算
				
				String rmbText = "￥" + moneyFormat.format(rmbNewBalance);
				SpannableString ss = new SpannableString(rmbText);
				// The last two characters are the cents, drawn at 18dp; for -12.5 the text is
				// "￥-12.50" and "50" is resized.
				ss.setSpan(new AbsoluteSizeSpan(18, true), rmbText.length()-2, rmbText.length(), 0);
				holder.currDebt.setText(ss);
				holder.currDebt.setVisibility(View.VISIBLE);
				holder.currRmbDebt.setVisibility(View.INVISIBLE);
				holder.currUsdDebt.setVisibility(View.INVISIBLE);
				
				// In this branch rmbNegative alone picks blue or black and the "excess" or "debt"
				// label.
				holder.currDebt.setTextColor(!rmbNegative ? blackColor : blueColor);
				holder.currDebtLabel.setText(!rmbNegative ? R.string.main_item_curr_debt : R.string.main_item_curr_excess);
				holder.currDebtLabel.setTextColor(!rmbNegative ? grayColor : blueColor);
				
				// The minPayment view exists only in the issued-bill layout, so no-payment cards
				// skip this.
				if (minPayment > 0 && holder.minPayment != null) {
					holder.minPayment.setVisibility(View.VISIBLE);
					holder.minPayment.setText(context.getResources().getString(R.string.main_item_min_payment, moneyFormat.format(minPayment)));
				}
			} else { // 外币已结算
				String rmbText = "￥" + moneyFormat.format(rmbNewBalance);
				SpannableString ss = new SpannableString(rmbText);
				ss.setSpan(new AbsoluteSizeSpan(14, true), rmbText.length()-2, rmbText.length(), 0);
				
				holder.currRmbDebt.setText(ss);
				
				// Currency types of 2 or below are forced to 2 and written back into the bill, so
				// later reads of this bill see 2.
				int currencyType = currentBill.getCurrencyType();
				if (currencyType <= 2) {
					currencyType = 2;
					currentBill.setCurrencyType(currencyType);
				}
				String usdText = CurrencyType.getDisplayNameById(currentBill.getCurrencyType()) + moneyFormat.format(usdNewBalance);
				ss = new SpannableString(usdText);
				ss.setSpan(new AbsoluteSizeSpan(14, true), usdText.length()-2, usdText.length(), 0);

				holder.currUsdDebt.setText(ss);
				
				holder.currDebt.setVisibility(View.INVISIBLE);
				holder.currRmbDebt.setVisibility(View.VISIBLE);
				holder.currUsdDebt.setVisibility(View.VISIBLE);
				// The minimum payment is hidden whenever a foreign balance exists.
				if (holder.minPayment != null) {
					holder.minPayment.setVisibility(View.INVISIBLE);
				}
				
				// Colors here follow extraMoneyFlag, not rmbNegative, so a negative RMB with a
				// positive USD still shows as debt in black.
				holder.currRmbDebt.setTextColor(extraMoneyFlag ? blueColor : blackColor);
				holder.currUsdDebt.setTextColor(extraMoneyFlag ? blueColor : blackColor);
				holder.currDebtLabel.setText(extraMoneyFlag ? R.string.main_item_curr_excess : R.string.main_item_curr_debt);
				holder.currDebtLabel.setTextColor(extraMoneyFlag ? blueColor : grayColor);
			}
			
			// 待还款或最少还款且超过最后还款日的，显示红色
			if ((currentBill.getBillState() == 1 
					|| (currentBill.getBillState() == 4 && !currentBill.isRepaidWithFx()))
				&& currentBill.getLeaveDays() < 0) {
				
				// Overdue bills (leaveDays below 0) that are unpaid, or at minimum payment without
				// an fx repayment, turn red; this runs after the colors above and overrides them,
				// but leaves the USD line as set.
				holder.currDebt.setTextColor(redColor);
				holder.currRmbDebt.setTextColor(redColor);
			}
		}
		
		// 已出账单逻辑
		if (billState == 0) {		
			
			// 赋值还款状态，并变色
			if (currentBill.getBillState() == 1) { // 待还款
				// applyState codes used here: 1 unpaid, 3 paid off, 4 minimum reached, 2 partial,
				// 5 no payment, 6 import; the 14 and 6 arguments are the same in each call.
				holder.returnState.setText(R.string.not_paid);
				holder.billStateView.applyState(1, 14, 6);
			} else if (currentBill.getBillState() == 2) { // 已还清
				holder.returnState.setText(R.string.have_paied);
				holder.billStateView.applyState(3, 14, 6);
			} else if (currentBill.getBillState() == 4) { // 最少还款
				// 外币最低还款额折算后判断是否已达最低还款
				int payType = currentBill.getCurrencyType();
				// Types below 2 are treated as 2 for the conversion, matching the coercion above.
				if (payType < 2) {
					payType = 2;
				}
				
				double usdMinPayment = 0;
				// A zero foreign minimum skips conversion and adds nothing.
				if (currentBill.getUsdMinPayment() != 0) {
					usdMinPayment = CurrencyType.convertToRmb(currentBill.getUsdMinPayment(), payType);
				}
				
				// The paid amount is compared with both minimums summed in RMB; e.g. RMB minimum
				// 100 and converted USD minimum 65 give partial for 150 returned and minimum
				// reached for 165.
				if (currentBill.getReturnAmount() >= (usdMinPayment + currentBill.getMinPayment())) {
					holder.returnState.setText(R.string.have_min_paid);
					holder.billStateView.applyState(4, 14, 6);
				} else {
					holder.returnState.setText(R.string.have_paid_part);
					holder.billStateView.applyState(2, 14, 6);
				}				
			} else if (currentBill.getBillState() == 3) {// 无需还款
				holder.returnState.setText(R.string.not_need_pay);
				holder.billStateView.applyState(5, 14, 6);
			}
		} else if (billState == 1) { // 无需还款
			// The no-payment card always shows state 5.
			holder.returnState.setText(R.string.not_need_pay);
			holder.billStateView.applyState(5, 14, 6);
			// Current charges show only for email-imported banks other than id 80.
			if (currentBill.isEmailUserBank() && currentBill.getBankId() != 80) { 
				holder.currConsumption.setText("￥" + moneyFormat.format(currentBill.getNewCharges()));
			} else {
				holder.currConsumption.setText("---");
			}
		} else if (billState == 2) { // 缺少账单
			// The YiXin bank (id 80, YiXinBill.defaultPageSize) gets no import button state or text.
			if (currentBill.getBankId() != YiXinBill.defaultPageSize) {
				// The button text is import or one-tap collect, chosen by
				// AdRouteUtil.isAddCardNeeded.
				holder.billStateView.applyState(6, 14, 6);
				if (AdRouteUtil.isAddCardNeeded(context, currentBill)) {
					holder.billStateView.setText("导入账单");
				} else {
					holder.billStateView.setText("一键收取");
				}
			} 
			// The previous balance shows only for email-imported banks.
			if (currentBill.isEmailUserBank()) {
				holder.lastDebt.setText("￥" + moneyFormat.format(currentBill.getNewBalance()));
			} else {
				holder.lastDebt.setText("---");
			}
			// Missing-bill cards blank these amounts and reset the debt label to its gray default.
			holder.bankIntegral.setText("---");
			holder.amountText.setText("---");
			holder.freeInterestDaysText.setText("---");
			holder.freeInterestLabel.setVisibility(View.GONE);
			holder.currDebtLabel.setText(R.string.main_item_curr_debt);
			holder.currDebtLabel.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));
			// 账期切换的特殊处理
			if (currentBill.getDaysToBillDate() < -9 && currentBill.getBillCycle() != null) {
				// When the bill date is more than nine days past, the "MM/dd-MM/dd" cycle is
				// shifted one month forward, matching bindDueLabel's switch to the next month.
				String[] cycle = currentBill.getBillCycle().split("-");
				if (cycle.length == 2) {
					String billStart = cycle[0];
					String billEnd = cycle[1];
					try {
						// Parsing "MM/dd" alone gives a date in 1970, so month ends clamp to that
						// year: "01/31" becomes "02/28", and "01/05-02/04" becomes "02/05-03/04".
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(sdf.parse(billStart));
						calendar.add(Calendar.MONTH, 1);
						billStart = sdf.format(calendar.getTime());
						calendar.setTime(sdf.parse(billEnd));
						calendar.add(Calendar.MONTH, 1);
						billEnd = sdf.format(calendar.getTime());
						holder.billCycle.setText(billStart + "-" + billEnd);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				} else {
					// A cycle that does not split into exactly two parts shows "未知".
					holder.billCycle.setText("未知");
				}
			}
		}
	}
	
	/**
	 * 设置距还款日或出账日的天数及其标签样式
	 */
	private void bindDueLabel(TextView textView, TextView type, int billState, UserBankInfo bill) {
		// Black is the default color; each branch below then sets its own.
		textView.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_black));
		if (billState == 0) {
			int days;
			// Raw states 2 and 3 (paid off, no payment) count days to the next bill date, not the
			// due date.
			if (bill.getBillState() == 2 || bill.getBillState() == 3) {
				days = bill.getDaysToBillDate();
				// The number is set first and replaced by a word for -2 to 2, e.g. 1 shows the
				// tomorrow label and 5 stays "5".
				textView.setText("" + days);
				if (days == 0) {
					textView.setText(R.string.today_label);
				} else if (days == 1) {
					textView.setText(R.string.tomorrow_label);
				} else if (days == 2) {
					textView.setText(R.string.the_day_after_tomorrow_label);
				} else if (days == -1) {
					textView.setText(R.string.yesterday_label);
				} else if (days == -2) {
					textView.setText(R.string.the_day_before_yesterday_label);
				}
				
				type.setText(R.string.bill_out);
				type.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
				textView.setTextColor(grayColor);
			} else { // 已出账、待还款
				// leaveDays counts to the last repayment day; a negative value means it has
				// passed.
				days = bill.getLeaveDays();
				textView.setTextColor(blackColor);
				textView.setText("" + days);
				if (days < 0) {
					// 距离为负数，说明已过最后还款日
					if (bill.getBillState() == 4 && bill.isRepaidWithFx() == true) {
						days = bill.getDaysToBillDate();
						textView.setText("" + days);
						if (days == -1) {
							textView.setText(R.string.yesterday_label);
						} else if (days == -2) {
							textView.setText(R.string.the_day_before_yesterday_label);
						} else if (days == 0) {
							textView.setText(R.string.today_label);
						} else if (days == 1) {
							textView.setText(R.string.tomorrow_label);
						} else if (days == 2) {
							textView.setText(R.string.the_day_after_tomorrow_label);
						}
						type.setText(R.string.bill_out);
						type.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
					} else {
						// 超过最后还款日
						type.setText(R.string.exceed_time_limit);
						type.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
						textView.setTextColor(context.getResources().getColor(R.color.red_1));
						// Only -1 and -2 get single-character labels here; e.g. -5 shows "-5" in
						// red.
						String day = "" + days;
						if (days == 0) {
							day = "今";
						} else if (days == -1) {
							day = "昨";
						} else if (days == -2) {
							day = "前";
						}
						textView.setText(day);
						textView.setTextColor(redColor);
					}
				} else if (days < 4 ) {
					// Days 0 to 3 get the yellow due tag; 3 keeps its number.
					type.setText(R.string.due_date);
					type.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);
					if (days == 0) {
						textView.setText(R.string.today_label);
					} else if (days == 1) {
						textView.setText(R.string.tomorrow_label);
					} else if (days == 2) {
						textView.setText(R.string.the_day_after_tomorrow_label);
					} 
				} else {
					// Four or more days get the green due tag with the plain number.
					type.setText(R.string.due_date);
					type.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
				}
			}
		} else if (billState == 1) { // 无需还款
			// No-payment cards count to the bill date in gray.
			int days = bill.getDaysToBillDate();
			textView.setText("" + days);
			if (days == 0) {
				textView.setText(R.string.today_label);
			} else if (days == 1) {
				textView.setText(R.string.tomorrow_label);
			} else if (days == 2) {
				textView.setText(R.string.the_day_after_tomorrow_label);
			} else if (days == -1) {
				textView.setText(R.string.yesterday_label);
			} else if (days == -2) {
				textView.setText(R.string.the_day_before_yesterday_label);
			}
			
			type.setText(R.string.bill_out);
			type.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
			textView.setTextColor(grayColor);
		} else if (billState == 2) { // 缺少账单
			int days = bill.getDaysToBillDate();
			// More than nine days past the bill date, the count switches to the next month's bill
			// date from DateUtil.daysToNextMonth.
			if (days < -9) {
				days = DateUtil.daysToNextMonth(bill.getBillDate());
			}
			textView.setText("" + days);
			if (days == 0) {
				textView.setText(R.string.today_label);
			} else if (days == 1) {
				textView.setText(R.string.tomorrow_label);
			} else if (days == 2) {
				textView.setText(R.string.the_day_after_tomorrow_label);
			} else if (days == -1) {
				textView.setText(R.string.yesterday_label);
			} else if (days == -2) {
				textView.setText(R.string.the_day_before_yesterday_label);
			}
			
			type.setText(R.string.bill_out);
			type.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
			textView.setTextColor(grayColor);
		}
	}
	
	/**
	 * Child views of the header, stored as its tag; state-specific fields are null when their
	 * layout was not inflated.
	 */
	class BillCardHolder {
		View contentView;
		ImageView redDot;
		
		ImageView bankIcon;
		TextView bankName;
		TextView cardName;
		TextView cardNums;
		TextView billCycle;
		TextView payDueDays;
		TextView payDueType;
		LinearLayout payDueLayout;
		
		TextView dayLabel; // DAY Label
		
		TextView amountText; // 未出账单金额
		
		TextView bankIntegral;
		TextView lastRepayDay;
		TextView lastDebt; // 上期账单
		
		TextView creditLimit; // 信用额度
		TextView freeInterestLabel;
		LinearLayout freeInterestLayout;
		TextView freeInterestDaysText; // 免息区间
		
		TextView returnState; // 还款状态
		TextView currConsumption; // 当期消费
		TextView billStateLabel; // 账单状态
		TextView currDebt; // 人民币结算
		TextView currRmbDebt; // 人民币结算
		TextView currUsdDebt; // 外币结算
		TextView currDebtLabel; // 人民币结算标签
		TextView minPayment; // 最少还款
		
		TextView simpleBill;
				
		BillStateTextView billStateView;
		
		ImageView demoImage;
		
		TextView importButton;
	}
}

/*
 * Supplies the rows of a list of bank cards, loans, reminders and offers, picking one of eight row
 * layouts for each UserBankInfo item from its bank type, alarm type and bill state. getView
 * inflates a layout only when it gets no recycled view, keeps a holder of the child views in the
 * view's tag, and then rebinds the row's fields on every call, so a branch that leaves a field
 * untouched shows whatever an earlier item left on a recycled row. Types 5, 6 and 7 are bound by
 * bindAdView, bindYiXinView and BillFenQiViews. Types 0 to 4 share CardViewHolder: a common block
 * fills them first, then branches for each type overwrite parts of it. Taps come back to onClick,
 * which reads the list position from the tapped view's tag and opens the matching screen;
 * updateData swaps in a new list and redraws.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.alarm.BillCycle.BillStatus;
import com.torrizo.app.alarm.BillCycle.BillStatusInfo;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.repay.billfenqi.view.BillFenQiViews;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BillStateTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the click listener for row content layouts and YiXin state labels, so all
 * taps on those views end up in onClick below.
 */
@Deprecated
public class BillCardAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * Used to inflate layouts, read resources and start activities; onClick casts its application
	 * context to ZhangdanApplication, so that cast has to succeed.
	 */
	Context context;
	/**
	 * Passed with each item's last bill id to CardDataLoader.countCards; the result only decides
	 * whether a placeholder card number gets the simple-bill marker.
	 */
	String bankCode;
	String source;
	List<UserBankInfo> bills;

	/**
	 * Reference value for the free-interest marker: a row shows freeInterestLowest only when its
	 * own getMaxFreeInterestDays equals this number.
	 */
	private int freeInterestDays;

	/**
	 * Pattern "#0.00" always gives two fraction digits, so the last two characters of "￥" +
	 * format(x) are the fraction digits, e.g. 1234.5 becomes "￥1234.50". The separator comes from
	 * the default locale.
	 */
	private DecimalFormat moneyFormat;
	/**
	 * Shared between rows: the single-currency debt path sets it to 18sp and bindAdView sets it to
	 * 10sp, and the loan branch reuses whichever span was stored last.
	 */
	private AbsoluteSizeSpan sizeSpan;

	/**
	 * Horizontal margin in dp for card rows. The constructor lowers it to 5 on narrow screens, and
	 * getView converts it to pixels on each bind.
	 */
	private int margin = 15;

	/**
	 * For types 0 to 4 this listener is attached only when a row is inflated, so setting it after
	 * rows exist leaves those rows with the old value. Types 5, 6 and 7 pick it up again on every
	 * bind.
	 */
	private OnLongClickListener longClickListener;

	/**
	 * Built with this adapter and attached to every card row's billState view in createItemView.
	 */
	private OnClickListener stateClickListener = new BillItemClickListener(this);
	
	/**
	 * Attached only to the import button of type 2 rows, in createItemView.
	 */
	private OnClickListener importClickListener = new AddCardClickListener(this);

	/**
	 * Stores the inputs and reads the display width in raw pixels. Only widths of exactly 320 or
	 * 480 switch the margin to 5dp; a 720-pixel-wide screen keeps 15dp.
	 */
	public BillCardAdapter(Context context, List<UserBankInfo> bills, String bankCode, String source, int freeInterestDays) {
		this.context = context;
		this.bankCode = bankCode;
		this.source = source;
		this.bills = bills;
		this.freeInterestDays = freeInterestDays;

		moneyFormat = new DecimalFormat("#0.00");

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		if (width == 320 || width == 480) {
			margin = 5;
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so the caller's later edits appear on the
	 * next refresh. notifyDataSetChanged makes the list call getView again for the visible rows.
	 */
	public void updateData(List<UserBankInfo> bills, int freeInterestDays) {
		this.bills = bills;
		this.freeInterestDays = freeInterestDays;

		notifyDataSetChanged();
	}

	public void setLongClickListener(OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
	
	/**
	 * The checks run in order and the first match wins, so bank type outranks alarm type, which
	 * outranks bill state. Example: a bank-type-0 item with alarm type 1 and bill state 3 gets
	 * type 3, not 1. Bill states 1, 2 and 4 map to 0, state 3 to 1, and state 0 or any other value
	 * to 2. Bank type four is tested through UserBankInfo.isBankTypeFour before the plain numeric
	 * bank types.
	 */
	@Override
	public int getItemViewType(int position) {
		
        UserBankInfo item = bills.get(position);
		int viewType = 2;
		if(UserBankInfo.isBankTypeFour(item)){
			viewType = 7;
		}else if(item.getBankType() == 3){
			viewType = 6;
		}else if(item.getBankType() == 2){
			viewType = 5;
		}else if(item.getBankType() == 1){
			viewType = 4;
		}else if(item.getAlarmType() == 1){
			viewType = 3;
		}else if(item.getBillState() == 0){
			viewType = 2;
		}else if(item.getBillState() == 1 || item.getBillState() == 2 || item.getBillState() == 4){
			viewType = 0;
		}else if(item.getBillState() == 3){
			viewType = 1;
		}else{
			viewType = 2;
		}
		return viewType;
	}

	/**
	 * Must stay above the largest value getItemViewType returns (7), because ListView recycles
	 * views by type index within this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no getView call is made before data arrives.
		return bills == null ? 0 : bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	/**
	 * The id is just the position, so ids are not stable when updateData reorders the list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call does two phases: inflate by type when convertView is null, then bind the item. The
	 * four debt colours are read from resources on every call and shared by all branches below.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = convertView;
		if (null == view) {
			// Types 0 to 4 get layouts from createItemView with a CardViewHolder; type 5 gets the
			// offer layout, type 6 the YiXin layout and type 7 a view from BillFenQiViews.
			if(7 == type){
				view = BillFenQiViews.inflateDetailView(context);
			} else if (type == 0){
                view = createItemView(0);
            } else if(type == 1) {
                view = createItemView(1);
            } else if(type == 2) {
                view = createItemView(2);
            } else if(type == 3) {
            	view = createItemView(3);
            } else if(type == 4) {
            	view = createItemView(4);
            } else if(type == 5) {
            	view = createUnRealCardView();
            } else if(type == 6) {
            	view = createYiXinView();
            }
			// Listeners are attached only here, at inflation. ListView hands back a view of the
			// same type, so recycled rows keep these listeners.
			view.findViewById(R.id.RelativeLayout_List_Content).setOnClickListener(this);
			view.findViewById(R.id.RelativeLayout_List_Content).setOnLongClickListener(longClickListener);
		}

		UserBankInfo item = (UserBankInfo)getItem(position);

		int debt_gray = context.getResources().getColor(R.color.bill_curr_debt_gray);
		int debt_black = context.getResources().getColor(R.color.bill_curr_debt_black);
		int debt_blue = context.getResources().getColor(R.color.bill_curr_debt_blue);
		int debt_red = context.getResources().getColor(R.color.bill_curr_debt_red);
        
        // Types 7 and 6 are bound completely by their helpers and type 5 by bindAdView; all other
        // types run the shared card binding in the else block.
        if(7 == type){
        	view = BillFenQiViews.bindDetailView(context, view, longClickListener, this, position, item);
        } else if (type == 6) {
        	view = bindYiXinView(view, item, position);
        } else if(type == 5){
        	// The long-click goes on the root view on each bind; bindAdView then sets or clears
        	// the root's click listener.
        	view.setOnLongClickListener(longClickListener);
        	view = bindAdView(view, item);
        } else {
        	// The position is stored under a layout-id key and, a few lines down, as the plain tag
        	// of the same view (contentLayout is this view), which is the tag onClick reads.
        	view.findViewById(R.id.RelativeLayout_List_Content).setTag(R.layout.list_item_main_card_simple, position);
        	
        	RelativeLayout top = (RelativeLayout)view.findViewById(R.id.RelativeLayout_List_Content);
        	// New layout params are built from the current size on each bind, so the margins are
        	// replaced rather than added to: margin dp left and right, 5dp top and bottom.
        	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(top.getLayoutParams());
        	int marginInPx = CommonMethod.dpToPx(context, margin);
        	int marginV = CommonMethod.dpToPx(context, 5);
        	lp.setMargins(marginInPx, marginV, marginInPx, marginV);
        	top.setLayoutParams(lp);
        	// Looked up on every bind; used only in the demo-marker choice further down.
        	int countCards = CardDataLoader.countCards(context, bankCode, item.getLastBillId());
        	
			CardViewHolder holder = (CardViewHolder)view.getTag();
        	
            // Items with ubId -1 use a bundled bank icon. Types 3 and 4 skip the remote logo
            // because their branches below set their own icon (alarm icon and loan logo).
            if (item.getUbId() == -1) {
                holder.bankIcon.setImageResource(BankIcons.getBankIconRes(item.getBankId()));
            } else if(type != 3 && type != 4) {
                BankLogoLoader.displayBankLogoById(item.getBankId(), holder.bankIcon);
            }
			holder.contentLayout.setTag(position);

			TextFormatUtils.setAdaptiveText(holder.bankName, item.getSimpleName());

            // A blank card number is shown as "--" and still goes through summarizeCardList.
            String cardNo = CommonMethod.isBlank(item.getCardNo()) ? "--" : item.getCardNo();
			holder.cardName.setText(TextFormatUtils.truncateToFourChars(item.getNameOnBill()));
            UserLoanInfo loanInfo = item.getBillConfig();
            // Loan rows with a config show the last four characters of the order number, e.g.
            // "AB123456" shows "3456"; shorter or empty numbers are shown as they are. Every dash
            // in the last due date becomes a slash.
            if(item.getBankType() == 1 && loanInfo != null) {
            	String orderNo = loanInfo.getOrderNo();
            	if(!TextUtils.isEmpty(orderNo) && orderNo.length() > 4) {
            		orderNo = orderNo.substring(orderNo.length() - 4);
            	}
	            holder.cardNums.setText(orderNo);

                String presentBillDueDate = loanInfo.getLastBillDueDate();
                if(!TextUtils.isEmpty(presentBillDueDate) && presentBillDueDate.contains("-")) {
                	presentBillDueDate = presentBillDueDate.replaceAll("-", "/");
                }
                holder.bankIntegral.setText(presentBillDueDate);
				
            } else {
				// Credit-card rows: summarized card numbers, credit limit or "未知" when blank,
				// unsettled spending, and the bill cycle or a fallback string when it is null.
				String tailNumStr = TextFormatUtils.summarizeCardList(cardNo);
	            holder.cardNums.setText(tailNumStr);
	            holder.creditLimit.setText(CommonMethod.isBlank(item.getFormatCreditLimit()) ? "未知" : item.getFormatCreditLimit());

	            holder.notOutBill.setText("￥" + moneyFormat.format(item.getUnSettledExpendTotal()));

	            if(item.getBillCycle() == null) {
	            	holder.billCycle.setText(R.string.bill_cycle_unknown);
	            } else {
	            	holder.billCycle.setText(item.getBillCycle());
	            }

	            // Bank id 80 shows "---" instead of free-interest days and never shows the marker.
	            // The days text is only set when the layout has the free-interest container, since
	            // findViewById gives null for views the layout lacks.
	            if(item.getBankId() != 80){
	                if(holder.freeInterestLayout != null){
                        int curFreeInterestDays = item.getMaxFreeInterestDays();
	                    holder.freeInterestDays.setText(context.getResources().getString(R.string.free_interest_days, curFreeInterestDays));

	                    if (freeInterestDays == curFreeInterestDays) {
	                        holder.freeInterestLowest.setVisibility(View.VISIBLE);
	                    } else {
	                        holder.freeInterestLowest.setVisibility(View.GONE);
	                    }
	                }
	            }else{
	                if(holder.freeInterestLayout != null){
	                    holder.freeInterestDays.setText("---");
	                }
	                holder.freeInterestLowest.setVisibility(View.GONE);
	            }
				
				// Fills the countdown number and label; type 4 has no case there, and its loan
				// branch sets them later.
				bindDayLabel(holder.payDueDays, holder.dayLabel, type, item);

	            holder.bankIntegral.setText(item.getPaymentDueDate());
            }
            // Rows with ubId -1 always show the demo image. Other rows hide it unless the item is
            // a new warning or no cards were counted and the card number is "0000" or "****", each
            // with its own background.
            boolean unreal = item.getUbId() == -1;

            holder.demoImage.setVisibility(unreal ? View.VISIBLE : View.INVISIBLE);
            
            if(!unreal) {
            	if(item.isNewWarn()){
                	holder.demoImage.setVisibility(View.VISIBLE);
                	holder.demoImage.setBackgroundResource(R.drawable.new_left_up);
                } else if(countCards == 0 && ("0000".equals(item.getCardNo()) || "****".equals(item.getCardNo()))) {
                	holder.demoImage.setVisibility(View.VISIBLE);
                	holder.demoImage.setBackgroundResource(R.drawable.simple_bill_icon_item);
                }
            }

	        holder.billState.setTag(position);
			
			// Runs after the common block and replaces most of its fields with data from the
			// item's RepayBill, so this branch wins for type 3.
			if (type == 3) {
				
				holder.creditLimit.setVisibility(View.GONE);
				// 自识别账单提醒
				
		        BillCycle billCycle = item.getAppBillInfo();
		        RepayBill repayBill = billCycle.getCardModel();

		        TextFormatUtils.setAdaptiveText(holder.bankName, repayBill.getCardNum());
		        holder.cardName.setText(TextFormatUtils.truncateToFourChars(repayBill.getBankName()));
		        if(TextUtils.isEmpty(repayBill.getCardType())) {
		        	holder.freeInterestDays.setText("暂无");
		        } else {
		        	holder.freeInterestDays.setText(repayBill.getCardType());
		        }
		        holder.notOutBill.setText("" + billCycle.getRemindText());
		        holder.bankIcon.setImageResource(ReminderHelper.getAlarmIconResId(repayBill.getCardNum()));
		        holder.bankIntegral.setText("" + DateUtils.formatMillis(billCycle.getPayTimeMillis(), DateUtils.monthDayFormat));
		        if(holder.minPayment != null) {
		        	holder.minPayment.setText("");
		        }
		        holder.currRmbDebt.setVisibility(View.GONE);
		        
		        String rmbMoney = "￥" + moneyFormat.format(repayBill.getAmount());
		        SpannableString span = new SpannableString(rmbMoney);
		        // Makes only the last two characters, the fraction digits, 18sp: for "￥12.50" the
		        // span covers indices 4 to 6, "50".
		        span.setSpan(new AbsoluteSizeSpan(18, true), rmbMoney.length() - 2, rmbMoney.length(), 0);
		        holder.currDebt.setText(span);
		        
		        // The statement id is used as an index into PickerOptions.repayCycles, so it must
		        // lie within that list.
		        holder.billCycle.setText("" + PickerOptions.repayCycles.get(repayBill.getStatementId().intValue()));
		        BillStatusInfo status = billCycle.buildBillStatus();
		        
		        int delta = Math.abs(status.getDeltaDay());
		        holder.payDueDays.setTextColor(debt_black);
				holder.payDueDays.setText("" + status.getText());
				// Overdue rows show "-n" days in red, with "昨" for one day and "前" for two; five
				// days over shows "-5".
				if(status.getState() == BillStatus.OVER_DAY){
					holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
					holder.payDueDays.setTextColor(debt_red);
					int overDay = Math.abs(status.getDeltaDay());
				    String day = "-" + overDay;
				    if(overDay == 1){
				    	day = "昨";
				    }else if(overDay == 2){
				    	day = "前";
				    }
				    holder.payDueDays.setText(day);
					holder.currDebt.setTextColor(debt_red);
				}else if(status.getState() == BillStatus.EXPIRE_DAY){
					int lack = 0;
					if(delta <= 3){
						lack = R.drawable.round_rect_yellow_drawable_with_radius_3;
					}else{
						lack = R.drawable.round_rect_gree_drawable_with_radius_3;
					}
					if(repayBill.getPayMethod() == 1) {
						lack = R.drawable.round_rect_gree_drawable_with_radius_3;
					}
					holder.payDueDays.setTextColor(debt_black);
					holder.dayLabel.setBackgroundResource(lack);
					holder.currDebt.setTextColor(debt_black);
				}else if(status.getState() == BillStatus.BILL_OUT){
					holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
					holder.payDueDays.setTextColor(debt_gray);
					holder.currDebt.setTextColor(debt_gray);
				}
		        holder.dayLabel.setText(status.getState().getLabel());
		        
            	// The state button uses code 7 by default and code 3 for pay method 1.
            	int state = 7;
		        if(repayBill.getPayMethod() == 1) {
		        	state = 3;
		        } else if(repayBill.getPayMethod() == 0){
		        	state = 7;
		        }
                holder.billState.applyState(state, 14, 6);
                holder.freeInterestLowest.setVisibility(View.GONE);
                
		        long nowMills = billCycle.getTodayMillis();
				
				// Before the reminder's start date, and no later than its start window, the state
				// button is hidden; otherwise it is shown.
				if(nowMills < billCycle.getStartDateMillis() && nowMills <= billCycle.getStartWindowMillis()){
                	//账单未生效
                	holder.billState.setVisibility(View.GONE);
                } else {
                	holder.billState.setVisibility(View.VISIBLE);
                }
				
			} 
			// isDebtExcess is true when one balance is negative and the other is zero or negative:
			// rmb -10 with usd 0 gives true, rmb -10 with usd 5 gives false, rmb 0 with usd -3
			// gives true.
			if(type == 0 || type == 1){
                double rmbDebt = item.getNewBalance();
                double usdDebt = item.getUsdNewBalance();
                double minPayment = item.getMinPayment();
                boolean isRmbDebtNotExcess = rmbDebt >= 0 ? true : false;
                boolean isUsdDebtNotExcess = usdDebt >= 0 ? true : false;

                boolean isDebtExcess = (!isRmbDebtNotExcess && (usdDebt == 0 || !isUsdDebtNotExcess))
                        || (!isUsdDebtNotExcess && (rmbDebt == 0 || !isRmbDebtNotExcess));
                // With no foreign balance one large amount is shown and both dual-currency views
                // are hidden; a negative RMB balance turns blue and gets the excess label.
                if(usdDebt == 0){
                    String rmbMoney = "￥" + moneyFormat.format(rmbDebt);
                    SpannableString span = new SpannableString(rmbMoney);
                    sizeSpan = new AbsoluteSizeSpan(18, true);
                    span.setSpan(sizeSpan, rmbMoney.length() - 2, rmbMoney.length(), 0);

                    holder.currDebt.setText(span);
                    
                    holder.currDebt.setVisibility(View.VISIBLE);
                    holder.currRmbDebt.setVisibility(View.INVISIBLE);
                    holder.currUsdDebt.setVisibility(View.INVISIBLE);
                    holder.currDebt.setTextColor(isRmbDebtNotExcess ? debt_black : debt_blue);

                    holder.currDebtLabel.setText(isRmbDebtNotExcess ? R.string.main_item_curr_debt : R.string.main_item_curr_excess);
                    holder.currDebtLabel.setTextColor(isRmbDebtNotExcess ? debt_gray : debt_blue);

                    // The minimum payment line appears only when it is positive and only in
                    // layouts that have it; the type 1 layout never looks it up, so the holder
                    // field is null there.
                    if (minPayment > 0) {
                    	if(holder.minPayment != null) {
                    		holder.minPayment.setVisibility(View.VISIBLE);
                        	holder.minPayment.setText(context.getResources().getString(R.string.main_item_min_payment, moneyFormat.format(minPayment)));
                    	}
                    } else {
                    	if(holder.minPayment != null) {
                    		holder.minPayment.setVisibility(View.INVISIBLE);
                    	}
                    }

                    // Colour is set first by bill state and then again by the overdue rule. A
                    // state 1 bill with leaveDays -3 ends up red; a state 2 bill with leaveDays -3
                    // ends up gray.
                    if(item.getBillState() == 1){
                        holder.currDebt.setTextColor(debt_black);
                    } else if(item.getBillState() == 2 || (item.getBillState() == 4 && item.isRepaidWithFx())){
                    	holder.currDebt.setTextColor(debt_gray);

                        if(item.getLeaveDays() > 0 && item.getBillState() != 2) {
                        	holder.currDebt.setTextColor(debt_black);
                        }
                    } else if(item.getBillState() == 3){
                    	holder.currDebt.setTextColor(isRmbDebtNotExcess ? debt_gray : debt_blue);
                    }

                    if(item.getLeaveDays() < 0){
                        if(item.getBillState() == 3 || item.getBillState() == 2) {
                        	holder.currDebt.setTextColor(debt_gray);
                        } else if(item.getBillState() == 1 || (item.getBillState() == 4 && item.getReturnAmount() < item.getMinPayment())) {
                        	holder.currDebt.setTextColor(debt_red);
                        }
                    }

                } else {
                	// 币种不为人民币的显示样式
                    String finalMoney = "￥" + moneyFormat.format(rmbDebt);
                    SpannableString spans = new SpannableString(finalMoney);
                    spans.setSpan(new AbsoluteSizeSpan(14, true), finalMoney.length() - 2, finalMoney.length(), 0);
                    holder.currRmbDebt.setText(spans);

                    // This writes back into the item, so any currency type of 2 or less is stored
                    // as 2 before its display name and conversion are looked up.
                    if(item.getCurrencyType() <= 2){
                        item.setCurrencyType(2);
                    }
                    
                    String exchangeMoney = CurrencyType.getDisplayNameById(item.getCurrencyType()) + moneyFormat.format(usdDebt);
                    SpannableString exchangeSpanString = new SpannableString(exchangeMoney);
                    exchangeSpanString.setSpan(new AbsoluteSizeSpan(14, true), exchangeMoney.length() - 2, exchangeMoney.length(), 0);
                    holder.currUsdDebt.setText(exchangeSpanString);

                    holder.currDebt.setVisibility(View.INVISIBLE);
                    holder.currRmbDebt.setVisibility(View.VISIBLE);
                    holder.currUsdDebt.setVisibility(View.VISIBLE);
                	if(holder.minPayment != null) {
                		holder.minPayment.setVisibility(View.INVISIBLE);
                	}
                    holder.currRmbDebt.setTextColor(!isDebtExcess ? debt_black : debt_blue);
                    holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_black : debt_blue);

                    holder.currDebtLabel.setText(!isDebtExcess ? R.string.main_item_curr_debt : R.string.main_item_curr_excess);
                    holder.currDebtLabel.setTextColor(!isDebtExcess ? debt_gray : debt_blue);

                    if(item.getBillState() == 1){
                        holder.currRmbDebt.setTextColor(debt_black);
                        holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_black : debt_blue);
                    } else if(item.getBillState() == 2 || (item.getBillState() == 4 && item.getReturnAmount() > item.getMinPayment() + CurrencyType.convertToRmb(usdDebt, item.getCurrencyType()))){
                    	holder.currRmbDebt.setTextColor(debt_gray);
                    	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_black : debt_blue);

                        if(item.getLeaveDays() > 0 && item.getBillState() != 2) {
                        	holder.currRmbDebt.setTextColor(debt_black);
                        	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_black : debt_blue);
                        }
                    } else if(item.getBillState() == 3){
                    	holder.currRmbDebt.setTextColor(!isDebtExcess ? debt_gray : debt_blue);
                    	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_gray : debt_blue);
                    }

                    // Overdue dual-currency rows: states 2 and 3 turn gray, unpaid or
                    // under-minimum rows turn red, and a state 4 row at or above the combined
                    // minimum goes gray with a black foreign amount; negative balances stay blue.
                    if(item.getLeaveDays() < 0){
                        if(item.getBillState() == 3 || item.getBillState() == 2) {
                        	holder.currRmbDebt.setTextColor(debt_gray);
                        	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_gray : debt_blue);
                        } else if(item.getBillState() == 1 || (item.getBillState() == 4 && item.getReturnAmount() < item.getMinPayment() + CurrencyType.convertToRmb(item.getUsdMinPayment(), item.getCurrencyType()))) {
                        	holder.currRmbDebt.setTextColor(isRmbDebtNotExcess ? debt_red : debt_blue);
                        	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_red : debt_blue);
                        } else if(item.getBillState() == 4 && item.getReturnAmount() >= item.getMinPayment() + CurrencyType.convertToRmb(item.getUsdMinPayment(), item.getCurrencyType())){
                        	holder.currRmbDebt.setTextColor(debt_gray);
                        	holder.currUsdDebt.setTextColor(isUsdDebtNotExcess ? debt_black : debt_blue);
                        }
                    }
                }
			}
			
			// State 4 compares the repaid amount with the RMB minimum plus the foreign minimum
			// converted at a currency type of at least 2; a zero foreign minimum skips the
			// conversion. With minimum 100 and no foreign minimum, 100 repaid gives have_min_paid
			// and state 4, while 99.99 gives have_paid_part and state 2.
			if(type == 0){
				
				if(item.getBillState() == 1){
					holder.returnState.setText(R.string.not_paid);
					holder.billState.applyState(1, 14, 6);
		        } else if(item.getBillState() == 2){
		        	holder.returnState.setText(R.string.have_paied);
		        	holder.billState.applyState(3, 14, 6);
		        } else if(item.getBillState() == 4){
                    int usdCurrency = item.getCurrencyType() < 2 ? 2 : item.getCurrencyType();
                    
                    double usdMinPayment = item.getUsdMinPayment() == 0 ? 0 : CurrencyType.convertToRmb(item.getUsdMinPayment(), usdCurrency);
		        	if(item.getReturnAmount() >= item.getMinPayment() + usdMinPayment){

			        	holder.returnState.setText(R.string.have_min_paid);
			        	holder.billState.applyState(4, 14, 6);
                    } else {
			        	holder.returnState.setText(R.string.have_paid_part);
			        	holder.billState.applyState(2, 14, 6);
                    }
		        } else if(item.getBillState() == 3){

		        	holder.returnState.setText(R.string.not_need_pay);
		        	holder.billState.applyState(5, 14, 6);
		        }
				
			} else if(type == 1) {

	        	holder.returnState.setText(R.string.not_need_pay);
	        	holder.billState.applyState(5, 14, 6);

	        	// Current spending is shown only for email-sourced banks other than bank id 80;
	        	// otherwise "---".
	        	if(!item.isEmailUserBank() || item.getBankId() == 80){
	            	holder.currConsumption.setText("---");
	            } else {
	            	holder.currConsumption.setText("￥" + moneyFormat.format(item.getNewCharges()));
	            }
				
			} else if(type == 2){

				// The state button gets code 6 unless the bank id equals
				// YiXinBill.defaultPageSize.
				if(item.getBankId() != YiXinBill.defaultPageSize){
		        	holder.billState.applyState(6, 14, 6);
	            }
				
				if(item.isEmailUserBank()) {
	                holder.lastDebt.setText("￥" + moneyFormat.format(item.getNewBalance()));
	            } else {
	                holder.lastDebt.setText("---");
	            }
				
                // These fields still hold the common block's values, so they are reset to
                // placeholders for rows without a bill.
                holder.bankIntegral.setText("---");
                holder.notOutBill.setText("---");
                holder.freeInterestDays.setText("---");
                holder.freeInterestLowest.setVisibility(View.GONE);
                
                holder.currDebtLabel.setText(R.string.main_item_curr_debt);
                holder.currDebtLabel.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));

				// When the bill date is more than nine days past, each half of "begin-end" is
				// parsed as MM/dd, moved forward one month and formatted again; the same -9 limit
				// in bindDayLabel moves the countdown to the next month. A parse failure leaves
				// the cycle from the common block, and a cycle without exactly one dash shows
				// "未知".
				if (item.getDaysToBillDate() < -9 && item.getBillCycle() != null) {
					String billDate = item.getBillCycle();
					String datesplit[] = billDate.split("-");
					
					if (datesplit.length == 2) {
						String beginDate = datesplit[0];
						String endDate = datesplit[1];

						try {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(simpleDateFormat.parse(beginDate));
							calendar.add(Calendar.MONTH, 1);
							beginDate = simpleDateFormat.format(calendar.getTime());

							calendar.setTime(simpleDateFormat.parse(endDate));
							calendar.add(Calendar.MONTH, 1);
							endDate = simpleDateFormat.format(calendar.getTime());
							holder.billCycle.setText(beginDate + "-" + endDate);

						} catch (ParseException exception) {
							exception.printStackTrace();
						}

					} else {
						holder.billCycle.setText("未知");
					}

				}
				
		        // The button text depends on AdRouteUtil.isAddCardNeeded: "导入账单" when a card must
		        // be added first, "一键收取" otherwise.
		        if(AdRouteUtil.isAddCardNeeded(context, item)) {
		        	holder.billState.setText("导入账单");
				} else {
					holder.billState.setText("一键收取");
				}
	        }
			
			// Loan rows: the outstanding amount is capital plus gratuity plus interest, so 900, 20
			// and 30 show "￥950.00". The cycle view shows the current period and the limit view
			// the periods left.
			if(type == 4 && loanInfo != null){
				holder.notOutBill.setText("￥" + moneyFormat.format(loanInfo.getResCapital() + loanInfo.getResGratuity() + loanInfo.getResInterest()));
				holder.billCycle.setText("第" + loanInfo.getCurrentPeriod() + "期");
				holder.creditLimit.setText(loanInfo.getResPeriods() + "期");
				int loanStatus = loanInfo.getStatus();
				int payDueDays = loanInfo.getDaysToLastBillDue(System.currentTimeMillis());
				String presentBillDueDays = payDueDays + "";
				boolean exceedPayTime = false;
				boolean notOutBill = false;
				// Statuses 0 and 2 count down to the last bill's due date; status 1 counts to the
				// next bill date; other statuses only update the button, name and icon below.
				if(loanStatus == 0 || loanStatus == 2) {
					// Before or on the due date the row counts as exceeded only when a penalty
					// exists; 0, 1 and 2 days show "今", "明" and "后".
					if(payDueDays >= 0) {
						exceedPayTime = loanInfo.getPenalty() > 0;
						if(payDueDays == 0) {
							presentBillDueDays = "今";
						} else if(payDueDays == 1) {
							presentBillDueDays = "明";
						} else if(payDueDays == 2) {
							presentBillDueDays = "后";
						}
						holder.currDebtLabel.setTextColor(debt_black);
						holder.payDueDays.setTextColor(debt_black);
						holder.currRmbDebt.setTextColor(debt_black);
					} else {
						if(payDueDays == 0) {
							presentBillDueDays = "今";
						} else if(payDueDays == -1) {
							presentBillDueDays = "昨";
						} else if(payDueDays == -2) {
							presentBillDueDays = "前";
						}
						holder.payDueDays.setTextColor(debt_red);
						exceedPayTime = true;
					}
					holder.payDueDays.setText(presentBillDueDays + "");

					// The detail line splits the amount into principal and penalty: new amount
					// 1050 with penalty 50 gives "1000.00" and "50.00". With no penalty the line
					// is hidden.
					if(exceedPayTime) {
			    		String amount = moneyFormat.format(loanInfo.getNewAmount() - loanInfo.getPenalty());
			    		String splice = context.getString(R.string.main_item_exceed_detail, amount, moneyFormat.format(loanInfo.getPenalty()));
						if(loanInfo.getPenalty() > 0) {
							if(holder.minPayment != null) {
								holder.minPayment.setText(splice + "");
								holder.minPayment.setVisibility(View.VISIBLE);
							}
						} else {
							if(holder.minPayment != null) {
								holder.minPayment.setVisibility(View.INVISIBLE);
							}
						}
						holder.currDebtLabel.setText("拖欠");
						holder.currDebt.setTextColor(debt_red);
						holder.dayLabel.setText(R.string.exceed_time_limit);
						holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
					} else {
						if(holder.minPayment != null) {
							holder.minPayment.setVisibility(View.INVISIBLE);
						}
						holder.currDebt.setTextColor(debt_black);
						holder.dayLabel.setText(R.string.due_date);
						holder.currDebtLabel.setText(R.string.main_item_curr_debt);
						// Three days or fewer to the due date gets yellow, more gets green.
						int labelBgId = R.drawable.round_rect_gree_drawable_with_radius_3;
						if(payDueDays <= 3) {
							labelBgId = R.drawable.round_rect_yellow_drawable_with_radius_3;
						}
						holder.dayLabel.setBackgroundResource(labelBgId);
					}
					// The stored size span runs from the decimal separator to the end, so
					// "￥123.45" sizes ".45". Where the locale's separator is not a dot, indexOf
					// gives -1 and the span covers the whole text.
					String rmbMoney = "￥" + moneyFormat.format(loanInfo.getNewAmount());
					SpannableString span = new SpannableString(rmbMoney);
			        int spanIndex = rmbMoney.indexOf(".");
			        if(spanIndex < 0) {
			        	spanIndex = 0;
			        }
			        span.setSpan(sizeSpan, spanIndex, rmbMoney.length(), 0);
					holder.currDebt.setText(span);
				} else if(loanStatus == 1){
					notOutBill = true;
					//得到下个还款日距离今天的时间
					payDueDays = loanInfo.getDaysToNextBillDate(System.currentTimeMillis());
					presentBillDueDays = payDueDays + "";

					if(payDueDays == 0) {
						presentBillDueDays = "今";
					} else if(payDueDays == 1) {
						presentBillDueDays = "明";
					} else if(payDueDays == 2) {
						presentBillDueDays = "后";
					} else if(payDueDays == -1) {
						presentBillDueDays = "昨";
					} else if(payDueDays == -2) {
						presentBillDueDays = "前";
					}
					holder.payDueDays.setText(presentBillDueDays + "");
					
					holder.currDebtLabel.setText("本期欠款");
					
					holder.dayLabel.setText(R.string.bill_out);
					holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
					String rmbMoney = "￥" + moneyFormat.format(loanInfo.getNewAmount());
					SpannableString span = new SpannableString(rmbMoney);
			        int spanIndex = rmbMoney.indexOf(".");
			        if(spanIndex < 0) {
			        	spanIndex = 0;
			        }
			        span.setSpan(sizeSpan, spanIndex, rmbMoney.length(), 0);
					holder.currDebt.setText(span);
					holder.currDebt.setTextColor(debt_gray);
					holder.payDueDays.setTextColor(debt_gray);
					if(holder.minPayment != null) {
						holder.minPayment.setVisibility(View.INVISIBLE);
					}
				}
				
				// Loan rows always show the state button: code 9 before the bill is issued, 1
				// otherwise.
				holder.billState.setVisibility(View.VISIBLE);
				if(notOutBill) {
					holder.billState.applyState(9, 14, 6);
				} else {
					holder.billState.applyState(1, 14, 6);
				}
				
				// Replaces the bank name and icon from the common block with the loan's logo name
				// and logo path.
				String orgName = loanInfo.getLogoName();
				TextFormatUtils.setTextWithFallback(holder.bankName, orgName);
				BankLogoLoader.displayPayWayIcon(loanInfo.getLogoPath(), holder.bankIcon);
			}
		}
		

		return view;
	}
	
	/**
	 * mailSender holds a JSON object with imagePath, imageName, customerName, loanLimit and
	 * clickUrl. getString throws when a key is missing, so binding stops at that key and the
	 * fields after it keep their old content. A null mailSender only removes the root click
	 * listener.
	 */
	private View bindAdView(View view, UserBankInfo item) {
		CardViewHolder holder = (CardViewHolder)view.getTag();
		String mailSender = item.getMailSender();
		if(mailSender != null) {
    		try {
				JSONObject obj = NBSJSONObjectInstrumentation.init(mailSender);
				String imagePath = obj.getString("imagePath");
				
				imagePath = imagePath + "?t=1";
				
				String imageName = obj.getString("imageName");
				String bankName = obj.getString("customerName");// 持卡客户姓名
				String loanLimit = obj.getString("loanLimit");// 可用信用额度

				String rootClickUrl = obj.getString("clickUrl");
				// customerName is appended to clickUrl as the true_name query parameter.
				String clickUrl = rootClickUrl + "?true_name=" + bankName;
				
				BankLogoLoader.displayPayWayIcon(imagePath, holder.bankIcon);
				TextFormatUtils.setTextWithFallback(holder.bankName, imageName);
				holder.cardName.setText(bankName);
				// A numeric limit is cut to a whole number, e.g. "5000.75" becomes "5000"; text
				// that does not parse is shown unchanged.
				try {
					double dLoanLimit = Double.parseDouble(loanLimit);
					int iLoanLimit = (int) dLoanLimit;
					loanLimit = "" + iLoanLimit;
				} catch(Exception e) {
					e.printStackTrace();
				}
				// The span starts right after "￥" and the digits: for "￥5000(额度)" spanIndex is 5,
				// so only "(额度)" is drawn at 10sp.
				String splice = "￥" + loanLimit + "(额度)";
				SpannableString span = new SpannableString(splice);
		        int spanIndex = loanLimit.length() + 1;
		        sizeSpan = new AbsoluteSizeSpan(10, true);
		        if(spanIndex < 0) {
		        	spanIndex = 0;
		        }
		        span.setSpan(sizeSpan, spanIndex, splice.length(), 0);
				holder.billStateText.setText(span);
				
				// One listener built with the click URL serves the button, labels, icon and the
				// whole row, so a tap anywhere on the row does the same thing.
				CardLookClickListener l = new CardLookClickListener(clickUrl, context);
				holder.applyButton.setOnClickListener(l);
				holder.billStateText.setOnClickListener(l);
				holder.cardName.setOnClickListener(l);
				holder.bankName.setOnClickListener(l);
				holder.bankIcon.setOnClickListener(l);
				view.setOnClickListener(l);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	} else {
    		view.setOnClickListener(null);
    	}
		
		return view;
	}
	
	/**
	 * Binds the YiXin loan row. Listeners and position tags are set again on every bind, so
	 * recycled rows point at the current position.
	 */
	private View bindYiXinView(View view, UserBankInfo item, int position) {
		int debt_gray = context.getResources().getColor(R.color.bill_curr_debt_gray);
		
		YiXinBillHolder holder = (YiXinBillHolder)view.getTag();
		holder.contentLayout.setOnLongClickListener(longClickListener);
		holder.contentLayout.setTag(position);
		holder.contentLayout.setOnClickListener(this);
		holder.billStateText.setTag(position);
		holder.billStateText.setOnClickListener(this);
        if(item != null) { 
	        YiXinBill yixinInfo = item.getBillStatus();
	        
        	// A new BankLogoLoader for bank id 80 starts on every bind. The row name comes from
        	// the global card table, and any exception there is printed, leaving the old name.
        	BankLogoLoader l = new BankLogoLoader(context, 80, holder.icon);
        	l.start();
        	try {
                TextFormatUtils.setAdaptiveText(holder.name, AppGlobal.getInstance().getCardsById().get(80).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        	
	        String presentBillNameOnBill = yixinInfo.getTrueName();
	        holder.nameOnBill.setText(presentBillNameOnBill + "");

	        String presentBillPeriodStartDay = yixinInfo.getPeriodStartTime();
            String presentBillPeriodEndDay = yixinInfo.getPeriodEndTime();

            String presentBillLastPayDay = DateUtils.reformatDate(presentBillPeriodEndDay, DateUtils.dateFormat, DateUtils.monthDayFormat);
            
            holder.lastPayDay.setText(presentBillLastPayDay);
	        
            presentBillPeriodStartDay = DateUtils.reformatDate(presentBillPeriodStartDay, DateUtils.dateFormat, DateUtils.slashDateFormat);
            presentBillPeriodEndDay = DateUtils.reformatDate(presentBillPeriodEndDay, DateUtils.dateFormat, DateUtils.slashDateFormat);
            
            holder.period.setText(presentBillPeriodStartDay + "-" + presentBillPeriodEndDay);
	        
            // A plan status that does not parse stays 0 and is treated as an active loan.
            int plainStatus = 0;
            try {
            	plainStatus = Integer.parseInt(yixinInfo.getPlanStatus());
            } catch(Exception e) {
            	e.printStackTrace();
            }
            
            String rmbMoney = "￥" + yixinInfo.getPlanPayAmt();
            SpannableString span = TextFormatUtils.createDecimalSizedSpan(rmbMoney, 18);
	        holder.currDebt.setText(span);
            
	        // Status 1 means settled: the due block is hidden, the label is gray and the state
	        // button is 3. Status 0 shows the countdown chosen by the actual pay status.
	        if(plainStatus == 1) {
	        	holder.payDueLayout.setVisibility(View.GONE);
	        	holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
	        	holder.dayLabel.setText("贷款结清");
	        	holder.billStateText.applyState(3, 14, 6);
	        	holder.currDebt.setTextColor(debt_gray);
	        } else if(plainStatus == 0) {
	        	holder.payDueLayout.setVisibility(View.VISIBLE);
	        	
	        	int actualPayStatus = yixinInfo.getActualPayStatus();
	        	int presentBillLeaveDays = DateUtil.daysFromTodayWithFormat(yixinInfo.getPeriodEndTime(), DateUtils.dateFormat);
	        	// Unpaid periods count days to the period end; when the overdue flag parses to 1,
	        	// the day count becomes minus the overdue days, so "4" gives -4 and a red overdue
	        	// label.
	        	if(actualPayStatus == 0) {
                    try {
                    	int payStatus = Integer.parseInt(yixinInfo.getIsOverdue());
                    	if(payStatus == 1) {
                    		//逾期
                    		presentBillLeaveDays = 0 - Integer.parseInt(yixinInfo.getOverdueDays());
                    	}
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    bindRepayStatus(R.drawable.round_rect_yellow_drawable_with_radius_3, R.drawable.round_rect_gree_drawable_with_radius_3, R.drawable.round_rect_red_drawable_with_radius_3, holder, presentBillLeaveDays);
		        	holder.billStateText.applyState(1, 14, 6);
	        	} else if(actualPayStatus == 1) {
	        		
		        	// Issued periods show the gray "出账" label, with the day count moved by one
		        	// before it is turned into a relative label.
		        	holder.dayLabel.setText("出账");
		        	holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(presentBillLeaveDays + 1));
		        	
		        	holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
		        	holder.leaveDays.setTextColor(debt_gray);
		        	holder.currDebt.setTextColor(debt_gray);
		        	holder.billStateText.applyState(3, 14, 6);
	        	} else if(actualPayStatus == 2) {
	        		
	        		bindRepayStatus(R.drawable.round_rect_yellow_drawable_with_radius_3, R.drawable.round_rect_gree_drawable_with_radius_3, R.drawable.round_rect_red_drawable_with_radius_3, holder, presentBillLeaveDays);
		        	holder.billStateText.applyState(2, 14, 6);
	        	}
	        }
	        
	        // Stage is shown as "current period/total stages", e.g. "3/12".
	        String stageRate = yixinInfo.getPeriodNum() + "/" + yixinInfo.getTotalStage();
	        
	        holder.stage.setText(stageRate);
	        
	        // The borrowed total is formatted when it parses as a number and shown as raw text
	        // otherwise.
	        String outMoney = yixinInfo.getBorrowTotalAmt();
	        try {
	        	outMoney = TextFormatUtils.formatAmount(Double.parseDouble(outMoney));
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
	        holder.totalAmt.setText("" + outMoney);
        }
		
		return view;
	}
	
	/**
	 * Shared by the unpaid and partly paid YiXin states. Zero or more days gives "到期" with yellow
	 * for up to three days and green beyond, black text; negative days gives "逾期" in red. Two days
	 * gives yellow, ten gives green, -1 gives red.
	 */
	private void bindRepayStatus(int yellowId, int greeId, int redId, YiXinBillHolder holder, int presentBillLeaveDays) {
		int debt_black = context.getResources().getColor(R.color.bill_curr_debt_black);
		int debt_red = context.getResources().getColor(R.color.bill_curr_debt_red);
		
		if(presentBillLeaveDays >= 0) {
			holder.dayLabel.setText("到期");

        	if(presentBillLeaveDays <= 3) {
        		holder.dayLabel.setBackgroundResource(yellowId);
        	} else {
        		holder.dayLabel.setBackgroundResource(greeId);
        	}
        	holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(presentBillLeaveDays));
        	holder.leaveDays.setTextColor(debt_black);
        	holder.currDebt.setTextColor(debt_black);
		} else if(presentBillLeaveDays < 0) {
			holder.dayLabel.setText("逾期");
			holder.dayLabel.setBackgroundResource(redId);
			holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(presentBillLeaveDays));
        	holder.leaveDays.setTextColor(debt_red);
        	holder.currDebt.setTextColor(debt_red);
		}
    
	}
	
	/**
	 * Looks up the YiXin child views once and stores the holder in the tag, where bindYiXinView
	 * reads it.
	 */
	private View createYiXinView() {
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.list_item_main_card_yi_xin_bill, null);
		
		YiXinBillHolder holder = new YiXinBillHolder();
		
		holder.icon = (ImageView)view.findViewById(R.id.ImageView_YiXin_Icon);
		holder.name = (TextView)view.findViewById(R.id.TextView_YiXin_Name);
		holder.nameOnBill = (TextView)view.findViewById(R.id.TextView_YiXin_Name_On_Bill);
		holder.leaveDays = (TextView)view.findViewById(R.id.TextView_YiXin_Bill_Leave_Days);
		
        holder.dayLabel = (TextView)view.findViewById(R.id.TextView_YiXin_DayLabel);
        holder.period = (TextView)view.findViewById(R.id.TextView_YiXin_Bill_Period);
        holder.lastPayDay = (TextView)view.findViewById(R.id.TextView_YiXin_Bill_Last_Pay_Day);
        holder.stage = (TextView)view.findViewById(R.id.TextView_YiXin_Bill_Stage);
        holder.totalAmt = (TextView)view.findViewById(R.id.TextView_YiXin_Bill_Total_Amt);
        holder.currDebt = (TextView)view.findViewById(R.id.TextView_YiXin_Curr_Debt);
        
        holder.payDueLayout = (LinearLayout)view.findViewById(R.id.LinearLayout_PayDue);
        
        holder.billStateText = (BillStateTextView)view.findViewById(R.id.Card_Bill_State);
        holder.contentLayout = view.findViewById(R.id.RelativeLayout_List_Content);
        
		view.setTag(holder);
		
		return view;
	}
	
	/**
	 * Only the views bindAdView uses are looked up here; every other CardViewHolder field stays
	 * null for this layout.
	 */
	private View createUnRealCardView() {
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.list_item_main_card_simple_un_real_card_bill, null);
		
		CardViewHolder holder = new CardViewHolder();
		
		holder.bankIcon = (ImageView)view.findViewById(R.id.ImageView_Bank_Icon);
        
		holder.bankName = (TextView)view.findViewById(R.id.TextView_Bank_Name);
		holder.cardName = (TextView)view.findViewById(R.id.TextView_Card_Name);
        
        holder.billStateText = (TextView)view.findViewById(R.id.TextView_Card_Bill_State);
        holder.applyButton = (TextView)view.findViewById(R.id.TextView_Card_Bill_Apply);
        
		view.setTag(holder);
		
		return view;
	}
	
	/**
	 * Type 0 rows that are paid or need no payment, and all type 1 and type 2 rows, count toward
	 * the bill date in gray; other type 0 rows and type 3 rows count toward the due date through
	 * bindDayLabelByDays. Type 3 turns gray again when the return state is 3.
	 */
	private void bindDayLabel(TextView payDueDays, TextView dayLabel, int type, UserBankInfo item){
		payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_black));
		int remainder = 0;
		if(type == 0){
			if(item.getBillState() == 2 || item.getBillState() == 3){
				remainder = item.getDaysToBillDate();

				// The raw number goes in first and only -2 to 2 are replaced by words, so 5 stays
				// "5" and -1 becomes the yesterday label.
				payDueDays.setText("" + remainder);

				if(remainder == 0){
					payDueDays.setText(R.string.today_label);
				} else if(remainder == 1){
					payDueDays.setText(R.string.tomorrow_label);
				} else if(remainder == 2){
					payDueDays.setText(R.string.the_day_after_tomorrow_label);
				} else if(remainder == -1){
					payDueDays.setText(R.string.yesterday_label);
				} else if(remainder == -2){
					payDueDays.setText(R.string.the_day_before_yesterday_label);
				}
				
				payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));
				dayLabel.setText(R.string.bill_out);
				dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
			} else {
				bindDayLabelByDays(payDueDays, dayLabel, item);
			}
		} else if(type == 1){

			remainder = item.getDaysToBillDate();

			payDueDays.setText("" + remainder);

			if(remainder == 0){
				payDueDays.setText(R.string.today_label);
			} else if(remainder == 1){
				payDueDays.setText(R.string.tomorrow_label);
			} else if(remainder == 2){
				payDueDays.setText(R.string.the_day_after_tomorrow_label);
			} else if(remainder == -1){
				payDueDays.setText(R.string.yesterday_label);
			} else if(remainder == -2){
				payDueDays.setText(R.string.the_day_before_yesterday_label);
			}

			dayLabel.setText(R.string.bill_out);
			payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));

			dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
		} else if(type == 2){
			remainder = item.getDaysToBillDate();

			// More than nine days after the bill date, the count goes to the next month's bill
			// date, matching the cycle shift in getView.
			if(remainder < -9){
				remainder = DateUtil.daysToNextMonth(item.getBillDate());
			}

			payDueDays.setText("" + remainder);

			if(remainder == 0){
				payDueDays.setText(R.string.today_label);
			} else if(remainder == 1){
				payDueDays.setText(R.string.tomorrow_label);
			} else if(remainder == 2){
				payDueDays.setText(R.string.the_day_after_tomorrow_label);
			} else if(remainder == -1){
				payDueDays.setText(R.string.yesterday_label);
			} else if(remainder == -2){
				payDueDays.setText(R.string.the_day_before_yesterday_label);
			}

			dayLabel.setText(R.string.bill_out);
			payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));
			dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
		} else if(type == 3){
			bindDayLabelByDays(payDueDays, dayLabel, item);
			
			if(item.getReturnState() == 3){
				dayLabel.setText(R.string.bill_out);
				payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));
				dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
            }
		}
	}
	
	/**
	 * Counts toward the due date from getLeaveDays. Overdue rows go red with the exceeded label,
	 * except state 4 bills repaid with foreign currency, which switch to a gray bill-date count.
	 * Zero to three days gets yellow with word labels for 0 to 2; four or more days gets green
	 * with the plain number, e.g. 7 shows "7".
	 */
	private void bindDayLabelByDays(TextView payDueDays, TextView dayLabel, UserBankInfo item){
		int remainder = item.getLeaveDays();

		payDueDays.setText("" + remainder);

		if(remainder < 0){
			int overDay = remainder;

			if(item.getBillState() == 4 && item.isRepaidWithFx()){
				remainder = item.getDaysToBillDate();

				payDueDays.setText("" + remainder);

				if(remainder == 0){
					payDueDays.setText(R.string.today_label);
				} else if(remainder == -1){
					payDueDays.setText(R.string.yesterday_label);
				} else if(remainder == -2){
					payDueDays.setText(R.string.the_day_before_yesterday_label);
				} else if(remainder == 1){
					payDueDays.setText(R.string.tomorrow_label);
				} else if(remainder == 2){
					payDueDays.setText(R.string.the_day_after_tomorrow_label);
				}

				dayLabel.setText(R.string.bill_out);
				payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));

				dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
			} else {
				dayLabel.setText(R.string.exceed_time_limit);
				dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
				payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_red));
				if(overDay == 0){
					payDueDays.setText(R.string.today_label);
				} else if(overDay == -1){
					payDueDays.setText(R.string.yesterday_label);
				} else if(overDay == -2){
					payDueDays.setText(R.string.the_day_before_yesterday_label);
				}
			}
		} else if(remainder < 4){
			dayLabel.setText(R.string.due_date);
			dayLabel.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);
			payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_black));
			if(remainder == 0){
				payDueDays.setText(R.string.today_label);
			} else if(remainder == 1){
				payDueDays.setText(R.string.tomorrow_label);
			} else if(remainder == 2){
				payDueDays.setText(R.string.the_day_after_tomorrow_label);
			}
		} else {
			dayLabel.setText(R.string.due_date);
			dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
			payDueDays.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_black));
		}
	}
	
	/**
	 * Inflates the layout for card types 0 to 4 and looks up views into a new holder. Type 5 uses
	 * createUnRealCardView; other values would leave the view null.
	 */
	private View createItemView(int type){
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = null;
        if (type == 0) {
            view = factory.inflate(R.layout.list_item_main_card_detail_bill_auto, null);
        } else if (type == 1) {
            view = factory.inflate(R.layout.list_item_main_card_detail_bill_auto_notneedpay, null);
        } else if (type == 2) {
            view = factory.inflate(R.layout.list_item_main_card_detail_bill_auto_lackbill, null);
        } else if (type == 3) {
        	view = factory.inflate(R.layout.list_item_main_card_detail_other_alarm, null);
        } else if (type == 4) {
        	view = factory.inflate(R.layout.list_item_main_card_detail_bill_self, null);
        }

        CardViewHolder holder = new CardViewHolder();

        holder.contentLayout = view.findViewById(R.id.RelativeLayout_List_Content);
        
        holder.redDot = (ImageView)view.findViewById(R.id.ImageView_Red_Dot);

        holder.bankIcon = (ImageView)view.findViewById(R.id.ImageView_Bank_Icon);
        holder.bankName = (TextView)view.findViewById(R.id.TextView_Bank_Name);
        holder.cardName = (TextView)view.findViewById(R.id.TextView_Card_Name);
        holder.cardNums = (TextView)view.findViewById(R.id.TextView_Card_Nums);
        holder.billCycle = (TextView)view.findViewById(R.id.TextView_Card_Bill_Cycle);

        holder.payDueDays = (TextView)view.findViewById(R.id.TextView_Card_PayDue_Days);
        holder.payDueType = (TextView)view.findViewById(R.id.TextView_Card_PayDue_Type);
        holder.payDueLayout = (LinearLayout)view.findViewById(R.id.LinearLayout_PayDue);

        holder.dayLabel = (TextView)view.findViewById(R.id.TextView_Card_DayLabel);

        holder.notOutBill = (TextView)view.findViewById(R.id.TextView_Not_Out_Bill);

        holder.freeInterestLowest = (TextView)view.findViewById(R.id.TextView_Card_FreeInterest_Lonest);
        holder.freeInterestLayout = (LinearLayout)view.findViewById(R.id.LinearLayout_FreeInterest_Days);
        holder.freeInterestDays = (TextView)view.findViewById(R.id.TextView_Card_FreeInterest_Days);

        holder.creditLimit = (TextView)view.findViewById(R.id.TextView_Card_CreditLimit);
        holder.bankIntegral = (TextView)view.findViewById(R.id.TextView_Card_Bank_Integral);

        holder.simpleBill = (TextView)view.findViewById(R.id.TextView_Simple_Bill);

        holder.currDebtLabel = (TextView)view.findViewById(R.id.TextView_Card_Curr_Debt_Label);

        // Every card layout must have this view, since a click listener is attached to it
        // unconditionally.
        holder.billState = (BillStateTextView)view.findViewById(R.id.Card_Bill_State);
        holder.billState.setOnClickListener(stateClickListener);

        holder.demoImage = (ImageView)view.findViewById(R.id.ImageView_Demo);

        // Optional views are looked up only for the types whose layouts have them; the rest stay
        // null, which is why getView checks minPayment and freeInterestLayout for null.
        if(type == 0 || type == 1 || type == 3 || type == 4) {
            holder.returnState = (TextView)view.findViewById(R.id.TextView_Card_Return_State);

            holder.currConsumption = (TextView)view.findViewById(R.id.TextView_Card_Curr_Consumption);
            holder.currDebt = (TextView)view.findViewById(R.id.TextView_Card_Curr_Debt);

            holder.currRmbDebt = (TextView)view.findViewById(R.id.TextView_Card_Curr_RMB_Debt);
            holder.currUsdDebt = (TextView)view.findViewById(R.id.TextView_Card_Curr_USD_Debt);
        }

        if(type == 0 || type == 3 || type == 4) {
            holder.lastRepayDay = (TextView)view.findViewById(R.id.TextView_Card_Last_Repay_Day);
            holder.minPayment = (TextView)view.findViewById(R.id.TextView_Card_MinPayment);
            holder.billStateText = (TextView)view.findViewById(R.id.TextView_Card_Bill_State);
        }

        // Only the type 2 layout has the last-debt field and the import button; the button gets
        // the shared import listener.
        if(type == 2) {
            holder.lastDebt = (TextView)view.findViewById(R.id.TextView_Card_Last_Debt);
            holder.applyButton = (TextView)view.findViewById(R.id.Button_Card_Bill_Import);
            holder.applyButton.setOnClickListener(importClickListener);
        }
        
        view.setTag(holder);

        return view;
	}
	
	/**
	 * Child views of a YiXin row, created by createYiXinView and kept in the row's tag.
	 */
	static class YiXinBillHolder {
		ImageView icon;
		TextView name;
		TextView nameOnBill;
		TextView leaveDays;
		TextView dayLabel;
		TextView period;
		TextView lastPayDay;
		TextView stage;
		TextView totalAmt;
		TextView currDebt;
		LinearLayout payDueLayout;
		BillStateTextView billStateText;
		View contentLayout;
	}

	/**
	 * Child views for card rows of types 0 to 5; which fields are filled depends on the layout
	 * that created the holder.
	 */
	class CardViewHolder {
		View contentLayout;
		
		ImageView redDot;

		ImageView bankIcon;
		TextView bankName;
        TextView cardName;
		TextView cardNums;
        TextView billCycle;

        TextView payDueDays;
        TextView payDueType;
        LinearLayout payDueLayout;

        TextView dayLabel;

        TextView notOutBill;

        LinearLayout freeInterestLayout;
        TextView freeInterestDays;
        TextView freeInterestLowest;

        TextView creditLimit;

        TextView returnState;
        TextView lastRepayDay;

        TextView currConsumption;

        TextView bankIntegral;

        TextView lastDebt;
        
        TextView currDebt;
        TextView currRmbDebt;
        TextView currUsdDebt;
        TextView currDebtLabel;

        TextView minPayment;

        BillStateTextView billState;

        TextView simpleBill;

        ImageView demoImage;
        
        TextView applyButton;
        TextView billStateText;
	}

	/**
	 * Handles taps on row content and YiXin state labels. The tag must hold an Integer position;
	 * the position is checked against the current list size because a view can outlive an
	 * updateData call.
	 */
	@Override
	public void onClick(View v) {
		 NBSEventTrace.onClickEvent(v);
		if(v != null && v.getTag() != null) {
	    	com.g.a.f.a(context, "bill_item_click");
	    	int position = (Integer)v.getTag();
	    	if(position < bills.size()) {
				UserBankInfo item = bills.get(position);
	
				ZhangdanApplication zhangdanApplication = (ZhangdanApplication)context.getApplicationContext();
		        UserInfo userInfo = zhangdanApplication.getCurrentUser();
		        
				// Clearing a new-warning mark takes three steps: reset the flag on the item, hide
				// the demo image inside the tapped view, and remove the stored mark for this user
				// and card id from SettingDb.
				if(item.isNewWarn()){
		        	item.setNewWarn(false);

		        	View demoImageView = v.findViewById(R.id.ImageView_Demo);
		        	if(demoImageView != null) {
		        		demoImageView.setVisibility(View.INVISIBLE);
		            }
		
		        	if(userInfo == null){
		        		userInfo = ((ZhangdanApplication) (context.getApplicationContext())).getCurrentUser();
		            }
		            SettingDb.removeNewWarnItem(context, userInfo.getUserId(), "" + item.getUbId());
		        }
				// Routing is checked in order: bank type four opens card detail, bank id 80 opens
				// repayment, loans open their web page, and everything else opens the bank detail
				// screen.
				int bankId = item.getBankId();
				String mailSender = item.getMailSender();
				if(UserBankInfo.isBankTypeFour(item)) {
					ActivityNavigator.openBankCardDetail(context, item);
				} else if(80 == bankId){
					ActivityNavigator.openRepayment(context, item, userInfo);
				} else if(item.getBankType() == 1) {
	                UserLoanInfo billConfig = item.getBillConfig();
	                if(billConfig != null) {
	                	if (userInfo == null) {
	                        userInfo = ((ZhangdanApplication) (context.getApplicationContext())).getCurrentUser();
	                    }
	                	// The loan page opens only when a URL exists, and the user id and token go
	                	// along with it; with no config or an empty URL the tap does nothing.
	                	String url = billConfig.getPageUrl();
	                	if(!TextUtils.isEmpty(url)){
							Intent intent = new Intent(context, WebAdvertiseActivity.class);
							intent.putExtra("user_id", userInfo.getUserId());
							intent.putExtra("token", userInfo.getToken());
							intent.putExtra("link_url", url);
							context.startActivity(intent);
	                	}
	                }
	            } else {
	            	if(item.getAlarmType() == 1) {
	            		
	            	}
					
					 // Tracks the page action before the detail screen opens; the card id is
					 // passed as a string extra.
					 AnalyticsUtil.trackPageAction(context, EventCodes.codeB007, "BP065", null);
					 com.g.a.f.a(context, "BP065");
					// 点击进入详情页面
					Intent intent = new Intent();
			        intent.setClass(context, UserBankDetailActivity.class);
			        intent.putExtra(UserBankDetailActivity.extraUbid, "" + item.getUbId());
			        context.startActivity(intent);
				}
	    	}
		}
	}

}

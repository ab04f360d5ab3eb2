/*
 * Layout that shows a credit card bill with a foreign currency part. It shows the bank logo and
 * name, the holder and summarized card number, and the exchange rate. It shows the minimum and
 * full payments in RMB and in the foreign currency, plus totals converted to RMB. Each constructor
 * creates the two-decimal format and inflates the layout into this view; bind then fills all the
 * text from one UserBankInfo and requests a redraw.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

public class UsdCurrencyView extends RelativeLayout {

	private TextView bankName;
	private TextView cardName;
	private TextView exchangeRate;
	private TextView rmbMinRepay;
	private TextView usdMinRepay;
	private TextView rmbBillRepay;
	private TextView usdBillRepay;
	private TextView totalMinRepay;
	private TextView totalBillRepay;
	private ImageView bankIcon;
	private View rootView;
	/**
	 * Pattern #0.00 gives at least one integer digit and exactly two decimals, e.g. 0.5 shows as
	 * 0.50 and 1234.567 as 1234.57.
	 */
	private DecimalFormat moneyFormat;
	private Context context;

	public UsdCurrencyView(Context context) {
		super(context);
		// Created before initViews in every constructor, since bind formats with it.
		this.moneyFormat = new DecimalFormat("#0.00");
		initViews(context);
	}
	
	public UsdCurrencyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.moneyFormat = new DecimalFormat("#0.00");
		initViews(context);	
	}
	
	public UsdCurrencyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.moneyFormat = new DecimalFormat("#0.00");
		initViews(context);
	}
	
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout to this view and returns it, so the
		// lookups below search this view.
		rootView = inflater.inflate(R.layout.view_fuyou_usd_currency, this);
		
		this.bankIcon = (ImageView) rootView.findViewById(R.id.ImageView_Bank_Icon);
		this.bankName = (TextView) rootView.findViewById(R.id.TextView_Bank_Name);
		this.cardName = (TextView) rootView.findViewById(R.id.TextView_Name_Card);
		this.exchangeRate = (TextView) rootView.findViewById(R.id.TextView_Exchange_Rate);
		this.rmbMinRepay = (TextView) rootView.findViewById(R.id.TextView_RMB_Min_Repay);
		this.usdMinRepay = (TextView) rootView.findViewById(R.id.TextView_USD_Min_Repay);
		this.rmbBillRepay = (TextView) rootView.findViewById(R.id.TextView_RMB_Bill_Repay);
		this.usdBillRepay = (TextView) rootView.findViewById(R.id.TextView_USD_Bill_Repay);
		this.totalMinRepay = (TextView) rootView.findViewById(R.id.TextView_Total_Min_Repay);
		this.totalBillRepay = (TextView) rootView.findViewById(R.id.TextView_Total_Bill_Repay);
	}
	
	/**
	 * bill is dereferenced at once, so it must not be null. exchangeRate is only displayed; the
	 * totals use CurrencyType.convertToRmb with the bill's currency type instead.
	 */
	public void bind(UserBankInfo bill, float exchangeRate, String currCode) {
		int bankId = bill.getBankId();
		BankLogoLoader.displayBankLogoById(bankId, this.bankIcon);
		this.bankName.setText(bill.getSimpleName() + "信用卡");
		String cardNum = bill.getCardNo();
		this.cardName.setText(bill.getNameOnBill() + " " + TextFormatUtils.summarizeCardListLimit(cardNum, 3));
		// The string resource takes the currency code and the formatted rate as its two arguments.
		this.exchangeRate.setText(getResources().getString(R.string.fuyou_exchange_rate, currCode, moneyFormat.format(exchangeRate)));
		double bill_min = bill.getMinPayment();
		this.rmbMinRepay.setText("￥" + moneyFormat.format(bill_min));
		double usd_min = bill.getUsdMinPayment();
		// Foreign amounts are prefixed with the currency's display name instead of the ￥ sign.
		this.usdMinRepay.setText(CurrencyType.getDisplayNameById(bill.getCurrencyType()) + moneyFormat.format(usd_min));
		double bill_balance = bill.getNewBalance();
		this.rmbBillRepay.setText("￥" + moneyFormat.format(bill_balance));
		double usd_balance = bill.getUsdNewBalance();
		this.usdBillRepay.setText(CurrencyType.getDisplayNameById(bill.getCurrencyType()) + moneyFormat.format(usd_balance));
		
		// totals in RMB: foreign-currency part converted and added to the RMB part
		double rmb_min = CurrencyType.convertToRmb(bill.getUsdMinPayment(), bill.getCurrencyType()) + bill.getMinPayment();
		// The minimum total always adds the converted foreign part, but the balance total adds it
		// only when the foreign balance is above 0. Example: an RMB balance of 100 with a foreign
		// balance of 0 or less totals 100.
		double rmb_total = 0.00;
		if (bill.getUsdNewBalance() > 0) {
			rmb_total = CurrencyType.convertToRmb(bill.getUsdNewBalance(), bill.getCurrencyType()) + bill.getNewBalance();
		}else {
			rmb_total = bill.getNewBalance();
		}
		this.totalMinRepay.setText("￥" + moneyFormat.format(rmb_min));
		this.totalBillRepay.setText("￥" + moneyFormat.format(rmb_total));
		// Requests a redraw once all the texts have changed.
		invalidate();
	}
}

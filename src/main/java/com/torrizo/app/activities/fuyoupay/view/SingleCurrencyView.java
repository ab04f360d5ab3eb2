/*
 * A row showing one credit card's bill: bank logo, bank short name, holder name with a shortened
 * card list, new balance and minimum payment. initViews inflates the layout into this view and
 * finds its children once, and setData fills them from a UserBankInfo.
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
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

/**
 * 显示某一张信用卡信息
 */
public class SingleCurrencyView extends RelativeLayout {

	private Context context;
	private View rootView; // 根结点
	private ImageView bankIcon; // 银行图标
	private TextView bankNameView; // 银行简称
	private TextView nameCardView; // 部分卡号，包括持卡人姓名
	private TextView billRepayView; // 账单还款
	private TextView minRepayView; // 最低还款

	@SuppressWarnings("deprecation")
	public SingleCurrencyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SingleCurrencyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SingleCurrencyView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Always prints two decimals, e.g. 2500 becomes "2500.00".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	private void initViews(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.view_fuyou_single_currency, this);
		bankIcon = (ImageView) rootView.findViewById(R.id.ImageView_Bank_Icon);
		bankNameView = (TextView) rootView
				.findViewById(R.id.TextView_Bank_Name);
		nameCardView = (TextView) rootView.findViewById(R.id.TextView_Name_Card);
		billRepayView = (TextView) rootView.findViewById(R.id.TextView_Bill_Repay);
		minRepayView = (TextView) rootView.findViewById(R.id.TextView_Min_Repay);
	}

	/**
	 * 设置UserBankInfo数据
	 */
	public void setData(UserBankInfo bankInfo) {
		// A null argument leaves the current contents unchanged.
		if (bankInfo != null) {
			BankLogoLoader.displayBankLogoById(bankInfo
					.getBankId(), bankIcon);
			bankNameView.setText(bankInfo.getSimpleName()
					+ "信用卡");
			// The holder's bill name and the card-list summary are joined by one space, with 3
			// passed as the summary's limit.
			nameCardView.setText(bankInfo.getNameOnBill() + " "
					+ TextFormatUtils.summarizeCardListLimit(bankInfo.getCardNo(), 3));
			billRepayView
					.setText("￥" + moneyFormat.format(bankInfo.getNewBalance()));
			// The formatted minimum payment is inserted into the fuyou_min_repay string resource.
			minRepayView.setText(getResources().getString(R.string.fuyou_min_repay,
					moneyFormat.format(bankInfo.getMinPayment())));
			this.invalidate();
		}
	}

}

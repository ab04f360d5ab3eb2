/*
 * Renders one repayment record as a list row. Construction inflates the row layout and caches its
 * five child views. bind then copies fields of a RepayRecord into those views, so it must come
 * after construction, and it can be called again to reuse the row for another record.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;

import java.text.DecimalFormat;

public class FuyouHistoryItem extends RelativeLayout {
	private TextView timeView;
	private ImageView iconView;
	private TextView nameView;
	private TextView amountView;
	private TextView statusView;

	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	public FuyouHistoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FuyouHistoryItem(Context context) {
		super(context);
		initView(context);
	}

	public FuyouHistoryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.alipay_trade_record_item,
				this);
		timeView = (TextView) findViewById(R.id.TextView_Alipay_Trade_Time);
		statusView = (TextView) findViewById(R.id.TextView_Alipay_Trade_Status);
		amountView = (TextView) findViewById(R.id.TextView_Alipay_Trade_Amount);
		nameView = (TextView) findViewById(R.id.TextView_Alipay_Trade_Name);
		iconView = (ImageView) findViewById(R.id.ImageView_Return_Icon);
	}

	/**
	 * Each call sets the text or image of all five views, so a reused row keeps nothing from its
	 * previous record. The amount text is the yuan sign followed by getRepayDate(), the time label
	 * is built from getCardNo(), and the bank icon is chosen by getRepayNote().
	 */
	public void bind(RepayRecord item) {
		amountView.setText("￥" + item.getRepayDate());
		timeView.setText(DateUtils.formatTimeLabel(item
				.getCardNo()));
		statusView.setText(item.getStatusText());
		nameView.setText(item.getRepayStatusText());
		BankLogoLoader.displayBankIcon(item.getRepayNote(), iconView);
	}
}

/*
 * Shows one of three repayment summaries for a bill, chosen by comparing the amount repaid with
 * the minimum and the total due. Construction inflates the layout and looks up three ViewStubs.
 * setRepaymentAmounts inflates the matching stub the first time its case occurs and keeps the view
 * it returns. On later calls it hides every summary inflated so far before showing the chosen one,
 * so only one summary is visible at a time.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

import java.text.DecimalFormat;

public class BillRepaymentDescView extends RelativeLayout {
	private ViewStub clearStub, minStub, noMinStub;
	private View clearView, minView, noMinView;
	/**
	 * Formats amounts with at least one integer digit and exactly two decimals, e.g. 5 becomes
	 * "5.00" and 1234.567 becomes "1234.57".
	 */
	private DecimalFormat amountFormat = new DecimalFormat("#0.00");

	public BillRepaymentDescView(Context context) {
		super(context);
		initView(context);
	}

	public BillRepaymentDescView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BillRepaymentDescView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Only looks up the stubs; none is inflated here, so the three view fields stay null until
	 * setRepaymentAmounts needs them.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.fuyou_bill_repayment_view,
				this);
		noMinStub = (ViewStub) findViewById(R.id.ViewStub_No_Min);
		minStub = (ViewStub) findViewById(R.id.ViewStub_Min);
		clearStub = (ViewStub) findViewById(R.id.ViewStub_Clear);
	}

	public void setRepaymentAmounts(double repayAmount, double totalAmount,
			double minAmount) {
		// Hides whatever an earlier call showed, since this call may pick a different case.
		if (clearView != null) {
			clearView.setVisibility(View.GONE);
		}
		if (minView != null) {
			minView.setVisibility(View.GONE);
		}
		if (noMinView != null) {
			noMinView.setVisibility(View.GONE);
		}
		// With total 1000 and minimum 100, repaying 50 takes this branch, 300 takes the partial
		// branch, and 1000 or more takes the cleared branch.
		if (repayAmount < minAmount) {
			if (noMinView == null) {
				// A ViewStub can be inflated only once, so the inflated view is kept and
				// afterwards only its visibility is toggled.
				noMinView = noMinStub.inflate();
			} else {
				noMinView.setVisibility(View.VISIBLE);
			}
			TextView repayAmountTextView = (TextView) noMinView
					.findViewById(R.id.TextView_Repayed_Amount);
			TextView unRepayAmountTextView = (TextView) noMinView
					.findViewById(R.id.TextView_UnRepay_Amount);
			repayAmountTextView.setText("￥"
					+ amountFormat.format(repayAmount));
			// The outstanding amount is total minus repaid, e.g. 1000 - 50 shows "￥950.00".
			unRepayAmountTextView.setText("￥"
					+ amountFormat.format(totalAmount - repayAmount));
			
			repayAmountTextView.setTextColor(getResources().getColor(R.color.red_2));
			unRepayAmountTextView.setTextColor(getResources().getColor(R.color.red_2));
			((TextView) noMinView.findViewById(R.id.TextView_Repay_State)).setTextColor(getResources().getColor(R.color.red_2));
		} else if ((repayAmount >= minAmount) && (repayAmount < totalAmount)) {
			if (minView == null) {
				minView = minStub.inflate();
			} else {
				minView.setVisibility(View.VISIBLE);
			}
			TextView repayAmountTextView = (TextView) minView
					.findViewById(R.id.TextView_Repayed_Amount);
			TextView unRepayAmountTextView = (TextView) minView
					.findViewById(R.id.TextView_UnRepay_Amount);
			repayAmountTextView.setText("￥"
					+ amountFormat.format(repayAmount));
			unRepayAmountTextView.setText("￥"
					+ amountFormat.format(totalAmount - repayAmount));
			repayAmountTextView.setTextColor(getResources().getColor(R.color.green_3));
			unRepayAmountTextView.setTextColor(getResources().getColor(R.color.red_2));
		} else {
			if (clearView == null) {
				clearView = clearStub.inflate();
			} else {
				clearView.setVisibility(View.VISIBLE);
			}
			((TextView) clearView.findViewById(R.id.TextView_Repayed_Amount))
					.setText("￥" + amountFormat.format(repayAmount));
			((TextView) clearView.findViewById(R.id.TextView_Repayed_Amount))
					.setTextColor(getResources().getColor(R.color.green_3));
		}
		this.invalidate();
	}
}

/*
 * Estimates the cycle interest and late fee for paying a chosen amount on one bill. onCreate takes
 * the bank and its shopping list from the application cache, loading the list through
 * CardDataLoader when it is missing, and fills in the balance and minimum payment. It then
 * computes both values for a starting amount: the intent's pay_amount, or the minimum payment when
 * that is empty or zero. Each submit recomputes them from the edit field through InterestUtil, and
 * showInterestAndFee shows non-positive results as the "nothing" string.
 */
package com.torrizo.app.activities.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.util.InterestUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.TitleLayout;

import java.text.DecimalFormat;
import java.util.List;

public class InterestCalcActivity extends WrappedActivity implements
		View.OnClickListener {
	private UserBankInfo userBank;
	private List<ShoppingSheetInfo> shoppingList;
	private EditText payAmountEdit;
	private TextView cycleInterestText;
	private TextView lateFeeText;
	private String initialPayAmount = "";
	private TitleLayout titleLayout;
	/**
	 * Always two decimals with at least one integer digit, e.g. 0.5 becomes "0.50" and 1234.5
	 * becomes "1234.50".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_calc);

		ZhangdanApplication application = (ZhangdanApplication) getApplication();
		userBank = (UserBankInfo) application.getCacheObject("user_bank");
		shoppingList = (List<ShoppingSheetInfo>) application
				.getCacheObject("shopping_list");
		// Both entries are removed after reading, so they pass to this screen only once.
		application.removeCacheObject("user_bank");
		application.removeCacheObject("shopping_list");

		Intent intent = getIntent();
		if (intent != null) {
			try {
				// If the intent has no extras, the exception is caught and the amount stays "",
				// which later becomes the minimum payment.
				initialPayAmount = intent.getExtras().getString("pay_amount");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Without a bank nothing can be computed, so the screen closes.
		if (userBank == null) {
			finish();
		} else {
			if (shoppingList == null) {
				shoppingList = CardDataLoader.loadCardsWithDetails(this, userInfo.getUserId(), userBank.getLastBillId()); // the global state's id is the device's
			}

			titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
			titleLayout.getLeftImage().setOnClickListener(this);
			titleLayout.setTitle(getString(R.string.title_interest_calc) + String.format("[%s%s]", userBank.getSimpleName(), TextFormatUtils.summarizeCardListLimit(userBank.getCardNo(), 0)));

			((TextView) findViewById(R.id.TextView_Interest_Need_Pay))
					.setText(moneyFormat.format(userBank.getNewBalance()));
			((TextView) findViewById(R.id.TextView_Interest_MinPay))
					.setText(moneyFormat.format(userBank.getMinPayment()));

			payAmountEdit = (EditText) findViewById(R.id.EditText_Interest_WantTo_Pay);
			cycleInterestText = (TextView) findViewById(R.id.TextView_Cycle_Interest);
			lateFeeText = (TextView) findViewById(R.id.TextView_Late_Fee);
			// A pay_amount that is not a number throws here and is caught before the field is
			// filled, leaving the field and both results blank.
			try {
				if (TextUtils.isEmpty(initialPayAmount)
						|| Double.parseDouble(initialPayAmount) == 0) {
					initialPayAmount = moneyFormat.format(userBank
							.getMinPayment());
				}
				payAmountEdit.setText(initialPayAmount);
				double cycleInterest = InterestUtil.calculateInterest(userBank,
						shoppingList, Double.parseDouble(initialPayAmount));
				double lateFee = InterestUtil.calculateLateFee(
						Double.parseDouble(initialPayAmount),
						userBank.getMinPayment(), userBank.getBankId());
				showInterestAndFee(cycleInterest, lateFee);
			} catch (Exception e) {
				e.printStackTrace();
			}
			findViewById(R.id.Button_Interest_Submit).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		} else if (v.getId() == R.id.Button_Interest_Submit) {
			String payAmount = payAmountEdit.getText().toString();
			// An empty field shows "nothing" for both results instead of computing with zero.
			if (TextUtils.isEmpty(payAmount)) {
				showInterestAndFee(0, 0);
			} else {
				try {
					double cycleInterest = InterestUtil.calculateInterest(userBank,
							shoppingList, Double.valueOf(payAmount));
					double lateFee = InterestUtil.calculateLateFee(Double
							.valueOf(payAmount), userBank.getMinPayment(), userBank
							.getBankId());
					showInterestAndFee(cycleInterest, lateFee);
				} catch (NumberFormatException e) {
					// Text that is not a number clears both results, like an empty field.
					showInterestAndFee(0, 0);
				}
			}
		}
	}

	private void showInterestAndFee(double cycle, double late) {
		// A zero or negative result shows the "nothing" string; otherwise it is formatted with the
		// yuan suffix, e.g. 12.3 shows as "12.30" plus that suffix.
		if (cycle <= 0) {
			cycleInterestText.setText(R.string.nothing);
		} else {
			cycleInterestText.setText(moneyFormat.format(cycle) + getString(R.string.yuan));
		}
		if (late <= 0) {
			lateFeeText.setText(R.string.nothing);
		} else {
			lateFeeText.setText(moneyFormat.format(late) + getString(R.string.yuan));
		}
	}
}

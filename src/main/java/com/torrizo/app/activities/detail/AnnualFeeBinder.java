/*
 * Fills an annual-fee row view from a CreditCard: a bank logo, two header texts, a status line and
 * a condition line that show how far the card is from a fee waiver. When fee information is
 * missing, the detail part is hidden. Otherwise four figures are parsed from string getters of the
 * card, and their signs pick which of three waiver rules is shown.
 */
package com.torrizo.app.activities.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;

import java.text.DecimalFormat;

public class AnnualFeeBinder {
	/**
	 * Formats money with at least one integer digit and exactly two decimals, so 1800 prints as
	 * "1800.00" and 0.5 as "0.50".
	 */
	private static DecimalFormat feeFormat = new DecimalFormat("#0.00");

	/**
	 * Expects container to hold every view id looked up below; a missing id gives null and a
	 * NullPointerException when that view is set.
	 */
	public static void updateAnnualFeeView (Context context, CreditCard userBank, View container) {

		ImageView bankLogo = (ImageView) container.findViewById(R.id.ImageView_Annual_Icon);
		TextView tvBankName = (TextView) container.findViewById(R.id.TextView_Annual_Bank_Name);
		TextView tvCardNo = (TextView) container.findViewById(R.id.TextView_Annual_User_Name);
		TextView tvAnnual = (TextView) container.findViewById(R.id.TextView_Bank_Annual_Fee_Condition);
		TextView tvAnnualStatus = (TextView) container.findViewById(R.id.TextView_Annual_Fee_Status);

		View detailLayout = container.findViewById(R.id.LinearLayout_Annual_Detail);

		new BankLogoLoader(context, userBank.getBankId(), bankLogo).start();

		tvBankName.setText(CommonMethod.nullToEmpty(userBank
				.getCreditLimit()));
		tvCardNo.setText(CommonMethod.nullToEmpty(userBank.getNameOnCard())
				+ " "
				+ CommonMethod.nullToEmpty(userBank.getCardNum()));

		// Turns getCardName() from DateUtils.dateFormat into month-day form for the status
		// messages; a null result is treated as having no fee date.
		String annualPayFee = DateUtils.reformatDate(userBank.getCardName(),
				DateUtils.dateFormat, DateUtils.monthDayFormat);
		// Fee info counts as absent when getBankLogo() is blank or "0", or when no fee date could
		// be derived.
		if (CommonMethod.isBlank(userBank.getBankLogo())
				|| "0".equals(userBank.getBankLogo())
				|| annualPayFee == null) {
			tvAnnualStatus.setText("");
			detailLayout.setVisibility(View.GONE);
		}else{
			detailLayout.setVisibility(View.VISIBLE);
			String cashLimit = userBank.getCardLevel();
			String creditLimit = userBank.getCardType();
			String returnCashLimit = userBank.getBankColor();
			String returnAmountStr = userBank.getCardImage();
			// All four figures must be present; if any one is blank, both texts are cleared and no
			// rule is applied.
			if(CommonMethod.isBlank(cashLimit)||
					CommonMethod.isBlank(creditLimit)||
					CommonMethod.isBlank(returnAmountStr)||
					CommonMethod.isBlank(returnCashLimit)){
				tvAnnualStatus.setText("");
				tvAnnual.setText("");
			}else{
				// Double.valueOf and Integer.valueOf throw NumberFormatException on non-numeric
				// text, and nothing here catches it. If creditLimitInt and cashLimitDB are both
				// zero or less, none of the three rules matches. Both texts then keep what they
				// showed before, while the detail layout stays visible.
				double cashLimitDB = Double.valueOf(cashLimit);
				int creditLimitInt = Integer.valueOf(creditLimit);
				double returnCashLimitDB = Double.valueOf(returnCashLimit);
				int returnAmountInt = Integer.valueOf(returnAmountStr);

				// 仅按刷卡金额免年费
				if(creditLimitInt <= 0 && cashLimitDB > 0){
					// Amount-only rule: the fee is waived once returnCashLimitDB reaches
					// cashLimitDB; otherwise the remaining amount is shown, so 5000 required with
					// 3200 reached gives "1800.00". This branch leaves the text color unchanged.
					if (returnCashLimitDB >= cashLimitDB) {
						tvAnnualStatus
						.setText(R.string.annual_fee_is_free);
					} else {
						tvAnnualStatus.setText(context
								.getResources().getString(
										R.string.annual_fee_remain_label3,
										annualPayFee, feeFormat.format( cashLimitDB
												- returnCashLimitDB )) );
					}
					tvAnnual.setText(context.getResources()
							.getString(R.string.annual_fee_condition2,
									feeFormat.format(cashLimitDB)));
				}else if(creditLimitInt > 0  && cashLimitDB <= 0){
					// 仅按刷卡次数免年费
					if (returnAmountInt >= creditLimitInt) {
						// Count-only rule: the fee is waived (green) once returnAmountInt reaches
						// creditLimitInt; otherwise the remaining count is shown in red, so 6
						// needed with 4 done shows 2.
						tvAnnualStatus.setText(R.string.annual_fee_is_free);
						tvAnnualStatus.setTextColor(0xff008000);
					} else {
						tvAnnualStatus
						.setText(context
								.getResources()
								.getString(
										R.string.annual_fee_remain_label2,
										annualPayFee, ( creditLimitInt -returnAmountInt )+""));
						tvAnnualStatus.setTextColor(0xffff0000);
					}
					tvAnnual.setText(context.getResources()
							.getString(R.string.annual_fee_condition1,
									creditLimitInt+""));
				}else if(creditLimitInt > 0 && cashLimitDB > 0){
					// 同时有刷卡次数和刷卡金额条件
					if (returnAmountInt >= creditLimitInt) {
						// With both conditions set, only the count decides the waiver; the amount
						// appears in the messages but not in the test.
						tvAnnualStatus.setText(R.string.annual_fee_is_free);
						tvAnnualStatus.setTextColor(0xff008000);
					} else {
						tvAnnualStatus
						.setText(context
								.getResources()
								.getString(
										R.string.annual_fee_remain_label1,
										annualPayFee, ( creditLimitInt -returnAmountInt )+"",feeFormat.format(cashLimitDB)));
						tvAnnualStatus.setTextColor(0xffff0000);
					}

					tvAnnual.setText(context.getResources()
							.getString(R.string.annual_fee_condition3,creditLimitInt+"",
									feeFormat.format(cashLimitDB)));
				}
			}

		}

	}
}

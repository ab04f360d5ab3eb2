/*
 * Converts each bill's amount to RMB with CurrencyType.convertToRmb, sums them as a BigDecimal and
 * returns the total as text.
 */
package com.torrizo.app.util;

import com.torrizo.app.data.model.ShoppingSheetInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description: 处理账单金额转换
 */
public class AmountUtil {

    /**
     * 将所有账单金额换算成人民币后求和
     * 
     * @param billInfos
     */
	public static String sumAmounts(List<ShoppingSheetInfo> billInfos) {
		BigDecimal amount = new BigDecimal(0.0);
		
		for (ShoppingSheetInfo billInfo : billInfos) {
            double amountRMB = CurrencyType.convertToRmb(Double.parseDouble(billInfo.getAmountMoney()), billInfo.getCurrencyType());
            amount = amount.add(new BigDecimal(amountRMB));
		}
		amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);

		// The result is the absolute value of the sum, rounded half-up to two places. An empty
		// list gives "0.0". A non-numeric or null amount string throws while parsing.
		return Math.abs(amount.floatValue()) + "";
	}

}

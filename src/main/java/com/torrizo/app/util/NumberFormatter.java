/*
 * Formats amounts with shared DecimalFormat patterns. For a null formatter, empty text or text
 * that does not parse, it returns an empty string instead of throwing.
 */
package com.torrizo.app.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberFormatter {

    /**
     * Two decimals without grouping: 1234.5 gives 1234.50. GROUPED_FORMAT adds groups of three,
     * giving 1,234.50 with the default locale's separator.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.00");
    public static final DecimalFormat GROUPED_FORMAT = new DecimalFormat("###,###,##0.00");
    /**
     * Groups digits in fours with no decimals: 12345678 gives 1234,5678 with the default locale's
     * separator.
     */
    public static final DecimalFormat LONG_FORMAT = new DecimalFormat("####,####,####,####,####,####");
	
    /**
     * 格式化金额
     * @param number 数字字符串
     * @param formatter 格式
     */
    public static String format(String number, DecimalFormat formatter) {
        String result = "";
        try {
            if (formatter != null) {
                if(!TextUtils.isEmpty(number)) {
                    // Double.parseDouble rejects grouped text such as "1,234", so such input
                    // yields an empty string.
                    result = formatter.format(Double.parseDouble(number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
    
    public static String format(double value, DecimalFormat formatter) {
        String result = "";
        try {
            if (formatter != null) {
                result = formatter.format(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}

/*
 * Formats an amount with comma grouping and exactly two decimals: 1234.5 becomes "1,234.50" and
 * 0.3 becomes "0.30".
 */
package com.torrizo.app.util;

import java.text.DecimalFormat;

public class MoneyFormatter {
    
    public static String format2(double value) {
        return new DecimalFormat("##,###,###,###,##0.00").format(value);
    }

}

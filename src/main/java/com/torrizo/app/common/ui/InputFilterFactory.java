/*
 * Each call returns a new DecimalInputFilter; no filter instance is shared.
 */
package com.torrizo.app.common.ui;

import android.text.InputFilter;

/**
 * Description: 输入过滤规则
 */
public class InputFilterFactory {

    //整数最多99位，小数最多2位
    public static InputFilter createDecimalFilter() {
        // The filter subtracts one from the integer argument, so 100 yields the 99-digit limit.
        return new DecimalInputFilter(100, 2);
    }
}

/*
 * Returns true for null, empty, or text made only of characters that trim removes.
 */
package com.u51.loggerkit.util;

public class StringUtil {

    public static boolean isBlank(String key){
        return key == null || key.trim().length() == 0;
    }
}

/*
 * Input filter that rebuilds the text an edit would produce and rejects the whole edit unless that
 * text matches a decimal-number pattern built from the two limits.
 */
package com.torrizo.app.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:整数，或者小数
 */
public class DecimalInputFilter implements InputFilter {
    Pattern pattern;

    public DecimalInputFilter(int intMaxCount, int afterPointMaxCount) {
        // With (100, 2) the pattern allows up to 99 integer digits, then an optional point with up
        // to 2 digits; the empty string and a lone point also match.
        String patternStr = "[0-9]{0," + (intMaxCount - 1) + "}+((\\.[0-9]{0,"
                + afterPointMaxCount + "})?)||(\\.)?";
        pattern = Pattern.compile(patternStr);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String recoverString = "";
        if (dest != null) {
            StringBuilder builder = new StringBuilder(dest.toString());
            // Splices the incoming text over the replaced range, e.g. dest "12.3" with "4"
            // inserted at 4..4 gives "12.34", which passes, while a further "5" gives "12.345" and
            // is refused.
            builder.replace(dstart, dend, source.toString());
            recoverString = builder.toString();
        }

        Matcher matcher = pattern.matcher(recoverString);
        if (!matcher.matches()) {
            // Returning an empty string drops the edit; returning null keeps the input as typed.
            return "";
        }
        return null;
    }
}

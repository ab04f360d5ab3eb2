package com.torrizo.app.common.helper;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.torrizo.app.cardmanager.model.Card;

/**
 * Card number text: groups of four digits, masked forms that keep the last four digits, and spans
 * sized to fit the room a list row has.
 */
public class CardNumberFormatter {

    /** "6222021234567890" gives "6222 0212 3456 7890". */
    public static String groupCardNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        return sb.toString();
    }

    /** "6222021234567890" gives "**** **** **** 7890". */
    public static String maskCardNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int groups = (number.length() - 1) / 4;
        for (int i = 0; i < groups; i++) {
            sb.append("**** ");
        }
        return sb.append(lastFour(number)).toString();
    }

    /** A short number (the tail digits only) gives "**** 7890". */
    public static String maskShortNumber(String number) {
        return "**** " + lastFour(number == null ? "" : number);
    }

    /** The grouped number when visible, else the masked one. */
    public static String formatCardNumber(String number, boolean visible) {
        return visible ? groupCardNumber(number) : maskCardNumber(number);
    }

    public static SpannableStringBuilder formatCardNumberSpan(String number, boolean visible, int textSize) {
        SpannableStringBuilder sb = new SpannableStringBuilder(formatCardNumber(number, visible));
        sb.setSpan(new AbsoluteSizeSpan(textSize), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /** The text with its outer blanks dropped, as a span to show. */
    public static SpannableStringBuilder formatForWidth(String text) {
        return new SpannableStringBuilder(text == null ? "" : text.trim());
    }

    /**
     * The text in the given colour, at the given size or smaller, so that it fits availableWidth
     * pixels.
     */
    public static SpannableStringBuilder buildDigitSpans(String text, int availableWidth, int textSize, int color) {
        String value = text == null ? "" : text;
        Paint paint = new Paint();
        int size = textSize;
        paint.setTextSize(size);
        while (size > 1 && availableWidth > 0 && paint.measureText(value) > availableWidth) {
            size--;
            paint.setTextSize(size);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(value);
        sb.setSpan(new AbsoluteSizeSpan(size), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /** True when the scanned number ends with the stored (tail) number's last four digits. */
    public static boolean matchesCardSuffix(String scanned, String stored) {
        if (TextUtils.isEmpty(scanned) || TextUtils.isEmpty(stored)) {
            return false;
        }
        return scanned.endsWith(lastFour(stored));
    }

    /** True for a debit (储蓄) card, whose edit screen both callers title as such. */
    public static boolean isCreditType(Card card) {
        return card != null && !card.isCreditCard();
    }

    /** True when the card holds no full, valid number yet. */
    public static boolean isNumberIncomplete(Card card) {
        return card == null || !card.hasValidCardNum();
    }

    private static String lastFour(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }
}

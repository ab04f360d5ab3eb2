/*
 * Builds SpannableStringBuilder values whose whole text, or parts of it, carry absolute sizes,
 * foreground colors and, in one method, an underline. Several methods make a ForegroundColorSpan
 * from a Parcel. They write the color int, rewind to position 0, and let the span's Parcel
 * constructor read the color back. The multi-part builders keep a StringBuilder alongside the span
 * builder, so each part's start and end offsets are known before its spans are set.
 */
package com.torrizo.app.util;

import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * SpannableTextUtil, Spannable text building utils.
 * <p>
 * build text of different sizes and colors.
 */
public class SpannableTextUtil {

    /**
     * Null or empty text gives an empty builder with no spans. Otherwise size, color and underline
     * cover the whole text, with the size in pixels.
     */
    public static SpannableStringBuilder buildSizedText(String text, int textSize, int color) {
        SpannableStringBuilder spannableText;
        if (TextUtils.isEmpty(text)) {
            spannableText = new SpannableStringBuilder("");
        } else {
            spannableText = new SpannableStringBuilder();

            Parcel parcel = Parcel.obtain();
            parcel.writeInt(color);
            // The rewind is needed, since without it the span constructor would read from past the
            // written color.
            parcel.setDataPosition(0);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(parcel);

            spannableText.append(text);
            spannableText.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(foregroundSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableText;
    }

    /**
     * Works like buildSizedText but without the underline.
     */
    public static SpannableStringBuilder buildSizedColoredText(String text, int textSize, int color) {
        SpannableStringBuilder spannableText;
        if (TextUtils.isEmpty(text)) {
            spannableText = new SpannableStringBuilder("");
        } else {
            spannableText = new SpannableStringBuilder();

            Parcel parcel = Parcel.obtain();
            parcel.writeInt(color);
            parcel.setDataPosition(0);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(parcel);

            spannableText.append(text);
            spannableText.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(foregroundSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableText;
    }

    /**
     * Null parts become empty strings. For "12" and ".50", part 1 spans 0 to 2 and part 2 spans 2
     * to 5. Each part always gets its size, but a color of 0 skips that part's color span, so it
     * keeps the inherited color.
     */
    public static SpannableStringBuilder buildTwoPartText(String strPart1, String strPart2, int part1Size, int part2Size, int part1Color, int part2Color) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        if (strPart1 == null) {
            strPart1 = "";
        }
        if (strPart2 == null) {
            strPart2 = "";
        }
        StringBuilder string = new StringBuilder();
        string.append(strPart1);
        int start, end;

        // part 1.
        start = 0;
        end = string.length();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(part1Color);
        parcel.setDataPosition(0);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(parcel);
        spannableBuilder.append(string.toString());
        spannableBuilder.setSpan(new AbsoluteSizeSpan(part1Size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (part1Color != 0) {
            spannableBuilder.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // part 2.
        parcel = Parcel.obtain();
        parcel.writeInt(part2Color);
        parcel.setDataPosition(0);
        foregroundSpan = new ForegroundColorSpan(parcel);
        // Part 2 starts where part 1 ends, and appending to the StringBuilder yields its end
        // offset.
        start = string.length();
        end = string.append(strPart2).length();
        spannableBuilder.append(strPart2);
        spannableBuilder.setSpan(new AbsoluteSizeSpan(part2Size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (part2Color != 0) {
            spannableBuilder.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableBuilder;
    }

    /**
     * Same layout as buildTwoPartText, with sizes only and no colors.
     */
    public static SpannableStringBuilder buildTwoSizeText(String strPart1, String strPart2, int part1Size, int part2Size) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        if (strPart1 == null) {
            strPart1 = "";
        }
        if (strPart2 == null) {
            strPart2 = "";
        }
        StringBuilder string = new StringBuilder();
        string.append(strPart1);
        int start, end;

        // part 1.
        start = 0;
        end = string.length();
        spannableBuilder.append(string.toString());
        spannableBuilder.setSpan(new AbsoluteSizeSpan(part1Size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // part 2.
        start = string.length();
        end = string.append(strPart2).length();
        spannableBuilder.append(strPart2);
        spannableBuilder.setSpan(new AbsoluteSizeSpan(part2Size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }

    /**
     * Sizes the text before the first "." with part1Size and the rest with part2Size.
     *
     * @param dip whether the sizes are in dip.
     */
    public static SpannableStringBuilder buildSplitSizeText(String strSource, int part1Size, int part2Size, boolean dip) {
        // Sizes are in pixels when dip is false. For "12.50", offsets 0 to 2 get part1Size and 2
        // to 5, the dot included, get part2Size; setSpan receives flags 0.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(strSource);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(part1Size, dip);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(part2Size, dip);
        int start, end;

        int splitIndex = strSource.indexOf(".");
        start = 0;
        end = splitIndex;
        spannableBuilder.setSpan(sizeSpan1, start, end, 0);
        start = splitIndex;
        end = strSource.length();
        spannableBuilder.setSpan(sizeSpan2, start, end, 0);

        return spannableBuilder;
    }

    /**
     * Colors all of the given builder in place and returns the same instance. An empty builder is
     * left unchanged, and null comes back as null.
     */
    public static SpannableStringBuilder applyColor(SpannableStringBuilder spannableBuilder, int color) {
        if (spannableBuilder != null) {
            final int start;
            final int end;
            start = 0;
            end = spannableBuilder.toString().length();
            if (end != 0) {
                Parcel parcel = Parcel.obtain();
                parcel.writeInt(color);
                parcel.setDataPosition(0);
                spannableBuilder.setSpan(new ForegroundColorSpan(parcel), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableBuilder;
    }

    /**
     * Any null part gives an empty builder. Only the middle part is colored: "Pay ", "30", " days"
     * colors offsets 4 to 6.
     */
    public static SpannableStringBuilder buildThreePartText(String strPart1, String strPart2, String strPart3, int part2Color) {
        SpannableStringBuilder spannableText = new SpannableStringBuilder();
        if (strPart1 == null || strPart2 == null || strPart3 == null) {
            return spannableText;
        }

        StringBuilder string = new StringBuilder(strPart1);
        int start = string.length();
        int end = string.append(strPart2).length();
        spannableText.append(string.append(strPart3).toString());

        Parcel parcel = Parcel.obtain();
        parcel.writeInt(part2Color);
        parcel.setDataPosition(0);
        spannableText.setSpan(new ForegroundColorSpan(parcel), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    /**
     * build color text.
     *
     * @param flags     span flags.
     */
    public static SpannableStringBuilder buildColoredRange(String strSource, int start, int end, int color, int flags) {
        // start and end must lie within the text, or setSpan throws IndexOutOfBoundsException. The
        // int color is used directly, without a Parcel.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(strSource);
        spannableBuilder.setSpan(new ForegroundColorSpan(color), start, end, flags);
        return spannableBuilder;
    }

    public static SpannableStringBuilder buildTwoRangeColored(String strSource, int startOne, int endOne, int colorOne, int startTwo, int endTwo, int colorTwo,
                                                              int flags) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(strSource);
        // A bound of -1, which is what indexOf returns when nothing is found, skips that range, so
        // either range can be left out.
        if (startOne != -1 && endOne != -1) {
            spannableBuilder.setSpan(new ForegroundColorSpan(colorOne), startOne, endOne, flags);
        }

        if (startTwo != -1 && endTwo != -1) {
            spannableBuilder.setSpan(new ForegroundColorSpan(colorTwo), startTwo, endTwo, flags);
        }

        return spannableBuilder;
    }
}

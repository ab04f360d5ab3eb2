/*
 * Process-wide holder of text sizes and colors read once from the application context. Field
 * initializers supply dp literals and a placeholder color. The private constructor, run by
 * getInstance on first use, replaces each one with CommonMethod.dpToPx output or a resource color.
 * ZhangdanApplication.getInstance must already return the application before the first getInstance
 * call. getKeyLabel is a separate static lookup that turns keypad key names into string resources.
 */
package com.torrizo.app.common.ui;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.CommonMethod;

/**
 * 实现主题资源的储存<br>
 */
public class ThemeResources {
    /**
     * Created by getInstance on first call and kept afterwards.
     */
    private static ThemeResources instance = null;

    /**
     * Medium text size; 13 until the constructor replaces it with the dpToPx result.
     */
    public int textSizeMedium = 13;
    /** 12 */
    public int textSizeSmall = 12;
    /** 10 */
    public int textSizeXSmall = 10;
    /** 极小文字 8 */
    public int textSizeTiny = 8;
    /** 14 */
    public int textSizeNormal = 14;
    /** 16 */
    public int textSizeLarge = 16;
    /** 18 */
    public int textSizeXLarge = 18;
    /** 20 */
    public int textSizeXXLarge = 20;
    /** 22 */
    public int textSizeHuge = 22;

    /**
     * Placeholder value; the constructor overwrites every color field with a v8 resource color.
     */
    public int colorGray2 = 0x0ff00000;

    public int colorBlue1 = 0x0ff00000;

    public int colorGray1 = 0x0ff00000;

    public int colorGray6 = 0x0ff00000;

    public int colorGreen1 = 0x0ff00000;

    public int colorRed1 = 0x0ff00000;

    public int colorYellow3 = 0x0ff00000;

    public int colorYellow6 = 0x0ff00000;

    /**
     * Copies the raw 16 at initialization, but the constructor then sets it from 19 instead, so it
     * does not follow textSizeLarge.
     */
    public int textSizeBig = textSizeLarge;

    private ThemeResources() {
        // Field initializers have already run, so each call reads its dp literal, e.g. 13 here,
        // and writes the converted value back; once construction ends, every size field holds a
        // converted value.
        textSizeMedium = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeMedium);
        textSizeNormal = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeNormal);
        //textSizeBig单独取19
        textSizeBig = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 19);
        textSizeLarge = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeLarge);
        textSizeXLarge = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeXLarge);
        textSizeXXLarge = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeXXLarge);
        textSizeSmall = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeSmall);
        textSizeXSmall = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeXSmall);
        textSizeHuge = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeHuge);
        textSizeTiny = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSizeTiny);

        // Resources.getColor without a theme resolves each color from the application's resources.
        colorGray2 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2);

        colorGray1 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1);

        colorGray6 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_6);

        colorRed1 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1);

        colorBlue1 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_blue_1);

        colorGreen1 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1);

        colorYellow3 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_yellow_3);

        colorYellow6 = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_yellow_6);
    }

    /**
     * The method is synchronized, so concurrent first calls still build a single instance.
     */
    public static synchronized ThemeResources getInstance() {
        if (instance == null) {
            synchronized (ThemeResources.class) {
                if (instance == null) {
                    instance = new ThemeResources();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the keys 0 to 9, ".", "*" and "-" to string resources; any other name comes back
     * unchanged, e.g. "#" returns "#".
     */
    public static String getKeyLabel(String keyName) {
        String keyLabel = keyName;

        // The literal comes first in each comparison, so a null keyName falls through every branch
        // and is returned as null.
        if ("0".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_zero);
        } else if ("1".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_one);
        } else if ("2".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_two);
        } else if ("3".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_three);
        } else if ("4".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_four);
        } else if ("5".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_five);
        } else if ("6".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_six);
        } else if ("7".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_seven);
        } else if ("8".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_eight);
        } else if ("9".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.num_nine);
        } else if (".".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.char_point);
        } else if ("*".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.char_start);
        } else if ("-".equals(keyName)) {
            keyLabel = ZhangdanApplication.getInstance().getResources().getString(R.string.char_line);
        }

        return keyLabel;
    }
}

/*
 * Fields shared by every setting row: header flag, type code, label and divider width.
 */
package com.torrizo.app.common.ui.setting.item;

import android.text.SpannableStringBuilder;

public class SettingItem {
    public boolean showHeader;
    /**
     * Defaults to 0, the same value as ClickItem.TYPE_CLICK; each subclass constructor overwrites
     * it.
     */
    public int type = 0;
    public SpannableStringBuilder label = new SpannableStringBuilder("");
    public boolean fullWidth; // 分割线的长度是否占满全屏
}

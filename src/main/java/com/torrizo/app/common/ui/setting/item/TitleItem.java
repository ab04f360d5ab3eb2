/*
 * Data for a section title row, which shows only title.
 */
package com.torrizo.app.common.ui.setting.item;

import android.text.SpannableStringBuilder;

public class TitleItem extends SettingItem {

    /**
     * Matches the view type the adapter maps to v8_title_item.
     */
    public static final int TYPE_TITLE = 2;

    public SpannableStringBuilder title = new SpannableStringBuilder("");

    public TitleItem() {
        this.type = TYPE_TITLE;
    }
}

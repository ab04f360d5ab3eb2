/*
 * Data for a tappable row: a value shown on the right, a listener, and whether taps are allowed.
 */
package com.torrizo.app.common.ui.setting.item;

import android.text.SpannableStringBuilder;
import android.view.View;

public class ClickItem extends SettingItem {
    public static final int TYPE_CLICK = 0;

    /**
     * Starts empty, so a row with no value shows blank text.
     */
    public SpannableStringBuilder value = new SpannableStringBuilder("");
    public View.OnClickListener clickListener;
    /**
     * Defaults to true; set it false to hide the arrow and drop the listener.
     */
    public boolean clickable = true;

    public ClickItem() {
        type = TYPE_CLICK;
    }
}

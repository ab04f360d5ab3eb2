/*
 * Data for an on/off row: its checked state and the listener that runs when the row is tapped.
 */
package com.torrizo.app.common.ui.setting.item;

import android.view.View;

public class CheckItem extends SettingItem {
    /**
     * Matches the view type the adapter maps to v8_check_item.
     */
    public static final int TYPE_CHECK = 3;

    public boolean checked;
    public View.OnClickListener clickListener;

    public CheckItem() {
        type = TYPE_CHECK;
    }
}

/*
 * Data for an editable row: starting value, hint, enabled flag, Android input type and text-change
 * callback.
 */
package com.torrizo.app.common.ui.setting.item;

import android.text.InputType;

import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;

public class EditItem extends SettingItem {
    public static final int TYPE_EDIT = 1;

    public String value = "";
    public String hint = "";
    public boolean enabled = true;
    public V8EditItemViewHolder.OnTextChangeListener textListener;
    /**
     * An exact TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL value makes the holder apply its
     * decimal filter.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;

    public EditItem() {
        type = TYPE_EDIT;
    }
}

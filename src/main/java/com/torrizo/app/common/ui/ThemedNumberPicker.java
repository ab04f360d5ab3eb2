/*
 * A NumberPicker built on a context wrapped in NumberPickerTextColorStyle, so its text takes that
 * style, with descendant focus blocked so its inner edit field cannot take focus.
 */
package com.torrizo.app.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.torrizo.app.R;

/**
 * Change color.
 */
public class ThemedNumberPicker extends NumberPicker {

    public ThemedNumberPicker(Context context) {
        this(context, null);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public ThemedNumberPicker(Context context, AttributeSet attrs) {
        super(new android.support.v7.view.ContextThemeWrapper(context, R.style.NumberPickerTextColorStyle), attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}

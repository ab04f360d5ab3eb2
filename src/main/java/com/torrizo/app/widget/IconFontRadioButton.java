/*
 * Radio button that draws its text in an icon font, so glyphs in its label can stand in for the
 * usual check images.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** 
 * 用于使用iconfont作为选择框图片的按钮
 */
public class IconFontRadioButton extends RadioButton {

    public IconFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont();
    }

    public IconFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyIconFont();
    }

    /**
     * Runs after the superclass constructor, so this typeface replaces any typeface set from XML
     * attributes.
     */
    private void applyIconFont() {
        Typeface iconFont = FontLoader.loadTypeface(getContext(), "fonts/51xyk.ttf");
        setTypeface(iconFont);
    }
}

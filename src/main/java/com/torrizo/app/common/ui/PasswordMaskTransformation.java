/*
 * Password transformation that keeps the first six characters and the last one readable and shows
 * every other position as an asterisk, working out each character on demand from the live source.
 */
package com.torrizo.app.common.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 对输入内容进行星号掩饰，前6位和最后一位可见。
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            // E.g. ABCDEFGHIJ shows as ABCDEF***J; input of seven characters or fewer stays fully
            // visible.
            if (index < 6 || index == length() - 1) {
                return source.charAt(index);
            }
            return '*';
        }

        @Override
        public int length() {
            // Keeping the source length keeps cursor and selection positions aligned with the real
            // text.
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}

/*
 * Caps a NumericEditText's input at maxLength characters, and at two digits after a decimal point
 * when the point is not the first character.
 */
package com.torrizo.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalLimitWatcher implements TextWatcher {

    final NumericEditText editText;

    DecimalLimitWatcher(NumericEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String text = s.toString();
        int index = text.indexOf(".");
        // indexOf gives -1 when there is no point and 0 for a leading point, so both cases get
        // only the length cap.
        if (index <= 0) {
            if (s.length() > editText.maxLength) {
                s.delete(editText.maxLength, s.length());
            }
        } else {
            // at most two digits after the decimal point
            int digitLength = text.length() - index - 1;
            if (digitLength > 2) {
                // Removes the single character at index + 3: "12.345" becomes "12.34".
                s.delete(index + 3, index + 4);
            }

            // The length cap runs after the decimal trim, so it measures the shortened text.
            if (s.length() > editText.maxLength) {
                s.delete(editText.maxLength, s.length());
            }
        }
    }
}

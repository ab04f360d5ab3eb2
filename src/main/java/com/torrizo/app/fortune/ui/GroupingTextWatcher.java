/*
 * Reformats an EditText's text into groups of four characters separated by single spaces as the
 * user types. beforeTextChanged clears the buffer and counts the spaces already present,
 * onTextChanged copies the new text into the buffer and decides whether to regroup, and
 * afterTextChanged strips every space, inserts one after each four characters, moves the cursor
 * forward by the spaces gained and writes the text back. setEditText must be called first,
 * otherwise nothing is reformatted.
 */
package com.torrizo.app.fortune.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class GroupingTextWatcher implements TextWatcher {

    private char[] chars;
    private EditText editText;
    int beforeLength = 0;
    int afterLength = 0;
    boolean changed = false;
    int cursorPosition = 0;
    private StringBuffer buffer = new StringBuffer();
    int spaceCount = 0;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        beforeLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        buffer.append(s.toString());
        if (afterLength != beforeLength) {
            // The setText call in afterTextChanged re-enters this method while changed is still
            // true, so it flips to false and the nested afterTextChanged does nothing, which stops
            // the regrouping from recursing.
            if (afterLength >= 4 && changed == false) {
                changed = true;
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText != null && changed) {
            cursorPosition = editText.getSelectionEnd();
            int i = 0;
            while (i < buffer.length()) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            // regroup the text into blocks of four separated by a space
            int index = 0;
            int count = 0;
            while (index < buffer.length()) {
                if (index % 5 == 4) {
                    buffer.insert(index, ' ');
                    count++;
                }
                index++;
            }

            // Example: typing "12345" into empty-spaced text gives spaceCount 0 and buffer "1234
            // 5" with count 1, so a cursor at 5 moves to 6, past the inserted space.
            if (count > spaceCount) {
                cursorPosition = cursorPosition + count - spaceCount;
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }

            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorPosition);
            changed = false;
        }
    }
}

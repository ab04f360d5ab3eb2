package com.torrizo.app.widget.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.app.util.CommonMethod;

/**
 * Removes what is typed that is neither a letter nor a digit (symbols, spaces, emoji) and says so.
 */
public class InputFilterWatcher implements TextWatcher {

    private final Context context;

    public InputFilterWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete calls this watcher again for the rest of the text.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isLetterOrDigit(s.charAt(i))) {
                CommonMethod.showToast(context, "不能输入符号");
                s.delete(i, i + 1);
                return;
            }
        }
    }
}

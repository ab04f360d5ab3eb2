package com.torrizo.app.widget.dialog;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for the last four characters of an ID number, one box each (MoreCharEditDialog with four
 * boxes). The caller compares what was typed with the number it gave.
 */
public class FourCharInputDialog extends MoreCharEditDialog {

    public interface InputCallback {
        void onInputComplete(String value);
    }

    /**
     * @param idNo the ID number whose last four characters are asked for
     */
    public FourCharInputDialog(Context context, String idNo) {
        super(context, 4);
    }

    public void setOkText(String text) {
        okView.setText(text);
    }

    public void setInputListener(final InputCallback callback) {
        setOnInputListener(new OnInputListener() {
            @Override
            public void onInput(String input) {
                if (callback != null) {
                    callback.onInputComplete(input);
                }
            }
        });
    }

    public EditText getInputView() {
        return inputEdit;
    }
}

package com.torrizo.app.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * A form row of a label and an input (TextView_Left_Name, EditText_Right_Input) inside the given root view.
 */
public class InputItem {

    private final EditText editText;

    public InputItem(View itemView, String label, String value) {
        ((TextView) itemView.findViewById(R.id.TextView_Left_Name)).setText(label);
        editText = (EditText) itemView.findViewById(R.id.EditText_Right_Input);
        editText.setText(value);
    }

    public EditText getEditText() {
        return editText;
    }
}

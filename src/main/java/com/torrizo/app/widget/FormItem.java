package com.torrizo.app.widget;

import android.view.View;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * A form row of a label and a value (TextView_Left_Name, TextView_Right_Name) inside the given root view.
 */
public class FormItem {

    private final View itemView;
    private final TextView valueView;

    public FormItem(View itemView, String label, String value) {
        this.itemView = itemView;
        ((TextView) itemView.findViewById(R.id.TextView_Left_Name)).setText(label);
        valueView = (TextView) itemView.findViewById(R.id.TextView_Right_Name);
        valueView.setText(value);
    }

    public View getItemView() {
        return itemView;
    }

    public TextView getValueView() {
        return valueView;
    }
}

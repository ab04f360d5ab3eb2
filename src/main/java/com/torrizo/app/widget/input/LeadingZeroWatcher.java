/*
 * Trims an amount to at most decimalPlaces digits after the point and strips one unwanted leading
 * zero, writing the result back through setText with the cursor at the end. The selfChanging flag
 * makes the afterTextChanged call triggered by that setText return at once.
 */
package com.torrizo.app.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class LeadingZeroWatcher implements TextWatcher{

    private boolean selfChanging = false;
    EditText editText;
    private int decimalPlaces = 2;
    
    public LeadingZeroWatcher(EditText et){
        this.editText = et;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
       
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(selfChanging)
            return;
        
        String tempText = s.toString();
        boolean changed = false;
        selfChanging = true;
        for (int i = tempText.length()-1; i >=0; i--) {
            // With decimalPlaces 2, a point sits at length minus 4 only when three digits follow
            // it: '1.234' has its point at 1 and is cut to '1.23'.
            if ('.' == tempText.charAt(i) && i == tempText.length() - 2 - decimalPlaces) {
                tempText = tempText.substring(0, i + 1 + decimalPlaces);
                tempText = tempText.endsWith(".") ? tempText.substring(0, i + 1) : tempText;
                changed = true;
                break;
            }
        }
        if (tempText != null && tempText.length() >= 2){
            // One zero is removed per call: '05' becomes '5' and '00' becomes '0', while '0.5' is
            // kept.
            if (tempText.startsWith("00")) {
                tempText = tempText.substring(1, tempText.length());
                changed = true;
            }
            else if (tempText.startsWith("0") && '.' != tempText.charAt(1)) {
                tempText = tempText.substring(1, tempText.length());
                changed = true;
            }
        }
        if (changed) {
            editText.setText(tempText);
            editText.setSelection(tempText.length());
        }
        selfChanging = false;
    }

}

/*
 * Switches a label between two texts as an input empties or fills: empty text shows emptyHint and
 * disables the label, and any other text shows filledHint and enables it. String concatenation
 * shows a null hint as the text null, and a null label makes the watcher do nothing.
 */
package com.torrizo.app.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class HintSwitchWatcher implements TextWatcher{

    private TextView hintView;
    private String emptyHint;
    private String filledHint;
    
    public HintSwitchWatcher(TextView hintView,String emptyHint,String filledHint) {
        super();
        this.hintView = hintView;
        this.emptyHint=emptyHint;
        this.filledHint=filledHint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(hintView != null){
            if(s.length() == 0){
                hintView.setText(""+emptyHint);
                hintView.setEnabled(false);
            } else if(s.length() > 0){
                hintView.setEnabled(true);
                hintView.setText(""+filledHint);
            }
        }
    }

}

package com.torrizo.app.fortune;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class HintTextWatcher implements TextWatcher{  

    private TextView textView;  
    private String disabledText;
    private String enabledText;
  
    public HintTextWatcher(TextView textView, String disabledText, String enabledText){  
        this.textView = textView;  
        this.disabledText = disabledText;
        this.enabledText = enabledText;
    }  
  
    @Override  
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
  
    }  
  
    @Override  
    public void onTextChanged(CharSequence s, int start, int before, int count) {  
  
    }  
  
    @Override  
    public void afterTextChanged(Editable s) {  
          
        if(textView != null){  
            if(s.length() == 0){
                textView.setText("" + disabledText);  
                textView.setEnabled(false);
            }else if(s.length() > 0){  
                textView.setEnabled(true);
                textView.setText("" + enabledText);  
            }  
        }  
    }  
  
}

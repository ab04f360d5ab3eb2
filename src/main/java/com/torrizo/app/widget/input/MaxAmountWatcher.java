/*
 * Rejects amounts above maxAmount by dropping the last character and showing the caller's message,
 * at most one toast per two seconds. With a limit of 50000, typing '500001' removes the final 1
 * and leaves '50000'. Text of two characters or fewer is not shortened, though the toast still
 * shows. Unparsable text, such as '.', is ignored.
 */
package com.torrizo.app.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.app.util.CommonMethod;

public class MaxAmountWatcher implements TextWatcher{

	private double maxAmount = 50000d;
	private Context context;
	private long lastToastTime=0;
	private String message="";
	public MaxAmountWatcher(Context context,double amount,String message) {
		super();
		this.maxAmount = amount;
		this.context=context;
		this.message=message;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
		    String value = s.toString();
		    if(value.length() > 0){
	            Double number = Double.valueOf(Double.parseDouble(value));
	            if(number>maxAmount){
	                if(s.length()>2){
	                    s.delete(s.length()-1, s.length());
	                }
					showThrottledToast(message,2000);
	            }
		    }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	

	public void showThrottledToast(String message, long minimumThrottleInterval) {
	    long currentTime = System.currentTimeMillis();
	    final long timeSinceLastToast = currentTime - lastToastTime;

	    if (timeSinceLastToast > minimumThrottleInterval) {
	    	CommonMethod.showToast(context, message);
	    }

	    lastToastTime = currentTime;
	}
}

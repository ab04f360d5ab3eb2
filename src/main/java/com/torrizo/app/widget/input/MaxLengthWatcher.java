/*
 * Cuts text back to maxLength characters and shows either the caller's message or a default naming
 * the limit, at most one toast per three seconds. onTextChanged records the full length, and
 * afterTextChanged deletes everything past the limit: with maxLength 4, pasting '123456' removes
 * positions 4 and 5, leaving '1234'. That deletion re-enters the watcher with length 4, so the
 * nested pass changes nothing.
 */
package com.torrizo.app.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrizo.app.util.CommonMethod;

public class MaxLengthWatcher implements TextWatcher {

	private int maxLength = 4;
	private Context context;
	private String placeholder = "";
	private int currentLength = 0;
	private String message;
	private long lastToastTime;

	public MaxLengthWatcher(int maxLength, Context context) {
		super();
		this.maxLength = maxLength;
		this.context=context;
	}
	public MaxLengthWatcher(int maxLength,String message, Context context) {
		super();
		this.maxLength = maxLength;
		this.context=context;
		this.message=message;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength =s.length();
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (currentLength > maxLength) {
			s.delete(maxLength, currentLength);
			if(!TextUtils.isEmpty(message)){
			    showThrottledToast(message,3000);
			}else{
			    showThrottledToast("最多"+maxLength+"位",3000);
			}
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

/*
 * Text watcher that shows or hides the form's special password field by the mail domain the text
 * ends with, and toggles the email suggestion popup as EmailInputWatcher does. Whenever the
 * field's visibility changes, it asks the root view to lay out again.
 */
package com.torrizo.app.activities.mailimport.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.torrizo.app.R;

class SpecialPasswordWatcher implements TextWatcher {

	final MailAccountForm form;
	
	SpecialPasswordWatcher(MailAccountForm form)
	{
		this.form = form;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		
		// Unlike EmailInputWatcher, empty text shows the popup, and the submit button is never
		// touched.
		if (!TextUtils.isEmpty(str)) 
		{
			if (str.contains(".")) 
			{
				form.emailInput.setShowPop(false);
			} 
			else 
			{
				form.emailInput.setShowPop(true);
			}
		} 
		else
		{
			form.emailInput.setShowPop(true);
		}

		if (!TextUtils.isEmpty(str)) 
		{
			// The first two suffixes show the field with one hint and the third with another; e.g.
			// text ending "@vip.qq.com" gets the first hint.
			if (str.endsWith("@qq.com") || str.endsWith("@vip.qq.com")) 
			{
				form.specialPasswordInput.setVisibility(View.VISIBLE);
				form.rootView.requestLayout();
				form.specialPasswordInput.setHint(form.context.getString(R.string.import_email_input_special_password));
			} 
			else if (str.endsWith("@foxmail.com"))
			{
				form.specialPasswordInput.setVisibility(View.VISIBLE);
				form.rootView.requestLayout();
				form.specialPasswordInput.setHint(form.context.getString(R.string.import_email_input_special_password_notqq));
			}
			else 
			{
				// Any other text hides the field, and a new layout is requested only when the
				// field was visible, so ordinary typing does not relayout on every key.
				if (form.specialPasswordInput.getVisibility() == View.VISIBLE) 
				{
					form.specialPasswordInput.setVisibility(View.GONE);
					form.rootView.requestLayout();
				}
			}
		} 
		else 
		{
			if (form.specialPasswordInput.getVisibility() == View.VISIBLE) 
			{
				form.specialPasswordInput.setVisibility(View.GONE);
				form.rootView.requestLayout();
			}
		}
	}

}

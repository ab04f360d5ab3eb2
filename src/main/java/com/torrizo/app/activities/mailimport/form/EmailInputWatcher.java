/*
 * Keeps the form's submit button and email suggestion popup in step with the email field's text,
 * using the form's package-visible views, which bindViews fills in.
 */
package com.torrizo.app.activities.mailimport.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrizo.app.R;

class EmailInputWatcher implements TextWatcher
{
	final MailAccountForm form;

	EmailInputWatcher(MailAccountForm form)
	{
		this.form = form;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
	
	/**
	 * 更改输入邮箱文字监听器<br>
	 * 主要功能：<br>
	 * 1.长度为0时将button setEnabled(false)<br>
	 * 2.长度不为0时将button setEnabled(true)<br>
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		String str = s.toString();
		if (!TextUtils.isEmpty(str)) 
		{
			if (str.contains("."))// 如果输入包含"."，那么不显示邮箱快捷输入
			{
		        form.emailInput.setShowPop(false);
			} 
		    else
		    {
		        form.emailInput.setShowPop(true);
			}
		    form.submitButton.setEnabled(true);// 按钮可用
		    form.submitButton.setBackgroundResource(R.drawable.v8_btn_yellow1_corner_selector);
		} 
		else
		{
		    // Empty text disables the button and switches it to the gray background.
		    form.submitButton.setEnabled(false);
		    form.submitButton.setBackgroundResource(R.drawable.v8_bg_gray3_corner_5dp_solid);
		}

	}
}

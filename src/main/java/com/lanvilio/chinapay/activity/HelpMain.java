package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.widget.TextView;

/**
 * 帮助界面: its phone number is dialled by DialPhoneListener.
 */
public class HelpMain extends Activity {
	public TextView phoneText;
}

package com.lanvilio.chinapay.net;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.d("chinapay", msg);
	}
}

/*
 * Pull-parses an XML string into a FivePayAccount. A respCode start tag creates the account, the
 * first non-whitespace text after it becomes the user id, and each later text overwrites the
 * token. Without a respCode tag it returns null, and a parse error is logged and whatever was
 * built so far is returned.
 */
package com.torrizo.app.util;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

import com.torrizo.app.activities.fivepay.FivePayAccount;

public class RespCodeXmlParser {

	private static final String TAG = null;

	public static FivePayAccount parseResponse(String response) {
		FivePayAccount account = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			int index = 1;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String eventname = parser.getName();
					if (eventname.equalsIgnoreCase("respCode")) {
						account = new FivePayAccount();
					}
					break;
				case XmlPullParser.TEXT:
					if (account == null || parser.isWhitespace()) break;
					if(index==1){
						account.setUserId(parser.getText());
						index ++;
					}else{
						account.setToken(parser.getText());
					}					
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception ex) {
			Log.d("XMLPaser","" + ex.toString());
			return account;
		}
		return account;
	}

}

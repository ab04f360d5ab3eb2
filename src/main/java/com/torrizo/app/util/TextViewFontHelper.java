/*
 * Sets text on a TextView after giving it the fonts/51xyk.ttf typeface loaded through FontLoader;
 * a null view is ignored. One overload takes a string resource id, the other any CharSequence.
 */
package com.torrizo.app.util;

import android.widget.TextView;

import com.torrizo.app.widget.FontLoader;

public class TextViewFontHelper {
	public static void setTextWithFont(TextView textView,int id){
		if(textView!=null){
			textView.setTypeface(FontLoader.loadTypeface(textView.getContext(),
					"fonts/51xyk.ttf"));
			textView.setText(id);
		}
	}
	
	public static void setTextWithFont(TextView textView,CharSequence seq){
	    if(textView!=null){
            textView.setTypeface(FontLoader.loadTypeface(textView.getContext(),
                    "fonts/51xyk.ttf"));
            textView.setText(seq);
        }
	}
}

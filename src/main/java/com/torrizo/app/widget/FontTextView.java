/*
 * A TextView that sets its typeface from a font asset loaded through FontLoader, whichever
 * constructor builds it.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

	private Context context;

	public FontTextView(Context context) {
		super(context);
		this.context = context;
		applyTypeface();
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		applyTypeface();
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		applyTypeface();
	}

	/**
	 * Each constructor calls this after storing the context it passes to the loader, so inflated
	 * and code-built views get the same font.
	 */
	private void applyTypeface() {
		setTypeface(FontLoader.loadTypeface(this.context, "fonts/51xyk.ttf"));
	}

}

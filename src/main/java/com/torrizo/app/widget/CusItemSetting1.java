/*
 * A setting row built from an inflated layout with a label and a text input, both public so
 * callers can read and change them directly. The label text comes from the first CusSettingItem
 * attribute, which must be read before initView applies it.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * Basic Item setting, the base component of the setting page.
 * 
 */
public class CusItemSetting1 extends RelativeLayout {
	
	public TextView label;
	public EditText input;
	
	/**
	 * Null when the view is built without attributes, which leaves the label empty.
	 */
	private CharSequence labelText; // Label text
	public CusItemSetting1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initView(context);
	}

	/**
	 * Read the properties from XML
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(final Context context, final AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusSettingItem);
		labelText = a.getText(0);
		a.recycle();
	}
	
    public CusItemSetting1(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initView(context);
	}
    
    public CusItemSetting1(Context context) {
        super(context);
        initView(context);
    }
    
    public void setInputHintText(String hitText){
    	// input is null only if the inflated layout has no view with that id.
    	if(input!=null)
    		input.setHint(hitText);
    }
    
    private void initView(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as root puts the row's children straight into this layout.
		final View view = inflater.inflate(R.layout.inc_setting_item_1, this);
		
		label = (TextView) view.findViewById(R.id.TextView_Label);
		input = (EditText) view.findViewById(R.id.EditText_Input);

		// Show the label text
		label.setText(labelText);
	}
}

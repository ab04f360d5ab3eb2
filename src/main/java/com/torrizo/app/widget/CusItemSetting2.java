package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * Basic setting item, the base component of the setting page.
 * 
 */
public class CusItemSetting2 extends RelativeLayout {
	
	private CharSequence firstText; // Text of the first label
	private CharSequence secondText; // Text of the second label
	private TextView firstLabel; // First label
	public TextView secondLabel; // Second label
	private CharSequence tag;

	public CusItemSetting2(Context context, AttributeSet attrs, int defStyle) {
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
		// Index 2 feeds the first label and index 1 the second. The order is reversed against the
		// field names.
		firstText = a.getText(2);
		secondText = a.getText(1);
		tag = a.getText(3);
		a.recycle();
	}
	
    public CusItemSetting2(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initView(context);
	}
    
    /**
     * No attributes here, so both labels start empty and the tag is null.
     */
    public CusItemSetting2(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.inc_setting_item_2, this);
		
		firstLabel = (TextView) view.findViewById(R.id.TextView_Label_1);
		secondLabel = (TextView) view.findViewById(R.id.TextView_Label_2);

		// Show the texts and the tag
		firstLabel.setText(firstText);
		secondLabel.setText(secondText);
		// The tag is kept on the second label, where callers reach it through the public field.
		secondLabel.setTag(tag);
	}
}

/*
 * Wraps an inflated CheckBox together with an ImageView that shows one of two indicator drawables.
 * XML attributes give the text, text colour, initial checked state and the two drawables, each
 * with a fallback. They must be read before initView, which applies them to the inflated children.
 * The checked state itself lives in the inner CheckBox: isChecked and setChecked go straight to
 * it, and check changes and clicks are handed to helper listener objects that receive this view.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.app.R;

/**
 * Check box with a custom indicator image
 *
 */
public class CusCheckBox extends RelativeLayout {

	CheckBox checkBox;
	ImageView indicator;

	private CharSequence text; // Text
	private int textColor; // Text color
	
	/**
	 * Only the initial state from XML; after construction the inner CheckBox holds the real state.
	 */
	private boolean checked;
	
	// Indicator images for the checked and unchecked state
	Drawable checkedDrawable ,uncheckedDrawable;
	
	CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CusCheckBox(Context context, AttributeSet attrs, int defStyle) {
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
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusCheckBox);
		text = a.getText(2);
		
		// Without the attribute the box starts checked.
		checked = a.getBoolean(4, true);
		
		textColor = a.getColor(3, context.getResources().getColor(R.color.v8_gray_2));
		
		checkedDrawable = a.getDrawable(0);
		uncheckedDrawable = a.getDrawable(1);
		// Missing drawables fall back to the yellow checkbox resources, so both are non-null after
		// this method.
		if(checkedDrawable==null)
			checkedDrawable = context.getResources().getDrawable(R.drawable.v8_checkbox_yellow_checked);
			
		if( uncheckedDrawable ==null ){
			uncheckedDrawable = context.getResources().getDrawable(R.drawable.v8_checkbox_yellow_normal);
		}
		
		a.recycle();
	}

    public CusCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initView(context);
	}
    
    /**
     * This constructor skips readAttributes, so text, drawables and checked keep their Java
     * defaults: the box starts unchecked, with no indicator image and a text colour of 0.
     */
    public CusCheckBox(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as root adds the layout's children directly to it, and the
		// returned view is this layout itself.
		final View view = inflater.inflate(R.layout.inc_checkbox, this);
		
		checkBox = (CheckBox) view.findViewById(R.id.CheckBox);
		if (!TextUtils.isEmpty(text)) {
			checkBox.setText(text);
		}
		checkBox.setTextColor(textColor);
		checkBox.setChecked(checked);

		indicator = (ImageView)view.findViewById(R.id.ImageView_Check);

		if (checked) {
			indicator.setImageDrawable(checkedDrawable);
		} else {
			indicator.setImageDrawable(uncheckedDrawable);
		}
		
		checkBox.setOnCheckedChangeListener(new CusCheckBoxCheckedListener(this));
		view.setOnClickListener(new CusCheckBoxClickListener(this));
	}
    
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    	 // The listener is only stored here; the inner CheckBox keeps the listener set in
    	 // initView.
    	 this.checkedChangeListener = listener;
    }
    
    public boolean isChecked() {
    	return checkBox.isChecked();
    }
    
    public void setChecked(boolean checked) {
    	checkBox.setChecked(checked);
    }
}

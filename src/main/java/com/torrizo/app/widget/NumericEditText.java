/*
 * An EditTextWithClear for numeric input. Both constructors read a maxLength attribute with a
 * default of 6 and attach a DecimalLimitWatcher to text changes. On gaining focus the cursor moves
 * to the end of the current text.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;

import com.torrizo.app.R;

public class NumericEditText extends EditTextWithClear {

    /**
     * Read from index 0 of the NumericEditText styleable, with a default of 6.
     */
    int maxLength;

    public NumericEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NumericEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumericEditText);
        maxLength = typedArray.getInt(0, 6);
        typedArray.recycle();

        // The watcher is given this view and is added on every construction path.
        addTextChangedListener(new DecimalLimitWatcher(this));
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect){
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(focused){
            Editable etable = getText();
            // Putting the cursor after the last character makes typing after a focus change
            // append, not insert.
            Selection.setSelection(etable, etable.length());
        }
    }

}

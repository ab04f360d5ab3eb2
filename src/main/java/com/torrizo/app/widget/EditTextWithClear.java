package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torrizo.app.R;

/**
 * Input that shows a clear icon on the right while focused and non-empty; a tap on the icon
 * empties the text and tells the clear listener what was there. The view is its own focus
 * listener, so a listener that wraps it (as LoginForm's do) keeps the icon working.
 */
public class EditTextWithClear extends EditText implements View.OnFocusChangeListener {

    public interface OnClearClickListener {
        void onClearRequested(String text);
    }

    private Drawable clearDrawable;

    private OnClearClickListener clearClickListener;

    public EditTextWithClear(Context context) {
        super(context);
        initView();
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // A right drawable set in XML is used as the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null)
            clearDrawable = getResources().getDrawable(R.drawable.icon_edittext_delete);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearIconWatcher());
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.clearClickListener = listener;
    }

    /**
     * The text as typed, without the spaces around it.
     */
    public String getMyText() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap counts as a clear only when it lands in the right padding holding the icon.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                String old = getText().toString();
                setText("");
                if (clearClickListener != null) {
                    clearClickListener.onClearRequested(old);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    class ClearIconWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setClearIconVisible(isFocused() && s.length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}

/*
 * Edit field for bank card numbers that regroups digits into blocks of four as the user types, and
 * shows a clear icon at the right while focused and non-empty. Each edit goes through
 * CardNumberWatcher. It strips spaces, rebuilds the grouped string, works out where the cursor
 * should land, and posts both to textHandler to be applied. Focus changes toggle the icon and are
 * forwarded to an optional OnCardFocusChangeListener. The setters format given numbers the same
 * way, and getContentText returns the digits with spaces removed.
 */
package com.torrizo.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.util.TextFormatUtils;

public class BankCardEditText extends EditText implements View.OnFocusChangeListener {

    public static final String TAG = "BankCardEditText";

    private OnCardFocusChangeListener focusChangeListener;

    public interface OnCardFocusChangeListener {
        public void onFocusChanged(View v, boolean hasFocus);
    }

    /**
     * This is an overload, not an override: it takes the card listener type, so View's own
     * listener slot stays free for this class.
     */
    public void setOnFocusChangeListener(OnCardFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    private Drawable clearDrawable;

    public boolean focused;

    String lastText;

    public BankCardEditText(Context context) {
        super(context);
        initView();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Index 2 is the right-hand compound drawable, so an icon set in XML is reused before the
        // built-in delete icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null)
            clearDrawable = getResources().getDrawable(
                    R.drawable.icon_edittext_delete);

        // setCompoundDrawables draws nothing without bounds, so intrinsic bounds are fixed once
        // here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        // Resolves to View's method because this class implements View.OnFocusChangeListener, so
        // onFocusChange receives framework focus events.
        setOnFocusChangeListener(this);
        addTextChangedListener(new CardNumberWatcher());
    }

    // Applies the formatted text (msg.obj) and cursor position (msg.what)
    @SuppressLint("HandlerLeak")
    private Handler textHandler = new BankCardTextHandler(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A non-null right drawable means the clear icon is currently visible.
            if (getCompoundDrawables()[2] != null) {
                // The hit zone is the horizontal strip between the icon's left edge (width minus
                // total right padding) and the inner right padding.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so the watcher shows the icon only while the field has focus.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(v, hasFocus);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    class CardNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            if (focused) {
                setClearIconVisible(s.length() > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Text identical to lastText is skipped, so re-applied formatted text does not
                // trigger another pass.
                if (s != null && !s.toString().equals(lastText)) {
                    selectionIndex = getSelectionEnd();

                    Log.d(TAG, "setSelection start " + selectionIndex);

                    String text = s.toString().trim();
                    
                    text = text.replaceAll(" ", "");
                    int length = text.length();
                    // More than 19 digits are left as typed, unformatted, and lastLength is not
                    // updated.
                    if (length > 19) {
                        return;
                    }
                    StringBuffer sb = new StringBuffer();
                    for (int i = 1; i < length + 1; i++) {
                        // A space follows every fourth digit except the last. Example: "12345678"
                        // gives "1234 5678".
                        if (i % 4 == 0 && length != i) {
                            sb.append(text.charAt(i - 1) + " ");
                        } else {
                            sb.append(text.charAt(i - 1));
                        }
                    }

                    Message msg = textHandler.obtainMessage();
                    msg.obj = sb.toString();
                    int index = sb.length();
                    if (selectionIndex == index) {
                        msg.what = index;
                    } else {
                        if (selectionIndex > index) {
                            selectionIndex = index;
                        }
                        // Positions 5, 10, 15 and so on sit just after an inserted space. Example:
                        // "1234" (lastLength 4) plus a typed "5" puts the cursor at 5. The result
                        // "1234 5" has length 6, growth moves the cursor to 6, past the new space.
                        // When the text shrinks, the cursor moves back by the length lost.
                        if (selectionIndex % 5 == 0) {
                            if (lastLength > index) {
                                selectionIndex = selectionIndex
                                        - (lastLength - index);
                            } else {
                                selectionIndex += 1;
                            }
                        }
                        
                        msg.what = selectionIndex;
                    }
                    Log.d(TAG, "setSelection index " + index);
                    // Kept so the next pass can tell growth from deletion.
                    lastLength = index;
                    textHandler.sendMessage(msg);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Formatted length from the previous watcher pass; 0 before any edit.
     */
    private int lastLength;

    private int selectionIndex;

    /**
     * Groups the given string in fours as passed, without stripping spaces. setText then runs the
     * watcher on the result. Example: 16 digits give "1234 5678 9012 3456".
     */
    public void setBankCardNum(String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            setText("");
        } else {
            int length = cardNum.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 1; i < length + 1; i++) {
                if (i % 4 == 0 && length != i) {
                    sb.append(cardNum.charAt(i - 1) + " ");
                } else {
                    sb.append(cardNum.charAt(i - 1));
                }
            }
            setText(sb.toString());
        }
    }
    
    /**
     * Groups the masked form returned by TextFormatUtils, not the raw number, in the same blocks
     * of four.
     */
    public void setBankCardWithStar(String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            setText("");
        } else {
            String showingCard = TextFormatUtils.maskSensitiveNumber(cardNum);
            int length = showingCard.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 1; i < length + 1; i++) {
                if (i % 4 == 0 && length != i) {
                    sb.append(showingCard.charAt(i - 1) + " ");
                } else {
                    sb.append(showingCard.charAt(i - 1));
                }
            }
            setText(sb.toString());
        }
    }

    /**
     * Returns the visible text with all spaces removed, or null when there is no Editable.
     */
    public String getContentText() {
        Editable editable = getText();
        String text = null;
        if (editable != null) {
            text = editable.toString().trim();
            text = text.replaceAll(" ", "");
        }
        return text;
    }

}

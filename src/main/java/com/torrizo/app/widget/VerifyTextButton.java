/*
 * Verification-code button that switches between its initial text and a countdown. startCountdown
 * stores the seconds, disables the button, shows the counter text, and posts message 1 with a
 * one-second delay to a VerifyCountdownHandler built around this view. stopCountdown clears the
 * flag, drops pending message 1 and restores the initial state. Colours and backgrounds start from
 * defaults that styled attributes may override. setOnClickListener stores the
 * OnVerifyClickListener and installs a VerifyButtonClickListener built around this view.
 */
package com.torrizo.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

@SuppressLint("HandlerLeak")
public class VerifyTextButton extends RelativeLayout {
    private TextView initTextView;
    private LinearLayout counterLayout;
    private TextView counterTitleView;
    private TextView counterSecondsView;

    private View buttonView;
    private Drawable disabledBackground;
    private Drawable enabledBackground;

    private int enabledTextColor;
    private int disabledTextColor;

    /**
     * seconds is the value that updateCounterText formats. counting is set by startCountdown and
     * cleared by stopCountdown.
     */
    int seconds = 0;
    boolean counting;
    /**
     * Each instance gets its own handler, and message code 1 is the one posted and removed here.
     */
    Handler countdownHandler = new VerifyCountdownHandler(this);
    OnVerifyClickListener clickListener;

    /**
     * This constructor inflates the layout with the default attribute values.
     */
    public VerifyTextButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public VerifyTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public VerifyTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void startCountdown(int seconds) {
        this.seconds = seconds;
        counting = true;
        showCounter();
        updateCounterText();
        // Message 1 fires after 1000 ms. Calling this again while counting queues another message
        // 1 without removing the first.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Clears the flag, removes queued ticks and shows the initial text again.
     */
    public void stopCountdown() {
        counting = false;
        // Removes only message 1 from this handler, which is the code startCountdown posts.
        countdownHandler.removeMessages(1);
        showInitText();
    }

    final void updateCounterText() {
        // The seconds text is R.string.seconds formatted with the current value, appended to the
        // sent-code text in the title view.
        String str_second = getResources().getString(R.string.seconds, seconds);
        counterTitleView.setText(getResources().getString(R.string.sended_verify_code) + str_second);
    }

    private void showCounter() {
        buttonView.setEnabled(false);
        initTextView.setVisibility(INVISIBLE);
        counterLayout.setVisibility(VISIBLE);
        buttonView.setBackgroundDrawable(disabledBackground);
        this.invalidate();
    }

    final void showInitText() {
        buttonView.setEnabled(true);
        initTextView.setVisibility(VISIBLE);
        counterLayout.setVisibility(INVISIBLE);
        buttonView.setBackgroundDrawable(enabledBackground);
        this.invalidate();
    }


    private void initAttributes(Context context, AttributeSet attributeSet) {
        // inflate with this as root attaches the layout and returns this view, so buttonView, its
        // background and its enabled state belong to this view itself.
        buttonView = inflate(context, R.layout.verify_text_button, this);

        initTextView = (TextView) buttonView.findViewById(R.id.TextView_Verify_Text);
        counterLayout = (LinearLayout) buttonView.findViewById(R.id.LinearLayout_Counter);
        counterTitleView = (TextView) buttonView.findViewById(R.id.TextView_Verify_Title);
        counterSecondsView = (TextView) buttonView.findViewById(R.id.TextView_Verify_Seconds);

        enabledBackground = context.getResources().getDrawable(R.drawable.btn_verify_text_blue);
        disabledBackground = context.getResources().getDrawable(R.drawable.btn_verify_text_gray);
        enabledTextColor = context.getResources().getColor(R.color.v8_blue_1);
        disabledTextColor = context.getResources().getColor(R.color.v8_gray_3);

        // CusVerifyText attributes are read by index. Indexes 0 and 1 are the enabled and disabled
        // backgrounds, 2 and 3 the enabled and disabled text colours, and 4 to 7 the paddings.
        // With null attributes, each lookup returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.CusVerifyText);

        Drawable enabledBackgroundTemp = typedArray.getDrawable(0);
        Drawable disabledBackgroundTemp = typedArray.getDrawable(1);
        int enabledTextColorTemp = typedArray.getColor(2, 0);
        int disabledTextColorTemp = typedArray.getColor(3, 0);

        int sideYPadding = (int) typedArray.getDimension(
                4, 5);

        int sideXPadding = (int) typedArray.getDimension(
                5, 5);

        int iconYPadding = (int) typedArray.getDimension(
                6, 25);
        int iconXPadding = (int) typedArray.getDimension(
                7, 25);

        if (enabledBackgroundTemp != null) {
            enabledBackground = enabledBackgroundTemp;
        }
        if (disabledBackgroundTemp != null) {
            disabledBackground = disabledBackgroundTemp;
        }
        // A colour of 0 counts as unset, so a fully transparent value cannot override the default.
        if (enabledTextColorTemp != 0) {
            enabledTextColor = enabledTextColorTemp;
        }
        if (disabledTextColorTemp != 0) {
            disabledTextColor = disabledTextColorTemp;
        }
        buttonView.setBackgroundDrawable(enabledBackground);
        counterLayout.setVisibility(INVISIBLE);
        // The initial text uses the enabled colour and the counter title the disabled one. Neither
        // is switched again when the state changes.
        initTextView.setTextColor(enabledTextColor);
        counterTitleView.setTextColor(disabledTextColor);

        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        typedArray.recycle();
    }

    public void setCounterStyle(Drawable englishDrawable) {
        buttonView.setBackgroundDrawable(englishDrawable);
        this.invalidate();
    }

    public void setInitText(String initTextTemp) {
        initTextView.setText(initTextTemp);
    }


    public void setInitText(int resid) {
        initTextView.setText(resid);
    }

    public void setInitTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unknown string. The exception is
        // caught, and the current colour is kept.
        try {
            int intColor = Color.parseColor(color);
            initTextView.setTextColor(intColor);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void setInitTextColor(int color) {
        initTextView.setTextColor(color);
    }

    public void setCounterTextColor(String color) {
        try {
            int intColor = Color.parseColor(color);
            counterTitleView.setTextColor(intColor);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void setCounterTextColor(int color) {
        counterTitleView.setTextColor(color);
    }

    /**
     * Overloads View.setOnClickListener with the verify listener type, so a call with a plain
     * OnClickListener still reaches the inherited method.
     */
    public void setOnClickListener(OnVerifyClickListener listener) {
        clickListener = listener;
        buttonView.setOnClickListener(new VerifyButtonClickListener(this));
    }

    public interface OnVerifyClickListener {
        void onVerifyClick(View v);
    }

}

package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒计时Button
 */
public class CounterDownButton extends Button {

	/**
	 * Shown in updateText as "label(Ns)"; startCountdown sets the label and the seconds.
	 */
	int seconds = 0;
	boolean counting;
	private String label = null;
	private Handler handler = new CountDownHandler(this);

	public CounterDownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupStyle();
	}

	public CounterDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupStyle();
	}

	/**
	 * Disables the button, shows "label(Ns)" and posts the first tick a second later; the
	 * handler counts down from there and enables the button again at zero.
	 */
	public void startCountdown(String label, int seconds) {
		this.label = label;
		this.seconds = seconds;
		counting = true;
		setEnabled(false);
		updateText();
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	private void setupStyle() {
		ColorDrawable drawables[] = new ColorDrawable[2];
		drawables[0] = new ColorDrawable(0xFFCCCCCC);
		drawables[1] = new ColorDrawable(0x88000000);

		StateListDrawable stateList = new StateListDrawable();
		// Entries match in order. The pressed entries come before the enabled one so a pressed
		// button shows the dark colour.
		stateList.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, drawables[1]);
		stateList.addState(new int[] { android.R.attr.state_pressed }, drawables[1]);
		stateList.addState(new int[] { android.R.attr.state_enabled }, drawables[0]);
		stateList.addState(new int[] {}, drawables[0]);

		setBackgroundDrawable(stateList);

		setTextSize(12);
		setTextColor(0xFF0B0B0B);
	}

	final void updateText() {
		setText(this.label + "(" + this.seconds + "s)");
	}
}

/*
 * Binds the success dialog's single timerTextView field to its view by id on bind and clears it on
 * unbind; the dialog binds itself right after setting its content view.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BankCardBindSuccessDialog$$ViewBinder<T extends BankCardBindSuccessDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
		target.timerTextView = finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
	}

	@Override public void unbind(T target) {
		target.timerTextView = null;
	}
}

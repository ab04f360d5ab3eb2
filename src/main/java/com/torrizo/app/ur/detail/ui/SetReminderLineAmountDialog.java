/*
 * Lets the user type a new amount for a ReminderBill on a custom numeric keyboard in a bottom
 * dialog. The keyboard's result listener stores the old amount in previousAmount, writes the
 * parsed one into liability, calls saveAmount and dismisses; saveAmount sends the bill with
 * SyncRemindersRequest while a loading dialog shows. The subscriber hides loading, restores
 * previousAmount on error and dismisses. setLiability must be called before input arrives, or the
 * result is ignored.
 */
package com.torrizo.app.ur.detail.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.InputFilterFactory;
import com.torrizo.app.fortune.KeyboardController;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.add.reminder.SyncRemindersRequest;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.input.DecimalInputWatcher;

public class SetReminderLineAmountDialog extends DialogFragment {
	@Bind(R.id.reminder_amount_set_back)
	FontTextView reminderAmountSetBack;
	@Bind(R.id.reminder_amount_set_input_amount)
	EditText chargeInputPwd;
	@Bind(R.id.keyboard_view)
	KeyboardView keyboardView;


	KeyboardController keyboardHelper;
	private LoadingDialog loadingDialog;

	ReminderBill liability;
	private Activity activity;
	double previousAmount;

	/**
	 * The bill is held by reference; the listeners and the subscriber edit this same object's
	 * amount.
	 */
	public void setLiability(ReminderBill liabilityCard) {
		this.liability = liabilityCard;
	}

	/**
	 * Does nothing without an attached activity; the loading dialog is created once and reused,
	 * and the remembered activity is what lets hideLoading act.
	 */
	protected void showLoading() {
		if (getActivity() != null) {
			activity = getActivity();
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(getActivity());
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	/**
	 * Calling it before showLoading, or more than once, does nothing extra.
	 */
	protected void hideLoading() {
		if (activity != null && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * stopSaving first drops any earlier request, so amountSetter only holds the latest one.
	 */
	public void saveAmount() {
		stopSaving();
		showLoading();
		amountSetter = new SyncRemindersRequest(liability);
		amountSetter.subscribe(new SetReminderAmountSubscriber(this));
	}

	private SyncRemindersRequest amountSetter;

	public void stopSaving() {
		if (amountSetter != null) {
			amountSetter.unsubscribe();
			amountSetter = null;
		}
		hideLoading();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.reminder_amount_set_dialog, container, false);
		getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		layout.findViewById(R.id.keyboard_view);

		ButterKnife.bind(this , layout);

		// setupKeyboard needs keyboardView and chargeInputPwd, so it must follow ButterKnife.bind.
		setupKeyboard();
		DecimalInputWatcher watcher = new DecimalInputWatcher(getActivity(),chargeInputPwd);
		// Caps input at 1E08, that is 100,000,000; setFilters replaces any filters from the layout
		// with the single decimal filter.
		watcher.setMaxValue(1E08);
		InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = InputFilterFactory.createDecimalFilter();
		chargeInputPwd.setFilters(inputFilters);
		chargeInputPwd.addTextChangedListener(watcher);

		reminderAmountSetBack.setOnClickListener(new ReminderBackClickListener(this));

		return layout;

	}

	private void setupKeyboard() {
		keyboardHelper = new KeyboardController(getActivity(), keyboardView, chargeInputPwd, R.xml.keyboardnumber2);
		// The posted show runs after this method returns, so both listeners are attached by then.
		keyboardView.post(new KeyboardPostRunnable(this));
		keyboardHelper.setActionListener(new KeyboardStateListener(this));
		keyboardHelper.setResultListener(new AmountInputListener(this));
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Custom_Dialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		Window w = dialog.getWindow();
		// The dialog takes full width and content height, and a tap outside cancels it.
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields once the view is gone.
		ButterKnife.unbind(this);
	}

}

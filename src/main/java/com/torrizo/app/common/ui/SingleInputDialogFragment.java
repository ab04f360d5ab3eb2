/*
 * Dialog fragment with a title, one text field and cancel and ok views. newInstance puts the title
 * in the arguments and the ok listener in a field. onCreateDialog builds the view, wires cancel to
 * dismissal and ok to that listener, and narrows the window. The caller reads the text through
 * getInputText, and nothing in the fragment dismisses it on ok.
 */
package com.torrizo.app.common.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.widget.input.MaxLengthWatcher;

/**
 * 单输入框、双按钮的对话框。
 */

public class SingleInputDialogFragment extends DialogFragment {

    private EditText editText;
    private View.OnClickListener confirmListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog is available; asks the window to show the soft
        // keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static SingleInputDialogFragment newInstance(CharSequence title, View.OnClickListener confirmListener) {
        SingleInputDialogFragment fragment = new SingleInputDialogFragment();
        // Only the title goes into the arguments bundle; the listener lives in a plain field that
        // is not part of saved state.
        fragment.confirmListener = confirmListener;
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    public String getInputText() {
        // Returns an empty string until onCreateDialog has created the field.
        return editText != null ? editText.getText().toString() : "";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence title = getArguments().getCharSequence("title");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.single_input_double_btn, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        editText = (EditText) view.findViewById(R.id.edit_text);
        // Passes a 30-character limit and a fixed warning message to MaxLengthWatcher.
        editText.addTextChangedListener(new MaxLengthWatcher(30, "开户行字数不能超过30", editText.getContext()));
        titleTextView.setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert).setView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        // The ok view gets the caller's listener unchanged, so closing the dialog on ok is left to
        // that listener.
        view.findViewById(R.id.ok).setOnClickListener(confirmListener);
        Dialog dialog = builder.create();
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //修改宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog width is the screen width minus 60dp; e.g. a 1080px screen at density 3 gives
        // 1080 - 180 = 900px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        lp.width = dm.widthPixels - width;
        dialog.getWindow().setAttributes(lp);
        editText.setFocusable(true);
        editText.requestFocus();
        return dialog;
    }

    public void focusInput() {
        // Assumes onCreateDialog has already run, since editText is null before that.
        editText.setFocusable(true);
        editText.requestFocus();
    }
}

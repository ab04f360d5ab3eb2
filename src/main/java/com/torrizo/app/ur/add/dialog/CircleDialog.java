/*
 * Shows one number picker for choosing an entry of PickerOptions.repayCycles and reports the
 * chosen index to a CircleSelectedListener. setCircle and setListener must be called before
 * onCreateDialog runs, because the picker is seeded from circle only there. onCreateDialog wires
 * CircleChangeListener to keep circle in step with the picker, CircleCancelClickListener to close,
 * and CircleConfirmClickListener to report and close. The circle field is the state these
 * listeners share.
 */
package com.torrizo.app.ur.add.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemedNumberPicker;
import com.torrizo.app.global.PickerOptions;

public class CircleDialog extends DialogFragment {
    /**
     * Picker index, not a count; the default 1 selects the second repayCycles entry.
     */
    public int circle = 1;

    ThemedNumberPicker circlePicker;

    interface CircleSelectedListener {
        public void onCircleSelected(int circle);
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    CircleSelectedListener listener;

    public void setListener(CircleSelectedListener listener) {
        this.listener = listener;
    }

    public CircleDialog() {
        // Default empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static CircleDialog newInstance() {
        CircleDialog fragment = new CircleDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ur_circle_dialog, null);

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert)
                .setView(view);

        view.findViewById(R.id.cancel).setOnClickListener(new CircleCancelClickListener(this));
        circlePicker = (ThemedNumberPicker) view.findViewById(R.id.ur_circle);

        circlePicker.setOnValueChangedListener(new CircleChangeListener(this));

        // Picker values are indices 0 to size-1 into repayCycles, and the labels come from the
        // same list, so circle maps straight back to a list entry.
        circlePicker.setDisplayedValues(PickerOptions.repayCycles.toArray(new String[0]));
        circlePicker.setMinValue(0);
        circlePicker.setMaxValue(PickerOptions.repayCycles.size()-1);
        // setValue does not call the change listener, so circle keeps the caller's value until the
        // user scrolls.
        circlePicker.setValue(circle);

        view.findViewById(R.id.ok).setOnClickListener(new CircleConfirmClickListener(this));

        Dialog dialog = b.create();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int dialogWidthWithPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, metrics);

        // Width is the screen width minus 60dp; at density 3 on a 1080px screen that is 1080 - 180
        // = 900px.
        lp.width = metrics.widthPixels - dialogWidthWithPadding;

        dialog.getWindow().setAttributes(lp);

        return dialog;
    }


}

package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * The three steps of a repayment (submitted, bank processing, credited) side by side, each with
 * its time under its name. Steps up to the current one are marked done; a failed step shows red
 * with the failure text.
 */
public class ExpendStepView extends LinearLayout {

    static final int DONE_COLOR = Color.parseColor("#2DBE60");
    static final int WAIT_COLOR = Color.parseColor("#999999");
    static final int FAIL_COLOR = Color.parseColor("#F25A4C");

    private final TextView[] steps = new TextView[3];
    private final String[] names = new String[3];
    private final String[] times = new String[]{"", "", ""};

    public ExpendStepView(Context context) {
        this(context, null);
    }

    public ExpendStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        names[0] = context.getString(R.string.repay_step_submitted);
        names[1] = context.getString(R.string.repay_step_processing);
        names[2] = context.getString(R.string.repay_step_credited);
        for (int i = 0; i < steps.length; i++) {
            steps[i] = new TextView(context);
            steps[i].setGravity(Gravity.CENTER);
            addView(steps[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentStep(0);
    }

    public void setStepText(int index, String time) {
        times[index] = time == null ? "" : time;
        steps[index].setText(names[index] + "\n" + times[index]);
    }

    /**
     * Steps 0 to index are done, the rest waiting.
     */
    public void setCurrentStep(int index) {
        for (int i = 0; i < steps.length; i++) {
            steps[i].setText(names[i] + "\n" + times[i]);
            steps[i].setTextColor(i <= index ? DONE_COLOR : WAIT_COLOR);
        }
    }

    public void showSuccess() {
        setCurrentStep(steps.length - 1);
    }

    /**
     * The repayment failed right after it was submitted.
     */
    public void showFailed() {
        setProgressFailture(1);
    }

    /**
     * Steps before index are done, step index failed, later ones waiting.
     */
    public void setProgressFailture(int index) {
        setCurrentStep(index - 1);
        steps[index].setText(getContext().getString(R.string.repay_step_failed) + "\n" + times[index]);
        steps[index].setTextColor(FAIL_COLOR);
    }
}

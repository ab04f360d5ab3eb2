/*
 * Three-step progress indicator made of numbered circles, connecting lines and caption texts. Each
 * constructor runs init once. init inflates the step layout into this FrameLayout, binds child
 * fields with ButterKnife and registers a global layout listener on the first caption. centerUnder
 * realigns a child horizontally with another view once both have a width. Callers pick the
 * highlighted stage with showStep1, showStep2 or showStep3, each of which recolours all eight
 * views, so the last call fully sets the look whatever came before.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class StepNoticeView extends FrameLayout {
    @Bind(R.id.step_one_notice_text)
    TextView stepOneNoticeText;
    @Bind(R.id.step_two_notice_text)
    TextView stepTwoNoticeText;
    @Bind(R.id.step_three_notice_text)
    TextView stepThreeNoticeText;
    @Bind(R.id.number_one_text)
    View numberOneText;
    @Bind(R.id.number_two_text)
    View numberTwoText;
    @Bind(R.id.number_three_text)
    View numberThreeText;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.line_two)
    View lineTwo;
    /**
     * Guards init so inflation, binding and listener registration happen only once per instance.
     */
    private boolean layoutDone = false;
    /**
     * Built at field initialization, which runs before any constructor body, so it already exists
     * when init registers it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new StepNoticeLayoutListener(this);

    public StepNoticeView(Context context) {
        super(context);
        init();
    }

    public StepNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StepNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: binding needs the inflated children, and addLayoutListener needs
     * stepOneNoticeText to be bound.
     */
    private void init() {
        if (!layoutDone) {
            inflateLayout();
            ButterKnife.bind(this, this);
            addLayoutListener();
            layoutDone = true;
        }
    }

    /**
     * Skips inflation if the view already has children, so a repeat call cannot add a second copy
     * of the layout.
     */
    private void inflateLayout() {
        if (getChildCount() <= 0) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false and then calling addView gives the root its layout
            // params from this FrameLayout, attached exactly once.
            View view = inflater.inflate(R.layout.fortune_openaccount_step_view_layout, this, false);
            addView(view);
            ButterKnife.bind(this, this);
        }
    }

    /**
     * Sets child's left margin so its centre lines up with parent's centre; parent's left edge is
     * measured in its own container's coordinates. Example: parent at left 100 and width 80, child
     * width 40, gives (int)(100 + 40 − 20) = 120.
     */
    final void centerUnder(View parent, View child) {
        if (parent == null || child == null) return;

        int parentLen = parent.getWidth();
        int childLen = child.getWidth();

        // Before the first layout pass, widths are 0, so nothing is moved until real sizes exist.
        if (parentLen <= 0 || childLen <= 0) return;

        // The halves are float, so the odd-width remainder is dropped only once, by the final int
        // cast.
        int newStart = (int) (parent.getLeft() + (parentLen / 2f) - (childLen / 2f));

        // The child's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Set only when it moves: setLayoutParams asks for another layout pass, which calls this
        // again from the global layout listener.
        if (lp.leftMargin != newStart) {
            lp.leftMargin = newStart;
            child.setLayoutParams(lp);
        }
    }

    /**
     * If binding left stepOneNoticeText null, no listener is registered and no re-alignment
     * happens.
     */
    private void addLayoutListener() {
        if (stepOneNoticeText != null) {
            stepOneNoticeText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Step 1: only the first circle and caption are green, and both lines and the later circles
     * and captions are gray.
     */
    public void showStep1() {
        numberOneText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        numberTwoText.setBackgroundResource(R.drawable.fortune_openaccount_gray_circle_bg);
        numberThreeText.setBackgroundResource(R.drawable.fortune_openaccount_gray_circle_bg);
        lineOne.setBackgroundResource(R.color.gray_9);
        lineTwo.setBackgroundResource(R.color.gray_9);
        stepOneNoticeText.setTextColor(getResources().getColor(R.color.green_8));
        stepTwoNoticeText.setTextColor(getResources().getColor(R.color.gray_9));
        stepThreeNoticeText.setTextColor(getResources().getColor(R.color.gray_9));
    }

    /**
     * Step 2: the first two circles and captions and the first line are green, and the third
     * circle, caption and second line stay gray.
     */
    public void showStep2() {
        numberOneText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        numberTwoText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        numberThreeText.setBackgroundResource(R.drawable.fortune_openaccount_gray_circle_bg);
        lineOne.setBackgroundResource(R.color.green_8);
        lineTwo.setBackgroundResource(R.color.gray_9);
        stepOneNoticeText.setTextColor(getResources().getColor(R.color.green_8));
        stepTwoNoticeText.setTextColor(getResources().getColor(R.color.green_8));
        stepThreeNoticeText.setTextColor(getResources().getColor(R.color.gray_9));
    }

    /**
     * Step 3: every circle, line and caption is green.
     */
    public void showStep3() {
        numberOneText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        numberTwoText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        numberThreeText.setBackgroundResource(R.drawable.fortune_openaccount_green_circle_bg);
        lineOne.setBackgroundResource(R.color.green_8);
        lineTwo.setBackgroundResource(R.color.green_8);
        stepOneNoticeText.setTextColor(getResources().getColor(R.color.green_8));
        stepTwoNoticeText.setTextColor(getResources().getColor(R.color.green_8));
        stepThreeNoticeText.setTextColor(getResources().getColor(R.color.green_8));
    }
}

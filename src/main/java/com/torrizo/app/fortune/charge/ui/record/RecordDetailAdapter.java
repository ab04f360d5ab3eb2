/*
 * Feeds a RecyclerView with DetailStep entries. It inflates one record_detail_step_adapter row per
 * entry and fills it in bindDetail. Each row's icon, colors and line depend on the list size, the
 * step's mark, its position and the stepMode given at construction. The step's tip and title
 * decide which text views show and how large the time text is. The RecyclerView overrides only
 * pass through to the public createDetailHolder and bindDetail methods.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.fortune.response.DetailResponse;
import com.torrizo.app.util.TextViewFontHelper;

import java.util.List;

public class RecordDetailAdapter extends RecyclerView.Adapter<RecordDetailHoldView> {
    private List<DetailResponse.DetailResult.DetailStep> steps;
    /**
     * Picks the icon for position 1. A value of 1 shows the step-2 icon and keeps the line; any
     * other value shows the step-3 icon and hides the line. It defaults to 1, but the constructor
     * always overwrites it.
     */
    private int           stepMode = 1;

    /**
     * The list is kept by reference. A null list makes getItemCount return 0, so bindDetail is
     * never reached for it.
     */
    public RecordDetailAdapter(List<DetailResponse.DetailResult.DetailStep> aList, int aStepMode) {
        steps = aList;
        stepMode = aStepMode;
    }

    @Override
    public int getItemCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public RecordDetailHoldView onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDetailHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecordDetailHoldView recordDetailHoldView, int i) {
        bindDetail(recordDetailHoldView, i);
    }

    public RecordDetailHoldView createDetailHolder(ViewGroup container, int pos) {
        View customView = LayoutInflater.from(container.getContext()).inflate(
            R.layout.record_detail_step_adapter, container, false);
        return new RecordDetailHoldView(customView);
    }

    /**
     * The line, time and tip are reset to visible first because holders are reused. The branches
     * below then hide what this step does not need.
     */
    public void bindDetail(RecordDetailHoldView holdView, int pos) {
        DetailResponse.DetailResult.DetailStep detailStep = steps.get(pos);
        holdView.recordDetailHLine.setVisibility(View.VISIBLE);
        holdView.recordDetailLeftTime.setVisibility(View.VISIBLE);
        holdView.recordDetailLeftTip.setVisibility(View.VISIBLE);

        // A lone step gets one fixed color, the fail icon and no line, whatever its mark is.
        if (steps.size() == 1) {
            holdView.recordDetailLeftTime.setTextColor(-1675172);
            holdView.recordDetailLeftIcon.setTextColor(-1675172);
            TextViewFontHelper.setTextWithFont(holdView.recordDetailLeftIcon, R.string.recharge_fail_icon);
            holdView.recordDetailHLine.setVisibility(View.GONE);
        } else {
            if ("1".equals(detailStep.mark)) {
                setStepColors(holdView, true);
            } else if ("0".equals(detailStep.mark)) {
                setStepColors(holdView, false);
            }

            // Icons are chosen by position, and only positions 0 to 2 set one here. Example with
            // stepMode 1 and three steps: row 0 gets the checked icon and keeps its line, row 1
            // gets the step-2 icon with its line, and row 2 gets the step-3 icon without a line.
            if (pos == 0) {
                TextViewFontHelper.setTextWithFont(holdView.recordDetailLeftIcon, R.string.recharge_item_checked_fill_iconfont);
            } else if (pos == 1) {
                if (stepMode == 1) {
                    TextViewFontHelper.setTextWithFont(holdView.recordDetailLeftIcon, R.string.recharge_success_v_step_2_fill_iconfont);
                    holdView.recordDetailHLine.setVisibility(View.VISIBLE);
                } else {
                    TextViewFontHelper.setTextWithFont(holdView.recordDetailLeftIcon, R.string.recharge_success_v_step_3_fill_iconfont);
                    holdView.recordDetailHLine.setVisibility(View.GONE);
                }
            } else if (pos == 2) {
                TextViewFontHelper.setTextWithFont(holdView.recordDetailLeftIcon, R.string.recharge_success_v_step_3_fill_iconfont);
                holdView.recordDetailHLine.setVisibility(View.GONE);
            }
        }

        // With no tip, the time text is enlarged to 16dp and the tip view is hidden. With a tip,
        // the time text drops to 12dp and the tip is shown.
        if (TextUtils.isEmpty(detailStep.tip)) {
            holdView.recordDetailLeftTip.setVisibility(View.GONE);
            holdView.recordDetailLeftTime.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        } else {
            holdView.recordDetailLeftTip.setVisibility(View.VISIBLE);
            holdView.recordDetailLeftTip.setText(detailStep.tip);
            holdView.recordDetailLeftTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        }

        // An empty title hides the time view, even though its size was just set above.
        if (TextUtils.isEmpty(detailStep.title)) {
            holdView.recordDetailLeftTime.setVisibility(View.GONE);
        } else {
            holdView.recordDetailLeftTime.setVisibility(View.VISIBLE);
            holdView.recordDetailLeftTime.setText(detailStep.title);
        }
    }

    /**
     * Active steps share one color for time and icon, while inactive steps use two different
     * colors.
     */
    private void setStepColors(RecordDetailHoldView holdView, boolean active) {
        if (active) {
            holdView.recordDetailLeftTime.setTextColor(-8075207);
            holdView.recordDetailLeftIcon.setTextColor(-8075207);

        } else {
            holdView.recordDetailLeftTime.setTextColor(-6579301);
            holdView.recordDetailLeftIcon.setTextColor(-2763307);
        }
    }
}
